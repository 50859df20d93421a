// Stand-in for Minecraft's Pillager: a ranged illager; its crossbow shot is an arrow at the target.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

public class Pillager extends AbstractIllager implements RangedAttackMob {
    public Pillager(EntityType<? extends Pillager> type, Level level) { super(type, level); }

    /**
     * Unlike Minecraft, whose Pillager fires its held crossbow through performCrossbowAttack, this
     * stub adds a plain arrow.
     */
    @Override
    public void performRangedAttack(LivingEntity target, float velocity) {
        AbstractArrow arrow = ProjectileUtil.getMobArrow(this, new ItemStack(Items.ARROW), velocity, getMainHandItem());
        arrow.shoot(target.getX() - getX(), target.getY(0.3333333333333333) - arrow.getY(), target.getZ() - getZ(), 1.6F, 1.0F);
        level().addFreshEntity(arrow);
    }
}
