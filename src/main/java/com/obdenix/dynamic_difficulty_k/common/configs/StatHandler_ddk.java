/*
 * Static helpers that turn configuration values into per-mob difficulty decisions. getLevelForMob
 * builds a level from the tracked players' effective levels, the dimension multiplier and a random
 * spread. The other methods map a level into stat values, dice rolls, effect and enchantment
 * limits, AI thresholds and values for gun and spell mobs. Many of them use getDifficultyRatio,
 * which divides the level by maxGameDifficulty and caps it at 1. Config is read from
 * DynamicDifficultyK.CONFIG or ConfigManager on each call. The only shared mutable state is the
 * per-class GeckoLib cache; callers supply every RandomSource.
 */
package com.obdenix.dynamic_difficulty_k.common.configs;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.common.RarityLevel;
import com.obdenix.dynamic_difficulty_k.common.events.PlayerTrackerEvents;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;

public class StatHandler_ddk {

    /**
     * Returns true only for a Mob whose registry id passes both whitelists. Its lowercased
     * namespace must be in whitelistedNamespaces, and its full id string, such as
     * "namespace:path", must be in whitelistedEntityIds. Any non-Mob entity returns false.
     */
    public static boolean isValidDynamicEntity(Entity entity) {
        if (entity instanceof Mob mob) {

            ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(mob.getType());
            // The registry lookup yields null for an entity type that is not registered, so such
            // mobs are rejected.
            if (id == null) return false;

            String namespace = id.getNamespace().toLowerCase();

            if (!DynamicDifficultyK.CONFIG.whitelistedNamespaces.contains(namespace)) {
                return false;
            }

            // A null entity-id list rejects every mob, so the namespace list alone never admits an
            // entity.
            if (DynamicDifficultyK.CONFIG.whitelistedEntityIds == null || !DynamicDifficultyK.CONFIG.whitelistedEntityIds.contains(id.toString())) {
                return false;
            }

            return true;
        }
        return false;
    }
    // Per-class result of the GeckoLib interface scan
    private static final Map<Class<?>, Boolean> GECKOLIB_CACHE = new ConcurrentHashMap<>();

    /**
     * Walks the runtime class and then each superclass, testing only the interfaces each class
     * declares directly. Names are matched by substring, so no GeckoLib class has to be loaded.
     * The answer is stored per class, so later calls for any entity of that class are a single map
     * lookup.
     */
    public static boolean isGeckoLibEntity(Entity entity) {
        return GECKOLIB_CACHE.computeIfAbsent(entity.getClass(), clazz -> {
            try {
                while (clazz != null) {
                    for (Class<?> iface : clazz.getInterfaces()) {
                        String name = iface.getName();
                        if (name.contains("GeoEntity") || name.contains("IAnimatable")) {
                            return true;
                        }
                    }
                    clazz = clazz.getSuperclass();
                }
            } catch (Throwable ignored) {
            }
            // Reached when no matching interface is found or the scan throws. Either way false is
            // cached for the class and it is never scanned again.
            return false;
        });
    }
    /**
     * Multiplies by a uniform factor in [1 - variance, 1 + variance). For example, 2.0 with
     * variance 0.1 gives a value from 1.8 up to just under 2.2. A variance above 1 can make the
     * result negative.
     */
    public static double getVarianceOfScaleMultiplier(double scaleMultiplier, float variance, RandomSource rand){
       double varianceAmount = (rand.nextDouble() * 2.0 - 1.0) * variance;
       return scaleMultiplier * (1.0 + varianceAmount);
    }

    /**
     * Leaves the mob alone when its exclusive modifier sets ignores_hud. Otherwise it builds a
     * name like "<rarity> <type name> [Lv.N]" in the rarity colour. The level is truncated, so
     * 12.9 shows as "Lv.12".
     */
    public static void addBossTag(RarityLevel rarity,Mob mob,double level){
        ExclusiveStatModifier exMod = DynamicDifficultyK.EXCLUSIVE_STATS_CONFIG.getModifier(mob);

        if(exMod.ignores_hud){
            return;
        }

        // The rarity test uses enum order, so every rarity declared at or after RARE qualifies.
        // The custom-name check keeps player nametags and earlier calls from being overwritten, so
        // repeated calls never stack prefixes.
        if (DynamicDifficultyK.CONFIG.enableBossNametags && rarity.ordinal() >= RarityLevel.RARE.ordinal() && !mob.hasCustomName()) {
            Component name = Component.literal(rarity.name + " ")
                    .append(Component.translatable(mob.getType().getDescriptionId()))
                    .append(Component.literal(" [Lv." + (int) level + "]"))
                    .withStyle(rarity.color);
            mob.setCustomName(name);
        }
    }

