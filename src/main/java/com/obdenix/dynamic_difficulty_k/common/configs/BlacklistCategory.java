/*
 * Names each feature group a mob can be blacklisted from, each paired with a readable label;
 * ALL_STATS is treated by BlacklistHandler as a global switch that covers every other category.
 */
package com.obdenix.dynamic_difficulty_k.common.configs;

public enum BlacklistCategory {
    ALL_STATS("All Mod Features"),
    BASE_STATS("Base Stat Multipliers"),
    EQUIPMENT_ALL("Armor & Melee Weapons"),
    GUNS("TACZ Gun Integration"),
    MAGIC("Iron's Spells Integration"),
    SPECIAL_ABILITIES("Custom Special Abilities"),
    SMART_BRAIN("Smart AI (Blocks/Jumping)"),
    INFIGHTING("Free-For-All Infighting"),
    EQUIPMENT_MAIN_HAND("Main Hand Items"),
    EQUIPMENT_OFFHAND("Offhand Items"),
    EQUIPMENT_ARMOR("Armor Items"),
    EQUIPMENT_SHIELD("Shield Items");

    /**
     * Readable label for menus and text, kept apart from the constant name used as the map key.
     */
    public final String displayName;

    BlacklistCategory(String displayName) {
        this.displayName = displayName;
    }
}
