/*
 * Bootstraps the mod: the constructor ensures the config folder exists, loads four configs into
 * static fields, rewrites them when the stored version is stale, then wires registries, the setup
 * listener and game-bus handlers. Compat handler classes are added only when the mods with ids
 * "tacz" or "irons_spellbooks" are loaded. applyServerData is the server half of the Jade tooltip,
 * copying a mob's ability name and a label for its running goal into the tag sent to clients.
 */
package com.obdenix.dynamic_difficulty_k;

import com.obdenix.dynamic_difficulty_k.client.gui.ScreenData;
import com.obdenix.dynamic_difficulty_k.common.ModRegistries;
import com.obdenix.dynamic_difficulty_k.common.configs.BlacklistConfig;
import com.obdenix.dynamic_difficulty_k.common.configs.Config_ddk;
import com.obdenix.dynamic_difficulty_k.common.configs.ExclusiveStatsConfig;
import com.obdenix.dynamic_difficulty_k.common.configs.GeneralConfigs;
import com.obdenix.dynamic_difficulty_k.common.events.goals.DynamicMeleeAttackGoal;
import com.obdenix.dynamic_difficulty_k.common.events.goals.GenericBowAttackGoal;
import com.obdenix.dynamic_difficulty_k.common.events.goals.MobShieldBlockGoal;
import com.obdenix.dynamic_difficulty_k.common.events.goals.SmartMobAIGoal;
import com.obdenix.dynamic_difficulty_k.common.network.NetworkManager_ddk;
import com.obdenix.dynamic_difficulty_k.compat.IronSpellBook;
import com.obdenix.dynamic_difficulty_k.compat.TacZ;
import com.obdenix.kozhin_lib_k.class_library_k.CacheManager_k;
import com.obdenix.kozhin_lib_k.class_library_k.Logger_k;

import java.nio.file.Files;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

@Mod("dynamic_difficulty_k")
public class DynamicDifficultyK {

    public static final String MOD_ID = "dynamic_difficulty_k";
    /**
     * Only equality matters: any stored configsVersion other than this value triggers the rewrite
     * below.
     */
    public static final byte CONFIGS_VERSION = 1;
    public static final Logger_k LOGGER = new Logger_k();

    /**
     * Assigned in the constructor and null until it runs; other classes read and change these
     * directly, as the HUD key does with CONFIG.enableTargetHud.
     */
    public static GeneralConfigs GENERAL_CONFIG;
    public static Config_ddk CONFIG;
    public static BlacklistConfig BLACKLIST_CONFIG;

    public static ExclusiveStatsConfig EXCLUSIVE_STATS_CONFIG;

    public DynamicDifficultyK() {

        // Ensures the "Dynamic Difficulty" folder under the shared config path exists before any
        // of the four configs is loaded.
        if (!Files.exists(CacheManager_k.CONFIG_PATH.resolve("Dynamic Difficulty"))) {
            CacheManager_k.CONFIG_PATH.resolve("Dynamic Difficulty").toFile().mkdir();
        }

        GENERAL_CONFIG = GeneralConfigs.loadConfigs();

        BLACKLIST_CONFIG = BlacklistConfig.loadConfigs();

        EXCLUSIVE_STATS_CONFIG = ExclusiveStatsConfig.loadConfigs();

        CONFIG = Config_ddk.loadConfigs();

        // A version that differs from CONFIGS_VERSION makes every config file be written back out. The
        // general config is then read from disk again.
        if (GENERAL_CONFIG.configsVersion != CONFIGS_VERSION) {
            GENERAL_CONFIG.configsVersion = CONFIGS_VERSION;

            // ScreenData is a client GUI config, so it is loaded and re-saved only on the physical
            // client; a dedicated server skips this block.
            DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> () -> {
                ScreenData data = ScreenData.loadConfigs();
                data.saveConfigs();
            });

            CONFIG.saveConfigs();
            BLACKLIST_CONFIG.saveConfigs();
            EXCLUSIVE_STATS_CONFIG.saveConfigs();
            GENERAL_CONFIG.saveConfigs();

            GENERAL_CONFIG = GeneralConfigs.loadConfigs();
        }

