/*
 * Makes a mob holding a shield in its offhand raise it at its target, and sometimes bash with it.
 * canUse decides whether to block: it looks for a target aiming a ranged weapon, a moving
 * projectile nearby, or melee pressure, then rolls a level-based chance. start raises the shield
 * for a random number of ticks and sets a persistent flag. tick keeps the mob facing the target
 * and may bash it, and stop lowers the shield and starts the block cooldown. Both cooldowns count
 * down only when canUse is evaluated.
 */
package com.obdenix.dynamic_difficulty_k.common.events.goals;

import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;
import com.obdenix.dynamic_difficulty_k.common.configs.StatHandler_ddk;

import java.util.EnumSet;
import java.util.List;

import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.phys.Vec3;

public class MobShieldBlockGoal extends Goal {

    private final Mob mob;
    private final double level;
    private final boolean alwaysBlockProjectiles;

    /**
     * Checks left before another block may start, one used per canUse call; set from config in
     * stop.
     */
    private int blockCooldown = 0;
    /**
     * Remaining block duration; counted down in tick, and the goal ends once it reaches 0.
     */
    private int blockingTicks = 0;
    /**
     * Decremented only in canUse, so it counts down between blocks rather than during one.
     */
    private int bashCooldown = 0;

    public MobShieldBlockGoal(Mob mob, double level, boolean alwaysBlockProjectiles) {
        this.mob = mob;
        this.level = level;
        this.alwaysBlockProjectiles = alwaysBlockProjectiles;
        // Claiming MOVE and LOOK keeps other goals with these flags from steering or turning the
        // mob while it blocks.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        if (bashCooldown > 0) bashCooldown--;

        if (this.mob.getOffhandItem().getItem() instanceof ShieldItem && this.mob.getTarget() != null) {
            LivingEntity target = this.mob.getTarget();
            // Squared distance, so 16.0 below is 4 blocks and 25.0 is 5 blocks.
            double distanceSq = this.mob.distanceToSqr(target);

            boolean targetIsAiming = target.isUsingItem() && target.getUseItem().getItem() instanceof ProjectileWeaponItem;
            
            // Любой летящий снаряд в радиусе 10 блоков, выпущенный не самим мобом
            boolean incomingProjectile = false;
            List<Projectile> projectiles = this.mob.level().getEntitiesOfClass(Projectile.class, this.mob.getBoundingBox().inflate(10.0D));
            for (Projectile proj : projectiles) {
                // Ownerless projectiles also count as incoming; the mob's own shots and
                // projectiles that did not move in their last tick (stuck in a block) are ignored.
                if (proj.getOwner() != this.mob && (proj.getX() != proj.xo || proj.getY() != proj.yo || proj.getZ() != proj.zo)) { 
                    incomingProjectile = true;
                    break;
                }
            }

            boolean rangedThreat = targetIsAiming || incomingProjectile;
            
            boolean lookingAtMob = false;
            if (distanceSq < 16.0D) {
                Vec3 viewVec = target.getViewVector(1.0F).normalize();
                Vec3 toMobVec = this.mob.position().subtract(target.position()).normalize();
                // A dot product of unit vectors above 0.8 means the target's view is within about
                // 37 degrees of the direction to the mob.
                lookingAtMob = viewVec.dot(toMobVec) > 0.8D;
            }
            boolean targetIsAggressiveMelee = (distanceSq < 25.0D && target.isSprinting()) || target.swinging || lookingAtMob;

            // Если включено обязательное блокирование снарядов - щит выставляется всегда, без кулдауна и шанса
            if (this.alwaysBlockProjectiles && rangedThreat) {
                // Returns before the cooldown check, so a ranged threat can start a block even
                // while blockCooldown is above 0.
                return true;
            }

            if (this.blockCooldown > 0) {
                this.blockCooldown--;
                return false;
            }

            // The cooldown was already 0 here, so a call that finds no threat uses no cooldown.
            if (!rangedThreat && !targetIsAggressiveMelee) return false;

            double blockChance = StatHandler_ddk.getDynamicShieldBlockChance(this.level);
            // With a block chance of 0.3, about 3 in 10 threatened calls start a block.
            return this.mob.getRandom().nextFloat() < blockChance;
        }

        // The cooldown still runs out while the mob has no shield or no target.
        if (this.blockCooldown > 0) {
            this.blockCooldown--;
        }
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        // A dead or cleared target ends the block early, before blockingTicks runs out.
        return this.blockingTicks > 0 && this.mob.getTarget() != null && this.mob.getTarget().isAlive();
    }

    @Override
    public void start() {
        this.mob.startUsingItem(InteractionHand.OFF_HAND);
        
        // Случайная длительность блока в пределах из конфига
        int minDur = ConfigManager.getAiShieldBlockDurationMin();
        // Forces the bound passed to nextInt to be at least 1. With min 20 and max 40 the duration
        // is 20 to 39 ticks. With min 20 and max 10 it is always 20.
        int maxDur = Math.max(minDur + 1, ConfigManager.getAiShieldBlockDurationMax());
        this.blockingTicks = minDur + this.mob.getRandom().nextInt(maxDur - minDur);
        
        this.mob.getPersistentData().putBoolean("DDK_IsBlocking", true);
        // Stops any current path so the mob holds its place while blocking.
        this.mob.getNavigation().stop(); 
    }

    @Override
    public void stop() {
        this.mob.stopUsingItem();
        this.mob.getPersistentData().putBoolean("DDK_IsBlocking", false);
        
        // Кулдаун блока из конфига
        this.blockCooldown = ConfigManager.getAiShieldBlockCooldown(); 
    }

    @Override
    public void tick() {
        this.blockingTicks--;
        LivingEntity target = this.mob.getTarget();
        
        if (target != null) {
            this.mob.getLookControl().setLookAt(target, 30.0F, 30.0F);

            // Атака щитом (Bash)
            double distanceSq = this.mob.distanceToSqr(target);
            // 6.25 is 2.5 blocks squared.
            if (distanceSq <= 6.25D && this.bashCooldown <= 0) { 
                if (StatHandler_ddk.canShieldBash(this.level, this.mob.getRandom())) {
                    executeShieldBash(target);
                }
            }
        }
    }

    private void executeShieldBash(LivingEntity target) {
        this.mob.playSound(SoundEvents.SHIELD_BLOCK, 1.0f, 0.5f); // Звук удара щитом

        double kbForce = StatHandler_ddk.getShieldBashKnockback(this.level);
        // Target minus mob. The negated values passed to knockback push the target along this
        // direction.
        double dX = target.getX() - this.mob.getX();
        double dZ = target.getZ() - this.mob.getZ();
        
        // Отбрасываем цель от моба
        target.knockback(kbForce, -dX, -dZ);
        // Лёгкий тычок (2 урона)
        target.hurt(this.mob.damageSources().mobAttack(this.mob), 2.0f);

        this.mob.swing(InteractionHand.OFF_HAND);
        
        // Сбрасываем блокировку и ставим кулдаун бэша
        this.bashCooldown = 100; 
        // Zeroing the duration makes canContinueToUse fail, so stop runs, lowers the shield and
        // sets the block cooldown.
        this.blockingTicks = 0; 
    }
}
