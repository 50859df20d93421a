/*
 * Checks the "⚙" button that the mod adds to the title and pause screens. Pressing it on a title
 * screen opens SettingsTabsScreen, and Escape must return to that same title screen.
 * setPauseButtonYAddition(30) must move the pause-screen button 30 pixels down. Disabling the
 * title-screen button must remove it there but keep it on the pause screen.
 */
package com.obdenix.dynamic_difficulty_k.client;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.TestHost;
import com.obdenix.dynamic_difficulty_k.client.gui.SettingsTabsScreen;

import java.nio.file.Path;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.TitleScreen;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.*;

/** J16: the title and pause screens get the settings button unless the general config disables it there. */
class TitleButtonTest {

    @Test
    void titleAndPauseScreensGetTheSettingsButton(@TempDir Path dir) {
        TestHost.client(dir);
        Minecraft mc = Minecraft.getInstance();
        TitleScreen title = new TitleScreen();
        // orElseThrow makes the test fail if the button is missing.
        settingsButton(title).orElseThrow().onPress();
        assertInstanceOf(SettingsTabsScreen.class, mc.screen);
        mc.pressKey(GLFW.GLFW_KEY_ESCAPE);
        // assertSame: Escape must return to the exact screen object that opened the settings
        // screen, not a new title screen.
        assertSame(title, mc.screen);

        // Opens a new pause screen each time, so its buttons are laid out with the current config.
        int y = settingsButton(new PauseScreen(true)).orElseThrow().getY();
        DynamicDifficultyK.GENERAL_CONFIG.setPauseButtonYAddition(30);
        // For example, a button at y = 100 must now sit at y = 130.
        assertEquals(y + 30, settingsButton(new PauseScreen(true)).orElseThrow().getY());

        DynamicDifficultyK.GENERAL_CONFIG.setDisableTitleScreenButton(true);
        assertTrue(settingsButton(new TitleScreen()).isEmpty());
        assertTrue(settingsButton(new PauseScreen(true)).isPresent());
    }

    /** Opens the screen and finds the button the mod added there. */
    private static Optional<Button> settingsButton(Screen screen) {
        // The screen is opened first, so its buttons exist when children() is read.
        Minecraft.getInstance().setScreen(screen);
        // Matches only a Button whose label is exactly "⚙", taking the first one found.
        return screen.children().stream().filter(w -> w instanceof Button b && b.getMessage().getString().equals("⚙")).map(Button.class::cast).findFirst();
    }
}
