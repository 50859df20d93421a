/*
 * Decides whether a mob falls under a blacklist category by matching its registry id against the
 * rule strings in the loaded BlacklistConfig. Any category other than ALL_STATS first checks
 * ALL_STATS, so one ALL_STATS rule covers every feature.
 */
package com.obdenix.dynamic_difficulty_k.common.configs;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.registries.ForgeRegistries;

public class BlacklistHandler {

    /**
     * Returns true at the first matching rule; rules are tried in list order.
     */
    public static boolean isBlacklisted(Mob mob, BlacklistCategory category) {
        // Check Global ALL_STATS first
        if (category != BlacklistCategory.ALL_STATS && isBlacklisted(mob, BlacklistCategory.ALL_STATS)) {
            return true;
        }

        List<String> rules = DynamicDifficultyK.BLACKLIST_CONFIG.entries.get(category);
        // An unknown category or an empty rule list blacklists nothing.
        if (rules == null || rules.isEmpty()) return false;

        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(mob.getType());
        if (id == null) return false;

        String idStr = id.toString().toLowerCase();
        String namespace = id.getNamespace().toLowerCase();

        // Rule forms: "#ns:tag" matches a tag, "*text*" matches a substring, e.g. "*spider*" hits
        // "minecraft:cave_spider", "ns:*" matches a whole namespace, and anything else must equal
        // the full id.
        for (String rule : rules) {
            rule = rule.trim().toLowerCase();
            if (rule.startsWith("#")) {
                String tagStr = rule.substring(1);
                boolean hasTag = mob.getType().getTags().anyMatch(tag -> tag.location().toString().equals(tagStr));
                if (hasTag) return true;
            }
            else if (rule.startsWith("*") && rule.endsWith("*") && rule.length() > 1) {
                String contains = rule.substring(1, rule.length() - 1);
                if (idStr.contains(contains)) return true;
            }
            else if (rule.endsWith(":*")) {
                String ns = rule.substring(0, rule.length() - 2);
                if (namespace.equals(ns)) return true;
            }
            else if (idStr.equals(rule)) {
                return true;
            }
        }
        return false;
    }
}
