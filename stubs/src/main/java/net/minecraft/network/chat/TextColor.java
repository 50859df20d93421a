// Stand-in for Minecraft's TextColor: an RGB colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class TextColor {
    private final int value;

    private TextColor(int value) { this.value = value & 0xFFFFFF; }

    public static TextColor fromRgb(int rgb) { return new TextColor(rgb); }

    public static TextColor fromLegacyFormat(ChatFormatting f) { return new TextColor(f.getColor()); }

    /**
     * Equality uses the RGB value alone; Minecraft's TextColor also compares the colour's name.
     */
    @Override public boolean equals(Object o) { return o instanceof TextColor t && t.value == value; }

    @Override public int hashCode() { return value; }
}
