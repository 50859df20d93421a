/*
 * Gives mobs Iron's Spells magic. After a chain of checks it picks one random school, then loads
 * an AI spell goal and a spell container with attack spells and optional heal and buff spells. It
 * also equips a spellbook chosen by difficulty ratio and armor themed to the school. Books come
 * from the list that handleItemsCache fills, so that method must run first. The mob is renamed
 * with a tier and its level and flagged in persistent data. addJadeData reports mana figures and
 * the offhand book's spells, and a nested handler scales spell damage from initialized mobs by
 * their stored level.
 */
package com.obdenix.dynamic_difficulty_k.compat;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.common.configs.BlacklistCategory;
import com.obdenix.dynamic_difficulty_k.common.configs.BlacklistHandler;
import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;
import com.obdenix.dynamic_difficulty_k.common.configs.ExclusiveStatModifier;
import com.obdenix.dynamic_difficulty_k.common.configs.StatHandler_ddk;
import com.obdenix.dynamic_difficulty_k.common.events.MobEvents;
import com.obdenix.dynamic_difficulty_k.common.events.goals.ISSSpellAttackGoal;

import io.redspace.ironsspellbooks.api.events.SpellDamageEvent;
import io.redspace.ironsspellbooks.api.registry.SchoolRegistry;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.ISpellContainerMutable;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import io.redspace.ironsspellbooks.api.spells.SpellSlot;
import io.redspace.ironsspellbooks.item.SpellBook;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

public class IronSpellBook {

    /**
     * Spellbook items from the irons_spellbooks namespace, sorted by slot count ascending. Only
     * handleItemsCache writes to it, and it is read when picking a mob's book.
     */
    private static final List<Item> IRON_SPELL_TOOLS = new ArrayList<>();

    public static void handleItemsCache() {
        for (Item item : ForgeRegistries.ITEMS.getValues()) {
            // Entries without a registry key are skipped before their namespace is read.
            if (item == null || ForgeRegistries.ITEMS.getKey(item) == null) continue;
            if (ForgeRegistries.ITEMS.getKey(item).getNamespace().equals("irons_spellbooks")) {
                if (item instanceof SpellBook) {
                    IRON_SPELL_TOOLS.add(item);
                }
            }
        }
        // Sorts by slot count, fewest first; getScaledItem receives this ordered list together
        // with the ratio.
        IRON_SPELL_TOOLS.sort(Comparator.comparingInt(i -> ((SpellBook) i).getMaxSpellSlots()));
    }

    /**
     * Returns whether magic was applied. The gun result is passed to isGunnerMage, so an earlier
     * gun roll feeds into the mage decision.
     */
    public static boolean applyIronSpellBookMagic(ExclusiveStatModifier exMod, Mob mob, double level, double ratio, RandomSource rand, boolean appliedTaczGun) {
        boolean appliedMage = false;
        // Checks short-circuit left to right, so the random calls in isGunnerMage and
        // shouldApplyIronSpell happen only if the earlier checks pass. Reordering them changes how
        // the random sequence is consumed.
        if (!exMod.ignores_ai_iss && !BlacklistHandler.isBlacklisted(mob, BlacklistCategory.MAGIC) && StatHandler_ddk.isGunnerMage(appliedTaczGun, rand) && StatHandler_ddk.shouldApplyIronSpell(rand, level)) {
            applyIronSpellsMagic(mob, level, ratio, rand);
            appliedMage = true;
        }
        return appliedMage;
    }

