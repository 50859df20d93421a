/*
 * Makes sure every entity type offered by the attribute modification event has seven basic
 * attributes. Each missing one is added with a fixed default, so reading them always finds a
 * value.
 */
package com.obdenix.dynamic_difficulty_k.common.events;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dynamic_difficulty_k", bus = Mod.EventBusSubscriber.Bus.MOD)
public class ModSetupEvents {
    @SubscribeEvent
    public static void onAttributeModify(EntityAttributeModificationEvent event) {
        for (EntityType<? extends LivingEntity> type : event.getTypes()) {
            // Max health is added without a value, so it takes the attribute's own default rather
            // than a number chosen here.
            if (!event.has(type, Attributes.MAX_HEALTH)) event.add(type, Attributes.MAX_HEALTH);
            // Existing values are left alone and only absent attributes are added; for example, a
            // type without follow range gets 16.0.
            if (!event.has(type, Attributes.ATTACK_DAMAGE)) event.add(type, Attributes.ATTACK_DAMAGE, 1.0D);
            if (!event.has(type, Attributes.MOVEMENT_SPEED)) event.add(type, Attributes.MOVEMENT_SPEED, 0.25D);
            if (!event.has(type, Attributes.ARMOR)) event.add(type, Attributes.ARMOR, 0.0D);
            if (!event.has(type, Attributes.KNOCKBACK_RESISTANCE)) event.add(type, Attributes.KNOCKBACK_RESISTANCE, 0.0D);
            if (!event.has(type, Attributes.FOLLOW_RANGE)) event.add(type, Attributes.FOLLOW_RANGE, 16.0D);
            if (!event.has(type, Attributes.ATTACK_KNOCKBACK)) event.add(type, Attributes.ATTACK_KNOCKBACK, 0.0D);
        }
    }

}
