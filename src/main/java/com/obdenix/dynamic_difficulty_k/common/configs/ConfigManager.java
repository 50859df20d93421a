/*
 * Exposes each tunable setting of the shared configuration object as a pair of static accessors,
 * so other code reads and changes settings through one class instead of reaching into
 * DynamicDifficultyK.CONFIG itself. Every getter returns one field of that object and every setter
 * assigns one field, with no validation, clamping, conversion or saving in between. Because CONFIG
 * is looked up on every call, a value written by a setter is what the next matching getter
 * returns, until something else writes that field or CONFIG itself is replaced. The settings cover
 * difficulty and level scaling, mob stat multipliers and their skip chances, effects, equipment,
 * enchantments, special abilities, several integration groups and AI behaviours.
 */
package com.obdenix.dynamic_difficulty_k.common.configs;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;

import java.util.Map;

import static com.obdenix.dynamic_difficulty_k.DynamicDifficultyK.CONFIG;

/**
 * Holds no state of its own: every method is static and works on the CONFIG object, so an instance
 * made with the implicit constructor would carry nothing. Getters use the statically imported
 * CONFIG while most setters spell out DynamicDifficultyK.CONFIG; both name the same static field,
 * so a value written one way is read back the other way.
 */
public class ConfigManager {
    /**
     * Returns whatever double the config currently holds, including a value a setter stored
     * without checks; nothing in this class bounds it, so callers needing a limited range must
     * apply the limit themselves.
     */
    public static double getMaxGameDifficulty() {
        return CONFIG.maxGameDifficulty;
    }

    /**
     * Stores the argument exactly as passed: a negative number, zero, NaN or infinity is kept
     * unchanged. Nothing is written to disk here, so the change exists only in the in-memory
     * config object until other code persists it.
     */
    public static void setMaxGameDifficulty(double maxGameDifficulty) {
        DynamicDifficultyK.CONFIG.maxGameDifficulty = maxGameDifficulty;
    }

    /**
     * Backed by the enableBossNametags field even though the accessor names say ShowBossNametags;
     * searching for that field name finds this pair.
     */
    public static boolean getShowBossNametags() { return CONFIG.enableBossNametags; }
    public static void setShowBossNametags(boolean val) { DynamicDifficultyK.CONFIG.enableBossNametags = val; }

    /**
     * Backed by showParticlesAtLevelThreshold; the setter's parameter is named
     * showParticlesFromLevel, but it writes this same field, and the value comes back typed as a
     * float.
     */
    public static float getShowParticlesAtLevelThreshold() {
        return CONFIG.showParticlesAtLevelThreshold;
    }

    public static void setShowParticlesAtLevelThreshold(float showParticlesFromLevel) {
        DynamicDifficultyK.CONFIG.showParticlesAtLevelThreshold = showParticlesFromLevel;
    }

    /**
     * LevelScalingMode is used without an import, so it resolves to the type of that name in this
     * same package.
     */
    public static LevelScalingMode getLevelScalingMode() {
        return CONFIG.levelScalingMode;
    }

    /**
     * A null argument is accepted and stored, and the getter then returns null, so readers of the
     * scaling mode get whatever was last assigned, null included.
     */
    public static void setLevelScalingMode(LevelScalingMode levelScalingMode) {
        DynamicDifficultyK.CONFIG.levelScalingMode = levelScalingMode;
    }

    public static double getXpMultiplierPerLevel() {
        return CONFIG.xpMultiplierPerLevel;
    }

    public static void setXpMultiplierPerLevel(double xpMultiplierPerLevel) {
        DynamicDifficultyK.CONFIG.xpMultiplierPerLevel = xpMultiplierPerLevel;
    }

    /**
     * The custom XP flag and its base values live in separate fields, so switching the flag off
     * leaves customXPMinBase and customXPMaxBase untouched; switching it back on finds the same
     * numbers.
     */
    public static boolean isEnableCustomXPSystem() { return CONFIG.enableCustomXPSystem; }
    public static void setEnableCustomXPSystem(boolean val) { DynamicDifficultyK.CONFIG.enableCustomXPSystem = val; }

    /**
     * Takes an int, so a fractional base cannot be passed directly: a caller writing (int) 2.5
     * stores 2, because the cast truncates before the value reaches the config.
     */
    public static int getCustomXPMinBase() { return CONFIG.customXPMinBase; }
    public static void setCustomXPMinBase(int val) { DynamicDifficultyK.CONFIG.customXPMinBase = val; }

    /**
     * Minimum and maximum bases are written by separate setters, so setting the minimum to 10
     * while the maximum is 5 stores both numbers as given; no ordering between them is enforced
     * here.
     */
    public static int getCustomXPMaxBase() { return CONFIG.customXPMaxBase; }
    public static void setCustomXPMaxBase(int val) { DynamicDifficultyK.CONFIG.customXPMaxBase = val; }

    /**
     * Kept in its own field, apart from the custom XP bases, so changing this cap base never
     * alters customXPMinBase or customXPMaxBase.
     */
    public static int getDefaultXPCapBase() { return CONFIG.defaultXPCapBase; }
    public static void setDefaultXPCapBase(int val) { DynamicDifficultyK.CONFIG.defaultXPCapBase = val; }

    /**
     * Backed by disableInfiniteSpawnerSpawns, so true from this getter means the disable flag is
     * set, not that such spawns are allowed.
     */
    public static boolean isDisabledInfiniteSpawnerSpawns() {
        return CONFIG.disableInfiniteSpawnerSpawns;
    }

    public static void setDisabledInfiniteSpawnerSpawns(boolean disable) {
        DynamicDifficultyK.CONFIG.disableInfiniteSpawnerSpawns = disable;
    }

    /**
     * Any double is returned as stored, including zero or negative radii; a reader doing a
     * distance check gets exactly the number last written.
     */
    public static double getDifficultyRadiusInMultiplayer() {
        return CONFIG.difficultyRadiusInMultiplayer;
    }

    /**
     * This setter and setDimensionDifficultyMultipliers write through the bare CONFIG name; that
     * is the same static field the qualified form names, so they behave like the other setters.
     */
    public static void setDifficultyRadiusInMultiplayer(double difficultyRadiusInMultiplayer) {
        CONFIG.difficultyRadiusInMultiplayer = difficultyRadiusInMultiplayer;
    }

    /**
     * Returns the map object the config holds, not a copy, so a caller that puts or removes
     * entries changes the live settings seen by every later reader of this getter.
     */
    public static Map<String, Double> getDimensionDifficultyMultipliers() {
        return CONFIG.dimensionDifficultyMultipliers;
    }

    /**
     * Replaces the whole map reference with the caller's object; later edits the caller makes to
     * that map therefore show up in the config too. Null is stored as given, and the getter then
     * returns null.
     */
    public static void setDimensionDifficultyMultipliers(Map<String, Double> dimensionDifficultyMultipliers) {
        CONFIG.dimensionDifficultyMultipliers = dimensionDifficultyMultipliers;
    }

    /**
     * Health and damage have only a double multiplier, while speed, armor, knockback resistance,
     * follow range and attack knockback also have a float skip chance; each value is a single
     * field read or written directly.
     */
    public static double getHealthScaleMultiplier() {
        return CONFIG.healthScaleMultiplier;
    }

    public static void setHealthScaleMultiplier(double healthScaleMultiplier) {
        DynamicDifficultyK.CONFIG.healthScaleMultiplier = healthScaleMultiplier;
    }

    /**
     * Returns the multiplier that setDamageScaleMultiplier stores; a value of 0 or below comes
     * back unchanged because the setter applies no lower bound.
     */
    public static double getDamageScaleMultiplier() {
        return CONFIG.damageScaleMultiplier;
    }

    public static void setDamageScaleMultiplier(double damageScaleMultiplier) {
        DynamicDifficultyK.CONFIG.damageScaleMultiplier = damageScaleMultiplier;
    }

