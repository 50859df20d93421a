/*
 * Lets any mob holding a bow chase, strafe around and shoot arrow volleys at its target. A signed
 * seeTime counter tracks how long the target has been in or out of sight, and it gates both
 * strafing and drawing. When attackTime runs out, the mob draws the bow, releases after 20 ticks
 * of use, and fires a volley whose arrow count and damage grow with the stored level. For gunner
 * or caster mobs, a cooldown is set after each volley, and it keeps the goal from running until
 * canUse has counted it back to zero.
 */
package com.obdenix.dynamic_difficulty_k.common.events.goals;

import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;
import com.obdenix.dynamic_difficulty_k.common.configs.StatHandler_ddk;

import java.util.EnumSet;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.entity.projectile.ProjectileUtil;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class GenericBowAttackGoal extends Goal {
    private final Mob mob;
    private final double speedModifier;
    private final double level;
    /**
     * -1 lets the first draw begin as soon as the target has been seen for 20 ticks.
     */
    private int attackTime = -1;
    private int seeTime = 0;
    private boolean strafingClockwise;
    private boolean strafingBackwards;
    /**
     * Starts at -1 and wraps back to -1 after passing 40, giving repeated windows for direction
     * flips.
     */
    private int strafeTime = -1;

    private final boolean isHybrid;
    private int hybridBowCooldown = 0;

    public GenericBowAttackGoal(Mob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.level = mob.getPersistentData().getDouble("DDK_Level");
        // Claiming MOVE and LOOK keeps this goal from running alongside other goals that claim
        // those flags.
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));

        this.isHybrid = mob.getPersistentData().getBoolean("DDK_Tactical_Gunner") || mob.getPersistentData().getBoolean("DDK_Magic_Caster");
    }

    public boolean canUse() {
        if (mob.getPersistentData().getBoolean("DDK_IsBlocking") || mob.getPersistentData().getBoolean("DDK_Magic_Active")) return false;

        if (isHybrid && hybridBowCooldown > 0) {
            hybridBowCooldown--;
            return false;
        }

        // Only a BowItem in the main hand qualifies; other held items never start this goal.
        return mob.getTarget() != null && mob.getTarget().isAlive() && mob.getMainHandItem().getItem() instanceof BowItem;
    }

    public boolean canContinueToUse() {
        if (mob.getPersistentData().getBoolean("DDK_IsBlocking") || mob.getPersistentData().getBoolean("DDK_Magic_Active")) return false;

        if (isHybrid && hybridBowCooldown > 0) return false;

        // Keeps running while a path is still being followed, even after the target or bow is
        // lost.
        return canUse() || !mob.getNavigation().isDone();
    }

    public void start() {
        mob.setAggressive(true);
    }

    public void stop() {
        this.seeTime = 0;
        this.attackTime = -1;
        this.mob.stopUsingItem();
        mob.setAggressive(false);
    }

    public void tick() {
        LivingEntity target = mob.getTarget();
        if (target == null) return;

        double distanceSq = mob.distanceToSqr(target.getX(), target.getY(), target.getZ());
        boolean canSee = mob.getSensing().hasLineOfSight(target);
        boolean wasSeeing = seeTime > 0;
        // Positive values count ticks in sight and negative values count ticks out of sight, and
        // the counter resets when this flips: after 5 ticks seen it is 5, then losing sight makes
        // it 0 and then -1.
        if (canSee != wasSeeing) seeTime = 0;
        if (canSee) seeTime++; else seeTime--;

        // 225 is 15 blocks squared; strafing needs 20 ticks of sight and the config switch,
        // otherwise the mob walks to the target.
        if (distanceSq <= 225.0D && seeTime >= 20 && ConfigManager.isAiBowStrafingEnabled()) {
            mob.getNavigation().stop();
            strafeTime++;
            // Each flip is an independent 30% chance per tick once strafeTime reaches 20.
            if (strafeTime >= 20 && mob.getRandom().nextFloat() < 0.3F) strafingClockwise = !strafingClockwise;
            if (strafeTime >= 20 && mob.getRandom().nextFloat() < 0.3F) strafingBackwards = !strafingBackwards;
            if (strafeTime > 40) strafeTime = -1;


            float forwardDist = strafingBackwards ? -0.5F : 0.5F;
            // Under 7 blocks (49 squared) the mob always backs off, whatever strafingBackwards
            // says.
            if (distanceSq < 49.0D) forwardDist = -1.0F;
            mob.getMoveControl().strafe(forwardDist, strafingClockwise ? 0.5F : -0.5F);
        } else {
            mob.getNavigation().moveTo(target, this.speedModifier);
        }

        mob.getLookControl().setLookAt(target, 30.0F, 30.0F);

        if (mob.isUsingItem()) {
            // A draw is abandoned after more than 60 ticks without sight.
            if (!canSee && seeTime < -60) {
                mob.stopUsingItem();
            } else if (canSee) {
                int useTicks = mob.getTicksUsingItem();
                // Both branches give 20, so the bow always releases after 20 ticks of use.
                int maxDrawTime = 20;
                if (mob.getMainHandItem().getItem() instanceof BowItem) maxDrawTime = 20;

                if (useTicks >= maxDrawTime) {
                    mob.stopUsingItem();
                    executeVolley(target);
                    // nextInt(20) yields 0 to 19, so the next draw comes 20 to 39 ticks later.
                    attackTime = 20 + mob.getRandom().nextInt(20);
                    if (isHybrid) {
                        hybridBowCooldown = ConfigManager.getAiHybridMeleeCooldown();
                    }
                }
            }
        } else {
            attackTime--;
            // attackTime keeps falling below zero while waiting, so a draw starts as soon as 20
            // ticks of sight are reached.
            if (attackTime <= 0 && seeTime >= 20) mob.startUsingItem(InteractionHand.MAIN_HAND);
        }
    }

    private void executeVolley(LivingEntity target) {
        // Each arrow in the loop is a new projectile, aimed separately at the target.
        int arrowCount = StatHandler_ddk.getBowMultishotCount(this.level, this.mob.getRandom());
        for (int i = 0; i < arrowCount; i++) {
            AbstractArrow arrow = ProjectileUtil.getMobArrow(this.mob, new ItemStack(Items.ARROW), 1.0F, new ItemStack(Items.BOW));
            double dX = target.getX() - this.mob.getX();
            // Aims at one third of the target's height, measured from the arrow's spawn height.
            double dY = target.getY(0.333333D) - arrow.getY();
            double dZ = target.getZ() - this.mob.getZ();
            double horizontalDist = Math.sqrt(dX * dX + dZ * dZ);
            // Difficulty ids 0 to 3 give spread 14, 10, 6 or 2; each extra arrow adds 3 per index,
            // so on hard the third arrow gets 2 + 6 = 8.
            float inaccuracy = (14 - this.mob.level().getDifficulty().getId() * 4);
            if (i > 0) inaccuracy += i * 3.0F;
            // Adding 20% of the horizontal distance to dY arcs the shot upward to offset drop; 1.6
            // is the launch speed.
            arrow.shoot(dX, dY + horizontalDist * 0.2D, dZ, 1.6F, inaccuracy);
            // Each level adds 0.02 damage, so level 50 adds 1.0.
            arrow.setBaseDamage(arrow.getBaseDamage() + (this.level * 0.02D));
            this.mob.level().addFreshEntity(arrow);
        }
        this.mob.playSound(SoundEvents.SKELETON_SHOOT, 1.0F, 1.0F / (this.mob.getRandom().nextFloat() * 0.4F + 0.8F));
    }
}
