// Stand-in for Apotheosis' LootRarity: a rarity's colour, rank, affix count and socket cap.
package dev.shadowsoffire.apotheosis.adventure.loot;

import net.minecraft.network.chat.TextColor;

public class LootRarity {
    private final TextColor color;
    private final int ordinal, affixes, maxSockets;

    public LootRarity(int rgb, int ordinal, int affixes, int maxSockets) {
        this.color = TextColor.fromRgb(rgb);
        this.ordinal = ordinal;
        this.affixes = affixes;
        this.maxSockets = maxSockets;
    }

    public TextColor getColor() { return color; }
    public int ordinal() { return ordinal; }
    public int getAffixCount() { return affixes; }
    public int getMaxSockets() { return maxSockets; }
}
