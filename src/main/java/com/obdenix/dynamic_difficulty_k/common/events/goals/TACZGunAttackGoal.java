/*
 * Runs a ranged-combat goal for a mob holding a TACZ gun: it draws the gun, aims, fires bursts at
 * its target and breaks off to seek cover or flee while reloading, bolting, resting or low on
 * health. start() reads fire rate, draw and aim times, spread and magazine size from the held
 * gun's data. tick() moves the mob first (cover, strafing or chasing) and then steps through draw,
 * aim and shoot, with countdown fields gating each step. executeShot() fires with a randomized
 * angle and acts on the ShootResult. findCover() samples nearby spots that block line of sight to
 * the target.
 */
package com.obdenix.dynamic_difficulty_k.common.events.goals;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.common.configs.StatHandler_ddk;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.entity.IGunOperator;
import com.tacz.guns.api.entity.ReloadState;
import com.tacz.guns.api.entity.ShootResult;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.resource.index.CommonGunIndex;
import com.tacz.guns.resource.pojo.data.gun.GunData;
import com.tacz.guns.resource.pojo.data.gun.InaccuracyType;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.Vec3;

public class TACZGunAttackGoal extends Goal {
    private final Mob mob;
    private LivingEntity target;
    /**
     * Passed to StatHandler_ddk to derive spread, rest length and cover search radius.
     */
    private final double level;
    /**
     * Both distance bounds are kept squared so they can be compared with distanceToSqr directly.
     */
    private final float maxAttackDistanceSq;
    private final float minAttackDistanceSq;

    /**
     * These defaults apply only until extractWeaponStats finds gun data for the held item.
     */
    private int shootTickDelay = 10;
    private int drawTicksTarget = 10;
    private int aimTicksTarget = 5;
    private float baseGunInaccuracy = 0.0f;
    private int maxBurstShots = 3;

    private boolean strafingClockwise;
    private boolean strafingBackwards;
    /**
     * Counts ticks spent strafing in sight of the target; -1 restarts the cycle.
     */
    private int strafeTime = -1;
    private boolean isDrawn = false;
    private boolean isAiming = false;
    /**
     * Ticks to wait after drawing or raising the aim before the next draw, aim or shot step.
     */
    private int actionDelayTicks = 0;
    private int shotCooldownTicks = 0;
    private int currentBurstCount = 0;
    /**
     * Shots to fire before resting, rolled between 1 and maxBurstShots.
     */
    private int targetBurstShots = 0;
    /**
     * While positive the mob holds fire and seeks cover; on reaching zero a new burst is rolled.
     */
    private int restCooldown = 0;
    private BlockPos coverPos = null;
    private int coverSearchCooldown = 0;

    public TACZGunAttackGoal(Mob mob, double ignoredSpeedMod, double level, float minDistance, float maxDistance) {
        this.mob = mob;
        this.level = level;
        this.minAttackDistanceSq = minDistance * minDistance;
        this.maxAttackDistanceSq = maxDistance * maxDistance;
        // Claiming MOVE and LOOK keeps other goals that use those flags from steering or turning
        // the mob while this goal runs.
        this.setFlags(EnumSet.of(Flag.MOVE, Flag.LOOK));
    }

    @Override
    public boolean canUse() {
        // Persistent-data flags set elsewhere take priority over gunplay.
        if (mob.getPersistentData().getBoolean("DDK_IsBlocking") || mob.getPersistentData().getBoolean("DDK_Magic_Active")) return false;
        LivingEntity potentialTarget = mob.getTarget();
        boolean holdingGun = mob.getMainHandItem().getItem() instanceof IGun;
        if (holdingGun && potentialTarget != null && potentialTarget.isAlive()) {
            this.target = potentialTarget;
            return true;
        }
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        if (mob.getPersistentData().getBoolean("DDK_IsBlocking") || mob.getPersistentData().getBoolean("DDK_Magic_Active")) return false;
        boolean holdingGun = mob.getMainHandItem().getItem() instanceof IGun;
        if (!holdingGun) return false;
        return target != null && target.isAlive();
    }