    /**
     * Skip chances are floats, so a caller passing a decimal literal needs the f suffix: 0.1f is
     * stored as the nearest float, about 0.100000001, not the double 0.1.
     */
    public static float getChanceOfSpeedStatSkip() {
        return CONFIG.chanceOfSpeedStatSkip;
    }

    public static void setChanceOfSpeedStatSkip(float chanceOfSpeedStatSkip) {
        DynamicDifficultyK.CONFIG.chanceOfSpeedStatSkip = chanceOfSpeedStatSkip;
    }

    /**
     * Reads the field that setSpeedScaleMultiplier writes; the returned double is whatever that
     * setter, or any direct assignment to the field, last stored.
     */
    public static double getSpeedScaleMultiplier() {
        return CONFIG.speedScaleMultiplier;
    }

    /**
     * Writes speedScaleMultiplier. Damage scaling is set only through setDamageScaleMultiplier.
     */
    public static void setSpeedScaleMultiplier(double speedScaleMultiplier) {
        DynamicDifficultyK.CONFIG.speedScaleMultiplier = speedScaleMultiplier;
    }

    /**
     * The armor skip chance and armorScaleMultiplier below are independent, so setting the chance
     * to 1.0f leaves the multiplier value in place.
     */
    public static float getChanceOfArmorStatSkip() {
        return CONFIG.chanceOfArmorStatSkip;
    }

    public static void setChanceOfArmorStatSkip(float chanceOfArmorStatSkip) {
        DynamicDifficultyK.CONFIG.chanceOfArmorStatSkip = chanceOfArmorStatSkip;
    }

    /**
     * Returns the stored armor multiplier with full double precision, since both this getter and
     * its setter use double.
     */
    public static double getArmorScaleMultiplier() {
        return CONFIG.armorScaleMultiplier;
    }

    public static void setArmorScaleMultiplier(double armorScaleMultiplier) {
        DynamicDifficultyK.CONFIG.armorScaleMultiplier = armorScaleMultiplier;
    }

    /**
     * Pairs with getKbResistScaleMultiplier below: the skip chance is named Resist and the
     * multiplier kbResist, and they are two separate fields.
     */
    public static float getChanceOfResistStatSkip() {  return CONFIG.chanceOfResistStatSkip; }

    public static void setChanceOfResistStatSkip(float chanceOfResistStatSkip) {
        DynamicDifficultyK.CONFIG.chanceOfResistStatSkip = chanceOfResistStatSkip;
    }

    public static double getKbResistScaleMultiplier() {
        return CONFIG.kbResistScaleMultiplier;
    }

    public static void setKbResistScaleMultiplier(double kbResistScaleMultiplier) {
        DynamicDifficultyK.CONFIG.kbResistScaleMultiplier = kbResistScaleMultiplier;
    }

    /**
     * The range skip chance goes with followRangeScaleMultiplier below; the two differ in type,
     * float for the chance and double for the multiplier.
     */
    public static float getChanceOfRangeStatSkip() {
        return CONFIG.chanceOfRangeStatSkip;
    }

    public static void setChanceOfRangeStatSkip(float chanceOfRangeStatSkip) {
        DynamicDifficultyK.CONFIG.chanceOfRangeStatSkip = chanceOfRangeStatSkip;
    }

    public static double getFollowRangeScaleMultiplier() {
        return CONFIG.followRangeScaleMultiplier;
    }

    public static void setFollowRangeScaleMultiplier(double followRangeScaleMultiplier) {
        DynamicDifficultyK.CONFIG.followRangeScaleMultiplier = followRangeScaleMultiplier;
    }

    /**
     * Attack knockback has its own skip chance, separate from the knockback-resistance one above,
     * so changing either leaves the other as it was.
     */
    public static float getChanceOfAttackKnockbackStatSkip() {
        return CONFIG.chanceOfAttackKnockbackStatSkip;
    }

    public static void setChanceOfAttackKnockbackStatSkip(float chanceOfAttackKnockbackStatSkip) {
        DynamicDifficultyK.CONFIG.chanceOfAttackKnockbackStatSkip = chanceOfAttackKnockbackStatSkip;
    }

    public static double getAttackKnockbackScaleMultiplier() {
        return CONFIG.attackKnockbackScaleMultiplier;
    }

    public static void setAttackKnockbackScaleMultiplier(double attackKnockbackScaleMultiplier) {
        DynamicDifficultyK.CONFIG.attackKnockbackScaleMultiplier = attackKnockbackScaleMultiplier;
    }

    /**
     * The spreads below and above the level are separate float fields; setting one never changes
     * the other, so an uneven spread such as 1.5f below and 3.0f above is kept exactly.
     */
    public static float getLevelRandomnessRangeBelow() {
        return CONFIG.levelRandomnessRangeBelow;
    }

    public static void setLevelRandomnessRangeBelow(float levelRandomnessRangeBelow) {
        DynamicDifficultyK.CONFIG.levelRandomnessRangeBelow = levelRandomnessRangeBelow;
    }

    public static float getLevelRandomnessRangeAbove() {
        return CONFIG.levelRandomnessRangeAbove;
    }

    public static void setLevelRandomnessRangeAbove(float levelRandomnessRangeAbove) {
        DynamicDifficultyK.CONFIG.levelRandomnessRangeAbove = levelRandomnessRangeAbove;
    }

    /**
     * The effect skip chance is independent of the effect probability baseline and per-level
     * values below; each setter touches only its own field.
     */
    public static float getChanceOfEffectStatSkip() {
        return CONFIG.chanceOfEffectStatSkip;
    }

    public static void setChanceOfEffectStatSkip(float chanceOfEffectStatSkip) {
        DynamicDifficultyK.CONFIG.chanceOfEffectStatSkip = chanceOfEffectStatSkip;
    }

    /**
     * Baseline and per-level probabilities are plain doubles; nothing here keeps them within 0 to
     * 1, so a baseline of 0.5 and a per-level value of 0.1 are both stored as written, whatever
     * their combined total.
     */
    public static double getEffectApplyProbabilityBaseline() {
        return CONFIG.effectApplyProbabilityBaseline;
    }

    public static void setEffectApplyProbabilityBaseline(double effectApplyProbabilityBaseline) {
        DynamicDifficultyK.CONFIG.effectApplyProbabilityBaseline = effectApplyProbabilityBaseline;
    }

    public static double getEffectApplyProbabilityPerLevel() {
        return CONFIG.effectApplyProbabilityPerLevel;
    }

    public static void setEffectApplyProbabilityPerLevel(double effectApplyProbabilityPerLevel) {
        DynamicDifficultyK.CONFIG.effectApplyProbabilityPerLevel = effectApplyProbabilityPerLevel;
    }

    /**
     * Exposed as a float even though it names a count, so a value such as 2.5f is accepted and
     * returned unchanged; no rounding to a whole number happens in this class.
     */
    public static float getMaxEffectNumberOnEntity() {
        return CONFIG.maxEffectNumberOnEntity;
    }

    public static void setMaxEffectNumberOnEntity(float maxEffectNumberOnEntity) {
        DynamicDifficultyK.CONFIG.maxEffectNumberOnEntity = maxEffectNumberOnEntity;
    }

    /**
     * The equipment skip chance, shield chance and equipment probabilities below are four
     * independent fields set one at a time.
     */
    public static float getChanceOfEquipmentStatSkip() {
        return CONFIG.chanceOfEquipmentStatSkip;
    }

    public static void setChanceOfEquipmentStatSkip(float chanceOfEquipmentStatSkip) {
        DynamicDifficultyK.CONFIG.chanceOfEquipmentStatSkip = chanceOfEquipmentStatSkip;
    }

    /**
     * Returned as a float; a caller comparing it with a double random value gets the float
     * widened, so 0.3f compares as about 0.30000001.
     */
    public static float getOffHandShieldChance() {
        return CONFIG.offHandShieldChance;
    }

    public static void setOffHandShieldChance(float offHandShieldChance) {
        DynamicDifficultyK.CONFIG.offHandShieldChance = offHandShieldChance;
    }