    /**
     * Active only while enableApotheosisBossBypass is on. The class-name tests are case-sensitive,
     * unlike isBossEntity. getBoolean reads a missing key as false, so only an explicit true flag
     * counts.
     */
    public static boolean isApothicMobs(Mob mob,CompoundTag pdata){
        if(DynamicDifficultyK.CONFIG.enableApotheosisBossBypass){
            if(mob.getClass().getSimpleName().contains("Boss") || mob.getClass().getName().contains("apotheosis") || pdata.contains("apotheosis:boss")||pdata.getBoolean("apotheosis:is_boss")||pdata.contains("apotheosis:rarity")){return true;}
        }
        return false;
    }

    /**
     * Picks a raw level by scaling mode and multiplies it by the dimension's factor. It rounds the
     * result, floors it at 1, then picks a random value between the configured lower and upper
     * spread around it.
     */
    public static double getLevelForMob(Mob mob) {
        LevelScalingMode mode = ConfigManager.getLevelScalingMode();
        double calculatedLevel = 1.0;

        // With no server or no online players, the raw level stays 1.0 and only the dimension
        // multiplier and spread apply.
        if (mob.level().getServer() != null) {
            var allPlayers = mob.level().getServer().getPlayerList().getPlayers();
            if (!allPlayers.isEmpty()) {
                double total = 0;

                // This switch has no default, so a mode without a case keeps the raw level at 1.0.
                switch (mode) {
                    case WORLD_TIME:
                        // Starting at 1.0 also floors this mode at 1, even if every player's
                        // effective level is lower.
                        double highest = 1.0;
                        for (ServerPlayer sp : allPlayers) {
                            double lvl = PlayerTrackerEvents.get(sp).getEffectiveLevel();
                            if (lvl > highest) highest = lvl;
                        }
                        calculatedLevel = highest;
                        break;

                    // Players at levels 10 and 20 give 15 here.
                    case AVERAGE_LEVEL:

                        for (ServerPlayer sp : allPlayers) {
                            total += PlayerTrackerEvents.get(sp).getEffectiveLevel();
                        }
                        calculatedLevel = total / allPlayers.size();
                        break;

                    // Players at levels 10 and 20 give 30 here, so each extra player raises the
                    // level.
                    case STACK_LEVEL:

                        for (ServerPlayer sp : allPlayers) {
                            total += PlayerTrackerEvents.get(sp).getEffectiveLevel();
                        }
                        calculatedLevel = total;
                        break;

                    // Looks only at players in the mob's own dimension. If none is there, the
                    // level stays 1.0 even while players are online elsewhere. Squared distances
                    // are enough to compare nearness.
                    case CLOSEST_PLAYER:

                        ServerPlayer nearestPlayer = null;
                        double closestDistSq = Double.MAX_VALUE;

                        for (Player p : mob.level().players()) {
                            if (p instanceof ServerPlayer sp) {
                                double distSq = sp.distanceToSqr(mob);
                                if (distSq < closestDistSq) {
                                    closestDistSq = distSq;
                                    nearestPlayer = sp;
                                }
                            }
                        }

                        if (nearestPlayer != null) {
                            calculatedLevel = PlayerTrackerEvents.get(nearestPlayer).getEffectiveLevel();
                        }
                        break;
                }
            }
        }
        String dimLoc = mob.level().dimension().location().toString();
        // Keys are full dimension ids; a dimension missing from the map uses 1.0.
        double dimMultiplier = DynamicDifficultyK.CONFIG.dimensionDifficultyMultipliers.getOrDefault(dimLoc, 1.0D);
        // For example, 7.4 × 1.5 = 11.1, which rounds to 11.
        double baseLevel = Math.round(calculatedLevel * dimMultiplier);

        if (baseLevel < 1.0) baseLevel = 1.0;
        // With base 20, below 0.2 and above 0.3, this gives minLevel 16 and maxLevel 26. Both are
        // floored at 1.
        double minLevel = Math.max(1.0D, baseLevel * (1.0D - DynamicDifficultyK.CONFIG.levelRandomnessRangeBelow));
        double maxLevel = Math.max(1.0D, baseLevel * (1.0D + DynamicDifficultyK.CONFIG.levelRandomnessRangeAbove));

        // nextInt(26 - 16 + 1) gives 0 to 10, so the result is 16 to 26. nextInt needs a positive
        // bound, so maxLevel must not fall a full step below minLevel. When minLevel is fractional
        // the result is fractional too: base 11 with below 0.25 starts at 8.25.
        return minLevel + mob.getRandom().nextInt((int) (maxLevel - minLevel + 1));
    }