    private static void applyIronSpellsMagic(Mob mob, double level, double ratio, RandomSource rand) {
        List<SchoolType> schools = SchoolRegistry.REGISTRY.get().getValues().stream().toList();
        // With no registered schools the mob is left untouched.
        if (schools.isEmpty()) return;

        SchoolType schoolType = schools.get(rand.nextInt(schools.size()));
        List<AbstractSpell> schoolSpells = SpellRegistry.getSpellsForSchool(schoolType)
                .stream()
                .filter(AbstractSpell::isEnabled)
                .toList();

        // The three lists are subsets of the school's enabled spells, chosen by spell names in the
        // config. A spell listed in more than one config set appears in each list.
        List<AbstractSpell> attackSpells = schoolSpells.stream().filter(s -> DynamicDifficultyK.CONFIG.SAFE_ATTACK_SPELLS.contains(s.getSpellName())).toList();
        List<AbstractSpell> healSpells = schoolSpells.stream().filter(s -> DynamicDifficultyK.CONFIG.SAFE_HEAL_SPELLS.contains(s.getSpellName())).toList();
        List<AbstractSpell> buffSpells = schoolSpells.stream().filter(s -> DynamicDifficultyK.CONFIG.SAFE_BUFF_SPELLS.contains(s.getSpellName())).toList();

        ISSSpellAttackGoal magicGoal = new ISSSpellAttackGoal(mob, 1.1);
        boolean addedSpell = false;

        int maxSpells = StatHandler_ddk.getIssMaxSpells(level);
        ISpellContainerMutable spellContainer = ISpellContainer.create(Math.max(ConfigManager.getIssSpellMinSlots(), maxSpells), true, true).mutableCopy();
        int currentSpellSlotIndex = 0;

        // One slot is reserved for heal and one for buff whenever those lists are non-empty.
        // Example: maxSpells 4 with both lists present gives 2 attack spells. maxSpells 1 gives 1
        // - 1 - 1 = -1, which is raised to 1.
        int attackSpellsToGive = Math.max(1, maxSpells - (healSpells.isEmpty() ? 0 : 1) - (buffSpells.isEmpty() ? 0 : 1));

        for (int i = 0; i < attackSpellsToGive; i++) {
            AbstractSpell attackSpell;
            if (attackSpells.isEmpty()) {
                // Schools with no configured attack spell fall back to magic missile. Picks are
                // made with replacement, so the same attack spell can be chosen twice.
                attackSpell = SpellRegistry.MAGIC_MISSILE_SPELL.get();
            } else {
                attackSpell = attackSpells.get(rand.nextInt(attackSpells.size()));
            }

            int sLevel = StatHandler_ddk.getIronSpellLevel(attackSpell.getMaxLevel(), ratio, rand);

            double maxDist = DynamicDifficultyK.CONFIG.issSpellDistanceMax;
            double minDist = DynamicDifficultyK.CONFIG.issSpellDistanceMin;

            String spellNameStr = attackSpell.getSpellName().toLowerCase();
            // Continuous-cast spells and names with melee-like words use the melee distance range;
            // all others keep the general range.
            if (attackSpell.getCastType() == CastType.CONTINUOUS ||
                    spellNameStr.contains("slash") || spellNameStr.contains("strike") ||
                    spellNameStr.contains("touch") || spellNameStr.contains("fang") ||
                    spellNameStr.contains("shockwave")) {
                maxDist = ConfigManager.getIssSpellDistanceMaxMelee();
                minDist = ConfigManager.getIssSpellDistanceMinMelee();
            }

            magicGoal.addSpell(attackSpell, sLevel, ISSSpellAttackGoal.SpellCategory.ATTACK, minDist, maxDist);
            spellContainer.addSpellAtIndex(attackSpell, sLevel, currentSpellSlotIndex++, false);
            addedSpell = true;
        }

        // Heal requires the unlock ratio, a coin flip and a free slot. The coin is flipped only
        // when the earlier checks pass, and a reserved slot stays empty if the flip fails.
        if (ratio > ConfigManager.getIssHealUnlockRatio() && !healSpells.isEmpty() && rand.nextBoolean() && currentSpellSlotIndex < maxSpells) {
            AbstractSpell healSpell = healSpells.get(rand.nextInt(healSpells.size()));
            int sLevel = StatHandler_ddk.getIronSpellLevel(healSpell.getMaxLevel(), ratio, rand);
            magicGoal.addSpell(healSpell, sLevel, ISSSpellAttackGoal.SpellCategory.HEAL, ConfigManager.getIssSpellDistanceMinHeal(), ConfigManager.getIssSpellDistanceMaxHeal());
            spellContainer.addSpellAtIndex(healSpell, sLevel, currentSpellSlotIndex++, false);
        }

        if (ratio > ConfigManager.getIssBuffUnlockRatio() && !buffSpells.isEmpty() && rand.nextBoolean() && currentSpellSlotIndex < maxSpells) {
            AbstractSpell buffSpell = buffSpells.get(rand.nextInt(buffSpells.size()));
            int sLevel = StatHandler_ddk.getIronSpellLevel(buffSpell.getMaxLevel(), ratio, rand);
            magicGoal.addSpell(buffSpell, sLevel, ISSSpellAttackGoal.SpellCategory.BUFF, ConfigManager.getIssSpellDistanceMinBuff(), ConfigManager.getIssSpellDistanceMaxBuff());
            spellContainer.addSpellAtIndex(buffSpell, sLevel, currentSpellSlotIndex++, false);
        }

        // The attack loop runs at least once, so this is true whenever execution reaches it.
        if (addedSpell) {
            Item spellBookItem = MobEvents.getScaledItem(IRON_SPELL_TOOLS, ratio, rand);
            // A null or air result means no book was found; the offhand is then left as it was.
            if (spellBookItem != null && spellBookItem != Items.AIR) {
                ItemStack bookStack = new ItemStack(spellBookItem);
                ISpellContainer.set(bookStack, spellContainer.toImmutable());
                mob.setItemSlot(EquipmentSlot.OFFHAND, bookStack);
                mob.setDropChance(EquipmentSlot.OFFHAND, (float) ConfigManager.getIssSpellbookDropChance());
            }

            // Maps the school id path to an armor set prefix. Each piece is equipped only into an
            // empty slot.
            String prefix = getArmorPrefixForSchool(schoolType.getId().getPath());
            equipIronSpellsArmor(mob, prefix, EquipmentSlot.HEAD, "helmet");
            equipIronSpellsArmor(mob, prefix, EquipmentSlot.CHEST, "chestplate");
            equipIronSpellsArmor(mob, prefix, EquipmentSlot.LEGS, "leggings");
            equipIronSpellsArmor(mob, prefix, EquipmentSlot.FEET, "boots");

            // Example: ratio 0.6 gives Mage and 0.59 gives Adept.
            String qualityColor = ratio >= 0.85 ? "§6[Archmage]" : ratio >= 0.6 ? "§d[Mage]" : ratio >= 0.25 ? "§b[Adept]" : "§7[Apprentice]";
            Component mobName = Component.translatable(mob.getType().getDescriptionId());
            // The level is truncated, so 12.9 shows as "(Lv.12)" after the translated mob name.
            mob.setCustomName(Component.literal(qualityColor + " ").append(mobName).append(" (Lv." + (int) level + ")"));

            mob.goalSelector.addGoal(3, magicGoal);
            // The flag is stored in the entity's persistent data, so it stays with the mob.
            mob.getPersistentData().putBoolean("DDK_Magic_Caster", true);
        }
    }

