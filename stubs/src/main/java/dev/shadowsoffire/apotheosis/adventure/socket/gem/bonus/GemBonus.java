// Stand-in for Apotheosis' GemBonus: the gear categories a gem gives a bonus to.
package dev.shadowsoffire.apotheosis.adventure.socket.gem.bonus;

import dev.shadowsoffire.apotheosis.adventure.loot.LootCategory;

import java.util.Set;

public record GemBonus(Set<LootCategory> categories) {
}
