// Stand-in for Iron's Spells 'n Spellbooks' ICastData: extra data a cast carries between its phases.
package io.redspace.ironsspellbooks.api.spells;

public interface ICastData {
    void reset();
}
