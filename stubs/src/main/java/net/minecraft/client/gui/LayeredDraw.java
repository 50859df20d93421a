// Stand-in for Minecraft's LayeredDraw: an ordered list of overlay layers, each drawn into the GuiGraphics.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.client.DeltaTracker;

public class LayeredDraw {
    private final List<Layer> layers = new ArrayList<>();

    public LayeredDraw add(Layer layer) {
        layers.add(layer);
        return this;
    }

    public LayeredDraw add(LayeredDraw draw, BooleanSupplier condition) {
        return add((g, delta) -> {
            if (condition.getAsBoolean()) draw.render(g, delta);
        });
    }

    public void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker) {
        // Unlike the game's version, no pose push, pop or z translation happens around or between
        // layers.
        for (Layer layer : layers) layer.render(guiGraphics, deltaTracker);
    }

    public interface Layer {
        void render(GuiGraphics guiGraphics, DeltaTracker deltaTracker);
    }
}
