// Stand-in for TaCZ's EntityHurtByGunEvent: posted on the Forge bus when a gun bullet hits; Pre is cancelable and its base amount settable.
package com.tacz.guns.api.event.common;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraftforge.eventbus.api.Event;

public class EntityHurtByGunEvent extends Event {
    protected final Entity bullet;
    protected final LivingEntity attacker;
    protected float baseAmount;

    /**
     * Drops hurtEntity and gunId, which TaCZ's event keeps and returns from getters.
     */
    protected EntityHurtByGunEvent(Entity bullet, Entity hurtEntity, LivingEntity attacker, ResourceLocation gunId, float baseAmount) {
        this.bullet = bullet;
        this.attacker = attacker;
        this.baseAmount = baseAmount;
    }

    public Entity getBullet() { return bullet; }
    public LivingEntity getAttacker() { return attacker; }
    public float getBaseAmount() { return baseAmount; }

    public static class Pre extends EntityHurtByGunEvent {
        public Pre(Entity bullet, Entity hurtEntity, LivingEntity attacker, ResourceLocation gunId, float baseAmount) {
            super(bullet, hurtEntity, attacker, gunId, baseAmount);
        }

        public void setBaseAmount(float baseAmount) { this.baseAmount = baseAmount; }
    }
}
