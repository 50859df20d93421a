/*
 * Tests what MobEvents does to mobs across their life on a client host whose player has offset 30.
 * When a whitelisted zombie spawns, it gets a level, a rarity, more health, enchanted gear,
 * effects and a replaced melee goal, and its stats are synced to the client cache. Skipped mobs
 * stay vanilla. Further tests cover how blacklists and exclusive modifiers turn these parts off, a
 * spawner limit, the scaled XP drop on death, syncing when a player starts tracking a mob, potion
 * throwing and the pyro aura on ticks, and abilities that react to damage. The host helper sets
 * every equipment, enchantment and effect chance so the outcome is fixed.
 */
package com.obdenix.dynamic_difficulty_k.common.events;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.TestHost;
import com.obdenix.dynamic_difficulty_k.client.ClientDifficultyCache;
import com.obdenix.dynamic_difficulty_k.common.configs.BlacklistCategory;
import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;
import com.obdenix.dynamic_difficulty_k.common.configs.ExclusiveStatModifier;
import com.obdenix.dynamic_difficulty_k.common.events.goals.DynamicMeleeAttackGoal;

import java.nio.file.Path;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.BaseSpawner;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/** J4 to J9: what MobEvents does to whitelisted mobs on spawn, spawner finalize, death, tracking, ticks and hurts. */
class MobEventsTest {

    /** A client whose player is at level 30, zombies whitelisted; gear, enchantments and effects always given. */
    private static TestHost host(Path dir) {
        TestHost host = TestHost.client(dir).whitelist("minecraft:zombie").offset(30);
        // A baseline of 1 with both skip chances at 0 makes the equipment and enchantment rolls
        // always succeed, so the gear assertions cannot fail by chance.
        ConfigManager.setEquipmentApplyProbabilityBaseline(1);
        ConfigManager.setChanceOfEquipmentStatSkip(0);
        ConfigManager.setChanceOfEnchantStatSkip(0);
        ConfigManager.setEnchantmentStartLevelRatio(0);
        ConfigManager.setEffectApplyProbabilityBaseline(1);
        ConfigManager.setChanceOfEffectStatSkip(0);
        return host;
    }

    @Test
    void whitelistedZombieIsScaledEquippedAndSynced(@TempDir Path dir) {
        TestHost host = host(dir);
        // Three cases: a whitelisted zombie, a skeleton that is not whitelisted, and a zombie
        // already marked DDK_Init before it is added, which must be treated as already processed.
        Zombie zombie = host.spawn(EntityType.ZOMBIE, 3, 64, 0);
        Skeleton skeleton = host.spawn(EntityType.SKELETON, 3, 64, 3);
        Zombie preInit = EntityType.ZOMBIE.create(host.level);
        preInit.getPersistentData().putBoolean("DDK_Init", true);
        host.level.addFreshEntity(preInit);

        CompoundTag data = zombie.getPersistentData();
        // The mob level comes from the nearby player at offset 30; the test only requires at least
        // 20 and does not pin the exact value.
        assertTrue(data.getDouble("DDK_Level") >= 20, "level " + data.getDouble("DDK_Level"));
        assertFalse(data.getString("DDK_Rarity").isEmpty());
        assertTrue(zombie.getMaxHealth() > 20);
        // Health is raised together with max health, so the scaled zombie starts full.
        assertEquals(zombie.getMaxHealth(), zombie.getHealth());
        assertFalse(zombie.getMainHandItem().getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY).isEmpty());
        assertInstanceOf(ArmorItem.class, zombie.getItemBySlot(EquipmentSlot.HEAD).getItem());
        assertFalse(zombie.getActiveEffects().isEmpty());
        // Each active effect must also be found through hasEffect with a holder from the registry,
        // so the effects sit under the registered holders.
        zombie.getActiveEffects().forEach(e -> assertTrue(zombie.hasEffect(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(e.getEffect().value()))));
        assertTrue(zombie.goalSelector.getAvailableGoals().stream().anyMatch(g -> g.getGoal() instanceof DynamicMeleeAttackGoal));
        // Exact class comparison is used here, because DynamicMeleeAttackGoal would also match an
        // instanceof check for MeleeAttackGoal.
        assertTrue(zombie.goalSelector.getAvailableGoals().stream().noneMatch(g -> g.getGoal().getClass() == MeleeAttackGoal.class));
        // The client cache is keyed by entity id and must hold the same level as the server-side
        // persistent data.
        assertEquals(data.getDouble("DDK_Level"), ClientDifficultyCache.MOB_STATS.get(zombie.getId()).level);