    @Override
    public void start() {
        // Clears all per-engagement state so a restarted goal begins undrawn and unaimed.
        coverPos = null;
        coverSearchCooldown = 0;
        currentBurstCount = 0;
        actionDelayTicks = 0;
        shotCooldownTicks = 0;
        restCooldown = 0;
        isDrawn = false;
        isAiming = false;
        strafeTime = -1;
        extractWeaponStats();

        IGunOperator gunOperator = IGunOperator.fromLivingEntity(mob);
        // Lowers any aim left over, matching isAiming = false.
        gunOperator.aim(false);
    }

    private void extractWeaponStats() {
        ItemStack gunStack = mob.getMainHandItem();
        IGun iGun = IGun.getIGunOrNull(gunStack);
        if (iGun == null) return;
        ResourceLocation gunId = iGun.getGunId(gunStack);
        CommonGunIndex index = TimelessAPI.getCommonGunIndex(gunId).orElse(null);
        if (index == null) return;

        GunData data = index.getGunData();
        // Seconds are converted to ticks at 20 per second, e.g. a 0.6 s draw gives 12 ticks; 5 is
        // the floor.
        this.drawTicksTarget = Math.max(5, (int)(data.getDrawTime() * 20.0F));
        this.aimTicksTarget = Math.max(3, (int)(data.getAimTime() * 20.0F));

        int rpm = data.getRoundsPerMinute(com.tacz.guns.api.item.gun.FireMode.AUTO);
        if (rpm <= 0) rpm = data.getRoundsPerMinute(com.tacz.guns.api.item.gun.FireMode.SEMI);
        if (rpm <= 0) rpm = 60;
        // Rounds per minute become ticks between shots, e.g. 600 rpm gives 1200/600 = 2 ticks and
        // the 60 rpm fallback gives 20; rates above 1200 round to 0 and are clamped to 1.
        this.shootTickDelay = Math.max(1, 1200 / rpm);
        this.baseGunInaccuracy = data.getInaccuracy(InaccuracyType.AIM);

        int magSize = data.getAmmoAmount();
        // Bursts are capped at a third of the magazine, e.g. 30 rounds allows up to 10; magazines
        // under 3 still allow 1.
        this.maxBurstShots = Math.max(1, magSize / 3);
        this.targetBurstShots = 1 + mob.getRandom().nextInt(this.maxBurstShots);
    }

    @Override
    public void stop() {
        this.target = null;
        this.coverPos = null;
        this.isDrawn = false;
        this.isAiming = false;
        // Resets the pitch that executeShot forced while aiming.
        mob.setXRot(0.0F);
        IGunOperator.fromLivingEntity(mob).aim(false);
    }

    @Override
    public boolean requiresUpdateEveryTick() { return true; }

