// Stand-in for Minecraft's MapColor: the map colours named here, as plain markers (no map is drawn).
package net.minecraft.world.level.material;

public final class MapColor {
    public static final MapColor NONE = new MapColor();
    public static final MapColor DIRT = new MapColor();
    public static final MapColor STONE = new MapColor();
    public static final MapColor COLOR_LIGHT_BLUE = new MapColor();
    public static final MapColor COLOR_BLACK = new MapColor();

    private MapColor() { }
}
