/*
 * Scales mobs as they join a server level. Each valid mob gets a difficulty level and a rarity,
 * raised attributes, an optional random ability, generated gear, potion effects and replacement
 * attack goals, and all of this is recorded in its persistent NBT under DDK_ keys. Later handlers
 * read those keys back: the tick handler drives potion throwing and the fire aura, the damage
 * handler applies the barrier, blink, lifesteal and knockback abilities, the XP handler swaps in
 * the stored XP, and the tracking handler resends the stored values to clients. The gear lists are
 * built from the item registry once, on the first mob that needs them, and are reused afterwards.
 * A separate spawner handler counts spawns per spawner position and shuts a spawner down once it
 * passes the configured cap.
 */
package com.obdenix.dynamic_difficulty_k.common.events;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.common.RarityLevel;
import com.obdenix.dynamic_difficulty_k.common.WardingLanternBlockEntity;
import com.obdenix.dynamic_difficulty_k.common.configs.BlacklistCategory;
import com.obdenix.dynamic_difficulty_k.common.configs.BlacklistHandler;
import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;
import com.obdenix.dynamic_difficulty_k.common.configs.Config_ddk;
import com.obdenix.dynamic_difficulty_k.common.configs.ExclusiveStatModifier;
import com.obdenix.dynamic_difficulty_k.common.configs.StatHandler_ddk;
import com.obdenix.dynamic_difficulty_k.common.events.goals.DynamicMeleeAttackGoal;
import com.obdenix.dynamic_difficulty_k.common.events.goals.GenericBowAttackGoal;
import com.obdenix.dynamic_difficulty_k.common.events.goals.MobShieldBlockGoal;
import com.obdenix.dynamic_difficulty_k.common.events.goals.SmartMobAIGoal;
import com.obdenix.dynamic_difficulty_k.common.network.NetworkManager_ddk;
import com.obdenix.dynamic_difficulty_k.common.network.SyncMobDifficultyPacket;
import com.obdenix.dynamic_difficulty_k.compat.ApotheosisCompat;
import com.obdenix.dynamic_difficulty_k.compat.IronSpellBook;
import com.obdenix.dynamic_difficulty_k.compat.TacZ;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.tags.EntityTypeTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.ai.goal.WrappedGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.AbstractSkeleton;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.projectile.ThrownPotion;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.BaseSpawner;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingExperienceDropEvent;
import net.minecraftforge.event.entity.living.MobSpawnEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;
import net.minecraftforge.registries.ForgeRegistries;

@Mod.EventBusSubscriber(modid = "dynamic_difficulty_k")
public class MobEvents {

    /**
     * Guards buildItemCaches so the registry scan runs only once. The lists are never cleared, so
     * a second scan would add duplicate entries.
     */
    private static boolean isCached = false;

    /**
     * Per-slot armor lists, sorted by defense once they are built, so getScaledItem can map a low
     * difficulty ratio to weak items and a high ratio to strong ones.
     */
    private static final List<Item> HELMETS = new ArrayList<>();
    private static final List<Item> CHESTPLATES = new ArrayList<>();
    private static final List<Item> LEGGINGS = new ArrayList<>();
    private static final List<Item> BOOTS = new ArrayList<>();
    /**
     * Swords and axes end up sorted by their attack-damage modifier. The list below holds every
     * ProjectileWeaponItem, in the order the registry iterated them.
     */
    private static final List<Item> MELEE_WEAPONS = new ArrayList<>();
    private static final List<Item> RANGED_WEAPONS = new ArrayList<>();

    // Sort Items lists from smallest to biggest, and store Items in cache to shorten Mob spawn's calculations
    private static void buildItemCaches() {
        // The flag is set only at the very end, after the compat hooks and the sorting have
        // finished.
        if (isCached) return;

        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            // An armor item whose slot is none of these four matches no case and goes into no
            // list.
            if (item instanceof ArmorItem armor) {
                switch (armor.getEquipmentSlot()) {
                    case HEAD -> HELMETS.add(item);
                    case CHEST -> CHESTPLATES.add(item);
                    case LEGS -> LEGGINGS.add(item);
                    case FEET -> BOOTS.add(item);
                }
            } else if (item instanceof SwordItem || item instanceof AxeItem) {
                MELEE_WEAPONS.add(item);
            } else if (item instanceof ProjectileWeaponItem) {
                RANGED_WEAPONS.add(item);
            }
        }

        // Each compat hook is called only when its mod is reported as loaded.
        if(ModList.get().isLoaded("tacz")) TacZ.handleItemsCache();

        if(ModList.get().isLoaded("irons_spellbooks")) IronSpellBook.handleItemsCache();

        // The cast relies on the entries being ArmorItem instances, which is what the loop above
        // adds to these four lists.
        HELMETS.sort(Comparator.comparingDouble(i -> ((ArmorItem) i).getDefense()));
        CHESTPLATES.sort(Comparator.comparingDouble(i -> ((ArmorItem) i).getDefense()));
        LEGGINGS.sort(Comparator.comparingDouble(i -> ((ArmorItem) i).getDefense()));
        BOOTS.sort(Comparator.comparingDouble(i -> ((ArmorItem) i).getDefense()));
        MELEE_WEAPONS.sort(Comparator.comparingDouble(MobEvents::getWeaponDamage));