    @Override
    public void tick() {
        // Follows a target switch made by the mob's targeting goals; a dead or cleared target
        // keeps the last one.
        LivingEntity currentTarget = mob.getTarget();
        if (currentTarget != null && currentTarget.isAlive()) {
            this.target = currentTarget;
        }
        if (target == null) return;

        IGunOperator gunOperator = IGunOperator.fromLivingEntity(mob);
        boolean isReloading = gunOperator.getSynReloadState().getStateType() != ReloadState.StateType.NOT_RELOADING;
        boolean isBolting = gunOperator.getSynIsBolting();
        // Low health means under 35% of max, e.g. below 7 of 20.
        boolean isLowHealth = mob.getHealth() < mob.getMaxHealth() * 0.35f;
        boolean canSeeTarget = mob.getSensing().hasLineOfSight(target);
        double distSq = mob.distanceToSqr(target);

        mob.getLookControl().setLookAt(target, 30.0F, 30.0F);
        if (actionDelayTicks > 0) actionDelayTicks--;
        if (shotCooldownTicks > 0) shotCooldownTicks--;

        // When the rest ends, the burst count resets and a fresh burst length is rolled.
        if (this.restCooldown > 0) {
            this.restCooldown--;
            if (this.restCooldown <= 0) {
                this.currentBurstCount = 0;
                this.targetBurstShots = 1 + mob.getRandom().nextInt(maxBurstShots);
            }
        }

        boolean needsCover = isReloading || isBolting || (isLowHealth && canSeeTarget) || this.restCooldown > 0;

        if (needsCover) {
            if (isAiming) { gunOperator.aim(false); isAiming = false; }
            // The cooldown is decremented on each cover tick; a new search happens only once it
            // runs out and either no cover is known or the mob is within about 1.7 blocks (sqrt 3)
            // of it, then waits 20 more ticks.
            if (coverSearchCooldown-- <= 0 && (coverPos == null || mob.distanceToSqr(Vec3.atCenterOf(coverPos)) < 3.0)) {
                coverPos = findCover(target);
                coverSearchCooldown = 20;
            }
            // Repaths when the path is finished or every 10 ticks, not on every tick.
            boolean shouldUpdatePath = mob.getNavigation().isDone() || (mob.tickCount % 10 == 0);
            if (coverPos != null) {
                if (shouldUpdatePath) mob.getNavigation().moveTo(coverPos.getX(), coverPos.getY(), coverPos.getZ(), 1.15D);
            } else if (mob.getRandom().nextFloat() < DynamicDifficultyK.CONFIG.taczGunFleeDistance && shouldUpdatePath) {
                fleeFromTarget();
            }
        } else {
            coverPos = null;
            if (canSeeTarget) {
                // Every 20 to 40 ticks each strafe direction has a 30% chance per tick to flip,
                // giving irregular movement.
                strafeTime++;
                if (strafeTime >= 20 && mob.getRandom().nextFloat() < 0.3F) strafingClockwise = !strafingClockwise;
                if (strafeTime >= 20 && mob.getRandom().nextFloat() < 0.3F) strafingBackwards = !strafingBackwards;
                if (strafeTime > 40) strafeTime = -1;

                float strafeDir = strafingClockwise ? 0.65F : -0.65F;
                float forwardDir = strafingBackwards ? -0.5F : 0.5F;

                // Outside the distance band, backing off or closing in overrides the random
                // forward direction.
                if (distSq < minAttackDistanceSq) {
                    forwardDir = -0.85F;
                } else if (distSq > maxAttackDistanceSq) {
                    forwardDir = 0.85F;
                    strafeDir *= 0.5F;
                }
                // Navigation is stopped so a leftover path does not fight the strafe input.
                mob.getNavigation().stop();
                mob.getMoveControl().strafe(forwardDir, strafeDir);
            } else if (mob.getNavigation().isDone() || mob.tickCount % 10 == 0) {
                mob.getNavigation().moveTo(target, 1.15D);
            }
        }

        // During a rest the mob only moves; drawing, aiming and firing wait.
        if (this.restCooldown > 0) return;

        // Drawing takes one tick, then drawTicksTarget ticks pass before aiming.
        if (!isDrawn) {
            gunOperator.draw(mob::getMainHandItem);
            isDrawn = true;
            actionDelayTicks = drawTicksTarget;
            return;
        }

        // Aiming is raised first and waits aimTicksTarget ticks before the first shot; later shots
        // are paced by shotCooldownTicks.
        if (!isReloading && !isBolting && actionDelayTicks <= 0) {
            if (canSeeTarget) {
                if (!isAiming) {
                    gunOperator.aim(true);
                    isAiming = true;
                    actionDelayTicks = aimTicksTarget;
                    return;
                }
                if (shotCooldownTicks <= 0) executeShot(gunOperator);
            } else if (isAiming) {
                gunOperator.aim(false);
                isAiming = false;
            }
        }
    }

