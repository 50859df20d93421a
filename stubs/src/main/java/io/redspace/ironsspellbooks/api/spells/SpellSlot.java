// Stand-in for Iron's Spells 'n Spellbooks' SpellSlot: a spell and its level at an index of a spell container.
package io.redspace.ironsspellbooks.api.spells;

public record SpellSlot(AbstractSpell spell, int level, int index, boolean locked) {
    public AbstractSpell getSpell() { return spell; }

    public int getLevel() { return level; }
}
