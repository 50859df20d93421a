package com.obdenix.dynamic_difficulty_k.common;

import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;

import net.minecraft.ChatFormatting;

public enum RarityLevel {
    COMMON("Common", ChatFormatting.GRAY),
    UNCOMMON("Uncommon", ChatFormatting.GREEN),
    RARE("Rare", ChatFormatting.BLUE),
    EPIC("Epic", ChatFormatting.LIGHT_PURPLE),
    LEGENDARY("Legendary", ChatFormatting.GOLD);

    public final String name;
    public final ChatFormatting color;

    RarityLevel(String name, ChatFormatting color) {
        this.name = name;
        this.color = color;
    }

    // Розрахунок рідкості на основі рівня складності відносно максимальної складності гри
    public static RarityLevel calculate(double level) {
        double max = ConfigManager.getMaxGameDifficulty();
        // Ділимо на максимальний рівень (не менше 1), щоб отримати частку від максимуму
        double ratio = level / Math.max(1.0, max);

        // Checked from the top down. A ratio above 1 is still LEGENDARY, and a negative one is
        // COMMON.
        if (ratio >= 0.80) return LEGENDARY;
        if (ratio >= 0.60) return EPIC;
        if (ratio >= 0.40) return RARE;
        if (ratio >= 0.20) return UNCOMMON;
        return COMMON;
    }
}