        // Mobs that are skipped get no persistent data, keep vanilla 20 health and have no cache
        // entry; the pre-marked zombie also gets no DDK_Level.
        assertTrue(skeleton.getPersistentData().isEmpty());
        assertEquals(20, skeleton.getMaxHealth());
        assertFalse(ClientDifficultyCache.MOB_STATS.containsKey(skeleton.getId()));
        assertEquals(20, preInit.getMaxHealth());
        assertFalse(preInit.getPersistentData().contains("DDK_Level"));
    }

    @Test
    void blacklistExclusiveModifierAndInvisibilitySwitchPartsOff(@TempDir Path dir) {
        TestHost host = host(dir);
        // "*" blacklists stats for every entity, and the undead tag entry blocks all equipment for
        // zombies.
        DynamicDifficultyK.BLACKLIST_CONFIG.entries.get(BlacklistCategory.ALL_STATS).add("*");
        DynamicDifficultyK.BLACKLIST_CONFIG.entries.get(BlacklistCategory.EQUIPMENT_ALL).add("#minecraft:undead");
        ExclusiveStatModifier mod = new ExclusiveStatModifier();
        // The exclusive modifier for zombies keeps their vanilla melee goal in place of the
        // dynamic one.
        mod.ignores_ai_melee = true;
        DynamicDifficultyK.EXCLUSIVE_STATS_CONFIG.entityModifiers.put("minecraft:zombie", mod);
        // Blacklists every registered effect except invisibility, yet the zombie must still end up
        // without invisibility.
        BuiltInRegistries.MOB_EFFECT.keySet().forEach(id -> DynamicDifficultyK.CONFIG.blacklistedEffects.add(id.toString()));
        DynamicDifficultyK.CONFIG.blacklistedEffects.remove("minecraft:invisibility");

        Zombie zombie = host.spawn(EntityType.ZOMBIE, 3, 64, 0);

        // DDK_Init is still set when every part is switched off, so the mob is marked processed
        // anyway.
        assertTrue(zombie.getPersistentData().getBoolean("DDK_Init"));
        assertTrue(zombie.getMainHandItem().isEmpty());
        assertTrue(zombie.getItemBySlot(EquipmentSlot.HEAD).isEmpty());
        assertTrue(zombie.goalSelector.getAvailableGoals().stream().anyMatch(g -> g.getGoal().getClass() == MeleeAttackGoal.class));
        assertFalse(zombie.hasEffect(MobEffects.INVISIBILITY));
    }

    @Test
    void spawnerIsShutDownPastItsLimit(@TempDir Path dir) {
        TestHost host = host(dir);
        // With a limit of 2, the third spawnOne on the same spawner returns false.
        DynamicDifficultyK.CONFIG.spawnerMaxSpawns = 2;
        BlockPos pos = new BlockPos(4, 62, -4);
        host.level.setBlockAndUpdate(pos, Blocks.SPAWNER.defaultBlockState());
        SpawnerBlockEntity be = (SpawnerBlockEntity) host.level.getBlockEntity(pos);
        BaseSpawner spawner = be.getSpawner();

        assertTrue(spawner.spawnOne(host.level, pos, EntityType.ZOMBIE.create(host.level)));
        assertTrue(spawner.spawnOne(host.level, pos, EntityType.ZOMBIE.create(host.level)));
        assertFalse(spawner.spawnOne(host.level, pos, EntityType.ZOMBIE.create(host.level)));

        // A spawner past its limit is shut down: its required player range is 0, and its saved
        // MinSpawnDelay is 32767, the largest short.
        assertEquals(0, spawner.requiredPlayerRange);
        assertEquals(32767, be.saveWithFullMetadata(host.level.registryAccess()).getShort("MinSpawnDelay"));

        BlockPos own = pos.above(2);
        // The anonymous subclass writes only SpawnLimit 50 when saved, so this spawner reads its
        // own limit and spawns three times past the global limit of 2.
        BaseSpawner limited = new SpawnerBlockEntity(own, Blocks.SPAWNER.defaultBlockState()) {
            @Override
            protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) { tag.putInt("SpawnLimit", 50); }
        }.getSpawner();
        for (int i = 0; i < 3; i++) assertTrue(limited.spawnOne(host.level, own, EntityType.ZOMBIE.create(host.level)));
    }

    @Test
    void deathDropsTheScaledXp(@TempDir Path dir) {
        TestHost host = host(dir);
        Zombie zombie = host.spawn(EntityType.ZOMBIE, 3, 64, 0);
        int displayXp = zombie.getPersistentData().getInt("DDK_DisplayXP");

        // A player attack for 10000 kills the zombie outright, so it drops the XP that comes with
        // a player kill.
        zombie.hurt(zombie.damageSources().playerAttack(host.player), 10000);

        assertTrue(displayXp > 0);
        // Orb values within one block of the body must add up to exactly the DDK_DisplayXP stored
        // at spawn.
        assertEquals(displayXp, host.level.getEntitiesOfClass(ExperienceOrb.class, zombie.getBoundingBox().inflate(1))
                .stream().mapToInt(ExperienceOrb::getValue).sum());
    }

    @Test
    void playerStartingToTrackGetsTheMobStats(@TempDir Path dir) {
        TestHost host = host(dir);
        // The zombie spawns far from the player, so nobody tracks it and the client cache has no
        // entry yet.
        Zombie zombie = host.spawn(EntityType.ZOMBIE, 200, 64, 0);
        assertFalse(ClientDifficultyCache.MOB_STATS.containsKey(zombie.getId()));

        // Removing the player, moving it 5 blocks from the zombie and placing it again makes it
        // start tracking the zombie, which sends the stats.
        host.server.getPlayerList().remove(host.player);
        host.player.setPos(195, 64, 0);
        host.server.getPlayerList().placeNewPlayer(host.player);

        assertEquals(zombie.getPersistentData().getInt("DDK_DisplayXP"), ClientDifficultyCache.MOB_STATS.get(zombie.getId()).displayXP);
    }

    @Test
    void potionThrowerAndPyrosAuraActOnTicks(@TempDir Path dir) {
        TestHost host = host(dir);
        // Zero skip chance, per-level chance 1 and cooldown 1 make the potion throw happen on the
        // first tick; aura tick rate 1 makes the aura act on that same tick.
        ConfigManager.setChanceOfPotionThrowingStatSkip(0);
        ConfigManager.setPotionThrowChancePerLevel(1);
        ConfigManager.setPotionThrowCooldown(1);
        ConfigManager.setPyrosAuraTickRate(1);
        Zombie zombie = host.spawn(EntityType.ZOMBIE, 6, 64, 0);
        // Puts the pyro trail flag on by hand rather than relying on a spawn roll.
        zombie.getPersistentData().putBoolean("DDK_PyroTrail", true);
        WitherBoss wither = host.spawn(EntityType.WITHER, 7, 64, 0);
        Villager villager = host.spawn(EntityType.VILLAGER, 6, 64, 1);
        zombie.setTarget(host.player);

        host.tick(1);

        // The thrown potion must be found within 8 blocks of the zombie and must hold harming.
        ThrownPotion potion = host.level.getEntitiesOfClass(ThrownPotion.class, zombie.getBoundingBox().inflate(8)).get(0);
        assertEquals(Potions.HARMING, potion.getItem().get(DataComponents.POTION_CONTENTS).potion().get());
        // The villager one block away is set on fire by the aura, while the wither stays unburnt.
        assertTrue(villager.getRemainingFireTicks() > 0);
        assertEquals(0, wither.getRemainingFireTicks());
    }

    @Test
    void damageAbilities(@TempDir Path dir) {
        TestHost host = host(dir);
        // With spawn-time abilities off, the flags set by hand below decide which abilities act.
        ConfigManager.setEnableSpecialAbilities(false);
        // Chance 1 with a health threshold of twice max health means ender blink triggers on any
        // hit once its flag is set.
        ConfigManager.setEnderBlinkBaseChance(1);
        ConfigManager.setEnderBlinkHealthAmountOfMax(2);
        Zombie victim = host.spawn(EntityType.ZOMBIE, 3, 64, 0);
        Zombie attacker = host.spawn(EntityType.ZOMBIE, 3, 64, 3);
        victim.getPersistentData().putBoolean("DDK_KineticBarrier", true);
        attacker.getPersistentData().putBoolean("DDK_VampiricStrikes", true);
        attacker.getPersistentData().putBoolean("DDK_AeroliteKnock", true);

        float health = victim.getHealth();
        // A projectile hit on a kinetic barrier must lose some of its 10 damage but still do some
        // damage.
        victim.hurt(victim.damageSources().mobProjectile(attacker, attacker), 10);
        assertTrue(health - victim.getHealth() < 10 && victim.getHealth() < health, "barrier");

        // The attacker is hurt first so there is room for vampiric healing to show on its health.
        attacker.hurt(attacker.damageSources().generic(), 8);
        float attackerHealth = attacker.getHealth();
        victim.hurt(victim.damageSources().mobAttack(attacker), 4);
        assertTrue(attacker.getHealth() > attackerHealth, "vampiric");
        // The attacker stands at z 3 and the victim at z 0, so knockback away from the attacker
        // gives negative z.
        assertTrue(victim.getDeltaMovement().z < 0, "sonic gale");

        victim.getPersistentData().putBoolean("DDK_EnderBlink", true);
        // Seeding the victim's random makes the blink roll and its destination repeatable from run
        // to run.
        victim.getRandom().setSeed(0);
        Vec3 before = victim.position();
        health = victim.getHealth();
        victim.hurt(victim.damageSources().generic(), 4);
        // The blink avoids all of the damage, so health is unchanged and only the position moves.
        assertEquals(health, victim.getHealth());
        assertNotEquals(before, victim.position());
    }
}
