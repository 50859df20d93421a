// Stand-in for Iron's Spells 'n Spellbooks' DamageSources: spell damage goes through SpellDamageEvent, then hurts with its amount.
package io.redspace.ironsspellbooks.damage;

import io.redspace.ironsspellbooks.api.events.SpellDamageEvent;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.common.MinecraftForge;

public class DamageSources {
    public static boolean applyDamage(LivingEntity target, float baseAmount, SpellDamageSource source) {
        SpellDamageEvent event = new SpellDamageEvent(target, baseAmount, source);
        if (MinecraftForge.EVENT_BUS.post(event)) return false;
        return target.hurt(source, event.getAmount());
    }
}