    /**
     * Like the effect probabilities above, the baseline and per-level doubles are stored without
     * any range check or link between the two.
     */
    public static double getEquipmentApplyProbabilityBaseline() {
        return CONFIG.equipmentApplyProbabilityBaseline;
    }

    public static void setEquipmentApplyProbabilityBaseline(double equipmentApplyProbabilityBaseline) {
        DynamicDifficultyK.CONFIG.equipmentApplyProbabilityBaseline = equipmentApplyProbabilityBaseline;
    }

    public static double getEquipmentApplyProbabilityPerLevel() {
        return CONFIG.equipmentApplyProbabilityPerLevel;
    }

    public static void setEquipmentApplyProbabilityPerLevel(double equipmentApplyProbabilityPerLevel) {
        DynamicDifficultyK.CONFIG.equipmentApplyProbabilityPerLevel = equipmentApplyProbabilityPerLevel;
    }

    /**
     * The enchant skip chance stands apart from the enchantment ratio, scale, power and threshold
     * settings that follow.
     */
    public static float getChanceOfEnchantStatSkip() {
        return CONFIG.chanceOfEnchantStatSkip;
    }

    public static void setChanceOfEnchantStatSkip(float chanceOfEnchantStatSkip) {
        DynamicDifficultyK.CONFIG.chanceOfEnchantStatSkip = chanceOfEnchantStatSkip;
    }

    /**
     * A float ratio; a value above 1.0f or below 0 is stored as given.
     */
    public static float getEnchantmentStartLevelRatio() {
        return CONFIG.enchantmentStartLevelRatio;
    }

    public static void setEnchantmentStartLevelRatio(float enchantmentStartLevelRatio) {
        DynamicDifficultyK.CONFIG.enchantmentStartLevelRatio = enchantmentStartLevelRatio;
    }

    public static double getEnchantmentScalePerLevel() {
        return CONFIG.enchantmentScalePerLevel;
    }

    public static void setEnchantmentScalePerLevel(double enchantmentScalePerLevel) {
        DynamicDifficultyK.CONFIG.enchantmentScalePerLevel = enchantmentScalePerLevel;
    }

    /**
     * An int, so only whole power levels can be set; a caller converting 7.9 with a cast stores 7.
     */
    public static int getEnchantmentMaxPower() {
        return CONFIG.enchantmentMaxPower;
    }

    public static void setEnchantmentMaxPower(int enchantmentMaxPower) {
        DynamicDifficultyK.CONFIG.enchantmentMaxPower = enchantmentMaxPower;
    }

    /**
     * The treasure threshold is a double and is independent of the max power and scale fields
     * above.
     */
    public static double getEnchantmentTreasureThreshold() { return CONFIG.enchantmentTreasureThreshold; }
    public static void setEnchantmentTreasureThreshold(double val) { DynamicDifficultyK.CONFIG.enchantmentTreasureThreshold = val; }

    /**
     * The per-level amplifier scale is a double while the amplifier cap below is an int; they are
     * separate fields, and no relationship between them is checked.
     */
    public static double getEffectAmplifierScalePerLevel() {
        return CONFIG.effectAmplifierScalePerLevel;
    }

    public static void setEffectAmplifierScalePerLevel(double effectAmplifierScalePerLevel) {
        DynamicDifficultyK.CONFIG.effectAmplifierScalePerLevel = effectAmplifierScalePerLevel;
    }

    /**
     * Returns the int cap as stored; a negative cap written through the setter comes back
     * unchanged.
     */
    public static int getMaxEffectAmplifier() {
        return CONFIG.maxEffectAmplifier;
    }

    public static void setMaxEffectAmplifier(int maxEffectAmplifier) {
        DynamicDifficultyK.CONFIG.maxEffectAmplifier = maxEffectAmplifier;
    }

    /**
     * The potion skip chance, the enable flag and the per-level chance are three fields; setting
     * the flag to false leaves potionThrowChancePerLevel as it was.
     */
    public static float getChanceOfPotionThrowingStatSkip() {
        return CONFIG.chanceOfPotionThrowingStatSkip;
    }

    public static void setChanceOfPotionThrowingStatSkip(float chanceOfPotionThrowingStatSkip) {
        DynamicDifficultyK.CONFIG.chanceOfPotionThrowingStatSkip = chanceOfPotionThrowingStatSkip;
    }

    public static boolean isEnablePotionThrowingAbilities() {
        return CONFIG.enablePotionThrowingAbilities;
    }

    public static void setEnablePotionThrowingAbilities(boolean enablePotionThrowingAbilities) {
        DynamicDifficultyK.CONFIG.enablePotionThrowingAbilities = enablePotionThrowingAbilities;
    }

    /**
     * A double per-level chance; the setter stores any value, including one that would pass 1.0
     * once multiplied by a large level in whatever code reads it.
     */
    public static double getPotionThrowChancePerLevel() {
        return CONFIG.potionThrowChancePerLevel;
    }

    public static void setPotionThrowChancePerLevel(double potionThrowChancePerLevel) {
        DynamicDifficultyK.CONFIG.potionThrowChancePerLevel = potionThrowChancePerLevel;
    }

    /**
     * The ability skip chance is separate from enableSpecialAbilities and
     * abilityApplyChancePerLevel further down, so each must be set on its own.
     */
    public static float getChanceOfAbilityStatSkip() {
        return CONFIG.chanceOfAbilityStatSkip;
    }

    public static void setChanceOfAbilityStatSkip(float chanceOfAbilityStatSkip) {
        DynamicDifficultyK.CONFIG.chanceOfAbilityStatSkip = chanceOfAbilityStatSkip;
    }

    /**
     * Each named ability has a base value plus a per-level value, stored as two fields with their
     * own accessor pairs; changing the base leaves the per-level value untouched.
     */
    public static double getKineticBarrierBaseReduction() { return CONFIG.kineticBarrierBaseReduction; }
    public static void setKineticBarrierBaseReduction(double val) { DynamicDifficultyK.CONFIG.kineticBarrierBaseReduction = val; }

    public static double getKineticBarrierScalePerLevel() { return CONFIG.kineticBarrierScalePerLevel; }
    public static void setKineticBarrierScalePerLevel(double val) { DynamicDifficultyK.CONFIG.kineticBarrierScalePerLevel = val; }

    public static double getEnderBlinkBaseChance() { return CONFIG.enderBlinkBaseChance; }
    public static void setEnderBlinkBaseChance(double val) { DynamicDifficultyK.CONFIG.enderBlinkBaseChance = val; }

    /**
     * A double stored without checks; a value above 1.0 or below 0 is accepted as given.
     */
    public static double getEnderBlinkHealthAmountOfMax() { return CONFIG.enderBlinkHealthAmountOfMax; }
    public static void setEnderBlinkHealthAmountOfMax(double val) { DynamicDifficultyK.CONFIG.enderBlinkHealthAmountOfMax = val; }

    public static double getEnderBlinkScalePerLevel() { return CONFIG.enderBlinkScalePerLevel; }
    public static void setEnderBlinkScalePerLevel(double val) { DynamicDifficultyK.CONFIG.enderBlinkScalePerLevel = val; }

    /**
     * Base heal and per-level scale are both doubles, so fractional amounts such as 0.5 and 0.05
     * are kept exactly as passed.
     */
    public static double getVampiricStrikesBaseHeal() { return CONFIG.vampiricStrikesBaseHeal; }
    public static void setVampiricStrikesBaseHeal(double val) { DynamicDifficultyK.CONFIG.vampiricStrikesBaseHeal = val; }

    public static double getVampiricStrikesScalePerLevel() { return CONFIG.vampiricStrikesScalePerLevel; }
    public static void setVampiricStrikesScalePerLevel(double val) { DynamicDifficultyK.CONFIG.vampiricStrikesScalePerLevel = val; }

    /**
     * The base force and per-level force are set independently, with no limit applied to either
     * here.
     */
    public static double getAeroliteKnockBaseForce() { return CONFIG.aeroliteKnockBaseForce; }
    public static void setAeroliteKnockBaseForce(double val) { DynamicDifficultyK.CONFIG.aeroliteKnockBaseForce = val; }

