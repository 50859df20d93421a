/*
 * Runs each of the four goals that MobEvents installs (dynamic melee, bow, shield and smart
 * movement) through real server ticks, on a host where spawns get no gear, abilities, potion
 * throwing or infighting. A shared host field is set by start, which must run before spawn or
 * arrowsOf. Each test tunes config fields on the returned config, spawns mobs that target the
 * player, ticks, and checks health, velocity, item use, arrows or changed blocks.
 */
package com.obdenix.dynamic_difficulty_k.common.events.goals;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.TestHost;
import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;
import com.obdenix.dynamic_difficulty_k.common.configs.Config_ddk;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/** J12: the four goals MobEvents gives a spawned mob, run by server ticks through its goal selector. */
class MobGoalsTest {
    /**
     * Set by start at the start of each test; spawn and arrowsOf read it.
     */
    private TestHost host;

    /** A server where spawns get no equipment, abilities, potion throwing or infighting, so only the goals act. */
    private Config_ddk start(Path dir) {
        host = TestHost.server(dir).whitelist("minecraft:zombie", "minecraft:skeleton");
        ConfigManager.setEquipmentApplyProbabilityBaseline(0);
        ConfigManager.setEquipmentApplyProbabilityPerLevel(0);
        ConfigManager.setEnableSpecialAbilities(false);
        ConfigManager.setEnablePotionThrowingAbilities(false);
        DynamicDifficultyK.CONFIG.mobInfightingChance = 0;
        return DynamicDifficultyK.CONFIG;
    }

    /**
     * The held item is set before addFreshEntity, so the spawn handler sees it when choosing
     * goals; the target is set after adding.
     */
    private <T extends Mob> T spawn(EntityType<T> type, double x, double z, EquipmentSlot slot, ItemStack held) {
        T mob = type.create(host.level);
        mob.setPos(x, 64, z);
        mob.setItemSlot(slot, held);
        host.level.addFreshEntity(mob);
        mob.setTarget(host.player);
        return mob;
    }

    private static boolean has(Mob mob, Class<? extends Goal> goal) {
        // Exact class match, so a subclass of the goal does not count as that goal.
        return mob.goalSelector.getAvailableGoals().stream().anyMatch(w -> w.getGoal().getClass() == goal);
    }

