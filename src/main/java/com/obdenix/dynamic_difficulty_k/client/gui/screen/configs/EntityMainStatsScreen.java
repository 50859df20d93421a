/*
 * Builds the client-side editor for per-level mob scaling: core stats, advanced stats, randomness
 * and equipment chances. Each rebuild first checks that the local player has permission level 2 or
 * is hosting an integrated server; if neither holds, it shows only a denial message. Four header
 * buttons flip expand flags stored on the shared ScreenData and call rebuildWidgets again, so the
 * whole page is laid out from scratch each time, with yPos moving down the page. Each row binds a
 * getter and setter pair, mostly ConfigManager statics and some direct CONFIG fields, so edits
 * reach the live configuration at once.
 */
package com.obdenix.dynamic_difficulty_k.client.gui.screen.configs;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.client.gui.ScreenData;
import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;
import com.obdenix.kozhin_lib_k.data_library_k.ScreenData_k;
import com.obdenix.kozhin_lib_k.gui_library_k.ScreenBuilder_k;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class EntityMainStatsScreen extends ScreenBuilder_k {
    /**
     * Selects entry 3 of the shared scroll_data array as this screen's scroll offset, which is
     * read when contentHeight is computed at the end of each rebuild.
     */
    public EntityMainStatsScreen(MutableComponent title, Screen parent, ScreenData_k screenData) {
        super(title, parent, screenData);
        this.scroll_index = 3;
    }

    /**
     * Runs again after every section toggle, so it must be safe to repeat; resetUI is called
     * before any widget is added for the pass.
     */
    @Override
    protected void rebuildWidgets() {
        this.resetUI();
        // The cast expects the screen to be opened with this mod's ScreenData subclass; any other
        // ScreenData_k instance would throw ClassCastException here.
        ScreenData sd = (ScreenData) this.data;

        // Both flags stay false when no local player exists, such as outside a world, so that case
        // falls into the denied branch.
        boolean isOp = false;
        boolean isSinglePlayer = false;
        if (Minecraft.getInstance().player != null) {
            // Permission level 2 is the usual operator threshold; a player hosting the integrated
            // server passes through the second flag even without it.
            isOp = Minecraft.getInstance().player.hasPermissions(2);
            isSinglePlayer = Minecraft.getInstance().hasSingleplayerServer();
        }

        // Either condition alone grants access: an operator on a remote server, or anyone running
        // an integrated server, including a LAN host.
        if (!isOp && !isSinglePlayer) {
            this.addSpace();
            this.addTitleMessage("§cAccess Denied");
            this.addInfoMessage(Component.literal("Server entity scaling settings are only available to operators."));
            // Even the short denial page updates contentHeight, with the same formula used at the
            // end of the method, before the early return.
            this.contentHeight += (this.yPos - (5 - (int) this.data.scroll_data[this.scroll_index]));
            return;
        }

        this.addTitleMessage("Entity Multipliers & Math Configurations");
        int PADDING_LEFT = 25;
        // Header buttons span the screen minus 25 pixels on each side; at a width of 400 that
        // gives 350.
        int btnWidth = this.width - (PADDING_LEFT * 2);

        // The arrow shows the current flag, ▼ when expanded and ▶ when collapsed; a click flips
        // the flag and rebuilds at once, which re-creates this button with the new arrow.
        this.addRenderableWidget(Button.builder(Component.literal((sd.entityShowCore ? "▼ " : "▶ ") + "Core Stat Scaling (Health, Dmg, Speed)"), b -> {
            sd.entityShowCore = !sd.entityShowCore;
            this.rebuildWidgets();
        }).bounds(PADDING_LEFT, this.yPos, btnWidth, 20).build());
        // Buttons are 20 tall, so moving down by 25 leaves a 5 pixel gap before the next widget.
        this.yPos += 25;

        if (sd.entityShowCore) {
            // Double rows match ConfigManager accessors that use double and float rows match those
            // that use float, so each method reference fits its builder's getter and setter types.
            this.buildDoubleRow("Health Scale Multiplier", ConfigManager::getHealthScaleMultiplier, ConfigManager::setHealthScaleMultiplier, Component.literal("Multiplies the mob's vanilla base health by this percentage per level. (e.g. 0.05 = +5% HP per level)"));
            this.buildDoubleRow("Damage Scale Multiplier", ConfigManager::getDamageScaleMultiplier, ConfigManager::setDamageScaleMultiplier, Component.literal("Multiplies the mob's base melee and projectile damage by this percentage per level."));
            this.buildDoubleRow("Speed Scale Multiplier", ConfigManager::getSpeedScaleMultiplier, ConfigManager::setSpeedScaleMultiplier, Component.literal("Multiplies the mob's base movement speed by this percentage per level. Be careful, a little speed goes a long way!"));
            // No range check happens in this screen; the entered value goes unchanged to the
            // ConfigManager setter.
            this.buildFloatRow("Chance of Speed Skip", ConfigManager::getChanceOfSpeedStatSkip, ConfigManager::setChanceOfSpeedStatSkip, Component.literal("Probability (0.0 to 1.0) that a mob will completely ignore speed scaling and keep its slow vanilla speed."));
            // The extra space is added only while a section is expanded, separating its rows from
            // the next header.
            this.addSpace();
        }

        this.addRenderableWidget(Button.builder(Component.literal((sd.entityShowAdv ? "▼ " : "▶ ") + "Advanced Stat Scaling (Armor, KB, Range)"), b -> {
            sd.entityShowAdv = !sd.entityShowAdv;
            this.rebuildWidgets();
        }).bounds(PADDING_LEFT, this.yPos, btnWidth, 20).build());
        this.yPos += 25;

        if (sd.entityShowAdv) {
            // These Addition rows use accessors named ScaleMultiplier, but the tooltips describe
            // flat amounts per level; at 0.15 per level, ten levels would add 1.5 armor.
            this.buildDoubleRow("Armor Scale Addition", ConfigManager::getArmorScaleMultiplier, ConfigManager::setArmorScaleMultiplier, Component.literal("Adds flat armor points to the mob per level. (e.g. 0.15 flat armor added per level)"));
            this.buildFloatRow("Chance of Armor Skip", ConfigManager::getChanceOfArmorStatSkip, ConfigManager::setChanceOfArmorStatSkip, Component.literal("Probability (0.0 to 1.0) that a mob receives no bonus physical armor."));
            this.buildDoubleRow("KB Resist Addition", ConfigManager::getKbResistScaleMultiplier, ConfigManager::setKbResistScaleMultiplier, Component.literal("Adds flat knockback resistance points per level. 1.0 = 100% resistance."));
            this.buildFloatRow("Chance of KB Resist Skip", ConfigManager::getChanceOfResistStatSkip, ConfigManager::setChanceOfResistStatSkip, Component.literal("Probability that a mob receives no bonus knockback resistance."));
            this.buildDoubleRow("Follow Range Addition", ConfigManager::getFollowRangeScaleMultiplier, ConfigManager::setFollowRangeScaleMultiplier, Component.literal("Adds flat block distance to how far the mob can spot and track players per level."));
            this.buildFloatRow("Chance of Range Skip", ConfigManager::getChanceOfRangeStatSkip, ConfigManager::setChanceOfRangeStatSkip, Component.literal("Probability that a mob's follow range is not extended."));
            this.buildDoubleRow("Attack KB Addition", ConfigManager::getAttackKnockbackScaleMultiplier, ConfigManager::setAttackKnockbackScaleMultiplier, Component.literal("Adds flat attack knockback force per level. Makes enemies hit you further away."));
            this.buildFloatRow("Chance of Atk KB Skip", ConfigManager::getChanceOfAttackKnockbackStatSkip, ConfigManager::setChanceOfAttackKnockbackStatSkip, Component.literal("Probability that a mob receives no bonus attack knockback."));
            this.addSpace();
        }

        this.addRenderableWidget(Button.builder(Component.literal((sd.entityShowRandom ? "▼ " : "▶ ") + "Mob Stat Randomness & Variance"), b -> {
            sd.entityShowRandom = !sd.entityShowRandom;
            this.rebuildWidgets();
        }).bounds(PADDING_LEFT, this.yPos, btnWidth, 20).build());
        this.yPos += 25;

        if (sd.entityShowRandom) {
            // The info line is placed above the rows, so it appears only while this section is
            // expanded.
            this.addInfoMessage(Component.literal("These values inject chaos into the math so mobs of the exact same level feel slightly unique."));

            // Below and above are separate values, so the spread can be asymmetric; per the
            // tooltips, an average of 20 with 0.2 below and 0.1 above ranges from 16 to 22.
            this.buildFloatRow("Level Variance Below", ConfigManager::getLevelRandomnessRangeBelow, ConfigManager::setLevelRandomnessRangeBelow, Component.literal("How much a mob's spawned level can randomly vary below the calculated local average. (0.2 = up to 20% lower)"));
            this.buildFloatRow("Level Variance Above", ConfigManager::getLevelRandomnessRangeAbove, ConfigManager::setLevelRandomnessRangeAbove, Component.literal("How much a mob's spawned level can randomly vary above the calculated local average. (0.1 = up to 10% higher)"));
            // From here the fuzziness rows bypass ConfigManager, reading and writing public fields
            // on DynamicDifficultyK.CONFIG through lambdas, so the value is stored exactly as
            // entered.
            this.buildFloatRow("Health Fuzziness", () -> DynamicDifficultyK.CONFIG.mobHealthRandomness, val -> DynamicDifficultyK.CONFIG.mobHealthRandomness = val, Component.literal("Adds an extra +/- percentage variance to the final Health calculation. (0.1 = +/- 10%)"));
            this.buildFloatRow("Damage Fuzziness", () -> DynamicDifficultyK.CONFIG.mobDamageRandomness, val -> DynamicDifficultyK.CONFIG.mobDamageRandomness = val, Component.literal("Adds an extra +/- percentage variance to the final Damage calculation."));
            this.buildFloatRow("Speed Fuzziness", () -> DynamicDifficultyK.CONFIG.mobSpeedRandomness, val -> DynamicDifficultyK.CONFIG.mobSpeedRandomness = val, Component.literal("Adds an extra +/- percentage variance to the final Speed calculation."));
            this.buildFloatRow("Armor Fuzziness", () -> DynamicDifficultyK.CONFIG.mobArmorRandomness, val -> DynamicDifficultyK.CONFIG.mobArmorRandomness = val, Component.literal("Adds an extra +/- percentage variance to the final Armor calculation."));
            this.buildFloatRow("KB Resist Fuzziness", () -> DynamicDifficultyK.CONFIG.mobKBRandomness, val -> DynamicDifficultyK.CONFIG.mobKBRandomness = val, Component.literal("Adds an extra +/- percentage variance to the final KB Resist calculation."));
            this.buildFloatRow("Follow Range Fuzziness", () -> DynamicDifficultyK.CONFIG.mobFollowRandomness, val -> DynamicDifficultyK.CONFIG.mobFollowRandomness = val, Component.literal("Adds an extra +/- percentage variance to the final Follow Range calculation."));
            this.buildFloatRow("Attack KB Fuzziness", () -> DynamicDifficultyK.CONFIG.mobATKRandomness, val -> DynamicDifficultyK.CONFIG.mobATKRandomness = val, Component.literal("Adds an extra +/- percentage variance to the final Attack Knockback calculation."));
            this.addSpace();
        }

        this.addRenderableWidget(Button.builder(Component.literal((sd.entityShowEquip ? "▼ " : "▶ ") + "Base Equipment Probability"), b -> {
            sd.entityShowEquip = !sd.entityShowEquip;
            this.rebuildWidgets();
        }).bounds(PADDING_LEFT, this.yPos, btnWidth, 20).build());
        this.yPos += 25;

        if (sd.entityShowEquip) {
            // Baseline and per-level rows are doubles, while the skip chance below is a float,
            // following the ConfigManager accessor types.
            this.buildDoubleRow("Equip Baseline Prob.", ConfigManager::getEquipmentApplyProbabilityBaseline, ConfigManager::setEquipmentApplyProbabilityBaseline, Component.literal("The absolute starting chance (0.0 to 1.0) at Level 1 for a mob to equip an item in a slot."));
            this.buildDoubleRow("Equip Prob. / Level", ConfigManager::getEquipmentApplyProbabilityPerLevel, ConfigManager::setEquipmentApplyProbabilityPerLevel, Component.literal("How much the equip probability increases per level. (0.008 = +0.8% chance per level)"));
            this.buildFloatRow("Chance of Equip Skip", ConfigManager::getChanceOfEquipmentStatSkip, ConfigManager::setChanceOfEquipmentStatSkip, Component.literal("Master probability that a mob completely skips rolling for all armor and weapons, remaining unequipped."));
            // Like the fuzziness rows, the last two equipment rows write straight to CONFIG fields
            // instead of going through ConfigManager.
            this.buildFloatRow("Chance of Melee On Ranged Mobs", () -> DynamicDifficultyK.CONFIG.rangedMobsMeleeChance, val -> DynamicDifficultyK.CONFIG.rangedMobsMeleeChance = val, Component.literal("The chance the ranged mobs have to get a melee weapon instead of a bow or bow items."));
            this.buildFloatRow("Double Hand Held Weapons", () -> DynamicDifficultyK.CONFIG.doubleHandHeldWeaponsInOneHandChance, val -> DynamicDifficultyK.CONFIG.doubleHandHeldWeaponsInOneHandChance = val, Component.literal("The chance that if a mob gets two handed weapon while carrying and off hand item like shield.\nmods like simply sword adds double hand weapons which makes the mob not to hold anything else off hand, this chance basically makes the mob to hold, something random in off hand or make it free for other things."));
            this.addSpace();
        }

        // contentHeight grows by yPos minus (5 minus the scroll offset cast to int); with yPos 300
        // and an offset of 40, that adds 300 - (5 - 40) = 335.
        this.contentHeight += (this.yPos - (5 - (int) this.data.scroll_data[this.scroll_index]));
    }
}
