// Stand-in for Iron's Spells 'n Spellbooks' SpellDamageEvent: posted before a spell hurts an entity; cancelable, amount settable.
package io.redspace.ironsspellbooks.api.events;

import io.redspace.ironsspellbooks.damage.SpellDamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.event.entity.living.LivingEvent;

public class SpellDamageEvent extends LivingEvent {
    private final SpellDamageSource spellDamageSource;
    private float amount;

    public SpellDamageEvent(LivingEntity target, float amount, SpellDamageSource spellDamageSource) {
        super(target);
        this.amount = amount;
        this.spellDamageSource = spellDamageSource;
    }

    public SpellDamageSource getSpellDamageSource() { return spellDamageSource; }
    public float getAmount() { return amount; }
    public void setAmount(float amount) { this.amount = amount; }
}
