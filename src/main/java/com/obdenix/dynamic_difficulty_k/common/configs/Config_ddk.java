/*
 * Holds the mod's main settings as plain fields with default values, read and written as one
 * object through CacheManager_k at Dynamic Difficulty/main_configs.json under its config path.
 * loadConfigs passes the constructor as the factory and saveConfigs writes the current instance
 * back, so changing a field in memory does not reach the file until a save. Fields with no access
 * modifier can only be reached from the configs package, while public ones are open to other
 * packages. The collections are built as mutable copies so screens and code can edit them in
 * place.
 */
package com.obdenix.dynamic_difficulty_k.common.configs;

import com.obdenix.kozhin_lib_k.class_library_k.CacheManager_k;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Config_ddk {
    public void saveConfigs() {
        CacheManager_k.saveSimpleConfig(CacheManager_k.CONFIG_PATH.resolve( "Dynamic Difficulty/main_configs.json"),
                this, Config_ddk.class);
    }  public static Config_ddk loadConfigs() {
        return CacheManager_k.loadSimpleConfig(CacheManager_k.CONFIG_PATH.resolve( "Dynamic Difficulty/main_configs.json"),
                Config_ddk.class, Config_ddk::new);
    }

    //Visual configurations
    public boolean enableDifficultyTooltips = true;
    public boolean showMobDifficultyParticles = true;
    /**
     * Pairs with showMobDifficultyParticles above; package-private, so only classes in this
     * package read it directly.
     */
    float showParticlesAtLevelThreshold = 0.7f;
    boolean enableBossNametags = true;
    public boolean enableTargetHud = true;   // Master switch. If false, the HUD is entirely disabled.
    public int hudTargetMode = 1;            // 1 = Targeted Only (Look at mob). 2 = Nearby Bosses.
    public int hudPosition = 2;
    /**
     * The 1.0f float literal widens exactly to 1.0 in this double field.
     */
    public double hudScale = 1.0f;
    public int hudOffsetX = 0;
    public int hudOffsetY = 15;
    public float hudBackgroundAlpha = 0.65f;
    public boolean hudShowCoreStats = true;
    public boolean hudShowAbilities = true;
    public boolean hudShowActiveGoals = true;
    public boolean hudShowTaczAmmo = true;
    public boolean hudShowMagic = true;
    public boolean hudShowEquipment = true;

    // Level scaling
    double maxGameDifficulty = 100; //Difficulty replaces Level progression in maxed players after this threshold.
    double difficultyRadiusInMultiplayer = 128;
    /**
     * WORLD_TIME is the starting mode; the other LevelScalingMode values are chosen by editing
     * this field.
     */
    public LevelScalingMode levelScalingMode = LevelScalingMode.WORLD_TIME;
    //If true, blocks natural spawns from Spawner Blocks, Trial Spawner, Raid, and Vaults after threshold.
    public boolean disableInfiniteSpawnerSpawns = true;
     //If a spawner is active for this number of level, it shuts down for good.
    public int spawnerMaxSpawns = 15;

    /**
     * Three separate radii; the Y default of 16 is half the 32 used for X and Z, so the default
     * region is flatter than it is wide.
     */
    public double wardingRadiusX = 32.0D;
    public double wardingRadiusY = 16.0D;
    public double wardingRadiusZ = 32.0D;

    //Whitelists
        public List<String> whitelistedNamespaces = new ArrayList<>(List.of("minecraft", "irons_spellbooks", "tacz", "apotheosis"));
        /**
         * Starts empty, so only the namespace list has entries by default.
         */
        public List<String> whitelistedEntityIds = new ArrayList<>();

    //Infighting
        public boolean disableMobsAttackEachOther = false;
        public float mobInfightingChance = 0.15f;
        public boolean mobInfightingOnlyDifferentTypes = true;
        public boolean mobInfightingIgnoreSameFaction = true;
        public boolean mobInfightingExcludeBosses = true;

    //Stat weights
        public double killWeight = 0.015;
        public double deathWeight = -2;
        /**
         * At 0.1 per minute, 20 minutes add 2.0, the same size as one death's weight.
         */
        public double timeWeightPerMinute = 0.1;
        public boolean enableSBMM = false;
        /**
         * 40 ticks is two seconds at 20 ticks per second.
         */
        public int sbmmResetCycleInTick = 40;
        public double sbmmDamageDealtWeight = 0.001;
        public double sbmmDamageTakenWeight = 0.002;
        /**
         * Together with minTempFactor this bounds the temp factor to 15% either side of 1.0.
         */
        public double maxTempFactor = 1.15;
        public double minTempFactor = 0.85;
        /**
         * Keys are dimension ids; the Map.of defaults are copied into a HashMap so entries can be
         * added or changed, e.g. the Nether's 1.2 is 20% above the Overworld's 1.0.
         */
        public Map<String, Double> dimensionDifficultyMultipliers = new HashMap<>(
                Map.of("minecraft:overworld", 1.0,
                        "minecraft:the_nether", 1.2,
                        "minecraft:the_end", 1.3));
        /**
         * These defaults sit far closer to 1.0 than the multipliers above, e.g. 1.0005 for the
         * Nether.
         */
        public Map<String, Double> dimensionDifficultyWeightMultipliers = new HashMap<>(
                Map.of("minecraft:overworld", 1.0,
                        "minecraft:the_nether", 1.0005,
                        "minecraft:the_end", 1.001));

    //Configurations
        double healthScaleMultiplier = 0.04;    //Only health can double by being maxed.
        double damageScaleMultiplier = 0.02;
        /**
         * Each float chanceOf...StatSkip field below sits beside the scale multiplier for the same
         * stat, e.g. 0.25 with the speed multiplier 0.0015.
         */
        float chanceOfSpeedStatSkip = 0.25f;
        double speedScaleMultiplier = 0.0015;
        float chanceOfArmorStatSkip = 0.2f;
        double armorScaleMultiplier = 0.15;
        float chanceOfResistStatSkip = 0.3f;
        double kbResistScaleMultiplier = 0.006;
        float chanceOfRangeStatSkip = 0.3f;
        double followRangeScaleMultiplier = 0.3;
        float chanceOfAttackKnockbackStatSkip = 0.35f;
        double attackKnockbackScaleMultiplier = 0.015;

    //XP
        double xpMultiplierPerLevel = 0.04;
        public boolean enableCustomXPSystem = false;
        /**
         * The custom XP base runs from 5 up to 15 by default, with 50 for the default cap.
         */
        public int customXPMinBase = 5;
        public int customXPMaxBase = 15;
        public int defaultXPCapBase = 50;

        /**
         * The range below is twice the range above (0.2 vs 0.1), so the spread reaches further
         * downward than upward.
         */
        float levelRandomnessRangeBelow = 0.2f;
        float levelRandomnessRangeAbove = 0.1f;
        /**
         * Per-stat randomness fractions, from 0.02 for follow range up to 0.1 for health, damage,
         * armor and attack knockback.
         */
        public float mobHealthRandomness = 0.1f;
        public float mobDamageRandomness = 0.1f;
        public float mobSpeedRandomness = 0.05f;
        public float mobArmorRandomness = 0.1f;
        public float mobKBRandomness = 0.05f;
        public float mobFollowRandomness = 0.02f;
        public float mobATKRandomness = 0.1f;

    //Effects
        float chanceOfEffectStatSkip = 0.25f;
        double effectApplyProbabilityBaseline = 0.05;   //chance that an effect is applied at spawn.
        double effectApplyProbabilityPerLevel = 0.006;  //chance that an effect is applied additionally per level.
        float maxEffectNumberOnEntity = 3f;              //max number of effect on a mob
        /**
         * Set.of throws on a duplicate element, so a repeated id here fails when the class is
         * constructed. The copy is mutable, since the Misc screen edits it in place.
         */
        public Set<String> blacklistedEffects = new HashSet<>(Set.of(
                "minecraft:absorption",
                "minecraft:health_boost",
                "minecraft:hero_of_the_village",
                "simplyswords:fatal_flicker"
        ));
        public boolean allowInstantEffects = false;              //if true, Healing and Harming Effects being applied.
        /**
         * Keyed by effect id; a HashMap copy so the screen can add ids or change limits.
         */
        public Map<String, Integer> effectMaxAmplifiers = new HashMap<>(
                Map.of("minecraft:resistance", 1,
                        "minecraft:strength", 2)
        );
        public boolean isInvincibleAllowed = false;

    //Equipment
        float chanceOfEquipmentStatSkip = 0.15f;
        double equipmentApplyProbabilityBaseline = 0.10; //chance that an equipment is found by a mob
        double equipmentApplyProbabilityPerLevel = 0.007; //chance that an equipment is found by a mob additionally
        public float rangedMobsMeleeChance = 0.33f;
        public float doubleHandHeldWeaponsInOneHandChance = 0.33f;
        float offHandShieldChance = 0.30f;
        float chanceOfTotalProjectileBlocking = 0.10f;
        public float aiShieldBlockChance = 0.25f;
        /**
         * Block duration runs 15 to 40 ticks, with an 80-tick cooldown, four seconds at 20 ticks
         * per second.
         */
        public int aiShieldBlockDurationMin = 15;
        public int aiShieldBlockDurationMax = 40;
        public int aiShieldBlockCooldown = 80;


        // --- AI: SHIELD BASH ---
        public boolean aiShieldBashEnabled = true;
        public double aiShieldBashBaseChance = 0.20;
        public double aiShieldBashKnockback = 0.7;
        /**
         * The 0.5 gap between the 0.25 aiShieldBlockChance and this 0.75 cap equals 100 steps of
         * 0.005.
         */
        public float aiShieldBlockMaxChance = 0.75f;
        public float aiShieldBlockChancePerLevel = 0.005f;
        public double aiShieldBashChanceScaling = 0.40;
        public double aiShieldBashKnockbackScaling = 0.5;

        // --- ENCHANTMENTS ---
        float chanceOfEnchantStatSkip = 0.20f;
        /**
         * Enchantment power defaults: base 5, fuzziness 5, a cap of 40 and a treasure threshold of
         * 0.60.
         */
        public int enchantmentBasePower = 5;
        public int enchantmentPowerFuzziness = 5;
        float enchantmentStartLevelRatio = 0.15f;
        double enchantmentScalePerLevel = 0.35;
        int enchantmentMaxPower = 40;
        double enchantmentTreasureThreshold = 0.60;
        double effectAmplifierScalePerLevel = 0.03;
        int maxEffectAmplifier = 3;

    //AI: POTION THROWING
        boolean enablePotionThrowingAbilities = true;
        /**
         * At 0.85 this is the highest skip chance in the file's defaults.
         */
        float chanceOfPotionThrowingStatSkip = 0.85f;
        double potionThrowChancePerLevel = 0.005;
        public double potionThrowMinDist = 16.0;
        public double potionThrowMaxDist = 144.0;
        public float potionThrowVelocity = 0.85f;
        public float potionThrowInaccuracy = 6.0f;
        /**
         * 80 ticks, four seconds at 20 ticks per second.
         */
        public int potionThrowCooldown = 80;


    //AI: SPECIAL ABILITIES
        float chanceOfAbilityStatSkip = 0.40f;
        double kineticBarrierBaseReduction = 0.20;
        double kineticBarrierScalePerLevel = 0.005;
        double enderBlinkBaseChance = 0.15;
        /**
         * A fraction of the mob's maximum health; 0.50 means half.
         */
        double enderBlinkHealthAmountOfMax = 0.50;
        double enderBlinkScalePerLevel = 0.0035;
        public double enderBlinkDistance = 12.0;
        double vampiricStrikesBaseHeal = 0.15;
        double vampiricStrikesScalePerLevel = 0.0085;
        double aeroliteKnockBaseForce = 0.5;
        double aeroliteKnockScalePerLevel = 0.01;
        double pyrosAuraBaseRadius = 2.0;
        double pyrosAuraRadiusPerLevel = 0.02;
        int pyrosAuraBaseFireTime = 2;
        double pyrosAuraFireTimePerLevel = 0.04;
        /**
         * 20 ticks is once per second at the normal tick rate.
         */
        public int pyrosAuraTickRate = 20;

        boolean enableSpecialAbilities = true;
        double abilityApplyChancePerLevel = 0.006;

        // --- AI: SMART BRAIN ---
        public boolean aiSmartBlockBreaking = true;
        public boolean aiSmartBlockPlacing = true;
        public boolean aiSmartGapJumping = true;
        public double aiSmartBlockBreakThreshold = 0.3;
        public double aiSmartBlockPlaceThreshold = 0.5;
        /**
         * Three tick counts for the stuck logic: a 15-tick minimum, a 20-tick reduction and a
         * 45-tick threshold.
         */
        public int aiSmartStuckMinTicks = 15;
        public int aiSmartStuckReduction = 20;
        public int aiSmartStuckThresholdTicks = 45;
        public double aiSmartMaxBlockHardness = 2.5;
        //--- AI: MELEE MOBS ---
        public boolean aiMeleeJumpAttackEnabled = true;
        public double aiMeleeJumpAttackBaseChance = 0.10;
        public double aiMeleeJumpVelocity = 0.55;
        public double aiMeleeLeapMaxRangeSq = 36.0;
        /**
         * Leap cooldown spans 60 to 120 ticks, three to six seconds.
         */
        public int aiMeleeLeapCooldownMin = 60;
        public int aiMeleeLeapCooldownMax = 120;
    public int aiHybridMeleeCooldown = 60;
    public double aiMeleeJumpChanceScaling = 0.30;
    //--- AI: BOW MOBS ---
    public boolean aiBowStrafingEnabled = true;
    public boolean aiBowMultishotEnabled = true;
    public double aiBowMultishotBaseChance = 0.10;
    public double aiBowMultishotChanceScaling = 0.25;
    public int aiBowMultishotMaxArrows = 3;




    //Integration with other mods

        //Apotheosis
            float chanceOfApothicStatSkip = 0.15f;
            boolean enableApotheosisBossBypass = true;
            boolean enableApotheosisAffixes = true;
            double apotheosisAffixChancePerLevel = 0.006;
            double apotheosisAffixScaleMultiplier = 0.008;
            boolean enableApotheosisGems = true;
            float chanceOfGemStatSkip = 0.4f;
            double apotheosisGemChancePerLevel = 0.005;
            /**
             * The four rarity thresholds rise in order, 0.15, 0.40, 0.65, 0.85.
             */
            public double apoRarityThresholdUncommon = 0.15;
            public double apoRarityThresholdRare = 0.40;
            public double apoRarityThresholdEpic = 0.65;
            public double apoRarityThresholdMythic = 0.85;
            public double apoExtraSocketsPerLevel = 0.02;
            public int apoMaxExtraSockets = 2;
            public double apoRarityFuzziness = 0.1;


        //TACZ GUNS
            boolean enableTaczGunIntegration = true;
            double taczGunSpawnChancePerLevel = 0.005;
            float chanceOfTACZStatSkip = 0.30f;
            double taczDamageScaleMultiplier = 0.005;
            double taczAimErrorMin = 0.5;
            double taczAimErrorMax = 7.0;
            /**
             * Magazine ammo defaults to 30 with 1 per level, reserve to 100 with 5 per level.
             */
            int taczBaseAmmo = 30;
            int taczAmmoScalePerLevel = 1;
            int taczBaseReserveAmmo = 100;
            int taczReserveAmmoScalePerLevel = 5;

            //Tactical Combat Parameters
            public float taczGunFleeDistance = 0.5f;           // How close a player needs to be before the mob backs away
            public int taczGunBurstTicksMin = 10;            // Min ticks to fire before resting (at low levels)
            public int taczGunBurstTicksMax = 40;            // Max ticks to fire before resting (at high levels)
            public int taczGunRestTicksMin = 20;             // Min ticks to rest (at low levels)
            public int taczGunRestTicksMax = 60;             // Max ticks to rest (at high levels)
            public double taczGunCoverSearchRadius = 16.0;     // How far the mob looks for cover when reloading or resting
            public double taczGunCoverMoveSpeed = 1.35;
            /**
             * One switch per gun class; all seven start enabled.
             */
            public boolean taczAllowPistol = true;
            public boolean taczAllowSmg = true;
            public boolean taczAllowShotgun = true;
            public boolean taczAllowRifle = true;
            public boolean taczAllowSniper = true;
            public boolean taczAllowMg = true;
            public boolean taczAllowRpg = true;
            public double taczRpmAmmoScale = 1.0;
            public double taczRarityFuzziness = 0.15;
            public int taczBurstMinScaling = 15;
            public int taczBurstMaxScaling = 30;
            public int taczRestMinReduction = 10;
            public int taczRestMaxReduction = 20;
            public double taczCoverRadiusScaling = 4.0;
            public float taczEngagementMinDefault = 8.0f;
            public float taczEngagementMaxDefault = 35.0f;
            /**
             * Shotgun's 2 to 12 band is the closest of the engagement ranges, sniper's 20 to 70
             * the farthest.
             */
            public float taczEngagementMinShotgun = 2.0f;
            public float taczEngagementMaxShotgun = 12.0f;
            public float taczEngagementMinSniper = 20.0f;
            public float taczEngagementMaxSniper = 70.0f;
            public float taczEngagementMinSmg = 5.0f;
            public float taczEngagementMaxSmg = 20.0f;
            public float taczEngagementMinRpg = 12.0f;
            public float taczEngagementMaxRpg = 45.0f;

    //IRON'S SPELLBOOKS
        boolean enableIronSpellsIntegration = true;
        double ironSpellSpawnChancePerLevel = 0.005;
        /**
         * Package-private split chances: 0.60 for mage only and 0.15 for gunner mage.
         */
        float chanceOfMageOnly = 0.60f;
        float chanceOfGunnerMage = 0.15f;
        float chanceOfIronSpellStatSkip = 0.30f;
        float ironSpellScaleMultiplier = 1f;
        double ironSpellDamageScaleMultiplier = 0.015;
        public double issSpellDistanceMax = 18.0;
        public double issSpellDistanceMin = 6.0;
        /**
         * The 90-tick gap between this 120 base and the 30 minimum equals 112.5 steps of 0.8.
         */
        int issSpellCooldownBase = 120;
        double issSpellCooldownMinusPerLevel = 0.8;
        int issSpellCooldownMin = 30;
        public int issMageManaRegenPerTick = 1;
        public double issMageFleeDistance = 7.0;
        public double issMageKitingSpeed = 1.25;
        public int aiMageYieldTime = 100;
        public int aiMageMaxManaBase = 100;
        public int issMaxSpellsPerMob = 3;
        public int issSpellMinSlots = 1;
        /**
         * Unlock ratios for heal (0.30) and buff (0.40) spells.
         */
        public double issHealUnlockRatio = 0.30;
        public double issBuffUnlockRatio = 0.40;
        /**
         * Melee, heal and buff spells each have their own distance band; heal and buff share 10 to
         * 30.
         */
        public double issSpellDistanceMaxMelee = 7.0;
        public double issSpellDistanceMinMelee = 1.5;
        public double issSpellDistanceMaxHeal = 30.0;
        public double issSpellDistanceMinHeal = 10.0;
        public double issSpellDistanceMaxBuff = 30.0;
        public double issSpellDistanceMinBuff = 10.0;
        public int issSpellLevelFuzziness = 2;
        public int issMageManaRegenScaling = 3;
        public double issMageFleeDistanceScaling = 5.0;
        public int issMageManaPerLevel = 5;
        public double issSpellbookDropChance = 0.02;

        /**
         * List.of rejects null elements; the copies are mutable, since the Spell List screen edits
         * them in place. Entries are bare spell names with no namespace.
         */
        public List<String> SAFE_ATTACK_SPELLS = new ArrayList<>(List.of(
                "fireball", "magic_missile", "lightning_lance", "icicle", "blood_slash",
                "poison_arrow", "electrocute", "cone_of_cold", "fire_breath", "dragon_breath",
                "fang_strike", "blaze_storm", "acid_orb", "poison_splash", "gust",
                "starfall", "ray_of_frost", "magic_arrow", "lob_creeper", "wither_skull",
                "firecracker", "guiding_bolt", "sunbeam", "blood_needles", "shockwave"
        ));

        /**
         * Mutable copy like the attack list, holding five bare heal spell names.
         */
        public List<String> SAFE_HEAL_SPELLS = new ArrayList<>(List.of(
                "heal", "greater_heal", "healing_circle", "blessing_of_life", "cloud_of_regeneration"
        ));

        /**
         * Mutable copy holding six bare buff spell names.
         */
        public List<String> SAFE_BUFF_SPELLS = new ArrayList<>(List.of(
                "oakskin", "fortify", "evasion", "spider_aspect", "haste", "angel_wings"
        ));
}