    /**
     * Tests in order: the apotheosis boss flag, a lowercased class name containing "boss", the
     * dragon or wither types, and any entity-type tag whose path contains "boss". The first match
     * wins.
     */
    public static boolean isBossEntity(Mob mob) {

        if (mob.getPersistentData().getBoolean("apotheosis:is_boss")) {
            return true;
        }


        String className = mob.getClass().getSimpleName().toLowerCase();
        if (className.contains("boss")||(mob instanceof EnderDragon)||(mob instanceof WitherBoss)) {
            return true;
        }

        if (mob.getType().getTags().anyMatch(tag -> tag.location().getPath().contains("boss"))) {
            return true;
        }

        // The fallback reads current max health, so the answer depends on whether health scaling
        // has already been applied to this mob.
        return mob.getMaxHealth() >= 150.0f;
    }

    public static double getDifficultyRatio(double level) {

        // With maxGameDifficulty 100, level 25 gives 0.25 and level 150 gives 1.0. A configured
        // maximum below 1 is treated as 1. There is no lower clamp, so a negative level gives a
        // negative ratio.
        return Math.min(1.0, level / Math.max(1.0, DynamicDifficultyK.CONFIG.maxGameDifficulty));
    }

    /**
     * Each shouldSkip method returns true with the configured chance: 0 never skips, and 1 always
     * skips because nextFloat is below 1.
     */
    public static boolean shouldSkipSpeed(RandomSource rand) {
        return rand.nextFloat() < DynamicDifficultyK.CONFIG.chanceOfSpeedStatSkip;
    }
    public static boolean shouldSkipArmor(RandomSource rand) {
        return rand.nextFloat() < DynamicDifficultyK.CONFIG.chanceOfArmorStatSkip;
    }
    public static boolean shouldSkipResist(RandomSource rand) {
        return rand.nextFloat() < DynamicDifficultyK.CONFIG.chanceOfResistStatSkip;
    }
    public static boolean shouldSkipAttackKnockback(RandomSource rand) {
        return rand.nextFloat() < DynamicDifficultyK.CONFIG.chanceOfAttackKnockbackStatSkip;
    }
    public static boolean shouldSkipRange(RandomSource rand) {
        return rand.nextFloat() < DynamicDifficultyK.CONFIG.chanceOfRangeStatSkip;
    }
    public static boolean shouldApplyEffect(RandomSource rand,double level){
        // The probability grows linearly and is not capped: baseline 0.1 plus level 20 × 0.01
        // gives 0.3.
        double effectProb = DynamicDifficultyK.CONFIG.effectApplyProbabilityBaseline + (level * DynamicDifficultyK.CONFIG.effectApplyProbabilityPerLevel);
        // Returns true only when both rolls pass: the skip roll lands above chanceOfEffectStatSkip
        // and the level roll lands under the probability. A probability of 1 or more always passes
        // the second roll. The same pattern holds for the methods down to shouldApplyIronSpell. The
        // earlier shouldSkip methods instead return true when the roll falls under the skip
        // chance.
        return (rand.nextFloat() > DynamicDifficultyK.CONFIG.chanceOfEffectStatSkip) && (rand.nextDouble() < effectProb);
    }

    public static boolean shouldSkipEnchant(RandomSource rand){
        return rand.nextFloat() < DynamicDifficultyK.CONFIG.chanceOfEnchantStatSkip;
    }

    /**
     * This method rolls the level chance before the skip chance. Because && short-circuits, the
     * second random number is drawn only when the first roll passes, which changes how many
     * numbers are consumed compared with shouldApplyEffect.
     */
    public static boolean shouldApplyEquipment(RandomSource rand,double level){
        double equipProb = DynamicDifficultyK.CONFIG.equipmentApplyProbabilityBaseline + (level * DynamicDifficultyK.CONFIG.equipmentApplyProbabilityPerLevel);
        return (rand.nextDouble() < equipProb) && (rand.nextFloat() > DynamicDifficultyK.CONFIG.chanceOfEquipmentStatSkip);
    }
    /**
     * There is no baseline, so level 0 never passes. The config switch is tested first, so a
     * disabled feature draws no random numbers. The next three methods follow the same form.
     */
    public static boolean shouldApplyAbility(RandomSource rand,double level){
        return  DynamicDifficultyK.CONFIG.enableSpecialAbilities && (rand.nextFloat() > DynamicDifficultyK.CONFIG.chanceOfAbilityStatSkip)&&(rand.nextDouble() < (level * DynamicDifficultyK.CONFIG.abilityApplyChancePerLevel));
    }

