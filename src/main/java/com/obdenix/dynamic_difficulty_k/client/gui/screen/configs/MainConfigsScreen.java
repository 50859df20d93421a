/*
 * Builds the client settings screen as a vertical stack of collapsible sections. Each section has
 * a header button whose open or closed flag lives in the shared ScreenData, so the flag survives
 * the full rebuild that every header click triggers. Each row is wired to one setting through a
 * getter and setter pair, either ConfigManager methods or direct field access on
 * DynamicDifficultyK.CONFIG. The two client sections appear for everyone, while the server
 * sections appear only for permission level 2 players or when the client hosts a singleplayer
 * server. After laying out rows by advancing yPos, the rebuild adds the consumed height to
 * contentHeight so the screen can scroll.
 */
package com.obdenix.dynamic_difficulty_k.client.gui.screen.configs;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.client.gui.ScreenData;
import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;
import com.obdenix.dynamic_difficulty_k.common.configs.LevelScalingMode;
import com.obdenix.kozhin_lib_k.data_library_k.ScreenData_k;
import com.obdenix.kozhin_lib_k.gui_library_k.ScreenBuilder_k;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

/**
 * Marked client-only because the layout reads Minecraft.getInstance() for the local player and
 * singleplayer state.
 */
@OnlyIn(Dist.CLIENT)
public class MainConfigsScreen extends ScreenBuilder_k {

    /**
     * The parent screen and the ScreenData_k are handed to ScreenBuilder_k, and rebuildWidgets
     * later casts that data to ScreenData.
     */
    public MainConfigsScreen(MutableComponent title, Screen parent, ScreenData_k screenData) {
        super(title, parent, screenData);
        // Picks which slot of data.scroll_data holds this screen's scroll offset. The final height
        // calculation in rebuildWidgets reads that slot. The spell list screen uses slot 8, so the
        // two screens keep separate offsets.
        this.scroll_index = 7;
    }

