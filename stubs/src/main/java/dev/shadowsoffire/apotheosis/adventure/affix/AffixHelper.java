// Stand-in for Apotheosis' AffixHelper: an item's affix data (rarity, affixes, sockets, gems) kept under "affix_data" in its custom data.
package dev.shadowsoffire.apotheosis.adventure.affix;

import dev.shadowsoffire.apotheosis.adventure.loot.LootRarity;
import dev.shadowsoffire.apotheosis.adventure.loot.RarityRegistry;
import dev.shadowsoffire.placebo.reload.DynamicHolder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import java.util.function.Consumer;

public class AffixHelper {
    public static final String AFFIX_DATA = "affix_data";

    public static CompoundTag getAffixData(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getCompound(AFFIX_DATA);
    }

    /** Stand-in helper: edits the affix data and writes it back to the stack. */
    public static void updateAffixData(ItemStack stack, Consumer<CompoundTag> edit) {
        CompoundTag data = getAffixData(stack);
        edit.accept(data);
        CustomData.update(DataComponents.CUSTOM_DATA, stack, t -> t.put(AFFIX_DATA, data));
    }

    public static DynamicHolder<LootRarity> getRarity(ItemStack stack) {
        CompoundTag data = getAffixData(stack);
        return data.contains("rarity") ? RarityRegistry.INSTANCE.holder(ResourceLocation.parse(data.getString("rarity"))) : RarityRegistry.INSTANCE.emptyHolder();
    }

    public static void setRarity(ItemStack stack, LootRarity rarity) {
        updateAffixData(stack, d -> d.putString("rarity", RarityRegistry.INSTANCE.getKey(rarity).toString()));
    }
}
