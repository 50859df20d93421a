// Stand-in for Iron's Spells 'n Spellbooks' CastSource: what a cast comes from.
package io.redspace.ironsspellbooks.api.spells;

public enum CastSource { MOB }