    public static double getAeroliteKnockScalePerLevel() { return CONFIG.aeroliteKnockScalePerLevel; }
    public static void setAeroliteKnockScalePerLevel(double val) { DynamicDifficultyK.CONFIG.aeroliteKnockScalePerLevel = val; }

    /**
     * Base radius and radius-per-level are doubles, so fractional sizes like 2.5 are kept.
     */
    public static double getPyrosAuraBaseRadius() { return CONFIG.pyrosAuraBaseRadius; }
    public static void setPyrosAuraBaseRadius(double val) { DynamicDifficultyK.CONFIG.pyrosAuraBaseRadius = val; }

    public static double getPyrosAuraRadiusPerLevel() { return CONFIG.pyrosAuraRadiusPerLevel; }
    public static void setPyrosAuraRadiusPerLevel(double val) { DynamicDifficultyK.CONFIG.pyrosAuraRadiusPerLevel = val; }

    /**
     * The base fire time is an int while the per-level amount below is a double, so the per-level
     * value may carry a fraction such as 0.5 even though the base cannot.
     */
    public static int getPyrosAuraBaseFireTime() { return CONFIG.pyrosAuraBaseFireTime; }
    public static void setPyrosAuraBaseFireTime(int val) { DynamicDifficultyK.CONFIG.pyrosAuraBaseFireTime = val; }

    public static double getPyrosAuraFireTimePerLevel() { return CONFIG.pyrosAuraFireTimePerLevel; }
    public static void setPyrosAuraFireTimePerLevel(double val) { DynamicDifficultyK.CONFIG.pyrosAuraFireTimePerLevel = val; }

    /**
     * The enable flag and the apply chance per level are separate fields; toggling the flag does
     * not reset the chance.
     */
    public static boolean isEnableSpecialAbilities() { return CONFIG.enableSpecialAbilities; }
    public static void setEnableSpecialAbilities(boolean val) { DynamicDifficultyK.CONFIG.enableSpecialAbilities = val; }

    public static double getAbilityApplyChancePerLevel() { return CONFIG.abilityApplyChancePerLevel; }
    public static void setAbilityApplyChancePerLevel(double val) { DynamicDifficultyK.CONFIG.abilityApplyChancePerLevel = val; }

    /**
     * The skip chance, the boss bypass flag and the affix and gem flags below are unrelated
     * fields, each written only by its own setter.
     */
    public static float getChanceOfApothicStatSkip() {
        return CONFIG.chanceOfApothicStatSkip;
    }

    public static void setChanceOfApothicStatSkip(float chanceOfApothicStatSkip) {
        DynamicDifficultyK.CONFIG.chanceOfApothicStatSkip = chanceOfApothicStatSkip;
    }

    public static boolean isEnableApotheosisBossBypass() {
        return CONFIG.enableApotheosisBossBypass;
    }

    public static void setEnableApotheosisBossBypass(boolean enableApotheosisBossBypass) {
        DynamicDifficultyK.CONFIG.enableApotheosisBossBypass = enableApotheosisBossBypass;
    }

    public static boolean isEnableApotheosisAffixes() {
        return CONFIG.enableApotheosisAffixes;
    }

    public static void setEnableApotheosisAffixes(boolean enableApotheosisAffixes) {
        DynamicDifficultyK.CONFIG.enableApotheosisAffixes = enableApotheosisAffixes;
    }

    /**
     * Chance and scale for affixes are plain doubles stored without a range check.
     */
    public static double getApotheosisAffixChancePerLevel() { return CONFIG.apotheosisAffixChancePerLevel; }
    public static void setApotheosisAffixChancePerLevel(double val) { DynamicDifficultyK.CONFIG.apotheosisAffixChancePerLevel = val; }

    public static double getApotheosisAffixScaleMultiplier() { return CONFIG.apotheosisAffixScaleMultiplier; }
    public static void setApotheosisAffixScaleMultiplier(double val) { DynamicDifficultyK.CONFIG.apotheosisAffixScaleMultiplier = val; }

    public static boolean isEnableApotheosisGems() {
        return CONFIG.enableApotheosisGems;
    }

    public static void setEnableApotheosisGems(boolean enableApotheosisGems) {
        DynamicDifficultyK.CONFIG.enableApotheosisGems = enableApotheosisGems;
    }

    /**
     * The gem skip chance is a float field separate from enableApotheosisGems and the per-level
     * gem chance below.
     */
    public static float getChanceOfGemStatSkip() {
        return CONFIG.chanceOfGemStatSkip;
    }

    public static void setChanceOfGemStatSkip(float chanceOfGemStatSkip) {
        DynamicDifficultyK.CONFIG.chanceOfGemStatSkip = chanceOfGemStatSkip;
    }

    public static double getApotheosisGemChancePerLevel() { return CONFIG.apotheosisGemChancePerLevel; }
    public static void setApotheosisGemChancePerLevel(double val) { DynamicDifficultyK.CONFIG.apotheosisGemChancePerLevel = val; }

    /**
     * Uncommon, rare, epic and mythic thresholds are four separate fields; nothing here keeps them
     * in ascending order, so storing 0.9 for uncommon and 0.2 for mythic is accepted.
     */
    public static double getApoRarityThresholdUncommon() { return CONFIG.apoRarityThresholdUncommon; }
    public static void setApoRarityThresholdUncommon(double val) { DynamicDifficultyK.CONFIG.apoRarityThresholdUncommon = val; }

    public static double getApoRarityThresholdRare() { return CONFIG.apoRarityThresholdRare; }
    public static void setApoRarityThresholdRare(double val) { DynamicDifficultyK.CONFIG.apoRarityThresholdRare = val; }

    public static double getApoRarityThresholdEpic() { return CONFIG.apoRarityThresholdEpic; }
    public static void setApoRarityThresholdEpic(double val) { DynamicDifficultyK.CONFIG.apoRarityThresholdEpic = val; }

    public static double getApoRarityThresholdMythic() { return CONFIG.apoRarityThresholdMythic; }
    public static void setApoRarityThresholdMythic(double val) { DynamicDifficultyK.CONFIG.apoRarityThresholdMythic = val; }

    /**
     * The per-level socket value is a double but the cap below is an int, so 0.25 per level can be
     * stored while the maximum stays whole.
     */
    public static double getApoExtraSocketsPerLevel() { return CONFIG.apoExtraSocketsPerLevel; }
    public static void setApoExtraSocketsPerLevel(double val) { DynamicDifficultyK.CONFIG.apoExtraSocketsPerLevel = val; }

    public static int getApoMaxExtraSockets() { return CONFIG.apoMaxExtraSockets; }
    public static void setApoMaxExtraSockets(int val) { DynamicDifficultyK.CONFIG.apoMaxExtraSockets = val; }

    /**
     * The integration flag is separate from the spawn chance and skip chance below; switching it
     * off changes no other field.
     */
    public static boolean isEnableTaczGunIntegration() {
        return CONFIG.enableTaczGunIntegration;
    }

    public static void setEnableTaczGunIntegration(boolean enableTaczGunIntegration) {
        DynamicDifficultyK.CONFIG.enableTaczGunIntegration = enableTaczGunIntegration;
    }

    public static double getTaczGunSpawnChancePerLevel() { return CONFIG.taczGunSpawnChancePerLevel; }
    public static void setTaczGunSpawnChancePerLevel(double val) { DynamicDifficultyK.CONFIG.taczGunSpawnChancePerLevel = val; }

    public static float getChanceOfTACZStatSkip() {
        return CONFIG.chanceOfTACZStatSkip;
    }

    public static void setChanceOfTACZStatSkip(float chanceOfTACZStatSkip) {
        DynamicDifficultyK.CONFIG.chanceOfTACZStatSkip = chanceOfTACZStatSkip;
    }

