// Stand-in for Apotheosis' RarityRegistry: the five loot rarities with their colours.
package dev.shadowsoffire.apotheosis.adventure.loot;

import dev.shadowsoffire.apotheosis.Apotheosis;
import dev.shadowsoffire.placebo.reload.DynamicRegistry;

public class RarityRegistry extends DynamicRegistry<LootRarity> {
    public static final RarityRegistry INSTANCE = new RarityRegistry();

    private RarityRegistry() {
        register(Apotheosis.loc("common"), new LootRarity(0x808080, 0, 1, 0));
        register(Apotheosis.loc("uncommon"), new LootRarity(0x33FF33, 1, 2, 1));
        register(Apotheosis.loc("rare"), new LootRarity(0x5555FF, 2, 3, 1));
        register(Apotheosis.loc("epic"), new LootRarity(0xBB00BB, 3, 4, 2));
        // This stub stops at mythic, whereas Apotheosis also has an ancient rarity above it.
        register(Apotheosis.loc("mythic"), new LootRarity(0xED7014, 4, 5, 3));
    }
}