    private void executeShot(IGunOperator gunOperator) {
        double deltaX = target.getX() - mob.getX();
        double deltaY = target.getEyeY() - mob.getEyeY();
        double deltaZ = target.getZ() - mob.getZ();
        double distance = Math.sqrt(deltaX * deltaX + deltaZ * deltaZ);

        // atan2 measures from +X, and subtracting 90 gives Minecraft yaw where 0 faces +Z: a
        // target straight along +Z gives 90 - 90 = 0.
        float yaw = (float)(Math.atan2(deltaZ, deltaX) * (180D / Math.PI)) - 90.0F;
        // Negated because Minecraft pitch is negative when looking up.
        float pitch = (float)-(Math.atan2(deltaY, distance) * (180D / Math.PI));

        double difficultyInaccuracy = StatHandler_ddk.getTaczInaccuracy(level);
        // Each shot already fired in the burst adds 0.5 degrees, e.g. difficulty 2 + gun 1 on the
        // third shot (count 2) gives 4 total.
        double recoilPenalty = currentBurstCount * 0.5;
        double totalInaccuracy = difficultyInaccuracy + baseGunInaccuracy + recoilPenalty;

        // Offsets are uniform over half the total each way, so a total of 4 gives a yaw in [-2, 2)
        // degrees of the exact angle.
        yaw += (mob.getRandom().nextFloat() - 0.5F) * totalInaccuracy;
        pitch += (mob.getRandom().nextFloat() - 0.5F) * totalInaccuracy;

        final float finalYaw = yaw;
        final float finalPitch = pitch;

        double fDx = target.getX() - mob.getX();
        double fDz = target.getZ() - mob.getZ();
        double fDy = target.getEyeY() - mob.getEyeY();
        double fHoriz = Math.sqrt(fDx * fDx + fDz * fDz);

        float forceYaw = (float)(Math.atan2(fDz, fDx) * (180D / Math.PI)) - 90.0F;
        float forcePitch = (float)-(Math.atan2(fDy, fHoriz) * (180D / Math.PI));

        // The body and head snap to the exact direction each shot, while the bullet uses the
        // randomized angles.
        mob.setYRot(forceYaw);
        mob.yHeadRot = forceYaw;
        mob.yBodyRot = forceYaw;
        mob.setXRot(forcePitch);

        float headYaw = mob.yHeadRot;
        // The head was just set to the exact yaw, so this measures only the random offset; shots
        // are skipped when it reaches 45 degrees or more.
        float yawDiff = Math.abs(net.minecraft.util.Mth.wrapDegrees(headYaw - finalYaw));

        if (yawDiff < 45.0F) {
            // The gun operator reads the randomized pitch and yaw through the suppliers.
            ShootResult result = gunOperator.shoot(() -> finalPitch, () -> finalYaw);

            switch (result) {
                case SUCCESS:
                    // A successful shot starts the fire-rate cooldown, and completing the rolled
                    // burst starts a rest.
                    shotCooldownTicks = shootTickDelay;
                    currentBurstCount++;
                    if (currentBurstCount >= targetBurstShots) {
                        this.restCooldown = StatHandler_ddk.getTaczRestDuration(level, mob.getRandom());
                    }
                    break;
                case NEED_BOLT: gunOperator.bolt(); break;
                // An empty dummy ammo count is refilled to 9999 before reloading, so the mob does
                // not run dry.
                case NO_AMMO:
                    ItemStack gunStack = mob.getMainHandItem();
                    IGun iGun = IGun.getIGunOrNull(gunStack);
                    if (iGun != null) {
                        if (iGun.getDummyAmmoAmount(gunStack) <= 0) iGun.setDummyAmmoAmount(gunStack, 9999);
                        if (iGun.getDummyAmmoAmount(gunStack) <= 0) {
                            mob.spawnAtLocation(gunStack);
                            mob.setItemSlot(EquipmentSlot.MAINHAND, ItemStack.EMPTY);
                            mob.getPersistentData().putBoolean("DDK_Tactical_Gunner", false);
                            return;
                        }
                    }
                    gunOperator.reload();
                    // Reloading restarts the burst and drops the aim, so the aim delay is paid
                    // again after the reload.
                    currentBurstCount = 0;
                    isAiming = false;
                    gunOperator.aim(false);
                    break;
                // Clearing isDrawn makes the next tick draw the gun again.
                case NOT_DRAW: isDrawn = false; break;
            }
        }
    }

