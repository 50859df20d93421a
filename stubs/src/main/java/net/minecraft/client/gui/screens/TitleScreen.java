// Stand-in for Minecraft's TitleScreen: the vanilla menu buttons in their usual rows, so mods can place theirs by them.
package net.minecraft.client.gui.screens;

import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;

public class TitleScreen extends Screen {
    public TitleScreen() { super(Component.translatable("narrator.screen.title")); }

    @Override
    protected void init() {
        int x = width / 2 - 100;
        int y = height / 4 + 48;
        // These buttons do nothing when pressed, unlike the game's, which open their screens or
        // quit.
        addRenderableWidget(Button.builder(Component.translatable("menu.singleplayer"), b -> {}).bounds(x, y, 200, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("menu.multiplayer"), b -> {}).bounds(x, y + 24, 200, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("fml.menu.mods"), b -> {}).bounds(x, y + 48, 200, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("menu.options"), b -> {}).bounds(x, y + 84, 98, 20).build());
        addRenderableWidget(Button.builder(Component.translatable("menu.quit"), b -> {}).bounds(x + 102, y + 84, 98, 20).build());
    }

    @Override
    public boolean shouldCloseOnEsc() { return false; }

    @Override
    public boolean isPauseScreen() { return false; }
}
