/*
 * Provides the shared base for the stats screen's tabs, keeping a vertical text cursor that the
 * draw helpers read and then advance. Subclasses set currentY at the start of render, and each
 * helper draws at the current cursor position before moving it down. The parent screen supplies
 * the font and registers any widgets a tab creates.
 */
package com.obdenix.dynamic_difficulty_k.client.gui.screen.helper_screens;

import com.obdenix.dynamic_difficulty_k.client.gui.screen.StatsScreen_ddk;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;

public abstract class AbstractStatsTab {

    protected final StatsScreen_ddk parent;
    /**
     * Vertical text cursor in screen pixels; it starts at 0 and only the draw helpers or a
     * subclass move it.
     */
    protected int currentY = 0;

    public AbstractStatsTab(StatsScreen_ddk parent) {
        this.parent = parent;
    }

    /**
     * Initialisiert UI-Elemente wie Buttons.
     */
    public abstract void init(int contentStartX, int contentStartY);

    /**
     * Rendert den Inhalt des Tabs.
     */
    public abstract void render(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTicks, int contentStartY);

    public void onClose() {
    }

    // Globaler Klick-Handler für Tabs, standardmäßig ohne Reaktion
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        return false;
    }

    // Standard-Helfer-Methoden
    public int getCurrentY() {
        return currentY;
    }

    protected void drawHeader(GuiGraphics guiGraphics, String text) {
        // Adds 8 pixels above and 16 below the header. From currentY 40 the text is drawn at 48
        // and the next line starts at 64.
        this.currentY += 8;
        guiGraphics.drawString(this.parent.getFont(), text, 15, this.currentY, 0xFFAA00);
        this.currentY += 16;
    }

    public void drawSubHeader(GuiGraphics guiGraphics, String text) {
        // A sub-header takes 18 pixels in all (4 above, 14 below), less than a header's 24. Lines
        // are indented to x 20, deeper than the headers' x 15.
        this.currentY += 4;
        guiGraphics.drawString(this.parent.getFont(), text, 15, this.currentY, 0x55FFFF);
        this.currentY += 14;
    }

    public void drawLine(GuiGraphics guiGraphics, String line, int color) {
        guiGraphics.drawString(this.parent.getFont(), line, 20, this.currentY, color);
        this.currentY += 12;
    }

    // Delegiert das Registrieren von Widgets an den Hauptscreen
    protected <T extends GuiEventListener & Renderable & NarratableEntry> T addWidget(T widget) {
        return this.parent.addTabWidget(widget);
    }
}