    public static boolean shouldApplyPotionThrowing(RandomSource rand,double level){
        return  DynamicDifficultyK.CONFIG.enablePotionThrowingAbilities && (rand.nextFloat() > DynamicDifficultyK.CONFIG.chanceOfPotionThrowingStatSkip)&&(rand.nextDouble() < (level * DynamicDifficultyK.CONFIG.potionThrowChancePerLevel));
    }

    public static boolean shouldApplyApothic(RandomSource rand,double level){
        return  DynamicDifficultyK.CONFIG.enableApotheosisAffixes && (rand.nextFloat() > DynamicDifficultyK.CONFIG.chanceOfApothicStatSkip)&&(rand.nextDouble() < (level * DynamicDifficultyK.CONFIG.apotheosisAffixChancePerLevel));
    }

    public static boolean shouldApplyGem(RandomSource rand,double level){
        return  DynamicDifficultyK.CONFIG.enableApotheosisGems && (rand.nextFloat() > DynamicDifficultyK.CONFIG.chanceOfGemStatSkip)&&(rand.nextDouble() < (level * DynamicDifficultyK.CONFIG.apotheosisGemChancePerLevel));
    }
    /**
     * Like shouldApplyEquipment, this rolls the level chance before the skip chance.
     * shouldApplyIronSpell does the same.
     */
    public static boolean shouldApplyTACZ(RandomSource rand,double level){
        return DynamicDifficultyK.CONFIG.enableTaczGunIntegration && rand.nextDouble() < (level * DynamicDifficultyK.CONFIG.taczGunSpawnChancePerLevel) && rand.nextFloat() > DynamicDifficultyK.CONFIG.chanceOfTACZStatSkip;
    }

    public static boolean shouldApplyIronSpell(RandomSource rand,double level){
        return DynamicDifficultyK.CONFIG.enableIronSpellsIntegration && rand.nextDouble() < (level * DynamicDifficultyK.CONFIG.ironSpellSpawnChancePerLevel) && rand.nextFloat() > DynamicDifficultyK.CONFIG.chanceOfIronSpellStatSkip;
    }

    /**
     * The per-minute weight is the source value: 0.5 per minute gives 0.5 / 60 per second and 30
     * per hour.
     */
    public static double getLevelGainPerMinute() { return DynamicDifficultyK.CONFIG.timeWeightPerMinute; }
    public static double getLevelGainPerSecond() { return getLevelGainPerMinute() / 60.0; }
    public static double getLevelGainPerHour() { return getLevelGainPerMinute() * 60.0; }
    public static double getLevelGainPerKill() { return DynamicDifficultyK.CONFIG.killWeight; }
    public static double getLevelGainPerDeath() { return DynamicDifficultyK.CONFIG.deathWeight; }



    /**
     * These grow linearly from zero, so level 0 yields 0. Level 10 with a scale of 0.05 gives 0.5.
     * Only knockback resistance is capped, at 1.
     */
    public static double getHealthMultiplier(double level) { return level * DynamicDifficultyK.CONFIG.healthScaleMultiplier; }
    public static double getDamageMultiplier(double level) { return level * DynamicDifficultyK.CONFIG.damageScaleMultiplier; }
    public static double getSpeedMultiplier(double level) { return level * DynamicDifficultyK.CONFIG.speedScaleMultiplier; }
    public static double getArmorAddition(double level) { return level * DynamicDifficultyK.CONFIG.armorScaleMultiplier; }
    public static double getKbResistAddition(double level) { return Math.min(1, level * DynamicDifficultyK.CONFIG.kbResistScaleMultiplier); }
    public static double getFollowRangeAddition(double level) { return level * DynamicDifficultyK.CONFIG.followRangeScaleMultiplier; }
    public static double getAttackKnockbackAddition(double level) { return level * DynamicDifficultyK.CONFIG.attackKnockbackScaleMultiplier; }
    /**
     * Level 0 gives exactly 1; level 10 at 0.02 per level gives 1.2.
     */
    public static double getXpMultiplier(double level) { return 1.0f + (level * DynamicDifficultyK.CONFIG.xpMultiplierPerLevel); }
    /**
     * The base XP comes from a configured random range or from the vanilla amount capped by the
     * configured base. It is multiplied by getXpMultiplier and truncated, so base 10 × 1.25 gives
     * 12.
     */
    public static int calculateFinalXP(int vanillaXP, double level, RandomSource rand) {
        double multiplier = getXpMultiplier(level);

        int baseXP;

        if (ConfigManager.isEnableCustomXPSystem()) {

            int min = ConfigManager.getCustomXPMinBase();
            // Raising max to at least min keeps the bound passed to nextInt positive, and the
            // range is inclusive. With min 5 and max 8, the result is 5 to 8.
            int max = Math.max(min, ConfigManager.getCustomXPMaxBase());
            baseXP = min + rand.nextInt((max - min) + 1);

        } else {

            int cap = ConfigManager.getDefaultXPCapBase();

            baseXP = Math.min(vanillaXP, cap);
        }

        return (int) (baseXP * multiplier);
    }

