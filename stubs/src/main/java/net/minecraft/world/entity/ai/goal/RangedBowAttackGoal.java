// Stand-in for Minecraft's RangedBowAttackGoal: draw the bow at a target in range and shoot it through the mob's ranged attack.
package net.minecraft.world.entity.ai.goal;

import java.util.EnumSet;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.BowItem;

public class RangedBowAttackGoal<T extends Monster & RangedAttackMob> extends Goal {
    private final T mob;
    private final double speedModifier;
    private final int attackIntervalMin;
    private final float attackRadiusSqr;
    private int attackTime = -1;

    public RangedBowAttackGoal(T mob, double speedModifier, int attackIntervalMin, float attackRadius) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.attackIntervalMin = attackIntervalMin;
        this.attackRadiusSqr = attackRadius * attackRadius;
        setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() { return mob.getTarget() != null && mob.getMainHandItem().getItem() instanceof BowItem; }

    @Override
    public void start() { mob.setAggressive(true); }

    @Override
    public void stop() {
        mob.setAggressive(false);
        attackTime = -1;
        mob.stopUsingItem();
    }

    @Override
    public void tick() {
        LivingEntity target = mob.getTarget();
        if (target == null) return;
        // The game also strafes and counts ticks of sight; none of that happens here.
        boolean inRange = mob.distanceToSqr(target) <= attackRadiusSqr && mob.getSensing().hasLineOfSight(target);
        if (inRange) mob.getNavigation().stop(); else mob.getNavigation().moveTo(target, speedModifier);
        mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
        if (mob.isUsingItem()) {
            // The target must also be in range here, where the game fires whenever it can see the
            // target.
            if (inRange && mob.getTicksUsingItem() >= 20) {
                mob.stopUsingItem();
                mob.performRangedAttack(target, 1.0F);
                attackTime = attackIntervalMin;
            }
        } else if (--attackTime <= 0 && inRange) {
            mob.startUsingItem(InteractionHand.MAIN_HAND);
        }
    }
}
