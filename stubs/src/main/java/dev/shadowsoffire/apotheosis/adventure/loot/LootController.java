// Stand-in for Apotheosis' LootController: turns a stack into affix loot of a rarity (rarity, affixes from the category's pool, sockets).
package dev.shadowsoffire.apotheosis.adventure.loot;

import dev.shadowsoffire.apotheosis.adventure.affix.AffixHelper;
import dev.shadowsoffire.apotheosis.adventure.socket.SocketHelper;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

import java.util.ArrayList;
import java.util.List;

public class LootController {
    private static final List<String> ARMOR = List.of("armor/attribute/ironforged", "armor/attribute/blessed", "armor/attribute/windswept", "armor/attribute/stalwart", "armor/dmg_reduction/feathery");
    private static final List<String> MELEE = List.of("sword/attribute/violent", "sword/attribute/vampiric", "sword/attribute/elusive", "heavy_weapon/attribute/giant_slaying");
    private static final List<String> RANGED = List.of("ranged/attribute/agile", "ranged/attribute/elven", "ranged/attribute/windswept");
    private static final List<String> SHIELD = List.of("shield/attribute/ironforged", "shield/attribute/stalwart");

    public static ItemStack createLootItem(ItemStack stack, LootCategory cat, LootRarity rarity, RandomSource rand) {
        AffixHelper.setRarity(stack, rarity);
        // The affix pools here are fixed lists, whereas Apotheosis draws affixes from its affix
        // registry, matched to the item's category and rarity.
        List<String> pool = new ArrayList<>(cat.isArmor() ? ARMOR : cat == LootCategory.BOW ? RANGED : cat == LootCategory.SHIELD ? SHIELD : MELEE);
        CompoundTag affixes = new CompoundTag();
        for (int i = 0; i < rarity.getAffixCount() && !pool.isEmpty(); i++) {
            affixes.putFloat("apotheosis:" + pool.remove(rand.nextInt(pool.size())), rand.nextFloat());
        }
        AffixHelper.updateAffixData(stack, d -> d.put("affixes", affixes));
        int sockets = rand.nextInt(rarity.getMaxSockets() + 1);
        if (sockets > SocketHelper.getSockets(stack)) SocketHelper.setSockets(stack, sockets);
        return stack;
    }
}