    /**
     * Truncates after capping, so level 7 at 0.5 per level gives 3 if the cap allows it.
     */
    public static int getEffectMaxAmplifier(double level) { return (int) Math.min(level * DynamicDifficultyK.CONFIG.effectAmplifierScalePerLevel, DynamicDifficultyK.CONFIG.maxEffectAmplifier); }
    /**
     * Rounding up means any positive ratio yields at least one effect. Ratio 0.25 with a maximum
     * of 5 gives 1.25, which becomes 2.
     */
    public static int getEffectCount(double level) { return (int) Math.ceil(getDifficultyRatio(level) * DynamicDifficultyK.CONFIG.maxEffectNumberOnEntity); }
    public static boolean shouldShowEffectParticles(double level) { return getDifficultyRatio(level) >= DynamicDifficultyK.CONFIG.showParticlesAtLevelThreshold; }
    public static boolean isEffectAllowed(MobEffect effect) {

        // When instant effects are disallowed, they are rejected before the blacklist is
        // consulted.
        if (!ConfigManager.isAllowInstantEffects() && effect.isInstantenous()) {
            return false;
        }
        ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(effect);
        // An unregistered effect has no id to match, so it is always allowed.
        return id == null || !DynamicDifficultyK.CONFIG.blacklistedEffects.contains(id.toString());
    }

    /**
     * The per-effect cap can only lower the amplifier; effects not in the map pass through
     * unchanged.
     */
    public static int clampSpecificEffectAmplifier(MobEffect effect, int currentAmp) {
        ResourceLocation id = ForgeRegistries.MOB_EFFECTS.getKey(effect);
        if (id != null) {
            String key = id.toString();
            if (DynamicDifficultyK.CONFIG.effectMaxAmplifiers.containsKey(key)) {
                return Math.min(currentAmp, DynamicDifficultyK.CONFIG.effectMaxAmplifiers.get(key));
            }
        }
        return currentAmp;
    }
    /**
     * Both enchantment thresholds compare against the difficulty ratio, not the raw level.
     */
    public static boolean isTreasureAllowed(double level) { return getDifficultyRatio(level) >= DynamicDifficultyK.CONFIG.enchantmentTreasureThreshold; }
    public static boolean isBelowEnchantStartLevel(double level) { return getDifficultyRatio(level) < DynamicDifficultyK.CONFIG.enchantmentStartLevelRatio; }
    /**
     * Power is the base plus the truncated level × scale, plus or minus the fuzz, then clamped to
     * the range 1 to maxPower. With base 5, scale 0.5, level 21 and fuzz 3, the result is 15 ± 3,
     * giving 12 to 18.
     */
    public static int getEnchantmentPower(double level, RandomSource rand) {

        int basePower = DynamicDifficultyK.CONFIG.enchantmentBasePower;

        double scale = DynamicDifficultyK.CONFIG.enchantmentScalePerLevel;

        int maxPower = DynamicDifficultyK.CONFIG.enchantmentMaxPower;
        int totalPower = basePower + (int) (level * scale);
        int fuzz = ConfigManager.getEnchantmentPowerFuzziness();

        if (fuzz > 0) {
            // nextInt(2 × fuzz + 1) − fuzz is uniform over −fuzz to +fuzz inclusive.
            totalPower += rand.nextInt((fuzz * 2) + 1) - fuzz;
        }
        // The lower bound is applied last, so a maxPower below 1 still yields 1.
        return Math.max(1, Math.min(totalPower, maxPower));
    }

    public static boolean isShieldInHand(RandomSource rand) { return rand.nextFloat() < DynamicDifficultyK.CONFIG.offHandShieldChance; }
    public static boolean isTotalProjectileBlocking(RandomSource rand){return rand.nextFloat() < ConfigManager.getChanceOfTotalProjectileBlocking();}
    /**
     * Uses the raw level rather than the ratio, so the configured maximum is the only cap.
     */
    public static float getDynamicShieldBlockChance(double level) {
        return Math.min(ConfigManager.getAiShieldBlockMaxChance(), ConfigManager.getAiShieldBlockChance() + (float) (level * ConfigManager.getAiShieldBlockChancePerLevel()));
    }

