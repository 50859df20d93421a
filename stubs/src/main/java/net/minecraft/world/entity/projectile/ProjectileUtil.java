// Stand-in for Minecraft's ProjectileUtil: makes the arrow a mob shoots.
package net.minecraft.world.entity.projectile;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import org.jetbrains.annotations.Nullable;

public final class ProjectileUtil {
    private ProjectileUtil() { }

    // Base damage as a mob's shot sets it: 2 x velocity plus a little per difficulty step.
    public static AbstractArrow getMobArrow(LivingEntity shooter, ItemStack arrowStack, float velocity, @Nullable ItemStack weapon) {
        AbstractArrow arrow = new Arrow(shooter.level(), shooter, arrowStack, weapon);
        arrow.setBaseDamage(velocity * 2.0F + shooter.level().getDifficulty().getId() * 0.11F);
        return arrow;
    }
}
