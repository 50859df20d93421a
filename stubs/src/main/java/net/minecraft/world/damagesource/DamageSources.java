// Stand-in for Minecraft's DamageSources: makes the damage sources of the vanilla types.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import org.jetbrains.annotations.Nullable;

public class DamageSources {
    public DamageSource generic() { return new DamageSource(DamageTypes.GENERIC, null); }
    public DamageSource mobAttack(LivingEntity mob) { return new DamageSource(DamageTypes.MOB_ATTACK, mob); }
    public DamageSource playerAttack(Player player) { return new DamageSource(DamageTypes.PLAYER_ATTACK, player); }
    /**
     * Drops the projectile, whereas Minecraft keeps it as the direct entity beside the thrower.
     */
    public DamageSource mobProjectile(Entity projectile, @Nullable LivingEntity thrower) { return new DamageSource(DamageTypes.MOB_PROJECTILE, thrower); }
}