    /**
     * The chance is the base plus ratio × scaling. With base 0.1, scaling 0.3 and ratio 0.5, it is
     * 0.25.
     */
    public static boolean canShieldBash(double level, RandomSource rand) {
        if (!ConfigManager.isAiShieldBashEnabled()) return false;
        return rand.nextDouble() < (ConfigManager.getAiShieldBashBaseChance() + (getDifficultyRatio(level) * ConfigManager.getAiShieldBashChanceScaling()));
    }

    public static double getShieldBashKnockback(double level) {
        return ConfigManager.getAiShieldBashKnockback() + (getDifficultyRatio(level) * ConfigManager.getAiShieldBashKnockbackScaling());
    }

    /**
     * An empty off-hand is always free. A filled off-hand counts as free only when it holds the
     * same item as a non-empty main hand, and then only with the configured chance.
     */
    public static boolean isOffhandFree(RandomSource rand, Mob mob) {
        if (mob.getOffhandItem().isEmpty()) return true;

        ItemStack mainhand = mob.getMainHandItem();
        ItemStack offhand = mob.getOffhandItem();

        if (mainhand.isEmpty() || !ItemStack.isSameItem(offhand, mainhand)) {
            return false;
        }

        return rand.nextFloat() < DynamicDifficultyK.CONFIG.doubleHandHeldWeaponsInOneHandChance;
    }

    public static double getPyrosAuraRadius(double level) { return DynamicDifficultyK.CONFIG.pyrosAuraBaseRadius + (level * DynamicDifficultyK.CONFIG.pyrosAuraRadiusPerLevel); }
    public static int getPyrosFireTime(double level) { return DynamicDifficultyK.CONFIG.pyrosAuraBaseFireTime + (int) (level * DynamicDifficultyK.CONFIG.pyrosAuraFireTimePerLevel); }
    /**
     * The reduction is capped at 0.95, the blink chance at 0.8 and the vampiric heal multiplier at
     * 2.0.
     */
    public static double getKineticBarrierReduction(double level) { return Math.min(0.95, DynamicDifficultyK.CONFIG.kineticBarrierBaseReduction + (level * DynamicDifficultyK.CONFIG.kineticBarrierScalePerLevel)); }
    public static double getEnderBlinkChance(double level){ return Math.min(0.8, DynamicDifficultyK.CONFIG.enderBlinkBaseChance + (level * DynamicDifficultyK.CONFIG.enderBlinkScalePerLevel));}
    /**
     * Returns a share of the victim's own max health, so the amount tracks any health scaling
     * already applied.
     */
    public static double getEnderHealthAmountOfMax(Mob victim){return victim.getMaxHealth() * DynamicDifficultyK.CONFIG.enderBlinkHealthAmountOfMax;}

    public static double getVampiricStrikesHealMultiplier(double level) { return Math.min(2.0, DynamicDifficultyK.CONFIG.vampiricStrikesBaseHeal + (level * DynamicDifficultyK.CONFIG.vampiricStrikesScalePerLevel)); }
    public static double getAeroliteKnockForce(double level) { return DynamicDifficultyK.CONFIG.aeroliteKnockBaseForce + (level * DynamicDifficultyK.CONFIG.aeroliteKnockScalePerLevel); }

    /**
     * The result is uniform from min to max − 1, because nextInt excludes its bound. Raising max
     * to min + 1 keeps the bound at least 1, so min 40 with max 40 always returns 40.
     */
    public static int getMeleeLeapCooldown(RandomSource rand) {
        int min = ConfigManager.getAiMeleeLeapCooldownMin();
        int max = Math.max(min + 1, ConfigManager.getAiMeleeLeapCooldownMax());
        return min + rand.nextInt(max - min);
    }

    public static boolean canMeleeJumpAttack(double level,RandomSource rand){
        if (!ConfigManager.isAiMeleeJumpAttackEnabled()) return false;
        return rand.nextDouble() < (ConfigManager.getAiMeleeJumpAttackBaseChance() + (getDifficultyRatio(level) * ConfigManager.getAiMeleeJumpChanceScaling()));
    }

    /**
     * The ratio must be strictly above the threshold, so a threshold of 1 never allows this.
     * canSmartPlaceBlocks uses the same rule.
     */
    public static boolean canSmartBreakBlocks(double level) {
        return ConfigManager.isAiSmartBlockBreaking() && getDifficultyRatio(level) > ConfigManager.getAiSmartBlockBreakThreshold();
    }

