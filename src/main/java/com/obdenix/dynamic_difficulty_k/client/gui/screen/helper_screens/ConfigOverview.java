/*
 * Renders a read-only, multi-section text listing of the mod's current configuration values as one
 * tab of the stats screen. On every render it resets the inherited cursor to the content top. It
 * then writes headers, sub-headers and lines in a fixed order through the base-class helpers.
 * Values come from the two static config objects on DynamicDifficultyK and from ConfigManager
 * getters. Two private formatters turn booleans into coloured Yes/No text and fractions into
 * one-decimal percentages.
 */
package com.obdenix.dynamic_difficulty_k.client.gui.screen.helper_screens;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.StatsScreen_ddk;
import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;
import com.obdenix.dynamic_difficulty_k.common.configs.Config_ddk;
import com.obdenix.dynamic_difficulty_k.common.configs.GeneralConfigs;

import net.minecraft.client.gui.GuiGraphics;

public class ConfigOverview extends AbstractStatsTab {

    public ConfigOverview(StatsScreen_ddk parent) {
        super(parent);
    }

    /**
     * The tab shows only text, so it creates and registers no widgets.
     */
    @Override
    public void init(int contentStartX, int contentStartY) {
    }

    @Override
    public void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks, int contentStartY) {
        // Resetting the cursor each frame is required because the helpers only ever add to
        // currentY. Without it, the text would drift further down on every render until it left
        // the screen.
        this.currentY = contentStartY;

        // Both config objects are read again on every frame, so changed values appear on the next
        // render without reopening the tab.
        Config_ddk cfg = DynamicDifficultyK.CONFIG;
        GeneralConfigs gen = DynamicDifficultyK.GENERAL_CONFIG;

        // ==========================================
        // 1. GENERAL & UI
        // ==========================================
        drawHeader(guiGraphics, "==== General Mod & UI Settings ====");
        // The section codes embedded in a string override the color argument of drawLine. The
        // argument only sets the color up to the first code. For example, bool appends §f, which
        // turns the text after it white.
        drawLine(guiGraphics, "Debug Logging: " + bool(gen.isDebug()) + "  |  Info Logging: " + bool(gen.isInfo()), 0xFFFFFF);
        drawLine(guiGraphics, "Title Screen Btn Offset: " + gen.getTitleButtonYAddition() + " (Disabled: " + bool(gen.isDisableTitleScreenButton()) + ")", 0xAAAAAA);
        drawLine(guiGraphics, "Pause Screen Btn Offset: " + gen.getPauseButtonYAddition() + " (Disabled: " + bool(gen.isDisablePauseScreenButton()) + ")", 0xAAAAAA);
        drawLine(guiGraphics, "Diff. Tooltips: " + bool(cfg.enableDifficultyTooltips) + "  |  Boss Nametags: " + bool(ConfigManager.getShowBossNametags()), 0xFFFFFF);
        drawLine(guiGraphics, "Show Particles: " + bool(cfg.showMobDifficultyParticles) + " (Threshold: " + percent(ConfigManager.getShowParticlesAtLevelThreshold()) + ")", 0xFFFFFF);

        // ==========================================
        // 2. TARGET HUD
        // ==========================================
        drawHeader(guiGraphics, "==== Target HUD Settings ====");
        // Only a hudTargetMode of exactly 0 is shown as Closest; every other value, including ones
        // outside the expected range, is shown as Line of Sight.
        drawLine(guiGraphics, "Target HUD: " + bool(cfg.enableTargetHud) + "  |  Target Mode: " + (cfg.hudTargetMode == 0 ? "§eClosest" : "§eLine of Sight"), 0xFFFFFF);
        drawLine(guiGraphics, "HUD Position: §ePreset " + cfg.hudPosition + "§f  |  Scale: §e" + cfg.hudScale + "x", 0xFFFFFF);
        drawLine(guiGraphics, "Offset X/Y: §e" + cfg.hudOffsetX + " / " + cfg.hudOffsetY + "§f  |  BG Alpha: " + percent(cfg.hudBackgroundAlpha), 0xFFFFFF);

        // ==========================================
        // 3. CORE MECHANICS, INFIGHTING & SBMM
        // ==========================================
        drawHeader(guiGraphics, "==== Core Server Mechanics ====");
        drawLine(guiGraphics, "Max Game Difficulty Cap: §cLevel " + ConfigManager.getMaxGameDifficulty(), 0xFFFFFF);
        drawLine(guiGraphics, "MP Difficulty Radius: §e" + ConfigManager.getDifficultyRadiusInMultiplayer() + " blocks", 0xFFFFFF);
        // The scaling mode is shown by its displayName field rather than its enum constant name.
        drawLine(guiGraphics, "Level Scaling Mode: §e" + ConfigManager.getLevelScalingMode().displayName, 0xFFFFFF);
        drawLine(guiGraphics, "Disable Infinite Spawners: " + bool(ConfigManager.isDisabledInfiniteSpawnerSpawns()), 0xFFFFFF);
        // The getter returns a fraction that percent scales for display. For example, 0.05 is
        // shown as "+5.0% / Lv".
        drawLine(guiGraphics, "Bonus XP Drop Rate: §a+" + percent(ConfigManager.getXpMultiplierPerLevel()) + " / Lv", 0xFFFFFF);

        // Exactly one of the two XP lines is drawn, so the section's height is the same in both
        // modes.
        if (cfg.enableCustomXPSystem) {
            drawLine(guiGraphics, "Custom XP Mode: §eON §f(Base Range: " + cfg.customXPMinBase + " - " + cfg.customXPMaxBase + ")", 0xAAAAAA);
        } else {
            drawLine(guiGraphics, "Vanilla XP Mode: Base XP Capped at " + cfg.defaultXPCapBase, 0xAAAAAA);
        }

        drawSubHeader(guiGraphics, "[ Free For All (Infighting) ]");
        drawLine(guiGraphics, "Infighting Disabled: " + bool(cfg.disableMobsAttackEachOther), 0xFFFFFF);
        drawLine(guiGraphics, "Hostility Trigger Chance: " + percent(cfg.mobInfightingChance), 0xAAAAAA);
        drawLine(guiGraphics, "Only Attack Different Types: " + bool(cfg.mobInfightingOnlyDifferentTypes), 0xAAAAAA);
        drawLine(guiGraphics, "Ignore Same Factions (Undead/etc): " + bool(cfg.mobInfightingIgnoreSameFaction), 0xAAAAAA);
        drawLine(guiGraphics, "Exclude Bosses from Infighting: " + bool(cfg.mobInfightingExcludeBosses), 0xAAAAAA);

        drawSubHeader(guiGraphics, "[ Skill-Based Temp Factors (SBMM) ]");
        // Dividing by 20.0 converts game ticks to seconds at 20 ticks per second and keeps the
        // fractional part. For example, 1200 ticks shows "60.0s" and 30 ticks shows "1.5s".
        drawLine(guiGraphics, "SBMM Enabled: " + bool(cfg.enableSBMM) + "  |  Recalculation Cycle: §e" + (cfg.sbmmResetCycleInTick / 20.0) + "s", 0xFFFFFF);
        drawLine(guiGraphics, "Dmg Dealt / Sec Weight: §e" + cfg.sbmmDamageDealtWeight, 0xAAAAAA);
        drawLine(guiGraphics, "Dmg Taken / Sec Weight: §c" + cfg.sbmmDamageTakenWeight, 0xAAAAAA);
        // The temp factor bounds are printed as raw multipliers, not through percent, so 0.5 shows
        // as "0.5x".
        drawLine(guiGraphics, "Temp Amplification Bounds: §e" + cfg.minTempFactor + "x §f<-> §e" + cfg.maxTempFactor + "x", 0xFFFFFF);

        // ==========================================
        // 4. BASE STAT SCALING
        // ==========================================
        drawHeader(guiGraphics, "==== Mob Stat Scaling Multipliers ====");
        drawLine(guiGraphics, "Health: §a+" + percent(ConfigManager.getHealthScaleMultiplier()) + " / Lv", 0xFFFFFF);
        drawLine(guiGraphics, "Damage: §c+" + percent(ConfigManager.getDamageScaleMultiplier()) + " / Lv", 0xFFFFFF);
        drawLine(guiGraphics, "Speed: §b+" + percent(ConfigManager.getSpeedScaleMultiplier()) + " / Lv §f(Skip: " + percent(ConfigManager.getChanceOfSpeedStatSkip()) + ")", 0xFFFFFF);
        // Armor, knockback resistance, follow range and attack knockback are printed raw as flat
        // per-level additions, while their skip chances still go through percent.
        drawLine(guiGraphics, "Armor: §7+" + ConfigManager.getArmorScaleMultiplier() + " Flat / Lv §f(Skip: " + percent(ConfigManager.getChanceOfArmorStatSkip()) + ")", 0xFFFFFF);
        drawLine(guiGraphics, "KB Resist: §8+" + ConfigManager.getKbResistScaleMultiplier() + " Flat / Lv §f(Skip: " + percent(ConfigManager.getChanceOfResistStatSkip()) + ")", 0xFFFFFF);
        drawLine(guiGraphics, "Follow Range: §e+" + ConfigManager.getFollowRangeScaleMultiplier() + " Blk / Lv §f(Skip: " + percent(ConfigManager.getChanceOfRangeStatSkip()) + ")", 0xFFFFFF);
        drawLine(guiGraphics, "Attack KB: §6+" + ConfigManager.getAttackKnockbackScaleMultiplier() + " Flat / Lv §f(Skip: " + percent(ConfigManager.getChanceOfAttackKnockbackStatSkip()) + ")", 0xFFFFFF);

        drawSubHeader(guiGraphics, "[ Spawning Randomness Bounds ]");
        // The minus sign is literal text, so the lower bound is stored as a positive fraction. A
        // value of 0.2 shows as "-20.0%".
        drawLine(guiGraphics, "Level Roll Boundary: §c-" + percent(ConfigManager.getLevelRandomnessRangeBelow()) + " §fto §a+" + percent(ConfigManager.getLevelRandomnessRangeAbove()), 0xFFFFFF);
        drawLine(guiGraphics, "Fuzzy Stat Variance: HP(" + percent(cfg.mobHealthRandomness) + ") Dmg(" + percent(cfg.mobDamageRandomness) + ") Spd(" + percent(cfg.mobSpeedRandomness) + ")", 0xAAAAAA);
        drawLine(guiGraphics, "Fuzzy Stat Variance: Arm(" + percent(cfg.mobArmorRandomness) + ") KBR(" + percent(cfg.mobKBRandomness) + ") Rng(" + percent(cfg.mobFollowRandomness) + ") AtK(" + percent(cfg.mobATKRandomness) + ")", 0xAAAAAA);

        // ==========================================
        // 5. EQUIPMENT & ENCHANTS
        // ==========================================
        drawHeader(guiGraphics, "==== Equipment, Enchants & Effects ====");
        drawLine(guiGraphics, "Equip Baseline: " + percent(ConfigManager.getEquipmentApplyProbabilityBaseline()) + " (+ " + percent(ConfigManager.getEquipmentApplyProbabilityPerLevel()) + " / Lv) | Skip: " + percent(ConfigManager.getChanceOfEquipmentStatSkip()), 0xFFFFFF);
        drawLine(guiGraphics, "Offhand Shield Chance: " + percent(ConfigManager.getOffHandShieldChance()), 0xAAAAAA);
        drawLine(guiGraphics, "Enchant Skip: " + percent(ConfigManager.getChanceOfEnchantStatSkip()) + "  |  Start Threshold: " + percent(ConfigManager.getEnchantmentStartLevelRatio()), 0xFFFFFF);
        // The base power is read directly from the field, while the per-level scale and the cap
        // come through ConfigManager getters. All three are printed unformatted.
        drawLine(guiGraphics, "Enchant Power: §b" + cfg.enchantmentBasePower + " §f(+ " + ConfigManager.getEnchantmentScalePerLevel() + " / Lv)  |  Max Pwr: §b" + ConfigManager.getEnchantmentMaxPower(), 0xAAAAAA);
        drawLine(guiGraphics, "Treasure Enchant Threshold: " + percent(ConfigManager.getEnchantmentTreasureThreshold()), 0xAAAAAA);
        drawLine(guiGraphics, "Effect Baseline: " + percent(ConfigManager.getEffectApplyProbabilityBaseline()) + " (+ " + percent(ConfigManager.getEffectApplyProbabilityPerLevel()) + " / Lv) | Skip: " + percent(ConfigManager.getChanceOfEffectStatSkip()), 0xFFFFFF);
        // The effect count limit and the amplifier values are plain numbers and are not converted
        // with percent.
        drawLine(guiGraphics, "Effect Limit: " + ConfigManager.getMaxEffectNumberOnEntity() + " Max  |  Amplifier: +" + ConfigManager.getEffectAmplifierScalePerLevel() + " / Lv (Cap: " + ConfigManager.getMaxEffectAmplifier() + ")", 0xAAAAAA);

        // ==========================================
        // 6. NATIVE SPECIAL ABILITIES
        // ==========================================
        drawHeader(guiGraphics, "==== Native Special Abilities ====");
        drawLine(guiGraphics, "Special Abilities Enabled: " + bool(ConfigManager.isEnableSpecialAbilities()) + "  |  Skip: " + percent(ConfigManager.getChanceOfAbilityStatSkip()), 0xFFFFFF);
        drawLine(guiGraphics, "Ability Spawn Prob: " + percent(ConfigManager.getAbilityApplyChancePerLevel()) + " / Lv", 0xAAAAAA);
        drawLine(guiGraphics, "Kinetic Barrier Reduct: " + percent(ConfigManager.getKineticBarrierBaseReduction()) + " (+ " + percent(ConfigManager.getKineticBarrierScalePerLevel()) + " / Lv)", 0xAAAAAA);
        drawLine(guiGraphics, "Ender Blink Evade Rate: " + percent(ConfigManager.getEnderBlinkBaseChance()) + " (+ " + percent(ConfigManager.getEnderBlinkScalePerLevel()) + " / Lv)", 0xAAAAAA);
        // The Ender Blink threshold is a fraction of maximum health. For example, 0.25 shows as
        // "Under 25.0% HP".
        drawLine(guiGraphics, "Ender Blink Trigger Threshold: Under " + percent(ConfigManager.getEnderBlinkHealthAmountOfMax()) + " HP", 0xAAAAAA);
        drawLine(guiGraphics, "Vampiric Strike Heal: " + percent(ConfigManager.getVampiricStrikesBaseHeal()) + " (+ " + percent(ConfigManager.getVampiricStrikesScalePerLevel()) + " / Lv)", 0xAAAAAA);

        drawLine(guiGraphics, "Aerolite Gale KB Force: " + ConfigManager.getAeroliteKnockBaseForce() + " (+ " + ConfigManager.getAeroliteKnockScalePerLevel() + " / Lv)", 0xAAAAAA);
        drawLine(guiGraphics, "Pyros Aura Radius: " + ConfigManager.getPyrosAuraBaseRadius() + " Blk (+ " + ConfigManager.getPyrosAuraRadiusPerLevel() + " / Lv)", 0xAAAAAA);
        // Fire times get an "s" suffix appended to the raw values; the code does no tick
        // conversion here, unlike the SBMM cycle.
        drawLine(guiGraphics, "Pyros Aura Fire Time: " + ConfigManager.getPyrosAuraBaseFireTime() + "s (+ " + ConfigManager.getPyrosAuraFireTimePerLevel() + "s / Lv)", 0xAAAAAA);

        // ==========================================
        // 7. MOD INTEGRATIONS
        // ==========================================
        drawHeader(guiGraphics, "==== Mod Integration: Apotheosis ====");
        drawLine(guiGraphics, "Affixes Enabled: " + bool(ConfigManager.isEnableApotheosisAffixes()) + "  |  Boss Bypass: " + bool(ConfigManager.isEnableApotheosisBossBypass()), 0xFFFFFF);
        drawLine(guiGraphics, "Affix Drop Rate: " + percent(ConfigManager.getApotheosisAffixChancePerLevel()) + " / Lv  |  Skip: " + percent(ConfigManager.getChanceOfApothicStatSkip()), 0xAAAAAA);
        drawLine(guiGraphics, "Affix Quality Multiplier: " + ConfigManager.getApotheosisAffixScaleMultiplier() + "x", 0xAAAAAA);
        drawLine(guiGraphics, "Gems Enabled: " + bool(ConfigManager.isEnableApotheosisGems()) + "  |  Skip: " + percent(ConfigManager.getChanceOfGemStatSkip()), 0xFFFFFF);
        drawLine(guiGraphics, "Gem Drop Rate: " + percent(ConfigManager.getApotheosisGemChancePerLevel()) + " / Lv", 0xAAAAAA);

        drawHeader(guiGraphics, "==== Mod Integration: TACZ Guns ====");
        drawLine(guiGraphics, "TACZ Guns Enabled: " + bool(ConfigManager.isEnableTaczGunIntegration()) + "  |  Skip: " + percent(ConfigManager.getChanceOfTACZStatSkip()), 0xFFFFFF);
        drawLine(guiGraphics, "Gun Spawn Rate: " + percent(ConfigManager.getTaczGunSpawnChancePerLevel()) + " / Lv", 0xAAAAAA);
        drawLine(guiGraphics, "Bullet Damage Scale: +" + percent(ConfigManager.getTaczDamageScaleMultiplier()) + " / Lv", 0xAAAAAA);
        // The maximum aim error is printed first and the minimum follows in parentheses, both in
        // degrees as stored.
        drawLine(guiGraphics, "AI Aim Inaccuracy: " + ConfigManager.getTaczAimErrorMax() + " Deg (Mins at " + ConfigManager.getTaczAimErrorMin() + " Deg)", 0xAAAAAA);
        drawLine(guiGraphics, "Ammo Scaling: Base " + ConfigManager.getTaczBaseAmmo() + " (+ " + ConfigManager.getTaczAmmoScalePerLevel() + " / Lv)", 0xAAAAAA);
        drawLine(guiGraphics, "Reserve Scaling: Base " + ConfigManager.getTaczBaseReserveAmmo() + " (+ " + ConfigManager.getTaczReserveAmmoScalePerLevel() + " / Lv)", 0xAAAAAA);

        drawHeader(guiGraphics, "==== Mod Integration: Iron's Spellbooks ====");
        drawLine(guiGraphics, "Spellbooks Enabled: " + bool(ConfigManager.isEnableIronSpellsIntegration()) + "  |  Skip: " + percent(ConfigManager.getChanceOfIronSpellStatSkip()), 0xFFFFFF);
        drawLine(guiGraphics, "Spell Spawn Rate: " + percent(ConfigManager.getIronSpellSpawnChancePerLevel()) + " / Lv", 0xAAAAAA);
        drawLine(guiGraphics, "Gunner Mage Hybrid Chance: " + percent(ConfigManager.getChanceOfGunnerMage()), 0xAAAAAA);
        drawLine(guiGraphics, "Spell Level Scale: " + ConfigManager.getIronSpellScaleMultiplier() + "x  |  Spell Dmg Scale: +" + percent(ConfigManager.getIronSpellDamageScaleMultiplier()) + " / Lv", 0xAAAAAA);
        drawLine(guiGraphics, "Caster AI Engagement Dist: " + cfg.issSpellDistanceMin + " Blk <-> " + cfg.issSpellDistanceMax + " Blk", 0xAAAAAA);
        // Cooldown values are shown in ticks exactly as stored, without the seconds conversion
        // used for the SBMM cycle.
        drawLine(guiGraphics, "Caster AI Cooldown: " + ConfigManager.getIssSpellCooldownBase() + " Ticks (-" + ConfigManager.getIssSpellCooldownMinusPerLevel() + " / Lv) | Min Cap: " + ConfigManager.getIssSpellCooldownMin(), 0xAAAAAA);
    }

    // Hilfsmethoden für schönere Textausgabe
    private String bool(boolean val) {
        // Returns green "Yes" or red "No", and always ends with §f so the text after it is drawn
        // white.
        return val ? "§aYes§f" : "§cNo§f";
    }

    private String percent(double val) {
        // The value is multiplied by 100 and rounded to one decimal, and %% writes a literal
        // percent sign. For example, 0.125 gives "12.5%" and 1.0 gives "100.0%". Because no locale
        // is passed, the default locale chooses the decimal separator.
        return String.format("%.1f%%", val * 100.0);
    }
}