    private static String getArmorPrefixForSchool(String schoolPath) {
        return switch (schoolPath) {
            case "fire" -> "pyromancer";
            case "ice" -> "cryomancer";
            case "lightning" -> "electromancer";
            case "holy" -> "priest";
            case "blood", "eldritch" -> "cultist";
            case "ender" -> "shadowwalker";
            case "evocation" -> "archevoker";
            case "nature" -> "plagued";
            // Schools not listed here, such as ones added by other mods, use the wandering
            // magician set.
            default -> "wandering_magician";
        };
    }

    private static void equipIronSpellsArmor(Mob mob, String prefix, EquipmentSlot slot, String slotName) {
        if (!mob.getItemBySlot(slot).isEmpty()) return;
        // Builds an id such as irons_spellbooks:pyromancer_helmet. Both null and air are treated
        // as not found, and found pieces get a drop chance of 0.
        Item armorItem = ForgeRegistries.ITEMS.getValue(ResourceLocation.fromNamespaceAndPath("irons_spellbooks", prefix + "_" + slotName));
        if (armorItem != null && armorItem != Items.AIR) {
            mob.setItemSlot(slot, new ItemStack(armorItem));
            mob.setDropChance(slot, 0.0f);
        }
    }

    public static boolean isMagicGoal(Goal goal) {
        return goal instanceof ISSSpellAttackGoal;
    }

    /**
     * Max mana and regen come from the stored level and are always written. Spells are written as
     * spell0 and spell_level0 upward, only when the mod is loaded and the offhand holds a spell
     * container.
     */
    public static void addJadeData(CompoundTag pdata, CompoundTag data, Mob mob) {
        double level = pdata.getDouble("DDK_Level");
        int maxMana = StatHandler_ddk.getDynamicMageMana(level);
        int regen = StatHandler_ddk.getMageManaRegen(level);

        data.putInt("MaxMana", maxMana);
        data.putInt("RegenMana", regen);

        if (ModList.get().isLoaded("irons_spellbooks")) {
            ItemStack offhand = mob.getOffhandItem();
            if (ISpellContainer.isSpellContainer(offhand)) {
                ISpellContainer container = ISpellContainer.get(offhand);
                @NotNull List<SpellSlot> activeSpells = container.getActiveSpells();
                if (!activeSpells.isEmpty()) {
                    for (int i = 0; i < activeSpells.size(); i++) {
                        data.putString("spell" + i, activeSpells.get(i).getSpell().getComponentId());
                        data.putInt("spell_level" + i, activeSpells.get(i).getLevel());
                    }
                }
            }
        }
    }

    public static class IronSpellsEvents {
        @SubscribeEvent
        public static void onSpellDamage(SpellDamageEvent event) {
            if (StatHandler_ddk.isValidDynamicEntity(event.getSpellDamageSource().getEntity())) {
                if (event.getSpellDamageSource().getEntity() instanceof Mob mob) {
                    if (event.getSpellDamageSource() == null) return;
                    CompoundTag data = mob.getPersistentData();

                    // Damage is scaled only after the mob is marked initialized. Example: a
                    // multiplier of 1.5 turns 10 damage into 15.
                    if (data.getBoolean("DDK_Init")) {
                        double level = data.getDouble("DDK_Level");
                        event.setAmount(event.getAmount() * StatHandler_ddk.getSpellDamageMultiplier(level));
                    }
                }
            }
        }
    }
}