    public static boolean canSmartPlaceBlocks(double level) {
        return ConfigManager.isAiSmartBlockPlacing() && getDifficultyRatio(level) > ConfigManager.getAiSmartBlockPlaceThreshold();
    }

    /**
     * Higher difficulty shortens the wait, floored at the minimum. With 100 ticks, a reduction of
     * 60 and ratio 0.5, the threshold is 70.
     */
    public static int getSmartStuckThreshold(double level) {
        return Math.max(ConfigManager.getAiSmartStuckMinTicks(), ConfigManager.getAiSmartStuckThresholdTicks() - (int) (getDifficultyRatio(level) * ConfigManager.getAiSmartStuckReduction()));
    }

    /**
     * When the roll passes, the count is maxArrows − 1 plus the truncated ratio × maxArrows. With
     * maxArrows 3, ratio 0.5 gives 3 and ratio 1.0 gives 5. A failed roll or a disabled feature
     * gives 1.
     */
    public static int getBowMultishotCount(double level, RandomSource rand) {
        if (!ConfigManager.isAiBowMultishotEnabled()) return 1;
        if (rand.nextDouble() < (ConfigManager.getAiBowMultishotBaseChance() + (getDifficultyRatio(level) * ConfigManager.getAiBowMultishotChanceScaling()))) {
            return ConfigManager.getAiBowMultishotMaxArrows()-1 + (int)(getDifficultyRatio(level) * ConfigManager.getAiBowMultishotMaxArrows());
        }
        return 1;
    }

    public static int getTaczStartingAmmo(double level) {
        return DynamicDifficultyK.CONFIG.taczBaseAmmo + (int) (level * DynamicDifficultyK.CONFIG.taczAmmoScalePerLevel);
    }

    public static int getTaczReserveAmmo(double level) {
        return DynamicDifficultyK.CONFIG.taczBaseReserveAmmo + (int) (level * DynamicDifficultyK.CONFIG.taczReserveAmmoScalePerLevel);
    }

    /**
     * Aim error shrinks linearly toward 0 as the ratio rises, then is floored at the minimum. With
     * a maximum of 4 and ratio 0.5, the error is 2.
     */
    public static double getTaczInaccuracy(double level) {
        return Math.max(DynamicDifficultyK.CONFIG.taczAimErrorMin, DynamicDifficultyK.CONFIG.taczAimErrorMax - (getDifficultyRatio(level) * DynamicDifficultyK.CONFIG.taczAimErrorMax));
    }

    public static float getBulletDamageMultiplier(double level) {
        return 1.0f + (float) (level * DynamicDifficultyK.CONFIG.taczDamageScaleMultiplier);
    }

    /**
     * Uses the same reserve as the one-argument overload, scaled by fire rate. 600 rpm doubles it
     * before the config factor, and 0 rpm is floored at 0.1.
     */
    public static int getTaczReserveAmmo(double level, int rpm) {
        double rpmScale = Math.max(0.1, rpm / 300.0) * ConfigManager.getTaczRpmAmmoScale();
        int baseReserve = DynamicDifficultyK.CONFIG.taczBaseReserveAmmo + (int) (level * DynamicDifficultyK.CONFIG.taczReserveAmmoScalePerLevel);
        return (int) (baseReserve * rpmScale);   }

    /**
     * Both bounds grow with difficulty, and the result runs from min to max − 1. If max does not
     * exceed min, the bound becomes 1 and min is always returned.
     */
    public static int getTaczBurstDuration(double level, RandomSource rand) {
        double ratio = getDifficultyRatio(level);
        int min = ConfigManager.getTaczGunBurstTicksMin() + (int) (ratio * ConfigManager.getTaczBurstMinScaling());
        int max = ConfigManager.getTaczGunBurstTicksMax() + (int) (ratio * ConfigManager.getTaczBurstMaxScaling());
        return min + rand.nextInt(Math.max(1, max - min));
    }

    /**
     * Rest time shrinks with difficulty, but the bounds never drop below 5 and 10 ticks. The
     * result is min plus fewer than max − min ticks.
     */
    public static int getTaczRestDuration(double level, RandomSource rand) {
        double ratio = getDifficultyRatio(level);
        int min = Math.max(5, ConfigManager.getTaczGunRestTicksMin() - (int) (ratio * ConfigManager.getTaczRestMinReduction()));
        int max = Math.max(10, ConfigManager.getTaczGunRestTicksMax() - (int) (ratio * ConfigManager.getTaczRestMaxReduction()));
        return min + rand.nextInt(Math.max(1, max - min));
    }