        isCached = true;
    }

    /**
     * Returns the amount of the first ATTACK_DAMAGE modifier in the item's attribute-modifier
     * component. It returns 0 when the component is absent or has no such entry, so such items
     * sort to the front of MELEE_WEAPONS. The amount is the modifier's bonus, not the total damage
     * including the attribute's base.
     */
    private static double getWeaponDamage(Item item) {
        ItemAttributeModifiers modifiers = item.components().get(DataComponents.ATTRIBUTE_MODIFIERS);
        if (modifiers != null) {
            for (ItemAttributeModifiers.Entry entry : modifiers.modifiers()) {
                if (entry.attribute().is(Attributes.ATTACK_DAMAGE)) {
                    return entry.modifier().amount();
                }
            }
        }
        return 0.0;
    }

    //--------------------Mobs Spawning and Configuring Methods-----------------------

    private static final Map<BlockPos, Integer> SPAWNER_COUNTS = new ConcurrentHashMap<>();

    // Control finalized spawns from Spawners
    @SubscribeEvent
    public static void onSpawnerFinalize(MobSpawnEvent.FinalizeSpawn event) {
        // Only spawner-originated spawns are handled here, and only while
        // ConfigManager.isDisabledInfiniteSpawnerSpawns() returns true. Natural spawns pass
        // through untouched.
        if (event.getSpawner() == null || !ConfigManager.isDisabledInfiniteSpawnerSpawns()) return;

        ExclusiveStatModifier exMod = DynamicDifficultyK.EXCLUSIVE_STATS_CONFIG.getModifier(event.getEntity());
        // Mobs whose exclusive modifier sets ignores_spawner are neither counted nor blocked.
        if (exMod.ignores_spawner) return;

        BaseSpawner spawner = event.getSpawner();

        BlockEntity be = spawner.getSpawnerBlockEntity();
        // Without a block entity there is no position to key the count on, so the spawn goes
        // ahead.
        if (be == null) return;

        // Counts live only in this static map and are never saved, so every position starts from
        // zero each time the server process starts.
        BlockPos pos = be.getBlockPos();
        
        // A value of -1 marks a spawner that already carries one of its own limit tags. Such a
        // spawner is skipped on every later spawn, without another NBT scan.
        if (SPAWNER_COUNTS.getOrDefault(pos, 0) == -1) return;

        // The full NBT save is done only the first time a position is seen. After that, the map
        // entry answers on its own.
        if (!SPAWNER_COUNTS.containsKey(pos)) {
            CompoundTag spawnerTag = be.saveWithFullMetadata(event.getLevel().registryAccess());
            
            // If any of these keys is present, the spawner is treated as limited by other logic
            // and is never counted.
            if (spawnerTag.contains("MaxSpawns") || spawnerTag.contains("SpawnLimit") || 
                spawnerTag.contains("RemainingSpawns") || spawnerTag.contains("SpawnCountLimit")) {
                SPAWNER_COUNTS.put(pos, -1);
                return;
            }
        }

        // Example: with spawnerMaxSpawns at 20, spawns 1 to 20 go through, and the 21st spawn and
        // every spawn after it is cancelled.
        int currentSpawns = SPAWNER_COUNTS.getOrDefault(pos, 0) + 1;
        SPAWNER_COUNTS.put(pos, currentSpawns);

        if (currentSpawns > DynamicDifficultyK.CONFIG.spawnerMaxSpawns) {
            // Both flags are set. setSpawnCancelled stops the mob from being added, and
            // setCanceled cancels the finalize event itself.
            event.setSpawnCancelled(true);
            event.setCanceled(true);

            // The live spawner fields are changed at once, so the spawner stops activating. A
            // required player range of 0 means no player is ever close enough, and the delays are
            // pushed to the largest short value.
            spawner.requiredPlayerRange = 0;
            spawner.maxNearbyEntities = 0;
            spawner.minSpawnDelay = Short.MAX_VALUE;
            spawner.maxSpawnDelay = Short.MAX_VALUE;

            try {
                // The same values are written into a fresh NBT save and loaded back into the block
                // entity. The Apotheosis flags that let a spawner run without players or
                // conditions are switched off only when they are present.
                CompoundTag spawnerTag = be.saveWithFullMetadata(event.getLevel().registryAccess());
                spawnerTag.putShort("RequiredPlayerRange", (short) 0);
                spawnerTag.putShort("MaxNearbyEntities", (short) 0);
                spawnerTag.putShort("MinSpawnDelay", Short.MAX_VALUE);
                spawnerTag.putShort("MaxSpawnDelay", Short.MAX_VALUE);

                if (spawnerTag.contains("apotheosis:ignore_players")) {
                    spawnerTag.putBoolean("apotheosis:ignore_players", false);
                }
                if (spawnerTag.contains("apotheosis:ignore_conditions")) {
                    spawnerTag.putBoolean("apotheosis:ignore_conditions", false);
                }

                // Any failure while saving or reloading is swallowed. The live fields set above
                // stay in effect either way.
                be.loadWithComponents(spawnerTag, event.getLevel().registryAccess());
            } catch (Exception ignored) {}

            // Marks the block entity as changed so its new state is saved with the chunk.
            be.setChanged();
        }
    }

    @SubscribeEvent
    public static void onMobSpawn(EntityJoinLevelEvent event) {
        // This event fires on every join, including mobs loaded from disk, which is why the
        // DDK_Init check below is needed. Only server-side Mob instances are handled.
        if (event.getLevel().isClientSide() || !(event.getEntity() instanceof Mob mob)) return;

        // Entity type validator
        if (!StatHandler_ddk.isValidDynamicEntity(mob)) return;

        ExclusiveStatModifier exMod = DynamicDifficultyK.EXCLUSIVE_STATS_CONFIG.getModifier(mob);

        // Cancel spawns in Warding areas
        if (!exMod.ignores_safezone && WardingLanternBlockEntity.isInsideWardingArea(mob.level(), mob.position())) {
            // The warding check runs before the DDK_Init check, so it applies to every join of a
            // valid mob, not only to fresh spawns. Mobs with ignores_safezone are exempt.
            event.setCanceled(true);
            return;
        }

        // The persistent data is where every DDK_ key used by the other handlers is stored.
        CompoundTag pdata = mob.getPersistentData();

        // Exclude Apothic spawns
        if (StatHandler_ddk.isApothicMobs(mob, pdata)) return;

        // Exclude mobs from the blacklist config
        if (BlacklistHandler.isBlacklisted(mob, BlacklistCategory.ALL_STATS)) return;

        // The item cache is built here, after the cheap exclusions, by the first mob that gets
        // this far.
        buildItemCaches();

        // Exclude spawned mobs with "DDK_Init" tag
        if (pdata.getBoolean("DDK_Init")) return;

        // Default DDK Level Assinging and Calculating
        double level = StatHandler_ddk.getLevelForMob(mob);

        // Apply Exclusive Level Factor
        level *= exMod.level_factor;

        // Rarity is derived from the level after the exclusive factor is applied, so that factor
        // can also change the rarity tier.
        RarityLevel rarity = RarityLevel.calculate(level);

        // Save DDK data to the mob
        pdata.putBoolean("DDK_Init", true);
        // These stored values are what onTracking, onLivingTick and onLivingDamage read back
        // later.
        pdata.putDouble("DDK_Level", level);
        pdata.putString("DDK_Rarity", rarity.name());

        // Apply Stats for Mob
        applyMobStats(mob, level, rarity);

        // Mob skip Potion Throwing check
        if(!exMod.ignores_ai_potionthrowing && StatHandler_ddk.shouldApplyPotionThrowing(mob.getRandom(), level)) {
            // Potion throwing is rolled only once, at spawn. The flag is what enables the throw
            // logic in onLivingTick.
            pdata.putBoolean("DDK_PotionThrower", true);
        }

        // Calculating mob's XP
        int mobXP = mob.getExperienceReward((ServerLevel) event.getLevel(), null);
        // Vanilla XP is read with no player. When ignores_xp is set, that raw value is stored as
        // is. Otherwise it is scaled and then multiplied by xp_factor, and the int cast truncates:
        // 10 × 1.25 = 12.5 stores 12.
        if(!exMod.ignores_xp) {
            int displayXP = StatHandler_ddk.calculateFinalXP(mobXP, level, mob.getRandom());

            // Apply XP Factor for Exclusive Mobs
            displayXP = (int) (displayXP * exMod.xp_factor);

            // This stored value is reused by the sync packet below and by onExperienceDrop.
            pdata.putInt("DDK_DisplayXP", displayXP);
        } else pdata.putInt("DDK_DisplayXP", mobXP);


        // Send sync packet with Mob stats
        NetworkManager_ddk.CHANNEL.send(
                new SyncMobDifficultyPacket(mob.getId(), level, rarity.name(), pdata.getInt("DDK_DisplayXP")),
                PacketDistributor.TRACKING_ENTITY.with(mob)
        );

        // Mob infighting calculation
        Config_ddk cfg = DynamicDifficultyK.CONFIG;
        // All four conditions must hold. nextFloat is in [0,1), so a mobInfightingChance of 0.25
        // gives roughly one mob in four the infighting goal.
        if (!exMod.ignores_infighting && !cfg.disableMobsAttackEachOther && 
            mob.getRandom().nextFloat() < cfg.mobInfightingChance &&
            !BlacklistHandler.isBlacklisted(mob, BlacklistCategory.INFIGHTING)) {

            boolean isThisBoss = StatHandler_ddk.isBossEntity(mob);
            // When mobInfightingExcludeBosses is on, boss mobs never get the goal. The predicate
            // below also keeps them from being chosen as targets.
            if (!cfg.mobInfightingExcludeBosses || !isThisBoss) {
                // The goal uses target priority 3 and scans Mob instances at random interval 10.
                // It requires line of sight but not a reachable path.
                mob.targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(
                        mob, Mob.class, 10, true, false,
                        target -> {
                            // The predicate filters candidates: a mob never targets itself, and
                            // only other Enemy mobs qualify.
                            if (target == mob || !(target instanceof Enemy)) return false;

                            if (cfg.mobInfightingOnlyDifferentTypes && target.getType() == mob.getType()) return false;

                            // Any entity-type tag shared by both types counts as the same faction.
                            // For example, two different types that both belong to the undead tag
                            // will ignore each other.
                            if (cfg.mobInfightingIgnoreSameFaction && target.getType().getTags().anyMatch(tag -> mob.getType().is(tag))) return false;

                            if (cfg.mobInfightingExcludeBosses) {
                                // The cast holds because the goal only offers Mob instances as
                                // candidates.
                                boolean isTargetBoss = StatHandler_ddk.isBossEntity((Mob) target);
                                return !isTargetBoss;
                            }
                            return true;
                        }
                ));
            }
        }

    }

    @SubscribeEvent
    public static void onTracking(PlayerEvent.StartTracking event) {
        // Only mobs already initialized by onMobSpawn send data. The packet goes only to the
        // player who started tracking, and it covers players who come into range after the
        // broadcast at spawn.
        if (event.getTarget() instanceof Mob mob && !event.getEntity().level().isClientSide()) {
            CompoundTag pdata = mob.getPersistentData();
            if (pdata.getBoolean("DDK_Init")) {
                NetworkManager_ddk.CHANNEL.send(
                        new SyncMobDifficultyPacket(mob.getId(), pdata.getDouble("DDK_Level"), pdata.getString("DDK_Rarity"), pdata.getInt("DDK_DisplayXP")),
                        PacketDistributor.PLAYER.with((ServerPlayer) event.getEntity())
                );
            }
        }
    }

    @SubscribeEvent
    public static void onExperienceDrop(LivingExperienceDropEvent event) {
        // Replace dropped XP with the stored DDK value if the mob drops XP or custom XP is enabled
        if (!(event.getEntity() instanceof Mob mob)) return;
        CompoundTag pdata = mob.getPersistentData();
        // Only mobs carrying a stored XP value are changed. A mob that would drop 0 XP keeps 0
        // unless the custom XP system is enabled. Example: vanilla 5 with a stored value of 12
        // drops 12.
        if (pdata.contains("DDK_DisplayXP")) {
            int originalXP = event.getDroppedExperience();
            if (originalXP > 0 || ConfigManager.isEnableCustomXPSystem()) {
                event.setDroppedExperience(pdata.getInt("DDK_DisplayXP"));
            }
        }
    }

    @SubscribeEvent
    public static void onLivingTick(LivingEvent.LivingTickEvent event) {
        // Event side and Entity type check
        if (event.getEntity().level().isClientSide() || !(event.getEntity() instanceof Mob mob)) return;
        
        // Entity type validator
        if (!StatHandler_ddk.isValidDynamicEntity(mob)) return;
        
        // Check if mob spawning firstly through ddk system
        CompoundTag data = mob.getPersistentData();
        // Mobs that onMobSpawn skipped or excluded never get DDK_Init, so they get no tick
        // abilities.
        if (!data.getBoolean("DDK_Init")) return;

        double level = data.getDouble("DDK_Level");

        // A throw is attempted only on ticks where tickCount is a multiple of the cooldown, so a
        // cooldown of 60 allows ticks 60, 120 and so on. Both distance bounds are compared against
        // the squared distance, so a bound of 16 means 4 blocks.
        if (data.getBoolean("DDK_PotionThrower") && mob.getTarget() != null && mob.tickCount % ConfigManager.getPotionThrowCooldown() == 0) {
            double distSq = mob.distanceToSqr(mob.getTarget());
            if (distSq > ConfigManager.getPotionThrowMinDist() && distSq < ConfigManager.getPotionThrowMaxDist()) {
                ThrownPotion potion = new ThrownPotion(mob.level(), mob);
                
                // The thrown item is always a splash potion of harming.
                ItemStack potionStack = new ItemStack(Items.SPLASH_POTION);
                potionStack.set(DataComponents.POTION_CONTENTS, new PotionContents(Potions.HARMING));
                potion.setItem(potionStack);
                
                double dx = mob.getTarget().getX() - mob.getX();
                // The throw aims at one third of the target's height, measured from the potion's
                // own spawn height.
                double dy = mob.getTarget().getY(0.333333) - potion.getY();
                double dz = mob.getTarget().getZ() - mob.getZ();
                double mathDist = Math.sqrt(dx * dx + dz * dz);
                
                // The vertical component is lifted by 0.2 × the horizontal distance to arc over
                // gravity. At 10 blocks away, it adds 2 to dy.
                potion.shoot(dx, dy + mathDist * 0.2, dz, ConfigManager.getPotionThrowVelocity(), ConfigManager.getPotionThrowInaccuracy());
                mob.level().addFreshEntity(potion);
            }
        }

        // Apply aura abilities once per configured tick interval
        if (mob.tickCount % ConfigManager.getPyrosAuraTickRate() != 0) return;

        // The return above ends the handler on all other ticks, so the aura runs only at the
        // configured rate. Each pulse sets the fire ticks of nearby living entities to a fixed
        // value instead of adding to them, and skips itself and types in the freeze-immune tag.
        if (data.getBoolean("DDK_PyroTrail")) {
            AABB aabb = mob.getBoundingBox().inflate(StatHandler_ddk.getPyrosAuraRadius(level));
            for (LivingEntity target : mob.level().getEntitiesOfClass(LivingEntity.class, aabb)) {
                if (target != mob && !target.getType().is(EntityTypeTags.FREEZE_IMMUNE_ENTITY_TYPES)) {
                    target.setRemainingFireTicks(StatHandler_ddk.getPyrosFireTime(level));
                }
            }
        }
    }

    //--------------------All Abilities Damage Event Logic-----------------------

    @SubscribeEvent
    public static void onLivingDamage(LivingDamageEvent event) {
        // The victim part and the attacker part run one after the other on the same event. Changes
        // the victim part makes to the amount are what the attacker part sees.
        if (event.getEntity().level().isClientSide()) return;

        // Listen and modify Math for damaged mob
        if (event.getEntity() instanceof Mob victim) {
            // Entity type validator
            if (StatHandler_ddk.isValidDynamicEntity(victim)) {
                CompoundTag vData = victim.getPersistentData();
                // Check if mob spawning firstly through ddk system
                if (vData.getBoolean("DDK_Init")) {
                    double level = vData.getDouble("DDK_Level");

                    // Kinetic Barrier: Reduce projectile damage
                    if (vData.getBoolean("DDK_KineticBarrier") && event.getSource().is(DamageTypeTags.IS_PROJECTILE)) {
                        double reduction = StatHandler_ddk.getKineticBarrierReduction(level);
                        // The amount is scaled down by the reduction. For example, a reduction of
                        // 0.3 turns 10 projectile damage into 7.
                        event.setAmount((float) (event.getAmount() * (1.0 - reduction)));
                    }

                    // Ender Blink: Chance to teleport and avoid damage when hurt
                    if (vData.getBoolean("DDK_EnderBlink")
                            && victim.getHealth() < StatHandler_ddk.getEnderHealthAmountOfMax(victim)
                            && victim.getRandom().nextDouble() < StatHandler_ddk.getEnderBlinkChance(level)) {

                        // Blink triggers only below the health threshold and after a chance roll.
                        // X and Z move uniformly within ±blinkDist/2. Y moves by a whole number
                        // from -blinkDist/2 up to just below +blinkDist/2, so a distance of 16
                        // gives -8 to +7.
                        double blinkDist = ConfigManager.getEnderBlinkDistance();
                        double blinkX = victim.getX() + (victim.getRandom().nextDouble() - 0.5) * blinkDist;
                        double blinkY = victim.getY() + (victim.getRandom().nextInt((int) blinkDist) - blinkDist / 2.0);
                        double blinkZ = victim.getZ() + (victim.getRandom().nextDouble() - 0.5) * blinkDist;
                        victim.randomTeleport(blinkX, blinkY, blinkZ, true);
                        // The damage is zeroed whether or not randomTeleport found a valid spot.
                        event.setAmount(0);
                    }
                }
            }

            // DamageSource.getEntity is the causing entity, so an arrow counts its shooter as the
            // attacker.
            Entity sourceEntity = event.getSource().getEntity();
            Mob attacker = null;
            if (sourceEntity instanceof Mob) attacker = (Mob) sourceEntity;

            if (StatHandler_ddk.isValidDynamicEntity(attacker)) {
                CompoundTag aData = attacker.getPersistentData();
                if (aData.getBoolean("DDK_Init")) {
                    double level = aData.getDouble("DDK_Level");

                    // Vampiric Strikes: Heal self when hitting someone
                    if (aData.getBoolean("DDK_VampiricStrikes")) {
                        // The heal uses the amount after the victim-side changes. If the victim
                        // blinked, the heal is 0; otherwise 8 damage with a multiplier of 0.25
                        // heals 2.
                        float healAmount = (float) (event.getAmount() * StatHandler_ddk.getVampiricStrikesHealMultiplier(level));
                        attacker.heal(healAmount);
                    }

                    // Aerolite Knock: Push victim away
                    if (aData.getBoolean("DDK_AeroliteKnock")) {
                        LivingEntity target = event.getEntity();
                        double kbForce = StatHandler_ddk.getAeroliteKnockForce(level);
                        // The direction is passed as attacker minus target, which is the vanilla
                        // convention for pushing the target away from the attacker.
                        double dx = attacker.getX() - target.getX();
                        double dz = attacker.getZ() - target.getZ();
                        target.knockback(kbForce, dx, dz);
                    }
                }
            }
        }
    }

    //--------------------Calculating Mob Stats Methods-----------------------

    public static void applyMobStats(Mob mob, double level, RarityLevel rarity) {
        // The ratio derived from the level is what picks gear out of the sorted lists and what is
        // passed to the compat modules.
        RandomSource rand = mob.getRandom();
        double ratio = StatHandler_ddk.getDifficultyRatio(level);

        ExclusiveStatModifier exMod = DynamicDifficultyK.EXCLUSIVE_STATS_CONFIG.getModifier(mob);

        // Applying boss nameplates
        StatHandler_ddk.addBossTag(rarity, mob, level);

        // Health, damage and speed scale multiplicatively, so base + base × m turns 20 health into
        // 30 when m is 0.5. Armor, knockback resistance, follow range and attack knockback are
        // added directly, so armor 2 plus 3 becomes 5.
        if (!BlacklistHandler.isBlacklisted(mob, BlacklistCategory.BASE_STATS)) {
            // Health scaling
            scaleAttribute(mob, Attributes.MAX_HEALTH.get(),
                    StatHandler_ddk.getVarianceOfScaleMultiplier(StatHandler_ddk.getHealthMultiplier(level) * exMod.health_factor, DynamicDifficultyK.CONFIG.mobHealthRandomness, rand), false);
            // Health is refilled after max health is raised. Without this, the mob would join at
            // its old health.
            mob.setHealth(mob.getMaxHealth());

            // Damage scaling
            scaleAttribute(mob, Attributes.ATTACK_DAMAGE.get(),
                    StatHandler_ddk.getVarianceOfScaleMultiplier(StatHandler_ddk.getDamageMultiplier(level) * exMod.damage_factor, DynamicDifficultyK.CONFIG.mobDamageRandomness, rand), false);

            // Speed scaling
            if(!exMod.ignores_speed && !StatHandler_ddk.shouldSkipSpeed(rand)) {
                scaleAttribute(mob, Attributes.MOVEMENT_SPEED.get(),
                        StatHandler_ddk.getVarianceOfScaleMultiplier(StatHandler_ddk.getSpeedMultiplier(level) * exMod.speed_factor, DynamicDifficultyK.CONFIG.mobSpeedRandomness, rand), false);
            }

            // Armor scaling
            if(!StatHandler_ddk.shouldSkipArmor(rand)) {
                scaleAttribute(mob, Attributes.ARMOR.get(),
                        StatHandler_ddk.getVarianceOfScaleMultiplier(StatHandler_ddk.getArmorAddition(level) * exMod.defence_factor, DynamicDifficultyK.CONFIG.mobArmorRandomness, rand), true);
            }

            // KnockBack resist stat scaling
            if(!exMod.ignores_kbResist && !StatHandler_ddk.shouldSkipResist(rand)) {
                scaleAttribute(mob, Attributes.KNOCKBACK_RESISTANCE.get(),
                        StatHandler_ddk.getVarianceOfScaleMultiplier(StatHandler_ddk.getKbResistAddition(level) * exMod.kbResist_factor, DynamicDifficultyK.CONFIG.mobKBRandomness, rand), true);
            }

            // Follow range scaling
            if(!StatHandler_ddk.shouldSkipRange(rand)) {
                // Follow range is the only stat in this block with no exclusive factor or ignore
                // flag applied.
                scaleAttribute(mob, Attributes.FOLLOW_RANGE.get(),
                        StatHandler_ddk.getVarianceOfScaleMultiplier(StatHandler_ddk.getFollowRangeAddition(level), DynamicDifficultyK.CONFIG.mobFollowRandomness, rand), true);
            }

            // Attack knockback scaling
            if(!exMod.ignores_attackKb && !StatHandler_ddk.shouldSkipAttackKnockback(rand)) {
                scaleAttribute(mob, Attributes.ATTACK_KNOCKBACK.get(),
                        StatHandler_ddk.getVarianceOfScaleMultiplier(StatHandler_ddk.getAttackKnockbackAddition(level) * exMod.attackKb_factor, DynamicDifficultyK.CONFIG.mobATKRandomness, rand), true);
            }

        }

        // Special AI abilities
        if(!exMod.ignores_ai_abilities && !BlacklistHandler.isBlacklisted(mob, BlacklistCategory.SPECIAL_ABILITIES)
                && StatHandler_ddk.shouldApplyAbility(rand, level)) {
            // assignRandomAbilities is called at most once per mob, so a mob carries at most one
            // ability from it.
            assignRandomAbilities(mob, rand);
        }

        // TacZ
        boolean appliedTaczGun = false;
        if (ModList.get().isLoaded("tacz")) {
            // The TacZ result later keeps the off hand empty, and it is also passed to the Iron's
            // Spellbooks step.
            appliedTaczGun = TacZ.applyTacZWeapon(exMod, mob, level, ratio, rand);
        }

        // Iron Spellbooks
        boolean appliedMage = false;
        if (ModList.get().isLoaded("irons_spellbooks")) {
            appliedMage = IronSpellBook.applyIronSpellBookMagic(exMod, mob, level, ratio, rand, appliedTaczGun);
        }

        // Mob Equipment
        if (!BlacklistHandler.isBlacklisted(mob, BlacklistCategory.EQUIPMENT_ALL) && StatHandler_ddk.shouldApplyEquipment(rand, level)) {

            // Equipping Main Hand
            if (!exMod.ignores_equipment && mob.getMainHandItem().isEmpty() && !BlacklistHandler.isBlacklisted(mob, BlacklistCategory.EQUIPMENT_MAIN_HAND)) {

                // The mage result from the spellbook step is passed in, so shouldEquipWeapon can
                // take it into account.
                if (StatHandler_ddk.shouldEquipWeapon(appliedMage, rand)) {

                    // Skeletons and pillagers want a ranged weapon unless the roll falls at or
                    // below rangedMobsMeleeChance. With a chance of 0.2, about 80% of them get a
                    // ranged weapon.
                    boolean wantsRanged = (mob.getMainHandItem().getItem() instanceof ProjectileWeaponItem || mob instanceof AbstractSkeleton || mob instanceof Pillager)
                            && DynamicDifficultyK.CONFIG.rangedMobsMeleeChance < rand.nextFloat();

                    Item weaponItem = wantsRanged ? getScaledItem(RANGED_WEAPONS, ratio, rand) : getScaledItem(MELEE_WEAPONS, ratio, rand);
                    if (weaponItem != null) {
                        ItemStack stack = new ItemStack(weaponItem);

                        enchantItem(mob, stack, level, rand, exMod);

                        mob.setItemSlot(EquipmentSlot.MAINHAND, stack);
                        // A drop chance of 0 means generated gear is never dropped on death. The
                        // same holds for every slot filled in this method.
                        mob.setDropChance(EquipmentSlot.MAINHAND, 0.0f);
                    }
                }
            }

            // Equipping Off Hand
            if (!exMod.ignores_equipment && StatHandler_ddk.isOffhandFree(rand, mob) && !BlacklistHandler.isBlacklisted(mob, BlacklistCategory.EQUIPMENT_OFFHAND)) {

                // The off hand stays empty when the main hand holds a projectile weapon or a TacZ
                // gun was applied.
                boolean isHoldingRanged = mob.getMainHandItem().getItem() instanceof ProjectileWeaponItem || appliedTaczGun;

                if (!isHoldingRanged) {
                    // If no shield is given, the mob gets a second melee weapon in the off hand
                    // instead.
                    if (StatHandler_ddk.isShieldInHand(rand) && !BlacklistHandler.isBlacklisted(mob, BlacklistCategory.EQUIPMENT_SHIELD)) {
                        ItemStack shield = new ItemStack(Items.SHIELD);

                        enchantItem(mob, shield, level, rand, exMod);

                        mob.setItemSlot(EquipmentSlot.OFFHAND, shield);

                        mob.setDropChance(EquipmentSlot.OFFHAND, 0.0f);
                    } else {
                        // Giving melee weapon in hand
                        Item weaponItem = getScaledItem(MELEE_WEAPONS, ratio, rand);
                        if (weaponItem != null) {
                            ItemStack stack = new ItemStack(weaponItem);

                            enchantItem(mob, stack, level, rand, exMod);

                            mob.setItemSlot(EquipmentSlot.OFFHAND, stack);
                            mob.setDropChance(EquipmentSlot.OFFHAND, 0.0f);
                        }
                    }
                }
            }

            // Apply Armor with Apotheosis modifications using all premade Item Lists
            if (!exMod.ignores_armor && !BlacklistHandler.isBlacklisted(mob, BlacklistCategory.EQUIPMENT_ARMOR)) {
                // Each armor slot is filled separately, and slots that are already occupied are
                // left as they are.
                equipArmorWithAffixes(mob, EquipmentSlot.HEAD, HELMETS, level, ratio, rand, exMod);
                equipArmorWithAffixes(mob, EquipmentSlot.CHEST, CHESTPLATES, level, ratio, rand, exMod);
                equipArmorWithAffixes(mob, EquipmentSlot.LEGS, LEGGINGS, level, ratio, rand, exMod);
                equipArmorWithAffixes(mob, EquipmentSlot.FEET, BOOTS, level, ratio, rand, exMod);
            }
        }

        // Adding AI Shield block goal
        if (!exMod.ignores_ai_shield && !mob.getOffhandItem().isEmpty() && mob.getOffhandItem().getItem() instanceof ShieldItem && !BlacklistHandler.isBlacklisted(mob, BlacklistCategory.EQUIPMENT_SHIELD)) {
            // The shield goal is added only when the off hand really holds a shield, whether it
            // came from this method or was already there.
            mob.goalSelector.addGoal(2, new MobShieldBlockGoal(mob, level, StatHandler_ddk.isTotalProjectileBlocking(rand)));
        }

        // Adding AI Brain goal
        if(!exMod.ignores_ai_smart && !BlacklistHandler.isBlacklisted(mob, BlacklistCategory.SMART_BRAIN)) {
            mob.goalSelector.addGoal(1, new SmartMobAIGoal(mob));
        }

        // Adding mob effects
        if(!exMod.ignores_effects && StatHandler_ddk.shouldApplyEffect(rand, level)) {
            // Effects are rolled only when the level passes shouldApplyEffect. A count of 0 or
            // less applies nothing.
            int effectsToApply = StatHandler_ddk.getEffectCount(level);
            int maxAmplifier = StatHandler_ddk.getEffectMaxAmplifier(level);
            if (effectsToApply > 0) {
                // Filter list of available possitive effects from Forge Registry
                List<MobEffect> safeBeneficial = new ArrayList<>();
                boolean isUndead = mob.getType().is(EntityTypeTags.UNDEAD);
                
                // The candidate list is rebuilt from the registry on each call. It keeps only
                // beneficial effects that pass the config filter, without harming for undead mobs
                // and without invisibility when that is disallowed.
                ForgeRegistries.MOB_EFFECTS.getValues().forEach(eff -> {
                    if (eff != null && eff.isBeneficial() && StatHandler_ddk.isEffectAllowed(eff)) {
                        // Do not apply Harm to Undead mobs
                        if (isUndead && eff == MobEffects.HARM.value()) return;

                        // Do not apply Invisibility if it is disabled in configs
                        if (eff == MobEffects.INVISIBILITY.value() && !ConfigManager.isInvisibilityAllowed()) return;

                        safeBeneficial.add(eff);
                    }
                });
                
                if (!safeBeneficial.isEmpty()) {
                    // Effects are drawn with replacement, so the same effect can be passed to
                    // addEffect more than once. nextInt(maxAmplifier + 1) gives 0 up to
                    // maxAmplifier, so a maximum of 2 gives 0, 1 or 2.
                    for(int i = 0; i < effectsToApply; i++) {
                        MobEffect chosen = safeBeneficial.get(rand.nextInt(safeBeneficial.size()));
                        int appliedAmp = maxAmplifier > 0 ? rand.nextInt(maxAmplifier + 1) : 0;
                        appliedAmp = StatHandler_ddk.clampSpecificEffectAmplifier(chosen, appliedAmp);

                        boolean showParticles = StatHandler_ddk.shouldShowEffectParticles(level);
                        // A duration of 999999 ticks is about 13.9 hours at 20 ticks per second.
                        mob.addEffect(new MobEffectInstance(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(chosen), 999999, appliedAmp, false, showParticles));
                    }
                }
            }
        }

        // Attack goals scaling
        if (mob instanceof PathfinderMob) {
            // The loop only records whether a vanilla melee or bow goal exists and whether its
            // replacement is allowed. The removal and the new goals come after it.
            DynamicMeleeAttackGoal meleeGoal = null;
            GenericBowAttackGoal bowGoal = null;

            // Find goals to replace by scaled version for mobs AI
            for (WrappedGoal availableGoal : mob.goalSelector.getAvailableGoals()) {
                if (availableGoal.getGoal() instanceof MeleeAttackGoal && !exMod.ignores_ai_melee) {
                    meleeGoal = new DynamicMeleeAttackGoal(mob, 1.2D);
                } else if (availableGoal.getGoal() instanceof RangedBowAttackGoal && !exMod.ignores_ai_bow) {
                    bowGoal = new GenericBowAttackGoal(mob, 1.0D);
                }
            }

            // Replace goals
            DynamicMeleeAttackGoal finalMeleeGoal = meleeGoal;
            GenericBowAttackGoal finalBowGoal = bowGoal;
            // Vanilla melee or bow goals are removed only when a replacement will be added for
            // them. The replacements always get priorities 6 and 5, whatever the original
            // priorities were.
            mob.goalSelector.getAvailableGoals().removeIf(
                    wrapped -> (wrapped.getGoal() instanceof MeleeAttackGoal && finalMeleeGoal != null) || (wrapped.getGoal() instanceof RangedBowAttackGoal && finalBowGoal != null)
            );

            if (meleeGoal != null) {
                mob.goalSelector.addGoal(6, new DynamicMeleeAttackGoal(mob, 1.2D));
            }
            if (bowGoal != null) {
                mob.goalSelector.addGoal(5, new GenericBowAttackGoal(mob, 1.0D));
            }
        }
    }

    private static void equipArmorWithAffixes(Mob mob, EquipmentSlot slot, List<Item> list, double level, double ratio, RandomSource rand, ExclusiveStatModifier exMod) {
        // Armor the mob already wears in this slot is kept, and nothing new is generated for it.
        if (!mob.getItemBySlot(slot).isEmpty()) return;

        Item armorItem = getScaledItem(list, ratio, rand);
        if (armorItem != null) {
            ItemStack stack = new ItemStack(armorItem);
            enchantItem(mob, stack, level, rand, exMod);

            // Apply Apotheosis Gems & Affixes to Armor if this mod loaded
            if (ModList.get().isLoaded("apotheosis")) {
                // Apotheosis changes are applied after the enchantments and before the stack is
                // equipped.
                ApotheosisCompat.applyApotheosisModifications(stack, ratio, level, rand, exMod);
            }

            mob.setItemSlot(slot, stack);
            mob.setDropChance(slot, 0.0f);
        }
    }

    /**
     * The enchantment caches are built from the registry of the first level that needs them and
     * then shared for all later calls.
     */
    private static List<Holder<Enchantment>> CACHED_ALL_ENCHANTS = null;
    private static List<Holder<Enchantment>> CACHED_NO_TREASURE = null;

    private static void enchantItem(Mob mob, ItemStack stack, double level, RandomSource rand, ExclusiveStatModifier exMod) {
        // Items are not enchanted when enchantments are ignored, the stack is empty or the level
        // is below the start level. A random skip can also stop it.
        if (exMod.ignores_enchantments || stack.isEmpty() || StatHandler_ddk.isBelowEnchantStartLevel(level)) return;

        // Enchantments chance
        if(StatHandler_ddk.shouldSkipEnchant(rand)) return;

        // Enchantment power scaling based on level and config
        int basePower = DynamicDifficultyK.CONFIG.enchantmentBasePower;
        int totalPower = StatHandler_ddk.getEnchantmentPower(level, rand);

        // Check if have enchantments to use
        if (totalPower >= basePower) {
            Registry<Enchantment> registry = mob.level().registryAccess().registryOrThrow(Registries.ENCHANTMENT);
            boolean allowTreasure = StatHandler_ddk.isTreasureAllowed(level);
            
            if (CACHED_ALL_ENCHANTS == null) {
                // The cast widens each registry reference to a plain Holder, so both lists share
                // the type that EnchantmentHelper expects.
                CACHED_ALL_ENCHANTS = registry.holders().map(h -> (Holder<Enchantment>) h).toList();
                CACHED_NO_TREASURE = registry.holders()
                    .filter(h -> !h.is(EnchantmentTags.TREASURE))
                    .map(h -> (Holder<Enchantment>) h)
                    .toList();
            }

            Stream<Holder<Enchantment>> stream = allowTreasure ? CACHED_ALL_ENCHANTS.stream() : CACHED_NO_TREASURE.stream();

            // EnchantmentHelper.enchantItem picks enchantments for the stack at the given power,
            // drawing from the candidate stream.
            EnchantmentHelper.enchantItem(rand, stack, totalPower, stream);
        }
    }

    private static void assignRandomAbilities(Mob mob, RandomSource rand) {
        CompoundTag data = mob.getPersistentData();
        // The roll picks one of five abilities with equal chance. Each writes a flag that
        // onLivingTick or onLivingDamage reads, plus a display name. Pyros Aura also sets the
        // mob's fire ticks to 1.
        int roll = rand.nextInt(5);
        switch (roll) {
            case 0 -> {
                data.putBoolean("DDK_PyroTrail", true);
                mob.setRemainingFireTicks(1);
                mob.getPersistentData().putString("DDK_AbilityName", "Pyros Aura");
            }
            case 1 -> {
                data.putBoolean("DDK_EnderBlink", true);
                mob.getPersistentData().putString("DDK_AbilityName", "Phase Shifter");
            }
            case 2 -> {
                data.putBoolean("DDK_KineticBarrier", true);
                mob.getPersistentData().putString("DDK_AbilityName", "Static Dynamo");
            }
            case 3 -> {
                data.putBoolean("DDK_VampiricStrikes", true);
                mob.getPersistentData().putString("DDK_AbilityName", "Blood Siphon");
            }
            case 4 -> {
                data.putBoolean("DDK_AeroliteKnock", true);
                mob.getPersistentData().putString("DDK_AbilityName", "Sonic Gale");
            }
        }
    }

    /**
     * With isAdditiveBase, the value is added to the base. Otherwise the base is multiplied by (1
     * + value). A mob without this attribute is left unchanged.
     */
    private static void scaleAttribute(Mob mob, Attribute attribute, double finalMultiplier, boolean isAdditiveBase) {
        AttributeInstance inst = mob.getAttribute(BuiltInRegistries.ATTRIBUTE.wrapAsHolder(attribute));
        if (inst != null) {
            double base = inst.getBaseValue();
            if (isAdditiveBase) {
                inst.setBaseValue(base + finalMultiplier);
            } else {
                inst.setBaseValue(base + (base * finalMultiplier));
            }
        }
    }

    /**
     * Returns null for an empty list, and every caller checks for that.
     */
    public static Item getScaledItem(List<Item> sortedList, double ratio, RandomSource rand) {
        if (sortedList.isEmpty()) return null;
        // Gaussian noise with a standard deviation of 0.15 is added, then the result is clamped to
        // [0,1], so the index always stays within the list. Example: ratio 0.5 on 11 items with
        // noise +0.1 gives 0.6 × 10, which is index 6.
        double fuzzyRatio = ratio + (rand.nextGaussian() * 0.15);
        fuzzyRatio = Math.max(0, Math.min(1.0, fuzzyRatio));
        int index = (int) (fuzzyRatio * (sortedList.size() - 1));
        return sortedList.get(index);
    }

}
