// Stand-in for Minecraft's ChatFormatting: the vanilla colour codes used here.
package net.minecraft;

/**
 * Only nine colours are listed; Minecraft's enum also has its other colours and its style codes
 * such as bold and reset.
 */
public enum ChatFormatting {
    DARK_GREEN('2', 0x00AA00), GOLD('6', 0xFFAA00), GRAY('7', 0xAAAAAA), BLUE('9', 0x5555FF), GREEN('a', 0x55FF55),
    RED('c', 0xFF5555), LIGHT_PURPLE('d', 0xFF55FF), YELLOW('e', 0xFFFF55), WHITE('f', 0xFFFFFF);

    private final char code;
    private final Integer color;

    ChatFormatting(char code, Integer color) {
        this.code = code;
        this.color = color;
    }

    public Integer getColor() { return color; }

    @Override public String toString() { return "\u00a7" + code; }
}
