// Stand-in for the maker's library screen helpers: puts a mod's settings button on the title and pause screens.
package com.obdenix.kozhin_lib_k.functions_k;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.client.event.ScreenEvent;

public class ScreenUtils_k {
    public static void addTitleScreenButton(ScreenEvent.Init.Post event, String modId, Button.OnPress onPress,
                                            boolean disableTitle, int titleYOffset, boolean disablePause, int pauseYOffset) {
        Screen screen = event.getScreen();
        int y;
        if (screen instanceof TitleScreen && !disableTitle) y = screen.height / 4 + 48 + titleYOffset;
        else if (screen instanceof PauseScreen && !disablePause) y = screen.height / 4 + 8 + pauseYOffset;
        else return;
        event.addListener(Button.builder(Component.literal("⚙"), onPress)
                .bounds(screen.width / 2 + 104, y, 20, 20)
                .tooltip(Tooltip.create(Component.literal(modId)))
                .build());
    }
}
