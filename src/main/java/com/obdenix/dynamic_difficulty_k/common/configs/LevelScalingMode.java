/*
 * Lists the ways mob level can scale, each with a display label, and steps through them in
 * declaration order.
 */
package com.obdenix.dynamic_difficulty_k.common.configs;

public enum LevelScalingMode {
    WORLD_TIME("World Time"),
    AVERAGE_LEVEL("Average Level"),  // Средний уровень всех игроков
    CLOSEST_PLAYER("Closest Player"), // Уровень ближайшего игрока
    STACK_LEVEL("Stack Level");

    public final String displayName;

    LevelScalingMode(String displayName) { this.displayName = displayName; }

    // Логика переключения
    public LevelScalingMode next() {
        // The index wraps around: STACK_LEVEL has ordinal 3, so (3 + 1) % 4 = 0 gives WORLD_TIME.
        LevelScalingMode[] values = values();
        return values[(this.ordinal() + 1) % values.length];
    }
}