    @Test
    void meleeGoalHitsInReachAndLeapsFromLeapRange(@TempDir Path dir) {
        // Jump-attack chance 1: the zombie one block away hits the player on the first tick, while
        // the one 4 blocks away leaps toward it along +x.
        start(dir).aiMeleeJumpAttackBaseChance = 1;
        Zombie near = spawn(EntityType.ZOMBIE, 1, 0, EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        Zombie far = spawn(EntityType.ZOMBIE, -4, 0, EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        assertTrue(has(near, DynamicMeleeAttackGoal.class) && !has(near, MeleeAttackGoal.class));

        host.tick(1);
        assertTrue(host.player.getHealth() < host.player.getMaxHealth());
        assertEquals(0.0, near.getDeltaMovement().y);
        assertTrue(far.getDeltaMovement().x > 0 && far.getDeltaMovement().y >= 0.4, far.getDeltaMovement().toString());
    }

    @Test
    void bowGoalDrawsThenShootsArrowsIntoTheLevel(@TempDir Path dir) {
        // Multishot off means each shot adds exactly one arrow owned by the archer.
        start(dir).aiBowMultishotEnabled = false;
        Skeleton archer = spawn(EntityType.SKELETON, 8, 0, EquipmentSlot.MAINHAND, new ItemStack(Items.BOW));
        assertTrue(has(archer, GenericBowAttackGoal.class) && !has(archer, RangedBowAttackGoal.class));

        // After 30 ticks the skeleton is still drawing the bow with no arrow fired; by tick 45 one
        // arrow has been fired and the bow is no longer in use.
        host.tick(30);
        assertSame(Items.BOW, archer.getUseItem().getItem());
        assertEquals(0, arrowsOf(archer));
        host.tick(15);
        assertEquals(1, arrowsOf(archer));
        assertFalse(archer.isUsingItem());
    }

    private long arrowsOf(Mob mob) {
        return host.level.entityList().stream().filter(e -> e instanceof AbstractArrow a && a.getOwner() == mob).count();
    }

    @Test
    void shieldGoalRaisesTheShieldAgainstASprintingTargetForItsDuration(@TempDir Path dir) {
        Config_ddk cfg = start(dir);
        // Block chance and max chance of 1 with a duration of exactly 5 ticks make the raise
        // certain and its length known.
        cfg.aiShieldBlockChance = 1;
        cfg.aiShieldBlockMaxChance = 1;
        cfg.aiShieldBlockDurationMin = cfg.aiShieldBlockDurationMax = 5;
        Zombie guard = spawn(EntityType.ZOMBIE, 3, 0, EquipmentSlot.OFFHAND, new ItemStack(Items.SHIELD));

        // A target that is not sprinting does not trigger the shield; the raise comes on the tick
        // after the player starts sprinting.
        host.tick(1);
        assertFalse(guard.isUsingItem());
        host.player.setSprinting(true);
        host.tick(1);
        assertSame(Items.SHIELD, guard.getUseItem().getItem());
        assertTrue(guard.getPersistentData().getBoolean("DDK_IsBlocking"));
        // After the 5-tick duration the shield is lowered and DDK_IsBlocking is cleared.
        host.tick(5);
        assertFalse(guard.isUsingItem() || guard.getPersistentData().getBoolean("DDK_IsBlocking"));
    }

    @Test
    void shieldGoalIgnoresAnArrowAtRestButBlocksAFlyingOne(@TempDir Path dir) {
        Config_ddk cfg = start(dir);
        // With the melee block chances at 0 and total projectile blocking at 1, only the arrow can
        // make the guard raise its shield.
        cfg.aiShieldBlockChance = cfg.aiShieldBlockMaxChance = 0;
        ConfigManager.setChanceOfTotalProjectileBlocking(1);
        AbstractArrow arrow = EntityType.ARROW.create(host.level);
        arrow.setPos(3, 64, 3);
        host.level.addFreshEntity(arrow);
        Zombie guard = spawn(EntityType.ZOMBIE, 3, 0, EquipmentSlot.OFFHAND, new ItemStack(Items.SHIELD));

        // An arrow lying still 3 blocks away is ignored for two ticks.
        host.tick(2);
        assertFalse(guard.isUsingItem());
        // Giving the arrow -z velocity sends it toward the guard at z 0, and the shield goes up on
        // the next tick.
        arrow.setDeltaMovement(0, 0, -0.5);
        host.tick(1);
        assertSame(Items.SHIELD, guard.getUseItem().getItem());
    }

    @Test
    void smartGoalJumpsGapsBreaksSoftBlocksAndOnlySmartMobsBridgeAndPillar(@TempDir Path dir) {
        Config_ddk cfg = start(dir);
        // Jump attacks are off so they do not add movement; stuck thresholds of 5 ticks and break
        // and place thresholds of -1 make the smart-goal actions start within the 10-tick run.
        cfg.aiMeleeJumpAttackEnabled = false;
        cfg.aiSmartStuckThresholdTicks = cfg.aiSmartStuckMinTicks = 5;
        cfg.aiSmartBlockBreakThreshold = cfg.aiSmartBlockPlaceThreshold = -1;

        Zombie runner = spawn(EntityType.ZOMBIE, 10.5, -10.5, EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        // The runner starts moving along +x and must have 0.35 z velocity after one tick.
        runner.setDeltaMovement(0.3, 0, 0);
        host.tick(1);
        assertEquals(0.35, runner.getDeltaMovement().z, 1e-6);

        Zombie dumb = spawn(EntityType.ZOMBIE, 10.5, 10.5, EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        // Dirt at foot level to the south with obsidian above it: the dirt must be broken and the
        // obsidian left in place.
        BlockPos feet = dumb.blockPosition().relative(Direction.SOUTH);
        host.level.setBlockAndUpdate(feet, Blocks.DIRT.defaultBlockState());
        host.level.setBlockAndUpdate(feet.above(), Blocks.OBSIDIAN.defaultBlockState());
        // Setting horizontal collision by hand marks the zombie as blocked without building a wall
        // in front of it.
        dumb.horizontalCollision = true;
        Zombie idle = spawn(EntityType.ZOMBIE, 20.5, 10.5, EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        Skeleton smart = spawn(EntityType.SKELETON, -10.5, 10.5, EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        Skeleton climber = spawn(EntityType.SKELETON, -20.5, 20.5, EquipmentSlot.MAINHAND, ItemStack.EMPTY);
        // The climber is put at y 60 on dirt, with dirt also south and below; the cobblestone
        // found at its own former block position shows it pillared.
        climber.setPos(-20.5, 60, 20.5);
        host.level.setBlockAndUpdate(climber.blockPosition().below(), Blocks.DIRT.defaultBlockState());
        host.level.setBlockAndUpdate(climber.blockPosition().relative(Direction.SOUTH).below(), Blocks.DIRT.defaultBlockState());

        host.tick(10);
        assertTrue(host.level.getBlockState(feet).isAir());
        assertSame(Blocks.OBSIDIAN, host.level.getBlockState(feet.above()).getBlock());
        // The idle zombie places nothing under the block south of it, while the skeleton places
        // cobblestone there.
        assertTrue(host.level.getBlockState(idle.blockPosition().relative(Direction.SOUTH).below()).isAir());
        assertSame(Blocks.COBBLESTONE, host.level.getBlockState(smart.blockPosition().relative(Direction.SOUTH).below()).getBlock());
        assertSame(Blocks.COBBLESTONE, host.level.getBlockState(climber.blockPosition()).getBlock());
    }
}
