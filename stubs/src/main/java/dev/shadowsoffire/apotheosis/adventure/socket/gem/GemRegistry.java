// Stand-in for Apotheosis' GemRegistry: the gems, weighted random picks among them and gem stacks.
package dev.shadowsoffire.apotheosis.adventure.socket.gem;

import dev.shadowsoffire.apotheosis.Apotheosis;
import dev.shadowsoffire.apotheosis.adventure.loot.LootCategory;
import dev.shadowsoffire.apotheosis.adventure.loot.LootRarity;
import dev.shadowsoffire.apotheosis.adventure.loot.RarityRegistry;
import dev.shadowsoffire.apotheosis.adventure.socket.gem.bonus.GemBonus;
import dev.shadowsoffire.placebo.reload.DynamicRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.ItemStack;

import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.function.Predicate;

import static dev.shadowsoffire.apotheosis.adventure.loot.LootCategory.*;

public class GemRegistry extends DynamicRegistry<Gem> {
    public static final GemRegistry INSTANCE = new GemRegistry();

    /**
     * Five gems are built in here, unlike Apotheosis, which loads its gems from data packs and
     * replaces them on each reload.
     */
    private GemRegistry() {
        LootRarity common = rarity("common"), mythic = rarity("mythic");
        Set<LootCategory> armor = Set.of(HELMET, CHESTPLATE, LEGGINGS, BOOTS);
        register(Apotheosis.loc("core/ballast"), new Gem(10, 1.5f, common, mythic, List.of(new GemBonus(armor))));
        register(Apotheosis.loc("core/brawlers"), new Gem(10, 1.5f, common, mythic, List.of(new GemBonus(Set.of(SWORD, HEAVY_WEAPON)))));
        register(Apotheosis.loc("core/guardian"), new Gem(8, 2f, rarity("uncommon"), mythic, List.of(new GemBonus(Set.of(SHIELD, CHESTPLATE)))));
        register(Apotheosis.loc("core/lunar"), new Gem(8, 2f, common, mythic, List.of(new GemBonus(Set.of(BOW)))));
        register(Apotheosis.loc("core/splendor"), new Gem(4, 4f, rarity("rare"), mythic, List.of(new GemBonus(Set.of(BOW, SWORD, HEAVY_WEAPON, SHIELD, HELMET, CHESTPLATE, LEGGINGS, BOOTS)))));
    }

    private static LootRarity rarity(String name) { return RarityRegistry.INSTANCE.getValue(Apotheosis.loc(name)); }

    /** A gem passing every filter, drawn by weight at this luck; null when none can be drawn. */
    @SafeVarargs
    public final Gem getRandomItem(RandomSource rand, float luck, Predicate<Gem>... filters) {
        List<Gem> pool = getValues().stream().filter(g -> Arrays.stream(filters).allMatch(f -> f.test(g)) && g.getWeight(luck) > 0).toList();
        int total = pool.stream().mapToInt(g -> g.getWeight(luck)).sum();
        if (total <= 0) return null;
        int roll = rand.nextInt(total);
        for (Gem g : pool) {
            roll -= g.getWeight(luck);
            if (roll < 0) return g;
        }
        return null;
    }

    public static ItemStack createGemStack(Gem gem, LootRarity rarity) {
        if (!(BuiltInRegistries.ITEM.get(Apotheosis.loc("gem")) instanceof GemItem item)) return ItemStack.EMPTY;
        ItemStack stack = new ItemStack(item);
        GemItem.setGem(stack, gem, rarity);
        return stack;
    }
}
