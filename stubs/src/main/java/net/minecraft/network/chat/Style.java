// Stand-in for Minecraft's Style: only the colour (no bold/italic/... format is used here).
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public final class Style {
    public static final Style EMPTY = new Style(null);
    private final TextColor color;

    private Style(TextColor color) { this.color = color; }

    public Style withColor(TextColor c) { return new Style(c); }

    public Style applyFormat(ChatFormatting f) { return withColor(TextColor.fromLegacyFormat(f)); }

    // Fills what this style leaves unset from the given one.
    public Style applyTo(Style other) { return color != null ? this : other; }

    @Override public boolean equals(Object o) { return o instanceof Style s && java.util.Objects.equals(s.color, color); }

    @Override public int hashCode() { return java.util.Objects.hashCode(color); }
}