    @Override
    protected void rebuildWidgets() {
        // Every rebuild starts here, including the ones fired by the header buttons, so the whole
        // layout is rebuilt from the current flags.
        this.resetUI();
        // The screen data must be a ScreenData, or this cast throws. The main* section flags are
        // read from it and toggled in place.
        ScreenData sd = (ScreenData) this.data;

        // Stays false when there is no local player, for example before a world is joined. The
        // server sections then depend only on the singleplayer check further down.
        boolean isOp = false;
        if (Minecraft.getInstance().player != null) isOp = Minecraft.getInstance().player.hasPermissions(2);

        addTitleMessage("Main Mechanics & Difficulty Settings");

        // The header buttons span the screen minus 25 pixels on each side. For example, a width of
        // 400 gives a 350 pixel button starting at x = 25.
        int PADDING_LEFT = 25;
        int btnWidth = this.width - (PADDING_LEFT * 2);

        // --- CLIENT & VISUAL SETTINGS ---
        this.addRenderableWidget(Button.builder(Component.literal((sd.mainShowClient ? "▼ " : "▶ ") + "Client & Visual Settings"), b -> {
            // Flipping the flag alone would not change the screen, because section rows are
            // created only inside rebuildWidgets. The immediate rebuild lays the list out again
            // with the section opened or closed.
            sd.mainShowClient = !sd.mainShowClient; this.rebuildWidgets();
        }).bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
        // Moves the cursor by 25, which is the 20 pixel button height plus a 5 pixel gap, so the
        // next widget starts below this header.
        yPos += 25;

        // A collapsed section adds nothing past its header, so the sections below move up to fill
        // the space.
        if (sd.mainShowClient) {
            buildBooleanRow("Enable Difficulty Tooltips", () -> DynamicDifficultyK.CONFIG.enableDifficultyTooltips, val -> DynamicDifficultyK.CONFIG.enableDifficultyTooltips = val,
                    Component.literal("Shows the exact difficulty level and rarity of the mob when looking at it with Waila or Jade."));

            buildBooleanRow("Show Difficulty Particles", () -> DynamicDifficultyK.CONFIG.showMobDifficultyParticles, val -> DynamicDifficultyK.CONFIG.showMobDifficultyParticles = val,
                    Component.literal("High-difficulty enemies emit special ambient particles to warn players of their strength."));

            // Unlike the boolean rows above it, this row goes through ConfigManager accessors
            // rather than the CONFIG field. Whatever range checks ConfigManager applies therefore
            // take effect here.
            buildFloatSliderRow("Particles Level Threshold", ConfigManager::getShowParticlesAtLevelThreshold, ConfigManager::setShowParticlesAtLevelThreshold,
                    Component.literal("The difficulty ratio (0.0 to 1.0) required before a mob starts emitting warning particles. 0.7 = Epic tier."));

            // --- Nametags ---
            buildBooleanRow("Show Boss Nametags", ConfigManager::getShowBossNametags, ConfigManager::setShowBossNametags,
                    Component.literal("Automatically displays a colored, visible boss nametag above high-tier enemies, showing their level."));

            // Leaves a gap between the last row of this section and the next header.
            addSpace();
        }

        // The HUD header follows the same pattern: toggle the flag in ScreenData, then rebuild.
        this.addRenderableWidget(Button.builder(Component.literal((sd.mainShowHUD ? "▼ " : "▶ ") + "Target HUD Settings"), b -> {
            sd.mainShowHUD = !sd.mainShowHUD; this.rebuildWidgets();
        }).bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
        yPos += 25;

        if (sd.mainShowHUD) {
            buildBooleanRow("Enable Target HUD", () -> DynamicDifficultyK.CONFIG.enableTargetHud, val -> DynamicDifficultyK.CONFIG.enableTargetHud = val,
                    Component.literal("Toggles the detailed RPG-style enemy HUD on the screen when looking at a tracked entity."));

            // --- Target Mode ---
            buildIntRow("HUD Target Mode", () -> DynamicDifficultyK.CONFIG.hudTargetMode, val -> DynamicDifficultyK.CONFIG.hudTargetMode = val,
                    Component.literal("How the HUD selects its target. 0 = Absolute closest entity nearby. 1 = Closest entity in your line of sight."));

            // The valid presets run from 0 to 4, as the tooltip lists. The setter lambda writes
            // the entered integer unchanged, with no clamping.
            buildIntRow("HUD Position Preset", () -> DynamicDifficultyK.CONFIG.hudPosition, val -> DynamicDifficultyK.CONFIG.hudPosition = val,
                    Component.literal("Screen anchor for the HUD. 0=TopLeft, 1=TopCenter, 2=TopRight, 3=MidLeft, 4=MidRight."));

            // --- Scale & Offsets ---
            buildDoubleRow("HUD Scale", () -> DynamicDifficultyK.CONFIG.hudScale, val -> DynamicDifficultyK.CONFIG.hudScale = val,
                    Component.literal("Adjusts the size of the HUD. 1.0 is default size."));
            // The offsets are signed pixel shifts from the chosen anchor, so negative values move
            // the HUD left or up.
            buildIntRow("HUD X Offset", () -> DynamicDifficultyK.CONFIG.hudOffsetX, val -> DynamicDifficultyK.CONFIG.hudOffsetX = val,
                    Component.literal("Shifts the HUD horizontally from its anchor point by this many pixels."));
            // This row pairs with the X offset row above and writes its field directly, without
            // bounds.
            buildIntRow("HUD Y Offset", () -> DynamicDifficultyK.CONFIG.hudOffsetY, val -> DynamicDifficultyK.CONFIG.hudOffsetY = val,
                    Component.literal("Shifts the HUD vertically from its anchor point by this many pixels."));

            // --- Background Opacity ---
            buildFloatSliderRow("HUD Background Alpha", () -> DynamicDifficultyK.CONFIG.hudBackgroundAlpha, val -> DynamicDifficultyK.CONFIG.hudBackgroundAlpha = val,
                    Component.literal("Changes the transparency of the dark background box behind the HUD text."));

            // --- HUD Visibility Toggles ---
            buildBooleanRow("HUD: Show Core Stats", () -> DynamicDifficultyK.CONFIG.hudShowCoreStats, val -> DynamicDifficultyK.CONFIG.hudShowCoreStats = val,
                    Component.literal("Shows Name, Difficulty, Health, and XP."));

            // Each HUD visibility row is independent, so any mix of the sections can be turned on
            // or off.
            buildBooleanRow("HUD: Show Abilities/Brain", () -> DynamicDifficultyK.CONFIG.hudShowAbilities, val -> DynamicDifficultyK.CONFIG.hudShowAbilities = val,
                    Component.literal("Shows special traits and AI Brain level."));

            buildBooleanRow("HUD: Show Active Goals", () -> DynamicDifficultyK.CONFIG.hudShowActiveGoals, val -> DynamicDifficultyK.CONFIG.hudShowActiveGoals = val,
                    Component.literal("Shows what the AI is currently doing."));

            // This is a plain boolean field. The row is shown whether or not the related gun mod
            // is present.
            buildBooleanRow("HUD: Show TACZ Ammo", () -> DynamicDifficultyK.CONFIG.hudShowTaczAmmo, val -> DynamicDifficultyK.CONFIG.hudShowTaczAmmo = val,
                    Component.literal("Shows live TACZ gun ammo."));

            // Like the ammo row, this toggle is shown whatever mods are installed.
            buildBooleanRow("HUD: Show Magic Spells", () -> DynamicDifficultyK.CONFIG.hudShowMagic, val -> DynamicDifficultyK.CONFIG.hudShowMagic = val,
                    Component.literal("Shows Iron's Spellbooks mana and spell list."));

            buildBooleanRow("HUD: Show Equipment", () -> DynamicDifficultyK.CONFIG.hudShowEquipment, val -> DynamicDifficultyK.CONFIG.hudShowEquipment = val,
                    Component.literal("Shows the gear the mob is holding/wearing."));

            // Leaves a gap before either the operator notice or the first server header.
            addSpace();
        }

        // Shows the notice only when the player lacks permission level 2 and the client is not
        // hosting a singleplayer server. A singleplayer host always sees the server sections,
        // whatever the permission check returned.
        if (!isOp && !Minecraft.getInstance().hasSingleplayerServer()) {
            addInfoMessage(Component.literal("Server mechanics and progression settings are only available to operators."));
        } else {

            // --- SERVER DIFFICULTY CAPS ---
            this.addRenderableWidget(Button.builder(Component.literal((sd.mainShowServer ? "▼ " : "▶ ") + "Server Difficulty Caps"), b -> {
                // Toggles the server caps section, stored in ScreenData like the client headers.
                sd.mainShowServer = !sd.mainShowServer; this.rebuildWidgets();
            }).bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
            yPos += 25;

            if (sd.mainShowServer) {
                // This value acts as the ceiling that mob level ratios are measured against. The
                // particle threshold above is one of those ratios, on a 0 to 1 scale.
                buildDoubleRow("Max Game Difficulty", ConfigManager::getMaxGameDifficulty, ConfigManager::setMaxGameDifficulty,
                        Component.literal("The absolute level cap the server uses to calculate ratios. E.g., if set to 100, Lv.100 is considered the hardest state of the game."));

                // The scan radius is in blocks and is written through ConfigManager.
                buildDoubleRow("Multiplayer Diff Radius", ConfigManager::getDifficultyRadiusInMultiplayer, ConfigManager::setDifficultyRadiusInMultiplayer,
                        Component.literal("Distance in blocks around a spawned mob to scan for players to determine its level."));

                // Each click on the cycle row takes the current mode, advances it with
                // LevelScalingMode::next, stores it through the setter, and labels the button with
                // the mode's displayName. The section codes in the tooltip change text colour.
                buildCycleButtonRow("Level Scaling Mode", ConfigManager::getLevelScalingMode, ConfigManager::setLevelScalingMode, LevelScalingMode::next, mode -> mode.displayName,
                        Component.literal("World Time: Uses highest player's level in server.\nAverage Level: Averages all online players' levels.\nClosest Player: Uses the level of the nearest player to the mob.\nStack Level: Adds all online player levels together\n§cWARNING: Ensure configs are balanced for massive numbers if using Stack Level!§f"));

                // The three warding radii below are set one axis at a time, so the protected box
                // can differ on X, Y and Z.
                buildDoubleRow("Warding X Radius", ConfigManager::getWardingRadiusX, ConfigManager::setWardingRadiusX,
                        Component.literal("Horizontal X distance the Warding Lantern protects."));
                buildDoubleRow("Warding Y Radius", ConfigManager::getWardingRadiusY, ConfigManager::setWardingRadiusY,
                        Component.literal("Vertical Y distance the Warding Lantern protects."));
                buildDoubleRow("Warding Z Radius", ConfigManager::getWardingRadiusZ, ConfigManager::setWardingRadiusZ,
                        Component.literal("Horizontal Z distance the Warding Lantern protects."));
                // Closes the server caps section with a gap.
                addSpace();
            }

            // --- SPAWNERS & EXPERIENCE ---
            this.addRenderableWidget(Button.builder(Component.literal((sd.mainShowSpawners ? "▼ " : "▶ ") + "Spawners & Experience Rates"), b -> {
                // Toggles the spawners and experience section.
                sd.mainShowSpawners = !sd.mainShowSpawners; this.rebuildWidgets();
            }).bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
            yPos += 25;

            if (sd.mainShowSpawners) {
                // The bonus is entered as a fraction, not a percentage, so 0.05 stands for 5
                // percent per level.
                buildDoubleRow("Bonus XP Per Level", ConfigManager::getXpMultiplierPerLevel, ConfigManager::setXpMultiplierPerLevel,
                        Component.literal("Percentage increase of dropped experience per mob level. 0.05 means +5% XP per level.\nNote: you can test the values in the entity calculator screen."));

                buildBooleanRow("Enable Custom XP System", ConfigManager::isEnableCustomXPSystem, ConfigManager::setEnableCustomXPSystem,
                        Component.literal("If true, completely overrides vanilla mob XP with a randomized custom range before scaling. Good for modpacks with unbalanced boss XP drops, but be careful since this is custom based on level, if a boss drops 1000xp by default, its replaced with the random xp between the ranges.\nAnd yes this is also scaled by the level growth."));

                // The minimum and maximum bases are stored as separate integers, and this screen
                // does not compare them with each other.
                buildIntRow("Custom XP Min Base", ConfigManager::getCustomXPMinBase, ConfigManager::setCustomXPMinBase,
                        Component.literal("The absolute minimum base XP a mob drops before multipliers are applied (Only works if Custom XP is ON)."));

                buildIntRow("Custom XP Max Base", ConfigManager::getCustomXPMaxBase, ConfigManager::setCustomXPMaxBase,
                        Component.literal("The absolute maximum base XP a mob drops before multipliers are applied (Only works if Custom XP is ON)."));

                // Entering -1 turns the cap off. Any other value is passed to ConfigManager as
                // entered.
                buildIntRow("Default XP Cap Base", ConfigManager::getDefaultXPCapBase, ConfigManager::setDefaultXPCapBase,
                        Component.literal("If Custom XP is OFF, caps the maximum possible vanilla base XP to prevent absurd multiplier explosions (e.g., Boss dropping 5,000 XP)\n-1 to disable it And yes this value is also scaled with the level growth."));

                buildBooleanRow("Disable Infinite Spawners", ConfigManager::isDisabledInfiniteSpawnerSpawns, ConfigManager::setDisabledInfiniteSpawnerSpawns,
                        Component.literal("If true, Mob Spawners will permanently break after a short period to prevent AFK XP farming."));

                // Unlike the neighbouring rows in this section, this one writes the CONFIG field
                // directly rather than through ConfigManager.
                buildIntRow("Spawner Max Spawns", () -> DynamicDifficultyK.CONFIG.spawnerMaxSpawns, val -> DynamicDifficultyK.CONFIG.spawnerMaxSpawns = val,
                        Component.literal("Maximum number of mobs a spawner can create before it breaks permanently to prevent AFK farming."));
                addSpace();
            }

            // --- INFIGHTING ---
            this.addRenderableWidget(Button.builder(Component.literal((sd.mainShowInfighting ? "▼ " : "▶ ") + "Free For All (Mob Infighting)"), b -> {
                // Toggles the infighting section.
                sd.mainShowInfighting = !sd.mainShowInfighting; this.rebuildWidgets();
            }).bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
            yPos += 25;

            if (sd.mainShowInfighting) {
                // This master switch is inverted: true disables infighting. The rows below stay
                // visible and editable either way.
                buildBooleanRow("Disable Mob Infighting", () -> DynamicDifficultyK.CONFIG.disableMobsAttackEachOther, val -> DynamicDifficultyK.CONFIG.disableMobsAttackEachOther = val,
                        Component.literal("Master toggle. If true, disables the infighting system completely. Mobs will only attack players."));

                // Edited with the float slider, the same control the particle threshold and the
                // HUD alpha use.
                buildFloatSliderRow("Hostility Trigger Chance", () -> DynamicDifficultyK.CONFIG.mobInfightingChance, val -> DynamicDifficultyK.CONFIG.mobInfightingChance = val,
                        Component.literal("The base probability that a spawned mob will decide to be aggressive towards other monsters."));

                // This filter and the faction filter below are separate booleans and can be set in
                // any combination.
                buildBooleanRow("Different Kinds Only", () -> DynamicDifficultyK.CONFIG.mobInfightingOnlyDifferentTypes, val -> DynamicDifficultyK.CONFIG.mobInfightingOnlyDifferentTypes = val,
                        Component.literal("If true, identical mobs won't fight (Zombies ignore Zombies, Creepers ignore Creepers)."));

                buildBooleanRow("Ally Same Faction", () -> DynamicDifficultyK.CONFIG.mobInfightingIgnoreSameFaction, val -> DynamicDifficultyK.CONFIG.mobInfightingIgnoreSameFaction = val,
                        Component.literal("If true, faction relatives won't fight (e.g. Skeletons ignore Zombies because both are Undead)."));

                buildBooleanRow("Exclude Bosses", () -> DynamicDifficultyK.CONFIG.mobInfightingExcludeBosses, val -> DynamicDifficultyK.CONFIG.mobInfightingExcludeBosses = val,
                        Component.literal("If true, high-tier boss mobs will ignore infighting and exclusively focus on killing players."));
                // Closes the infighting section with a gap.
                addSpace();
            }

            // --- PROGRESSION WEIGHTS ---
            this.addRenderableWidget(Button.builder(Component.literal((sd.mainShowWeights ? "▼ " : "▶ ") + "Level Progression Weights"), b -> {
                // Toggles the progression weights section.
                sd.mainShowWeights = !sd.mainShowWeights; this.rebuildWidgets();
            }).bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
            yPos += 25;

            if (sd.mainShowWeights) {
                // The three weights are written straight to CONFIG as doubles, with no sign or
                // range checks.
                buildDoubleRow("Time Weight Per Minute", () -> DynamicDifficultyK.CONFIG.timeWeightPerMinute, val -> DynamicDifficultyK.CONFIG.timeWeightPerMinute = val,
                        Component.literal("How much a player's base level permanently increases for every minute they survive without being AFK."));

                buildDoubleRow("Kill Weight", () -> DynamicDifficultyK.CONFIG.killWeight, val -> DynamicDifficultyK.CONFIG.killWeight = val,
                        Component.literal("How much a player's base level permanently increases every time they kill a monster."));

                // The death weight is usually entered as a negative number. The setter stores
                // whatever sign is typed.
                buildDoubleRow("Death Penalty Weight", () -> DynamicDifficultyK.CONFIG.deathWeight, val -> DynamicDifficultyK.CONFIG.deathWeight = val,
                        Component.literal("How much a player's base level decreases every time they die. (Usually a negative number)."));
                addSpace();
            }

            // --- SBMM ---
            this.addRenderableWidget(Button.builder(Component.literal((sd.mainShowSBMM ? "▼ " : "▶ ") + "SBMM (Performance Temp Factors)"), b -> {
                // Toggles the SBMM section.
                sd.mainShowSBMM = !sd.mainShowSBMM; this.rebuildWidgets();
            }).bounds(PADDING_LEFT, yPos, btnWidth, 20).build());
            yPos += 25;

            if (sd.mainShowSBMM) {
                buildBooleanRow("Enable SBMM", () -> DynamicDifficultyK.CONFIG.enableSBMM, val -> DynamicDifficultyK.CONFIG.enableSBMM = val,
                        Component.literal("Temporarily multiplies a player's effective level up or down based on their combat performance in real-time."));

                // This setter keeps only positive values, so typing 0 or a negative number leaves
                // the previous cycle length in place. That stops the evaluation cycle from being
                // set to zero or below.
                buildIntRow("Evaluation Cycle (Ticks)", () -> DynamicDifficultyK.CONFIG.sbmmResetCycleInTick, val -> { if (val > 0) DynamicDifficultyK.CONFIG.sbmmResetCycleInTick = val; },
                        Component.literal("How often the server recalculates your performance. 40 ticks = 2 seconds."));

                buildDoubleRow("Damage Dealt Weight (Harder)", () -> DynamicDifficultyK.CONFIG.sbmmDamageDealtWeight, val -> DynamicDifficultyK.CONFIG.sbmmDamageDealtWeight = val,
                        Component.literal("Multiplier shift added per Damage Dealt Per Second. High damage dealt makes the game harder."));

                buildDoubleRow("Damage Taken Weight (Easier)", () -> DynamicDifficultyK.CONFIG.sbmmDamageTakenWeight, val -> DynamicDifficultyK.CONFIG.sbmmDamageTakenWeight = val,
                        Component.literal("Multiplier shift subtracted per Damage Taken Per Second. Taking lots of damage makes the game easier."));

                // The minimum and maximum factors are written independently, and this screen never
                // checks one against the other.
                buildDoubleRow("Minimum Amplified Weight", () -> DynamicDifficultyK.CONFIG.minTempFactor, val -> DynamicDifficultyK.CONFIG.minTempFactor = val,
                        Component.literal("The lowest possible multiplier SBMM can apply. E.g., 0.9 means the game can only get 10% easier than your base level."));

                buildDoubleRow("Maximum Amplified Weight", () -> DynamicDifficultyK.CONFIG.maxTempFactor, val -> DynamicDifficultyK.CONFIG.maxTempFactor = val,
                        Component.literal("The absolute highest multiplier SBMM can apply. E.g., 1.5 means the game can get 50% harder if you play perfectly."));
                addSpace();
            }
        }

        // Adds yPos - 5 + the stored scroll offset to contentHeight. For example, with yPos at 600
        // and an offset of 40, this adds 600 - (5 - 40) = 635.
        this.contentHeight += (yPos - (5 - (int)data.scroll_data[scroll_index]));
    }
}
