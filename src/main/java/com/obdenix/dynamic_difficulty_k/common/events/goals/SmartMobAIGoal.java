package com.obdenix.dynamic_difficulty_k.common.events.goals;

import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;
import com.obdenix.dynamic_difficulty_k.common.configs.StatHandler_ddk;
import com.obdenix.dynamic_difficulty_k.common.events.BrainLevel;

import java.util.EnumSet;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * One-shot unsticking goal. Each start does a single jump, break or placement, and the goal then
 * ends because canContinueToUse is always false.
 */
public class SmartMobAIGoal extends Goal {

    private final Mob mob;
    private final BrainLevel brain;
    private final double level;

    private int actionCooldown = 0;
    private int stuckTicks = 0;
    private Vec3 lastPos = Vec3.ZERO;

    private final boolean canBreak;
    private final boolean canPlace;
    private final int stuckThreshold;

    public SmartMobAIGoal(Mob mob) {
        this.mob = mob;
        this.brain = BrainLevel.getFor(mob);
        // Level is read once, so the break, place and threshold settings stay fixed for this
        // goal's lifetime. A missing tag reads as 0.
        this.level = mob.getPersistentData().getDouble("DDK_Level");

        this.canBreak = StatHandler_ddk.canSmartBreakBlocks(level);
        this.canPlace = StatHandler_ddk.canSmartPlaceBlocks(level);
        this.stuckThreshold = StatHandler_ddk.getSmartStuckThreshold(level);

        this.setFlags(EnumSet.of(Flag.JUMP));
    }

    @Override
    public boolean canUse() {
        // During the cooldown, stuck sampling pauses too, so stuckTicks does not grow.
        if (actionCooldown > 0) {
            actionCooldown--;
            return false;
        }

        if (this.mob.getTarget() == null || !this.mob.getTarget().isAlive()) return false;

        // Считаем, сколько тиков моб стоит на месте
        if (this.mob.tickCount % 5 == 0) {
            // Sampled every fifth tick. Moving less than about 0.22 blocks since the last sample
            // (0.05 squared) adds 5 ticks.
            if (this.mob.position().distanceToSqr(lastPos) < 0.05D) {
                stuckTicks += 5;
            } else {
                stuckTicks = 0;
            }
            lastPos = this.mob.position();
        }

        // The gap check runs first and is repeated in start, so a gap jump takes precedence over
        // the stuck response.
        return checkGapJump() || (stuckTicks >= stuckThreshold);
    }

    @Override
    public boolean canContinueToUse() { return false; }

    @Override
    public void start() {
        if (checkGapJump()) {
            // Прыгаем через яму с толчком по направлению взгляда
            this.mob.getJumpControl().jump();
            Vec3 look = this.mob.getLookAngle();
            this.mob.setDeltaMovement(this.mob.getDeltaMovement().add(look.x * 0.35, 0, look.z * 0.35));
            this.actionCooldown = 5; // Защита от "дерганий" и спама прыжками
        } 
        else if (stuckTicks >= stuckThreshold) {
            executeStuckSolution();
        }
    }

    private boolean checkGapJump() {
        if (!ConfigManager.isAiSmartGapJumping() || !this.mob.onGround()) return false;

        Vec3 motion = this.mob.getDeltaMovement();
        // Only acts above 0.1 blocks per tick of horizontal motion. The probe sits 1.2 blocks
        // ahead along the motion and half a block below the feet.
        if (motion.horizontalDistanceSqr() > 0.01D) {
            Vec3 forward = motion.normalize().scale(1.2D); 
            BlockPos groundAhead = BlockPos.containing(this.mob.getX() + forward.x, this.mob.getY() - 0.5D, this.mob.getZ() + forward.z);
            return this.mob.level().getBlockState(groundAhead).isAir();
        }
        return false;
    }

    private void executeStuckSolution() {
        // Reset up front, so even if nothing below applies, the mob must stand still for a full
        // threshold again.
        this.stuckTicks = 0;

        // 1. Ломаем препятствия
        if (canBreak && this.mob.horizontalCollision) {
            // Блок впереди на уровне головы и на уровне ног
            BlockPos blockInWay1 = this.mob.blockPosition().relative(this.mob.getDirection()).above();
            BlockPos blockInWay2 = this.mob.blockPosition().relative(this.mob.getDirection());
            
            // The head-level block is tried before the feet block, and at most one block is broken
            // per start.
            if (tryBreakBlock(blockInWay1)) return;
            if (tryBreakBlock(blockInWay2)) return;
        }

        // 2. Строим мосты или ставим блоки под себя (только для SMART мобов)
        if (canPlace && this.brain == BrainLevel.SMART && this.mob.getTarget() != null) {
            double targetY = this.mob.getTarget().getY();
            BlockPos mobPos = this.mob.blockPosition();

            BlockPos inFrontBelow = mobPos.relative(this.mob.getDirection()).below();
            // The block the mob stands in, which is under its feet once the jump lifts it.
            BlockPos directlyBelow = mobPos;

            // Bridging forward is tried before pillaring up, and each start places at most one
            // block.
            if (this.mob.level().getBlockState(inFrontBelow).isAir() && this.mob.onGround()) {
                // Ставим блок под ноги спереди
                this.mob.level().setBlockAndUpdate(inFrontBelow, Blocks.COBBLESTONE.defaultBlockState());
                // Лёгкий толчок вперёд, чтобы моб перешёл на новый блок
                Vec3 look = this.mob.getLookAngle();
                this.mob.setDeltaMovement(this.mob.getDeltaMovement().add(look.x * 0.4D, 0, look.z * 0.4D));
                this.actionCooldown = 5; // Даем время на физику
                return;
            } 
            // Паркур вверх: ставим блок под ноги и прыгаем на него
            else if (targetY > this.mob.getY() + 1.2D && this.mob.onGround()) {
                this.mob.getJumpControl().jump();
                // Дополнительный импульс вверх
                this.mob.setDeltaMovement(this.mob.getDeltaMovement().add(0, 0.42D, 0)); 

                // Ставим блок под ноги после прыжка
                if (this.mob.level().getBlockState(directlyBelow).canBeReplaced()) {
                    // Only replaceable states are overwritten, so a solid block below stays.
                    this.mob.level().setBlockAndUpdate(directlyBelow, Blocks.COBBLESTONE.defaultBlockState());
                }
                this.actionCooldown = 8; // Чуть длиннее тайм-аут после прыжка
            }
        }
    }

    // Ломает блок, если его прочность не выше лимита из конфига
    private boolean tryBreakBlock(BlockPos pos) {
        BlockState state = this.mob.level().getBlockState(pos);
        if (!state.isAir()) {
            float hardness = state.getDestroySpeed(this.mob.level(), pos);
            // Negative hardness marks unbreakable blocks, so they are never broken whatever the
            // config limit.
            if (hardness >= 0.0F && hardness <= ConfigManager.getAiSmartMaxBlockHardness()) {
                // Drops the block's items and credits the mob as the breaker.
                this.mob.level().destroyBlock(pos, true, this.mob);
                this.mob.swing(InteractionHand.MAIN_HAND);
                
                // Импульс вперёд после ломания блока
                Vec3 look = this.mob.getLookAngle();
                this.mob.setDeltaMovement(this.mob.getDeltaMovement().add(look.x * 0.25D, 0, look.z * 0.25D));
                
                this.actionCooldown = 8;
                return true;
            }
        }
        return false;
    }
}
