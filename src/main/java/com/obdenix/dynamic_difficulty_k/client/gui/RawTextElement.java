/*
 * Jade tooltip element that draws one chat component as plain white text without shadow, reporting
 * its size as the font width of that text by a fixed 10-pixel line height.
 */
package com.obdenix.dynamic_difficulty_k.client.gui;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.phys.Vec2;

import snownee.jade.api.ui.Element;
import snownee.jade.overlay.DisplayHelper;

public class RawTextElement extends Element {
    private final Component text;

    public RawTextElement(Component text) {
        this.text = text;
    }

    @Override
    public Vec2 getSize() {
        // Width is clamped at zero, and height stays 10 whatever the text is.
        float width = Math.max(DisplayHelper.font().width(text), 0);
        return new Vec2(width, 10.0F);
    }

    @Override
    public void render(GuiGraphics guiGraphics, float x, float y, float maxX, float maxY) {
        // Drawing uses the client font while getSize measures with DisplayHelper's font; the
        // fractional x and y are truncated to ints.
        guiGraphics.drawString(Minecraft.getInstance().font, this.text, (int) x, (int) y, 0xFFFFFF, false);
    }
}