    private void fleeFromTarget() {
        // Points 6 blocks horizontally away from the target at the mob's current height.
        net.minecraft.world.phys.Vec3 fleeVec = new net.minecraft.world.phys.Vec3(mob.getX() - target.getX(), 0, mob.getZ() - target.getZ()).normalize().scale(6.0D);
        mob.getNavigation().moveTo(mob.getX() + fleeVec.x, mob.getY(), mob.getZ() + fleeVec.z, 1.15D);
    }

    private BlockPos findCover(LivingEntity target) {
        net.minecraft.world.phys.Vec3 targetEyePos = target.getEyePosition();
        double radius = StatHandler_ddk.getTaczCoverRadius(level);
        BlockPos bestPos = null;
        // Any scored spot beats this starting value, so a blocked spot is kept even if its score
        // is negative.
        double bestScore = -99999.0;

        // Twelve random samples per search keep the cost fixed at the price of sometimes missing
        // cover.
        for (int i = 0; i < 12; i++) {
            // Offsets span -r to r-1 horizontally and -2 to 1 vertically, e.g. radius 8 gives
            // -8..7; (int) radius must be at least 1 because nextInt needs a positive bound.
            BlockPos checkPos = mob.blockPosition().offset(mob.getRandom().nextInt((int)radius * 2) - (int)radius, mob.getRandom().nextInt(4) - 2, mob.getRandom().nextInt((int)radius * 2) - (int)radius);
            // A usable spot has empty feet and head blocks over a solid-rendering floor.
            boolean isPassable = mob.level().getBlockState(checkPos).getCollisionShape(mob.level(), checkPos).isEmpty();
            boolean isAbovePassable = mob.level().getBlockState(checkPos.above()).getCollisionShape(mob.level(), checkPos.above()).isEmpty();
            boolean isGroundSolid = mob.level().getBlockState(checkPos.below()).isSolidRender(mob.level(), checkPos.below());

            if (isPassable && isAbovePassable && isGroundSolid) {
                // The ray starts one block above the spot's floor and runs to the target's eyes;
                // hitting a block means the spot is hidden from the target.
                net.minecraft.world.phys.Vec3 checkVec = net.minecraft.world.phys.Vec3.atCenterOf(checkPos).add(0, 0.5, 0);
                net.minecraft.world.level.ClipContext context = new net.minecraft.world.level.ClipContext(checkVec, targetEyePos, net.minecraft.world.level.ClipContext.Block.COLLIDER, net.minecraft.world.level.ClipContext.Fluid.NONE, mob);
                net.minecraft.world.phys.HitResult result = mob.level().clip(context);

                if (result.getType() == net.minecraft.world.phys.HitResult.Type.BLOCK) {
                    double coverToPlayerDist = target.distanceToSqr(checkPos.getX(), checkPos.getY(), checkPos.getZ());
                    double mobToCoverDist = mob.distanceToSqr(checkPos.getX(), checkPos.getY(), checkPos.getZ());
                    // Favors spots far from the target but close to the mob, e.g. 100 from the
                    // target and 16 from the mob scores 100 - 24 = 76.
                    double score = coverToPlayerDist - (mobToCoverDist * 1.5);
                    if (score > bestScore) { bestPos = checkPos; bestScore = score; }
                }
            }
        }
        // Null when no sample qualified, which makes tick fall back to the flee chance.
        return bestPos;
    }
}