    public static double getTaczDamageScaleMultiplier() { return CONFIG.taczDamageScaleMultiplier; }
    public static void setTaczDamageScaleMultiplier(double val) { DynamicDifficultyK.CONFIG.taczDamageScaleMultiplier = val; }

    /**
     * Minimum and maximum aim error are set by separate calls, so a minimum larger than the
     * maximum is stored unchanged.
     */
    public static double getTaczAimErrorMin() { return CONFIG.taczAimErrorMin; }
    public static void setTaczAimErrorMin(double val) { DynamicDifficultyK.CONFIG.taczAimErrorMin = val; }

    public static double getTaczAimErrorMax() { return CONFIG.taczAimErrorMax; }
    public static void setTaczAimErrorMax(double val) { DynamicDifficultyK.CONFIG.taczAimErrorMax = val; }

    /**
     * Base ammo and per-level ammo are ints, so only whole rounds can be set; 1 is the smallest
     * positive per-level step.
     */
    public static int getTaczBaseAmmo() { return CONFIG.taczBaseAmmo; }
    public static void setTaczBaseAmmo(int val) { DynamicDifficultyK.CONFIG.taczBaseAmmo = val; }

    public static int getTaczAmmoScalePerLevel() { return CONFIG.taczAmmoScalePerLevel; }
    public static void setTaczAmmoScalePerLevel(int val) { DynamicDifficultyK.CONFIG.taczAmmoScalePerLevel = val; }

    /**
     * The reserve ammo base and per-level values are ints, stored apart from the loaded-ammo
     * fields above.
     */
    public static int getTaczBaseReserveAmmo() { return CONFIG.taczBaseReserveAmmo; }
    public static void setTaczBaseReserveAmmo(int val) { DynamicDifficultyK.CONFIG.taczBaseReserveAmmo = val; }

    public static int getTaczReserveAmmoScalePerLevel() { return CONFIG.taczReserveAmmoScalePerLevel; }
    public static void setTaczReserveAmmoScalePerLevel(int val) { DynamicDifficultyK.CONFIG.taczReserveAmmoScalePerLevel = val; }

    /**
     * Each weapon class has its own flag with its own pair of accessors; turning every one of them
     * off is accepted here.
     */
    public static boolean isTaczAllowPistol() { return CONFIG.taczAllowPistol; }
    public static void setTaczAllowPistol(boolean val) { DynamicDifficultyK.CONFIG.taczAllowPistol = val; }

    public static boolean isTaczAllowSmg() { return CONFIG.taczAllowSmg; }
    public static void setTaczAllowSmg(boolean val) { DynamicDifficultyK.CONFIG.taczAllowSmg = val; }

    public static boolean isTaczAllowShotgun() { return CONFIG.taczAllowShotgun; }
    public static void setTaczAllowShotgun(boolean val) { DynamicDifficultyK.CONFIG.taczAllowShotgun = val; }

    public static boolean isTaczAllowRifle() { return CONFIG.taczAllowRifle; }
    public static void setTaczAllowRifle(boolean val) { DynamicDifficultyK.CONFIG.taczAllowRifle = val; }

    public static boolean isTaczAllowSniper() { return CONFIG.taczAllowSniper; }
    public static void setTaczAllowSniper(boolean val) { DynamicDifficultyK.CONFIG.taczAllowSniper = val; }

    public static boolean isTaczAllowMg() { return CONFIG.taczAllowMg; }
    public static void setTaczAllowMg(boolean val) { DynamicDifficultyK.CONFIG.taczAllowMg = val; }

    public static boolean isTaczAllowRpg() { return CONFIG.taczAllowRpg; }
    public static void setTaczAllowRpg(boolean val) { DynamicDifficultyK.CONFIG.taczAllowRpg = val; }

    /**
     * A double scale stored as given; no lower or upper limit is applied.
     */
    public static double getTaczRpmAmmoScale() { return CONFIG.taczRpmAmmoScale; }
    public static void setTaczRpmAmmoScale(double val) { DynamicDifficultyK.CONFIG.taczRpmAmmoScale = val; }

    /**
     * The integration flag, spawn chance, gunner-mage chance and mage-only chance are four
     * independent fields.
     */
    public static boolean isEnableIronSpellsIntegration() {
        return CONFIG.enableIronSpellsIntegration;
    }

    public static void setEnableIronSpellsIntegration(boolean enableIronSpellsIntegration) {
        DynamicDifficultyK.CONFIG.enableIronSpellsIntegration = enableIronSpellsIntegration;
    }

    public static double getIronSpellSpawnChancePerLevel() { return CONFIG.ironSpellSpawnChancePerLevel; }
    public static void setIronSpellSpawnChancePerLevel(double val) { DynamicDifficultyK.CONFIG.ironSpellSpawnChancePerLevel = val; }

    public static float getChanceOfGunnerMage() {
        return CONFIG.chanceOfGunnerMage;
    }

    public static void setChanceOfGunnerMage(float chanceOfGunnerMage) {
        DynamicDifficultyK.CONFIG.chanceOfGunnerMage = chanceOfGunnerMage;
    }

    /**
     * Backed by the chanceOfMageOnly field while the accessors are named MageOnlyChance; both
     * directions use that same field.
     */
    public static float getMageOnlyChance() {
        return CONFIG.chanceOfMageOnly;
    }

    public static void setMageOnlyChance(float val) {
        DynamicDifficultyK.CONFIG.chanceOfMageOnly = val;
    }

    public static float getChanceOfIronSpellStatSkip() {
        return CONFIG.chanceOfIronSpellStatSkip;
    }

    public static void setChanceOfIronSpellStatSkip(float chanceOfIronSpellStatSkip) {
        DynamicDifficultyK.CONFIG.chanceOfIronSpellStatSkip = chanceOfIronSpellStatSkip;
    }

    /**
     * This multiplier is a float while ironSpellDamageScaleMultiplier below is a double; they are
     * distinct fields, and setting one does not touch the other.
     */
    public static float getIronSpellScaleMultiplier() {
        return CONFIG.ironSpellScaleMultiplier;
    }

    public static void setIronSpellScaleMultiplier(float ironSpellScaleMultiplier) {
        DynamicDifficultyK.CONFIG.ironSpellScaleMultiplier = ironSpellScaleMultiplier;
    }

    public static double getIronSpellDamageScaleMultiplier() { return CONFIG.ironSpellDamageScaleMultiplier; }
    public static void setIronSpellDamageScaleMultiplier(double val) { DynamicDifficultyK.CONFIG.ironSpellDamageScaleMultiplier = val; }

    /**
     * Cooldown base and minimum are ints while the per-level decrease is a double; the three are
     * stored independently, so a minimum above the base is accepted.
     */
    public static int getIssSpellCooldownBase() { return CONFIG.issSpellCooldownBase; }
    public static void setIssSpellCooldownBase(int val) { DynamicDifficultyK.CONFIG.issSpellCooldownBase = val; }

    public static double getIssSpellCooldownMinusPerLevel() { return CONFIG.issSpellCooldownMinusPerLevel; }
    public static void setIssSpellCooldownMinusPerLevel(double val) { DynamicDifficultyK.CONFIG.issSpellCooldownMinusPerLevel = val; }

    public static int getIssSpellCooldownMin() { return CONFIG.issSpellCooldownMin; }
    public static void setIssSpellCooldownMin(int val) { DynamicDifficultyK.CONFIG.issSpellCooldownMin = val; }

    /**
     * Chances here are floats and durations and cooldowns ints; each value sits in its own field.
     */
    public static float getAiShieldBlockChance() { return CONFIG.aiShieldBlockChance; }
    public static void setAiShieldBlockChance(float val) { DynamicDifficultyK.CONFIG.aiShieldBlockChance = val; }

    public static float getChanceOfTotalProjectileBlocking() { return CONFIG.chanceOfTotalProjectileBlocking; }
    public static void setChanceOfTotalProjectileBlocking(float val) { DynamicDifficultyK.CONFIG.chanceOfTotalProjectileBlocking = val; }

