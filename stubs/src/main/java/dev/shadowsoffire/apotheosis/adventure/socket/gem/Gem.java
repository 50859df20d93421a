// Stand-in for Apotheosis' Gem: a gem's weight, quality, rarity range and bonuses by gear category.
package dev.shadowsoffire.apotheosis.adventure.socket.gem;

import dev.shadowsoffire.apotheosis.adventure.loot.LootCategory;
import dev.shadowsoffire.apotheosis.adventure.loot.LootRarity;
import dev.shadowsoffire.apotheosis.adventure.socket.gem.bonus.GemBonus;

import java.util.List;
import java.util.Optional;

public class Gem {
    private final int weight;
    private final float quality;
    private final LootRarity minRarity, maxRarity;
    private final List<GemBonus> bonuses;

    public Gem(int weight, float quality, LootRarity minRarity, LootRarity maxRarity, List<GemBonus> bonuses) {
        this.weight = weight;
        this.quality = quality;
        this.minRarity = minRarity;
        this.maxRarity = maxRarity;
        this.bonuses = bonuses;
    }

    /** Weight for a roll with this luck. */
    public int getWeight(float luck) { return Math.max(0, (int) (weight + quality * luck)); }

    public Optional<GemBonus> getBonus(LootCategory cat, LootRarity rarity) {
        if (rarity.ordinal() < minRarity.ordinal() || rarity.ordinal() > maxRarity.ordinal()) return Optional.empty();
        return bonuses.stream().filter(b -> b.categories().contains(cat)).findFirst();
    }
}
