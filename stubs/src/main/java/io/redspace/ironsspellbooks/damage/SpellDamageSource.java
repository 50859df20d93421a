// Stand-in for Iron's Spells 'n Spellbooks' SpellDamageSource: magic damage caused by an entity's spell.
package io.redspace.ironsspellbooks.damage;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.entity.Entity;

public class SpellDamageSource extends DamageSource {
    protected SpellDamageSource(Entity attacker, AbstractSpell spell) {
        super(DamageTypes.MAGIC, attacker);
    }

    public static SpellDamageSource source(Entity attacker, AbstractSpell spell) { return new SpellDamageSource(attacker, spell); }
}