    /**
     * Minimum and maximum block durations are separate ints, written in either order without a
     * check between them.
     */
    public static int getAiShieldBlockDurationMin() { return CONFIG.aiShieldBlockDurationMin; }
    public static void setAiShieldBlockDurationMin(int val) { DynamicDifficultyK.CONFIG.aiShieldBlockDurationMin = val; }

    public static int getAiShieldBlockDurationMax() { return CONFIG.aiShieldBlockDurationMax; }
    public static void setAiShieldBlockDurationMax(int val) { DynamicDifficultyK.CONFIG.aiShieldBlockDurationMax = val; }

    public static int getAiShieldBlockCooldown() { return CONFIG.aiShieldBlockCooldown; }
    public static void setAiShieldBlockCooldown(int val) { DynamicDifficultyK.CONFIG.aiShieldBlockCooldown = val; }

    /**
     * Yield time and base mana are ints stored as given; zero or negative values are kept.
     */
    public static int getAiMageYieldTime() { return CONFIG.aiMageYieldTime; }
    public static void setAiMageYieldTime(int val) { DynamicDifficultyK.CONFIG.aiMageYieldTime = val; }

    public static int getAiMageMaxManaBase() { return CONFIG.aiMageMaxManaBase; }
    public static void setAiMageMaxManaBase(int val) { DynamicDifficultyK.CONFIG.aiMageMaxManaBase = val; }

    /**
     * Burst and rest tick ranges each use a separate minimum and maximum int, set by separate
     * calls.
     */
    public static int getTaczGunBurstTicksMin() { return CONFIG.taczGunBurstTicksMin; }
    public static void setTaczGunBurstTicksMin(int val) { DynamicDifficultyK.CONFIG.taczGunBurstTicksMin = val; }

    public static int getTaczGunBurstTicksMax() { return CONFIG.taczGunBurstTicksMax; }
    public static void setTaczGunBurstTicksMax(int val) { DynamicDifficultyK.CONFIG.taczGunBurstTicksMax = val; }

    public static int getTaczGunRestTicksMin() { return CONFIG.taczGunRestTicksMin; }
    public static void setTaczGunRestTicksMin(int val) { DynamicDifficultyK.CONFIG.taczGunRestTicksMin = val; }

    public static int getTaczGunRestTicksMax() { return CONFIG.taczGunRestTicksMax; }
    public static void setTaczGunRestTicksMax(int val) { DynamicDifficultyK.CONFIG.taczGunRestTicksMax = val; }

    /**
     * The cover search radius and cover move speed are doubles with no bounds applied here.
     */
    public static double getTaczGunCoverSearchRadius() { return CONFIG.taczGunCoverSearchRadius; }
    public static void setTaczGunCoverSearchRadius(double val) { DynamicDifficultyK.CONFIG.taczGunCoverSearchRadius = val; }

    public static double getTaczGunCoverMoveSpeed() { return CONFIG.taczGunCoverMoveSpeed; }
    public static void setTaczGunCoverMoveSpeed(double val) { DynamicDifficultyK.CONFIG.taczGunCoverMoveSpeed = val; }

    /**
     * Mana regen per tick is an int while the flee distance and kiting speed are doubles.
     */
    public static int getIssMageManaRegenPerTick() { return CONFIG.issMageManaRegenPerTick; }
    public static void setIssMageManaRegenPerTick(int val) { DynamicDifficultyK.CONFIG.issMageManaRegenPerTick = val; }

    public static double getIssMageFleeDistance() { return CONFIG.issMageFleeDistance; }
    public static void setIssMageFleeDistance(double val) { DynamicDifficultyK.CONFIG.issMageFleeDistance = val; }

    public static double getIssMageKitingSpeed() { return CONFIG.issMageKitingSpeed; }
    public static void setIssMageKitingSpeed(double val) { DynamicDifficultyK.CONFIG.issMageKitingSpeed = val; }

    /**
     * Breaking, placing and gap jumping each have their own boolean, so any combination of the
     * three can be stored.
     */
    public static boolean isAiSmartBlockBreaking() { return CONFIG.aiSmartBlockBreaking; }
    public static void setAiSmartBlockBreaking(boolean val) { DynamicDifficultyK.CONFIG.aiSmartBlockBreaking = val; }

    public static boolean isAiSmartBlockPlacing() { return CONFIG.aiSmartBlockPlacing; }
    public static void setAiSmartBlockPlacing(boolean val) { DynamicDifficultyK.CONFIG.aiSmartBlockPlacing = val; }

    public static boolean isAiSmartGapJumping() { return CONFIG.aiSmartGapJumping; }
    public static void setAiSmartGapJumping(boolean val) { DynamicDifficultyK.CONFIG.aiSmartGapJumping = val; }

    /**
     * An int tick count and a double hardness limit; both accept any value of their type.
     */
    public static int getAiSmartStuckThresholdTicks() { return CONFIG.aiSmartStuckThresholdTicks; }
    public static void setAiSmartStuckThresholdTicks(int val) { DynamicDifficultyK.CONFIG.aiSmartStuckThresholdTicks = val; }

    public static double getAiSmartMaxBlockHardness() { return CONFIG.aiSmartMaxBlockHardness; }
    public static void setAiSmartMaxBlockHardness(double val) { DynamicDifficultyK.CONFIG.aiSmartMaxBlockHardness = val; }

    /**
     * The melee jump flag, base chance and jump velocity are three separate fields, so disabling
     * the flag keeps the chance and velocity for later.
     */
    public static boolean isAiMeleeJumpAttackEnabled() { return CONFIG.aiMeleeJumpAttackEnabled; }
    public static void setAiMeleeJumpAttackEnabled(boolean val) { DynamicDifficultyK.CONFIG.aiMeleeJumpAttackEnabled = val; }

    public static double getAiMeleeJumpAttackBaseChance() { return CONFIG.aiMeleeJumpAttackBaseChance; }
    public static void setAiMeleeJumpAttackBaseChance(double val) { DynamicDifficultyK.CONFIG.aiMeleeJumpAttackBaseChance = val; }

    public static double getAiMeleeJumpVelocity() { return CONFIG.aiMeleeJumpVelocity; }
    public static void setAiMeleeJumpVelocity(double val) { DynamicDifficultyK.CONFIG.aiMeleeJumpVelocity = val; }

    /**
     * Strafing and multishot have separate flags, and the multishot base chance below is stored
     * apart from both.
     */
    public static boolean isAiBowStrafingEnabled() { return CONFIG.aiBowStrafingEnabled; }
    public static void setAiBowStrafingEnabled(boolean val) { DynamicDifficultyK.CONFIG.aiBowStrafingEnabled = val; }

    public static boolean isAiBowMultishotEnabled() { return CONFIG.aiBowMultishotEnabled; }
    public static void setAiBowMultishotEnabled(boolean val) { DynamicDifficultyK.CONFIG.aiBowMultishotEnabled = val; }

    public static double getAiBowMultishotBaseChance() { return CONFIG.aiBowMultishotBaseChance; }
    public static void setAiBowMultishotBaseChance(double val) { DynamicDifficultyK.CONFIG.aiBowMultishotBaseChance = val; }

    /**
     * Shield bash has a flag, a base chance and a knockback value, each read and written on its
     * own.
     */
    public static boolean isAiShieldBashEnabled() { return CONFIG.aiShieldBashEnabled; }
    public static void setAiShieldBashEnabled(boolean val) { DynamicDifficultyK.CONFIG.aiShieldBashEnabled = val; }

    public static double getAiShieldBashBaseChance() { return CONFIG.aiShieldBashBaseChance; }
    public static void setAiShieldBashBaseChance(double val) { DynamicDifficultyK.CONFIG.aiShieldBashBaseChance = val; }

    public static double getAiShieldBashKnockback() { return CONFIG.aiShieldBashKnockback; }
    public static void setAiShieldBashKnockback(double val) { DynamicDifficultyK.CONFIG.aiShieldBashKnockback = val; }

