/*
 * Stores, per BlacklistCategory, a list of entity-matching rules and reads or writes them as one
 * JSON file through CacheManager_k. The constructor fills in default rules, and loadConfigs hands
 * that constructor over as the factory.
 */
package com.obdenix.dynamic_difficulty_k.common.configs;

import com.obdenix.kozhin_lib_k.class_library_k.CacheManager_k;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BlacklistConfig {
    /**
     * Keyed by enum constant; the lists hold raw rule strings that BlacklistHandler trims and
     * lowercases when matching.
     */
    public Map<BlacklistCategory, List<String>> entries = new HashMap<>();

    public BlacklistConfig() {
        // Gives every category an empty list first, so get() on a freshly built config never
        // returns null.
        for (BlacklistCategory cat : BlacklistCategory.values()) {
            entries.put(cat, new ArrayList<>());
        }
        entries.get(BlacklistCategory.MAGIC).addAll(List.of(
                "*summon*", "*spider*", "*creeper*", "minecraft:ghast",
                "minecraft:phantom", "minecraft:silverfish", "minecraft:ravager"
        ));
        entries.get(BlacklistCategory.GUNS).addAll(List.of(
                "*summon*", "*spider*", "*slime*", "*cube*", "*creeper*", "minecraft:ghast",
                "minecraft:phantom", "minecraft:blaze", "minecraft:silverfish",
                "minecraft:warden", "minecraft:ravager"
        ));
        // addAll copies the GUNS entries as they stand right now; later edits to the GUNS list do
        // not reach the two hand lists.
        entries.get(BlacklistCategory.EQUIPMENT_OFFHAND).addAll(entries.get(BlacklistCategory.GUNS));
        entries.get(BlacklistCategory.EQUIPMENT_MAIN_HAND).addAll(entries.get(BlacklistCategory.GUNS));
    }

    public void saveConfigs() {
        CacheManager_k.saveSimpleConfig(
                CacheManager_k.CONFIG_PATH.resolve("Dynamic Difficulty/blacklist_configs.json"),
                this, BlacklistConfig.class);
    }

    public static BlacklistConfig loadConfigs() {
        // Reads the same file path that saveConfigs writes, with BlacklistConfig::new passed as
        // the factory.
        return CacheManager_k.loadSimpleConfig(
                CacheManager_k.CONFIG_PATH.resolve("Dynamic Difficulty/blacklist_configs.json"),
                BlacklistConfig.class, BlacklistConfig::new);
    }
}
