// Stand-in for Apotheosis' GemItem: a gem stack names its gem and rarity in its custom data.
package dev.shadowsoffire.apotheosis.adventure.socket.gem;

import dev.shadowsoffire.apotheosis.adventure.loot.LootRarity;
import dev.shadowsoffire.apotheosis.adventure.loot.RarityRegistry;
import dev.shadowsoffire.placebo.reload.DynamicHolder;
import dev.shadowsoffire.placebo.reload.DynamicRegistry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class GemItem extends Item {
    public static final String GEM = "gem", RARITY = "rarity";

    public GemItem() { super(new Item.Properties()); }

    public static <T> DynamicHolder<T> holderOf(CompoundTag tag, String key, DynamicRegistry<T> registry) {
        return tag.contains(key) ? registry.holder(ResourceLocation.parse(tag.getString(key))) : registry.emptyHolder();
    }

    /** The gem's {gem, rarity} ids. */
    public static CompoundTag gemData(ItemStack stack) { return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(); }

    public static DynamicHolder<Gem> getGem(ItemStack stack) { return holderOf(gemData(stack), GEM, GemRegistry.INSTANCE); }

    public static DynamicHolder<LootRarity> getLootRarity(ItemStack stack) { return holderOf(gemData(stack), RARITY, RarityRegistry.INSTANCE); }

    public static void setGem(ItemStack stack, Gem gem, LootRarity rarity) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, t -> {
            t.putString(GEM, GemRegistry.INSTANCE.getKey(gem).toString());
            t.putString(RARITY, RarityRegistry.INSTANCE.getKey(rarity).toString());
        });
    }

    @Override
    public Component getName(ItemStack stack) {
        DynamicHolder<Gem> gem = getGem(stack);
        DynamicHolder<LootRarity> rarity = getLootRarity(stack);
        if (!gem.isBound() || !rarity.isBound()) return super.getName(stack);
        ResourceLocation id = gem.getId();
        return Component.translatable("item." + id.getNamespace() + ".gem." + id.getPath().replace('/', '.')).withStyle(Style.EMPTY.withColor(rarity.get().getColor()));
    }
}