    /**
     * Returned exactly as stored.
     */
    public static double getAiMeleeLeapMaxRangeSq() { return CONFIG.aiMeleeLeapMaxRangeSq; }
    public static void setAiMeleeLeapMaxRangeSq(double val) { DynamicDifficultyK.CONFIG.aiMeleeLeapMaxRangeSq = val; }

    /**
     * The leap cooldown minimum and maximum are separate ints with no ordering kept between them.
     */
    public static int getAiMeleeLeapCooldownMin() { return CONFIG.aiMeleeLeapCooldownMin; }
    public static void setAiMeleeLeapCooldownMin(int val) { DynamicDifficultyK.CONFIG.aiMeleeLeapCooldownMin = val; }

    public static int getAiMeleeLeapCooldownMax() { return CONFIG.aiMeleeLeapCooldownMax; }
    public static void setAiMeleeLeapCooldownMax(int val) { DynamicDifficultyK.CONFIG.aiMeleeLeapCooldownMax = val; }

    /**
     * An int cooldown stored unchanged, including 0.
     */
    public static int getAiHybridMeleeCooldown() { return CONFIG.aiHybridMeleeCooldown; }
    public static void setAiHybridMeleeCooldown(int val) { DynamicDifficultyK.CONFIG.aiHybridMeleeCooldown = val; }

    /**
     * The spell cap is an int and the spellbook drop chance a double; the two are independent.
     */
    public static int getIssMaxSpellsPerMob() { return CONFIG.issMaxSpellsPerMob; }
    public static void setIssMaxSpellsPerMob(int val) { DynamicDifficultyK.CONFIG.issMaxSpellsPerMob = val; }

    public static double getIssSpellbookDropChance() { return CONFIG.issSpellbookDropChance; }
    public static void setIssSpellbookDropChance(double val) { DynamicDifficultyK.CONFIG.issSpellbookDropChance = val; }

    /**
     * An int, so the fuzziness can only move in whole steps; 3 allows a whole-number spread, while
     * 2.5 cannot be passed without a cast to int that truncates it to 2.
     */
    public static int getEnchantmentPowerFuzziness() { return CONFIG.enchantmentPowerFuzziness; }
    public static void setEnchantmentPowerFuzziness(int val) { DynamicDifficultyK.CONFIG.enchantmentPowerFuzziness = val; }

    /**
     * Minimum and maximum throw distances are separate doubles, so a minimum above the maximum is
     * stored unchanged.
     */
    public static double getPotionThrowMinDist() { return CONFIG.potionThrowMinDist; }
    public static void setPotionThrowMinDist(double val) { DynamicDifficultyK.CONFIG.potionThrowMinDist = val; }

    public static double getPotionThrowMaxDist() { return CONFIG.potionThrowMaxDist; }
    public static void setPotionThrowMaxDist(double val) { DynamicDifficultyK.CONFIG.potionThrowMaxDist = val; }

    /**
     * Velocity and inaccuracy are floats; a double such as 1.5 must be written 1.5f or cast to
     * reach the setter.
     */
    public static float getPotionThrowVelocity() { return CONFIG.potionThrowVelocity; }
    public static void setPotionThrowVelocity(float val) { DynamicDifficultyK.CONFIG.potionThrowVelocity = val; }

    public static float getPotionThrowInaccuracy() { return CONFIG.potionThrowInaccuracy; }
    public static void setPotionThrowInaccuracy(float val) { DynamicDifficultyK.CONFIG.potionThrowInaccuracy = val; }

    /**
     * An int cooldown stored as given, 0 and negatives included.
     */
    public static int getPotionThrowCooldown() { return CONFIG.potionThrowCooldown; }
    public static void setPotionThrowCooldown(int val) { DynamicDifficultyK.CONFIG.potionThrowCooldown = val; }

    /**
     * An int tick rate; 0 or a negative value is stored as is, with no guard applied in this
     * setter.
     */
    public static int getPyrosAuraTickRate() { return CONFIG.pyrosAuraTickRate; }
    public static void setPyrosAuraTickRate(int val) { DynamicDifficultyK.CONFIG.pyrosAuraTickRate = val; }

    /**
     * A double distance kept with full precision.
     */
    public static double getEnderBlinkDistance() { return CONFIG.enderBlinkDistance; }
    public static void setEnderBlinkDistance(double val) { DynamicDifficultyK.CONFIG.enderBlinkDistance = val; }

    /**
     * Break and place thresholds are separate doubles, each changed only by its own setter.
     */
    public static double getAiSmartBlockBreakThreshold() { return CONFIG.aiSmartBlockBreakThreshold; }
    public static void setAiSmartBlockBreakThreshold(double val) { DynamicDifficultyK.CONFIG.aiSmartBlockBreakThreshold = val; }

    public static double getAiSmartBlockPlaceThreshold() { return CONFIG.aiSmartBlockPlaceThreshold; }
    public static void setAiSmartBlockPlaceThreshold(double val) { DynamicDifficultyK.CONFIG.aiSmartBlockPlaceThreshold = val; }

    /**
     * The minimum stuck ticks and the stuck reduction are ints, independent of
     * aiSmartStuckThresholdTicks above.
     */
    public static int getAiSmartStuckMinTicks() { return CONFIG.aiSmartStuckMinTicks; }
    public static void setAiSmartStuckMinTicks(int val) { DynamicDifficultyK.CONFIG.aiSmartStuckMinTicks = val; }

    public static int getAiSmartStuckReduction() { return CONFIG.aiSmartStuckReduction; }
    public static void setAiSmartStuckReduction(int val) { DynamicDifficultyK.CONFIG.aiSmartStuckReduction = val; }

    /**
     * The maximum block chance and the per-level block chance are separate floats; the maximum is
     * not applied to the per-level value in this class.
     */
    public static float getAiShieldBlockMaxChance() { return CONFIG.aiShieldBlockMaxChance; }
    public static void setAiShieldBlockMaxChance(float val) { DynamicDifficultyK.CONFIG.aiShieldBlockMaxChance = val; }

    public static float getAiShieldBlockChancePerLevel() { return CONFIG.aiShieldBlockChancePerLevel; }
    public static void setAiShieldBlockChancePerLevel(float val) { DynamicDifficultyK.CONFIG.aiShieldBlockChancePerLevel = val; }

    /**
     * Bash chance scaling and bash knockback scaling are separate doubles, stored apart from the
     * base bash settings above.
     */
    public static double getAiShieldBashChanceScaling() { return CONFIG.aiShieldBashChanceScaling; }
    public static void setAiShieldBashChanceScaling(double val) { DynamicDifficultyK.CONFIG.aiShieldBashChanceScaling = val; }

    public static double getAiShieldBashKnockbackScaling() { return CONFIG.aiShieldBashKnockbackScaling; }
    public static void setAiShieldBashKnockbackScaling(double val) { DynamicDifficultyK.CONFIG.aiShieldBashKnockbackScaling = val; }

    /**
     * The jump and multishot chance scaling values are doubles stored without bounds.
     */
    public static double getAiMeleeJumpChanceScaling() { return CONFIG.aiMeleeJumpChanceScaling; }
    public static void setAiMeleeJumpChanceScaling(double val) { DynamicDifficultyK.CONFIG.aiMeleeJumpChanceScaling = val; }

    public static double getAiBowMultishotChanceScaling() { return CONFIG.aiBowMultishotChanceScaling; }
    public static void setAiBowMultishotChanceScaling(double val) { DynamicDifficultyK.CONFIG.aiBowMultishotChanceScaling = val; }

    /**
     * An int arrow cap; values of 0 or below are accepted.
     */
    public static int getAiBowMultishotMaxArrows() { return CONFIG.aiBowMultishotMaxArrows; }
    public static void setAiBowMultishotMaxArrows(int val) { DynamicDifficultyK.CONFIG.aiBowMultishotMaxArrows = val; }