        ModRegistries.register(FMLJavaModLoadingContext.get().getModEventBus());

        FMLJavaModLoadingContext.get().getModEventBus().addListener(this::setup);
        MinecraftForge.EVENT_BUS.register(this);

        // Registering a class rather than an instance subscribes its static handlers; the isLoaded
        // check keeps compat classes off the bus when that mod is absent.
        if (ModList.get().isLoaded("tacz")) {
            MinecraftForge.EVENT_BUS.register(TacZ.TacZEvents.class);
        }

        if (ModList.get().isLoaded("irons_spellbooks")) {
            MinecraftForge.EVENT_BUS.register(IronSpellBook.IronSpellsEvents.class);
        }

        LOGGER.setFlags(GENERAL_CONFIG.isDebug(), GENERAL_CONFIG.isInfo(), MOD_ID);
    }

    /**
     * server is the mob's persistent data and client is the Jade tag sent to the client; this
     * method itself writes only to client.
     */
    public static void applyServerData(CompoundTag server, CompoundTag client, Mob mob) {

        // getString gives an empty string for a missing key, so the name is copied only when one
        // has been stored.
        String abilityName = server.getString("DDK_AbilityName");
        if (!abilityName.isEmpty()) {
            client.putString("DDK_AbilityName_C", abilityName);
        }

        String activeGoalName = "Idle / Wandering";
        Goal goal = null;

        // goalCount counts every registered goal, running or not, and is sent as
        // DDK_ActiveGoalsNum.
        List<WrappedGoal> availableGoals = mob.goalSelector.getAvailableGoals().stream().toList();
        int goalCount = availableGoals.size();

        // Only the first running goal in the selector's iteration order is reported.
        for (WrappedGoal wrappedGoal : availableGoals) {
            if (wrappedGoal.isRunning()) {
                goal = wrappedGoal.getGoal();
                break;
            }
        }

        // Checks run in order, so the first match wins; each isLoaded test comes before its compat
        // call. Example: a running MobShieldBlockGoal with neither mod loaded falls through to
        // "Blocking", and an unmatched goal gets "Anonymous Goal".
        if (goal != null) {
            if (goal instanceof DynamicMeleeAttackGoal) {
                activeGoalName = "Dynamic Melee";
            } else if (ModList.get().isLoaded("irons_spellbooks") && IronSpellBook.isMagicGoal(goal)) {
                activeGoalName = "Casting Spell";
            } else if (ModList.get().isLoaded("tacz") && TacZ.isTacZGoal(goal)) {
                activeGoalName = "Shooting Gun";
            } else if (goal instanceof SmartMobAIGoal) {
                activeGoalName = "Smart Navigating";
            } else if (goal instanceof MobShieldBlockGoal) {
                activeGoalName = "Blocking";
            } else if (goal instanceof GenericBowAttackGoal) {
                activeGoalName = "Shooting Bow";
            } else {
                activeGoalName = "Anonymous Goal";
            }
        }

        client.putString("DDK_ActiveGoal", activeGoalName);

        client.putInt("DDK_ActiveGoalsNum", goalCount);

        // Magic data needs DDK_Magic_Caster in the mob's persistent data, while gun data is added
        // for every mob whenever that mod is loaded.
        if (ModList.get().isLoaded("irons_spellbooks") && mob.getPersistentData().getBoolean("DDK_Magic_Caster")) {
            IronSpellBook.addJadeData(server, client, mob);
        }

        if (ModList.get().isLoaded("tacz")) {
            TacZ.addJadeData(client, mob);
        }
    }

    private void setup(final FMLCommonSetupEvent event) {
        // enqueueWork runs network registration on the main thread after the parallel common-setup
        // phase.
        event.enqueueWork(NetworkManager_ddk::register);
    }
}
