// Stand-in for Apotheosis' GemInstance: a gem stack in a socket of an item of some category.
package dev.shadowsoffire.apotheosis.adventure.socket.gem;

import dev.shadowsoffire.apotheosis.adventure.loot.LootCategory;
import dev.shadowsoffire.apotheosis.adventure.loot.LootRarity;
import dev.shadowsoffire.apotheosis.adventure.loot.RarityRegistry;
import dev.shadowsoffire.placebo.reload.DynamicHolder;
import net.minecraft.world.item.ItemStack;

public record GemInstance(DynamicHolder<Gem> gem, LootCategory cat, ItemStack gemStack, DynamicHolder<LootRarity> rarity) {
    public static final GemInstance EMPTY = new GemInstance(GemRegistry.INSTANCE.emptyHolder(), LootCategory.NONE, ItemStack.EMPTY, RarityRegistry.INSTANCE.emptyHolder());

    public static GemInstance socketed(LootCategory cat, ItemStack gemStack) {
        return new GemInstance(GemItem.getGem(gemStack), cat, gemStack, GemItem.getLootRarity(gemStack));
    }

    /** Valid when gem and rarity exist and the gem has a bonus for this category at this rarity. */
    public boolean isValid() {
        return gem.isBound() && rarity.isBound() && gem.get().getBonus(cat, rarity.get()).isPresent();
    }
}