    /**
     * The rarity fuzziness values for the two groups are separate doubles, so changing one leaves
     * the other alone.
     */
    public static double getApoRarityFuzziness() { return CONFIG.apoRarityFuzziness; }
    public static void setApoRarityFuzziness(double val) { DynamicDifficultyK.CONFIG.apoRarityFuzziness = val; }

    public static double getTaczRarityFuzziness() { return CONFIG.taczRarityFuzziness; }
    public static void setTaczRarityFuzziness(double val) { DynamicDifficultyK.CONFIG.taczRarityFuzziness = val; }

    /**
     * Burst scaling and rest reductions are ints, so each can only change by whole ticks; a
     * per-level value of 1 is the smallest positive step.
     */
    public static int getTaczBurstMinScaling() { return CONFIG.taczBurstMinScaling; }
    public static void setTaczBurstMinScaling(int val) { DynamicDifficultyK.CONFIG.taczBurstMinScaling = val; }

    public static int getTaczBurstMaxScaling() { return CONFIG.taczBurstMaxScaling; }
    public static void setTaczBurstMaxScaling(int val) { DynamicDifficultyK.CONFIG.taczBurstMaxScaling = val; }

    public static int getTaczRestMinReduction() { return CONFIG.taczRestMinReduction; }
    public static void setTaczRestMinReduction(int val) { DynamicDifficultyK.CONFIG.taczRestMinReduction = val; }

    public static int getTaczRestMaxReduction() { return CONFIG.taczRestMaxReduction; }
    public static void setTaczRestMaxReduction(int val) { DynamicDifficultyK.CONFIG.taczRestMaxReduction = val; }

    /**
     * A double scaling value kept apart from taczGunCoverSearchRadius above, so the base radius
     * and its scaling change independently.
     */
    public static double getTaczCoverRadiusScaling() { return CONFIG.taczCoverRadiusScaling; }
    public static void setTaczCoverRadiusScaling(double val) { DynamicDifficultyK.CONFIG.taczCoverRadiusScaling = val; }

    /**
     * The minimum slot count is an int; the heal and buff unlock ratios below are doubles, each in
     * its own field.
     */
    public static int getIssSpellMinSlots() { return CONFIG.issSpellMinSlots; }
    public static void setIssSpellMinSlots(int val) { DynamicDifficultyK.CONFIG.issSpellMinSlots = val; }

    public static double getIssHealUnlockRatio() { return CONFIG.issHealUnlockRatio; }
    public static void setIssHealUnlockRatio(double val) { DynamicDifficultyK.CONFIG.issHealUnlockRatio = val; }

    public static double getIssBuffUnlockRatio() { return CONFIG.issBuffUnlockRatio; }
    public static void setIssBuffUnlockRatio(double val) { DynamicDifficultyK.CONFIG.issBuffUnlockRatio = val; }

    /**
     * Each spell kind has its own minimum and maximum distance pair, and each end of a pair is
     * written separately, so a minimum above its maximum is stored unchanged.
     */
    public static double getIssSpellDistanceMaxMelee() { return CONFIG.issSpellDistanceMaxMelee; }
    public static void setIssSpellDistanceMaxMelee(double val) { DynamicDifficultyK.CONFIG.issSpellDistanceMaxMelee = val; }

    public static double getIssSpellDistanceMinMelee() { return CONFIG.issSpellDistanceMinMelee; }
    public static void setIssSpellDistanceMinMelee(double val) { DynamicDifficultyK.CONFIG.issSpellDistanceMinMelee = val; }

    public static double getIssSpellDistanceMaxHeal() { return CONFIG.issSpellDistanceMaxHeal; }
    public static void setIssSpellDistanceMaxHeal(double val) { DynamicDifficultyK.CONFIG.issSpellDistanceMaxHeal = val; }

    public static double getIssSpellDistanceMinHeal() { return CONFIG.issSpellDistanceMinHeal; }
    public static void setIssSpellDistanceMinHeal(double val) { DynamicDifficultyK.CONFIG.issSpellDistanceMinHeal = val; }

    public static double getIssSpellDistanceMaxBuff() { return CONFIG.issSpellDistanceMaxBuff; }
    public static void setIssSpellDistanceMaxBuff(double val) { DynamicDifficultyK.CONFIG.issSpellDistanceMaxBuff = val; }

    public static double getIssSpellDistanceMinBuff() { return CONFIG.issSpellDistanceMinBuff; }
    public static void setIssSpellDistanceMinBuff(double val) { DynamicDifficultyK.CONFIG.issSpellDistanceMinBuff = val; }

    /**
     * An int fuzziness, so only whole-level spreads can be expressed.
     */
    public static int getIssSpellLevelFuzziness() { return CONFIG.issSpellLevelFuzziness; }
    public static void setIssSpellLevelFuzziness(int val) { DynamicDifficultyK.CONFIG.issSpellLevelFuzziness = val; }

    /**
     * Regen scaling and mana per level are ints while flee distance scaling is a double; all three
     * are separate fields.
     */
    public static int getIssMageManaRegenScaling() { return CONFIG.issMageManaRegenScaling; }
    public static void setIssMageManaRegenScaling(int val) { DynamicDifficultyK.CONFIG.issMageManaRegenScaling = val; }

    public static double getIssMageFleeDistanceScaling() { return CONFIG.issMageFleeDistanceScaling; }
    public static void setIssMageFleeDistanceScaling(double val) { DynamicDifficultyK.CONFIG.issMageFleeDistanceScaling = val; }

    public static int getIssMageManaPerLevel() { return CONFIG.issMageManaPerLevel; }
    public static void setIssMageManaPerLevel(int val) { DynamicDifficultyK.CONFIG.issMageManaPerLevel = val; }

    /**
     * A primitive boolean field, so it can only be true or false, never null.
     */
    public static boolean isAllowInstantEffects() {
        return CONFIG.allowInstantEffects;
    }

    public static void setAllowInstantEffects(boolean allowInstantEffects) {
        DynamicDifficultyK.CONFIG.allowInstantEffects = allowInstantEffects;
    }

    /**
     * Returns the live map held by the config, so entries a caller adds or removes take effect for
     * every later reader.
     */
    public static Map<String, Integer> getEffectMaxAmplifiers() {
        return CONFIG.effectMaxAmplifiers;
    }

    /**
     * Stores the caller's map object itself; a null map is accepted, and later edits to the passed
     * map are visible through the getter.
     */
    public static void setEffectMaxAmplifiers(Map<String, Integer> effectMaxAmplifiers) {
        DynamicDifficultyK.CONFIG.effectMaxAmplifiers = effectMaxAmplifiers;
    }

    /**
     * Backed by the isInvincibleAllowed field while the accessors are named InvisibilityAllowed;
     * both methods use that one field.
     */
    public static boolean isInvisibilityAllowed(){
        return CONFIG.isInvincibleAllowed;
    }

    public static void setInvisibilityAllowed(boolean invisibilityAllowed){
        DynamicDifficultyK.CONFIG.isInvincibleAllowed = invisibilityAllowed;
    }

    /**
     * The three axis radii are separate fields, so changing X leaves Y and Z as they were; values
     * such as 8, 4 and 8 take three setter calls.
     */
    public static double getWardingRadiusX(){
        return CONFIG.wardingRadiusX;
    }

    public static void setWardingRadiusX(double wardingRadiusX){
        DynamicDifficultyK.CONFIG.wardingRadiusX = wardingRadiusX;
    }

    /**
     * Returns only the Y radius as stored, unaffected by writes to X or Z.
     */
    public static double getWardingRadiusY(){
        return CONFIG.wardingRadiusY;
    }

    public static void setWardingRadiusY(double wardingRadiusY){
        DynamicDifficultyK.CONFIG.wardingRadiusY = wardingRadiusY;
    }

    /**
     * Returns only the Z radius; like the other two, it is stored without any lower bound.
     */
    public static double getWardingRadiusZ(){
        return CONFIG.wardingRadiusZ;
    }

    public static void setWardingRadiusZ(double wardingRadiusZ){
        DynamicDifficultyK.CONFIG.wardingRadiusZ = wardingRadiusZ;
    }
}
