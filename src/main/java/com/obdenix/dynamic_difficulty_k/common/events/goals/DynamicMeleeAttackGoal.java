/*
 * Extends the vanilla melee attack goal with two additions: a leap toward targets just outside
 * melee reach, and, for mobs flagged as gunner or caster, a pause after each swing. The
 * "DDK_IsBlocking" and "DDK_Magic_Active" persistent-data flags stop the goal from starting or
 * continuing. tick sets the hybrid pause, canContinueToUse ends the goal while the pause is
 * positive, and canUse counts it down each time it is polled.
 */
package com.obdenix.dynamic_difficulty_k.common.events.goals;

import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;
import com.obdenix.dynamic_difficulty_k.common.configs.StatHandler_ddk;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.phys.Vec3;

public class DynamicMeleeAttackGoal extends MeleeAttackGoal {
    private final Mob mob;
    private final double level;
    private int leapCooldown = 0;

    private final boolean isHybrid;
    private int hybridMeleeCooldown = 0;

    public DynamicMeleeAttackGoal(Mob mob, double speedModifier) {
        // The cast means the mob must be a PathfinderMob, or construction throws
        // ClassCastException; false stops the goal from following a target it cannot see.
        super((PathfinderMob) mob, speedModifier, false);
        this.mob = mob;
        // The level is read once here, so later changes to the tag do not reach this goal.
        this.level = mob.getPersistentData().getDouble("DDK_Level");

        this.isHybrid = mob.getPersistentData().getBoolean("DDK_Tactical_Gunner") || mob.getPersistentData().getBoolean("DDK_Magic_Caster");
    }

    @Override
    public boolean canUse() {
        if (mob.getPersistentData().getBoolean("DDK_IsBlocking") || mob.getPersistentData().getBoolean("DDK_Magic_Active")) return false;

        // The pause only drops when canUse is polled, so it counts polls rather than game ticks.
        if (isHybrid && hybridMeleeCooldown > 0) {
            hybridMeleeCooldown--;
            return false;
        }
        return super.canUse();
    }

    @Override
    public boolean canContinueToUse() {
        if (mob.getPersistentData().getBoolean("DDK_IsBlocking") || mob.getPersistentData().getBoolean("DDK_Magic_Active")) return false;

        if (isHybrid && hybridMeleeCooldown > 0) return false;

        return super.canContinueToUse();
    }

    @Override
    public void start() {
        super.start();
        mob.setAggressive(true);
        this.leapCooldown = 0;
    }

    @Override
    public void stop() {
        super.stop();
        mob.setAggressive(false);
    }

    @Override
    public void tick() {
        LivingEntity target = this.mob.getTarget();

        if (target != null) {
            // The leap cooldown only runs down while a target exists; start resets it to zero.
            this.leapCooldown = Math.max(this.leapCooldown - 1, 0);
            double distanceSq = this.mob.distanceToSqr(target.getX(), target.getY(), target.getZ());

            boolean inMeleeReach = this.mob.isWithinMeleeAttackRange(target);
            double maxLeapSq = ConfigManager.getAiMeleeLeapMaxRangeSq();

            // A leap is only tried in the band between melee reach and the configured range, which
            // is compared squared against distanceSq.
            if (!inMeleeReach && distanceSq <= maxLeapSq) {
                if (this.leapCooldown <= 0 && this.mob.onGround()) {
                    if (StatHandler_ddk.canMeleeJumpAttack(level, mob.getRandom())) {
                        // Zeroing Y before normalizing gives a flat unit direction: a target 3
                        // east and 4 south gives (0.6, 0, 0.8), scaled by the configured jump
                        // velocity plus 0.4 upward.
                        Vec3 leapVec = new Vec3(
                                target.getX() - this.mob.getX(),
                                0.0D,
                                target.getZ() - this.mob.getZ()
                        ).normalize();

                        this.mob.setDeltaMovement(this.mob.getDeltaMovement().add(
                                leapVec.x * ConfigManager.getAiMeleeJumpVelocity(),
                                0.4D,
                                leapVec.z * ConfigManager.getAiMeleeJumpVelocity()
                        ));

                        this.leapCooldown = StatHandler_ddk.getMeleeLeapCooldown(mob.getRandom());
                        // Returning skips super.tick, so the mob neither paths nor swings on the
                        // tick it leaps.
                        return;
                    }
                }
            }

            // Once the attack timer is ready in reach, super.tick can swing this tick; the pause
            // then makes canContinueToUse fail, so other attack goals get a turn.
            if (isHybrid && inMeleeReach && this.getTicksUntilNextAttack() <= 0) {
                this.hybridMeleeCooldown = ConfigManager.getAiHybridMeleeCooldown();
            }
        }
        super.tick();
    }
}
