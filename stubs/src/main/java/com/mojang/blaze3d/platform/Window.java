// Stand-in for blaze3d's Window: a size and a GUI scale, no real window.
package com.mojang.blaze3d.platform;

public final class Window {
    private final int width;
    private final int height;
    private double guiScale = 3;

    public Window(int width, int height) { this.width = width; this.height = height; }

    public long getWindow() { return 1L; }


    public int getGuiScaledWidth() { return (int) Math.ceil(width / guiScale); }

    public int getGuiScaledHeight() { return (int) Math.ceil(height / guiScale); }
}
