// Stand-in for Minecraft's (1.21 data-driven) Enchantment: its name and definition (supported items, weight, levels, costs).
package net.minecraft.world.item.enchantment;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public record Enchantment(Component description, EnchantmentDefinition definition) {

    public static Cost dynamicCost(int base, int perLevelAboveFirst) { return new Cost(base, perLevelAboveFirst); }

    public static EnchantmentDefinition definition(TagKey<Item> supportedItems, int weight, int maxLevel, Cost minCost, Cost maxCost) {
        return new EnchantmentDefinition(supportedItems, weight, maxLevel, minCost, maxCost);
    }

    public int getWeight() { return definition.weight(); }

    public int getMinLevel() { return 1; }

    public int getMaxLevel() { return definition.maxLevel(); }

    public int getMinCost(int level) { return definition.minCost().calculate(level); }

    public int getMaxCost(int level) { return definition.maxCost().calculate(level); }

    public boolean isSupportedItem(ItemStack stack) { return stack.is(definition.supportedItems()); }

    public static Component getFullname(Holder<Enchantment> enchantment, int level) {
        MutableComponent name = enchantment.value().description().copy();
        name.withStyle(enchantment.is(EnchantmentTags.CURSE) ? ChatFormatting.RED : ChatFormatting.GRAY);
        if (level != 1 || enchantment.value().getMaxLevel() != 1) {
            name.append(" ").append(Component.translatable("enchantment.level." + level));
        }
        return name;
    }

    /**
     * Only an enchantment paired with itself is rejected in this stub, whereas the game also
     * rejects a pair when either one lists the other in its exclusive set, as Sharpness and Smite
     * do.
     */
    public static boolean areCompatible(Holder<Enchantment> a, Holder<Enchantment> b) { return !a.equals(b); }

    public record Cost(int base, int perLevelAboveFirst) {
        public int calculate(int level) { return base + perLevelAboveFirst * (level - 1); }
    }

    public record EnchantmentDefinition(TagKey<Item> supportedItems, int weight, int maxLevel, Cost minCost, Cost maxCost) {
    }
}
