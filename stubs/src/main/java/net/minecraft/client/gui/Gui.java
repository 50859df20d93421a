// Stand-in for Minecraft's Gui: the overlay layers and the action-bar message, drawn as text while it lasts (60 ticks).
package net.minecraft.client.gui;

import net.minecraft.client.DeltaTracker;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;

public class Gui {
    private final Minecraft minecraft;
    private LayeredDraw layers;
    private Component overlayMessageString;
    private int overlayMessageTime;

    public Gui(Minecraft minecraft) {
        this.minecraft = minecraft;
        reset();
    }

    // Stand-in host member: drops the message and every layer mods added, keeping the vanilla one.
    public void reset() {
        overlayMessageString = null;
        LayeredDraw vanilla = new LayeredDraw().add((g, delta) -> {
            if (overlayMessageString != null && overlayMessageTime > 0) g.drawString(minecraft.font, overlayMessageString, 0, 0, 0xFFFFFF);
        });
        layers = new LayeredDraw().add(vanilla, () -> !minecraft.options.hideGui);
    }

    // Stand-in host member: the layers Forge's AddGuiOverlayLayersEvent hands to mods.
    public LayeredDraw layers() { return layers; }

    public void setOverlayMessage(Component component, boolean animateColor) {
        overlayMessageString = component;
        overlayMessageTime = 60;
    }

    public void tick(boolean paused) {
        if (!paused && overlayMessageTime > 0) overlayMessageTime--;
    }

    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) { layers.render(guiGraphics, deltaTracker); }
}
