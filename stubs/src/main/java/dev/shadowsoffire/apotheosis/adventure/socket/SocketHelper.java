// Stand-in for Apotheosis' SocketHelper: an item's socket count and socketed gems, kept in its affix data.
package dev.shadowsoffire.apotheosis.adventure.socket;

import dev.shadowsoffire.apotheosis.adventure.affix.AffixHelper;
import dev.shadowsoffire.apotheosis.adventure.loot.LootCategory;
import dev.shadowsoffire.apotheosis.adventure.loot.LootRarity;
import dev.shadowsoffire.apotheosis.adventure.loot.RarityRegistry;
import dev.shadowsoffire.apotheosis.adventure.socket.gem.Gem;
import dev.shadowsoffire.apotheosis.adventure.socket.gem.GemInstance;
import dev.shadowsoffire.apotheosis.adventure.socket.gem.GemItem;
import dev.shadowsoffire.apotheosis.adventure.socket.gem.GemRegistry;
import dev.shadowsoffire.placebo.reload.DynamicHolder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

public class SocketHelper {
    public static int getSockets(ItemStack stack) { return AffixHelper.getAffixData(stack).getInt("sockets"); }

    public static void setSockets(ItemStack stack, int sockets) { AffixHelper.updateAffixData(stack, d -> d.putInt("sockets", sockets)); }

    public static SocketedGems getGems(ItemStack stack) {
        int sockets = getSockets(stack);
        ListTag list = AffixHelper.getAffixData(stack).getList("gems", Tag.TAG_COMPOUND);
        LootCategory cat = LootCategory.forItem(stack);
        List<GemInstance> gems = new ArrayList<>();
        for (int i = 0; i < sockets; i++) {
            CompoundTag entry = i < list.size() ? list.getCompound(i) : new CompoundTag();
            DynamicHolder<Gem> gem = GemItem.holderOf(entry, GemItem.GEM, GemRegistry.INSTANCE);
            DynamicHolder<LootRarity> rarity = GemItem.holderOf(entry, GemItem.RARITY, RarityRegistry.INSTANCE);
            gems.add(gem.isBound() && rarity.isBound() ? GemInstance.socketed(cat, GemRegistry.createGemStack(gem.get(), rarity.get())) : GemInstance.EMPTY);
        }
        return new SocketedGems(gems);
    }

    public static void setGems(ItemStack stack, SocketedGems gems) {
        ListTag list = new ListTag();
        for (GemInstance gem : gems) list.add(gem.isValid() ? GemItem.gemData(gem.gemStack()) : new CompoundTag());
        AffixHelper.updateAffixData(stack, d -> d.put("gems", list));
    }
}