    public static double getTaczCoverRadius(double level) {
        return ConfigManager.getTaczGunCoverSearchRadius() + (getDifficultyRatio(level) * ConfigManager.getTaczCoverRadiusScaling());
    }

    /**
     * The type is matched exactly and case-sensitively. Any other string uses the default, and a
     * null type throws NullPointerException, as any switch on a String does. getTaczMaxEngagement
     * behaves the same way.
     */
    public static float getTaczMinEngagement(String type) {
        return switch (type) {
            case "shotgun" -> DynamicDifficultyK.CONFIG.taczEngagementMinShotgun;
            case "sniper" -> DynamicDifficultyK.CONFIG.taczEngagementMinSniper;
            case "rpg" -> DynamicDifficultyK.CONFIG.taczEngagementMinRpg;
            case "smg" -> DynamicDifficultyK.CONFIG.taczEngagementMinSmg;
            default -> DynamicDifficultyK.CONFIG.taczEngagementMinDefault;
        };
    }

    public static float getTaczMaxEngagement(String type) {
        return switch (type) {
            case "shotgun" -> DynamicDifficultyK.CONFIG.taczEngagementMaxShotgun;
            case "sniper" -> DynamicDifficultyK.CONFIG.taczEngagementMaxSniper;
            case "rpg" -> DynamicDifficultyK.CONFIG.taczEngagementMaxRpg;
            case "smg" -> DynamicDifficultyK.CONFIG.taczEngagementMaxSmg;
            default -> DynamicDifficultyK.CONFIG.taczEngagementMaxDefault;
        };
    }

    /**
     * Each level subtracts a fixed number of ticks, never dropping below the minimum. Base 200
     * minus level 10 × 5 gives 150.
     */
    public static int getIssCooldown(double level) {
        return Math.max(DynamicDifficultyK.CONFIG.issSpellCooldownMin, DynamicDifficultyK.CONFIG.issSpellCooldownBase - (int) (level * DynamicDifficultyK.CONFIG.issSpellCooldownMinusPerLevel));
    }

    public static float getSpellDamageMultiplier(double level) {
        return 1.0f + (float) (level * DynamicDifficultyK.CONFIG.ironSpellDamageScaleMultiplier);
    }

     /**
      * A mob whose gun is not loaded is always a mage. Otherwise it becomes one with the
      * chanceOfGunnerMage probability.
      */
     public static boolean isGunnerMage(boolean isGunLoaded, RandomSource rand) {
        if(!isGunLoaded){
            return true;
        }
        return DynamicDifficultyK.CONFIG.chanceOfGunnerMage > rand.nextDouble();
     }
    /**
     * A non-mage always equips a weapon. A mage equips one only when the roll lands above
     * chanceOfMageOnly, so a chance of 0.3 means about 70% are armed.
     */
    public static boolean shouldEquipWeapon(boolean isMage, RandomSource rand) {
         if(!isMage){
             return true;
         }
        return DynamicDifficultyK.CONFIG.chanceOfMageOnly < rand.nextDouble();
    }
    /**
     * Rounds to the nearest count with a floor of one spell: 5 × 0.3 = 1.5 becomes 2.
     */
    public static int getIssMaxSpells(double level) {
        double ratio = getDifficultyRatio(level);
        return Math.max(1, (int) Math.round(ConfigManager.getIssMaxSpellsPerMob() * ratio));
    }

    /**
     * The fuzz only adds, from 0 to fuzz − 1, unlike the symmetric enchantment fuzz. With max 10,
     * ratio 0.5, scale 1 and fuzz 3, the result is 5 to 7, clamped to the range 1 to max.
     */
    public static int getIronSpellLevel(int maxSpellLevel, double ratio, RandomSource rand) {
        int fuzz = ConfigManager.getIssSpellLevelFuzziness();
        return Math.max(1, Math.min(maxSpellLevel,
                (int)(maxSpellLevel * ratio * DynamicDifficultyK.CONFIG.ironSpellScaleMultiplier)
                        + (fuzz > 0 ? rand.nextInt(fuzz) : 0)));
    }

    public static int getMageManaRegen(double level) {
        return ConfigManager.getIssMageManaRegenPerTick() + (int)(getDifficultyRatio(level) * ConfigManager.getIssMageManaRegenScaling());
    }

    public static double getMageFleeDistance(double level) {
        return ConfigManager.getIssMageFleeDistance() + (getDifficultyRatio(level) * ConfigManager.getIssMageFleeDistanceScaling());
    }public static int getDynamicMageMana(double level) {
        return ConfigManager.getAiMageMaxManaBase() + (int)(level * ConfigManager.getIssMageManaPerLevel());
    }

}
