/*
 * Non-pausing stats screen whose button row switches among four AbstractStatsTab pages, with a
 * fifth button opening SettingsTabsScreen. The tabs are created once and keep their state across
 * widget rebuilds. Switching closes the current tab, resets scrolling and rebuilds widgets, and
 * init then lets the active tab add its own widgets through addTabWidget. render clips the active
 * tab below the buttons, shifts it by scrollOffset, and recomputes maxScroll from the y the tab
 * reports after drawing, which mouseScrolled uses as its upper bound.
 */
package com.obdenix.dynamic_difficulty_k.client.gui.screen;

import com.obdenix.dynamic_difficulty_k.client.gui.SettingsTabsScreen;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.helper_screens.AbstractStatsTab;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.helper_screens.ConfigOverview;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.helper_screens.EntityCalculator;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.helper_screens.PlayerStatsScreen;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.helper_screens.TrackedEntities;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

import org.jetbrains.annotations.NotNull;

public class StatsScreen_ddk extends Screen{

    // Created only once, so re-initialising the screen keeps the tab state.
    private AbstractStatsTab[] tabs;

    /**
     * Index into tabs in button order: 0 Players, 1 Calculator, 2 Configs, 3 Tracked Mobs.
     */
    private int activeTab = 0;

    // Scroll Variables
    private double scrollOffset = 0;
    /**
     * Updated at the end of each render, so a scroll event clamps against the previous frame's
     * content height.
     */
    private int maxScroll = 0;

    public StatsScreen_ddk(Component title) {
        super(title);
    }

    @Override
    protected void init() {
        super.init();

        // Buttons are 78 wide on an 80-px pitch, leaving a 2-px gap; the fifth button lands at x =
        // 330.
        int startX = 10, startY = 10;
        int btnWidth = 78;
        int spacing = 80;

        // Only create the tabs if they don't exist yet
        if (tabs == null) {
            tabs = new AbstractStatsTab[]{
                    new PlayerStatsScreen(this),
                    new EntityCalculator(this),
                    new ConfigOverview(this),
                    new TrackedEntities(this)
            };
        }

        // Navigation Buttons
        this.addRenderableWidget(Button.builder(Component.literal("Players"), b -> switchTab(0)).bounds(startX, startY, btnWidth, 20).build());
        this.addRenderableWidget(Button.builder(Component.literal("Calculator"), b -> switchTab(1)).bounds(startX + spacing, startY, btnWidth, 20).build());
        this.addRenderableWidget(Button.builder(Component.literal("Configs"), b -> switchTab(2)).bounds(startX + spacing * 2, startY, btnWidth, 20).build());
        this.addRenderableWidget(Button.builder(Component.literal("Tracked Mobs"), b -> switchTab(3)).bounds(startX + spacing * 3, startY, btnWidth, 20).build());
        // This screen is passed as parent, so closing settings returns here and init runs again
        // with the existing tabs.
        this.addRenderableWidget(Button.builder(Component.literal("Settings") , b -> Minecraft.getInstance().setScreen(new SettingsTabsScreen(this))).bounds(startX + spacing * 4, startY, btnWidth, 20).build());

        // Initialize the specific tab
        tabs[activeTab].init(startX, startY);
    }

    private void switchTab(int tabIndex) {
        if (tabs != null && tabs[activeTab] != null) {
            tabs[activeTab].onClose();
        }
        // Scroll restarts at the top for the new tab; maxScroll is recomputed on the next render.
        activeTab = tabIndex;
        scrollOffset = 0;
        maxScroll = 0;
        // rebuildWidgets clears every widget and calls init again, which re-adds the buttons and
        // initialises the new tab.
        rebuildWidgets(); // Rebuild to clear old tab widgets and init new one
    }

    // --- HELPER METHODS FOR SUB-SCREENS ---
    public <T extends GuiEventListener & Renderable & NarratableEntry> T addTabWidget(T widget) {
        return this.addRenderableWidget(widget);
    }

    /**
     * Gives tab classes access to the screen's protected font.
     */
    public Font getFont() {
        return this.font;
    }
    // --------------------------------------

    @Override
    public boolean mouseScrolled(double pMouseX, double pMouseY, double pScrollX, double pScrollY) {
        // Each wheel step moves 20 px, with positive scrollY moving content back up; the offset
        // stays within 0 to maxScroll.
        scrollOffset -= pScrollY * 20;
        if (scrollOffset < 0) scrollOffset = 0;
        if (scrollOffset > maxScroll) scrollOffset = maxScroll;
        return super.mouseScrolled(pMouseX, pMouseY, pScrollX, pScrollY);
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // 1. Try to let the specific tab handle the click (e.g., drag, typing)
        if (tabs[activeTab].mouseClicked(mouseX, mouseY, button)) {
            return true;
        }
        // 2. If the tab didn't handle it, let the standard widget system handle it (Buttons!)
        return super.mouseClicked(mouseX, mouseY, button);
    }

    @Override
    public void render(@NotNull GuiGraphics graphics, int mouseX, int mouseY, float partialTicks) {
        // Widgets draw first; tab content then draws over them, clipped to y of at least 55 so the
        // button row stays uncovered.
        super.render(graphics, mouseX, mouseY, partialTicks);

        int clipStartY = 55;
        int clipEndY = this.height;

        graphics.enableScissor(0, clipStartY, this.width, clipEndY);

        int startY = clipStartY + 5;
        // Content starts 60 px from the top, moved up by the scroll offset.
        int contentY = startY - (int)scrollOffset;

        tabs[activeTab].render(graphics, mouseX, mouseY, partialTicks, contentY);

        graphics.disableScissor();

        // Content height is how far the tab advanced y; the visible window is the clip height
        // minus 10, so on a 255-px screen it is 190 and content of 400 gives maxScroll 210.
        int totalContentHeight = tabs[activeTab].getCurrentY() - contentY;
        maxScroll = Math.max(0, totalContentHeight - (clipEndY - clipStartY - 10));
    }

    /**
     * Returning false keeps a single-player world running while this screen is open.
     */
    @Override
    public boolean isPauseScreen() { return false; }
}
