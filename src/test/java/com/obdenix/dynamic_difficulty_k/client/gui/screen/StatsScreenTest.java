/*
 * Opens the stats screen with O on a client that has one whitelisted zombie, then walks its tabs.
 * The player list must show Steve, and applying an offset of 5 there must set his baseOffset. The
 * calculator must simulate a level-50 mob, the configs tab must show its general header, and the
 * tracked mobs tab must list the one zombie. Each check reads the text of a freshly drawn frame.
 */
package com.obdenix.dynamic_difficulty_k.client.gui.screen;

import com.obdenix.dynamic_difficulty_k.TestHost;
import com.obdenix.dynamic_difficulty_k.client.ClientDifficultyCache;
import com.obdenix.dynamic_difficulty_k.common.events.PlayerTrackerEvents;

import java.nio.file.Path;
import java.util.List;
import java.util.stream.IntStream;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.world.entity.EntityType;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.*;

/** J18: O opens the stats screen; its Players, Calculator, Configs and Tracked Mobs tabs show and act on live data. */
class StatsScreenTest {
    private final Minecraft mc = Minecraft.getInstance();

    @Test
    void statsScreenTabsShowPlayersCalculatorConfigsAndTrackedMobs(@TempDir Path dir) {
        TestHost host = TestHost.client(dir).whitelist("minecraft:zombie");
        host.spawn(EntityType.ZOMBIE, 4, 64, 0);
        // Emptied before the screen opens, so the Steve row checked below must come from data that
        // arrives after this point.
        ClientDifficultyCache.ALL_PLAYERS_STATS.clear();
        mc.pressKey(GLFW.GLFW_KEY_O);
        Screen stats = mc.screen;

        assertTrue(text().stream().anyMatch(t -> t.startsWith("► Steve | Lv.")));
        // The player list is at the bottom: scroll down, then click the row below the tab buttons.
        stats.mouseScrolled(0, 100, 0, -100);
        // Draws one frame so the scrolled layout is in place before the click; the returned text
        // is not used.
        text();
        // Clicks at x = 5 on each y from 56 down to the screen's height, stopping at the first
        // click the screen accepts; starting at 56 keeps the clicks below the tab buttons.
        assertTrue(IntStream.range(56, stats.height).anyMatch(y -> stats.mouseClicked(5, y, 0)));
        widget(stats, EditBox.class, "Offset").setValue("5");
        widget(stats, Button.class, "Apply Offset").onPress();
        // The offset applied on the screen must reach the server-side tracker for the player.
        assertEquals(5.0, PlayerTrackerEvents.get(host.player).baseOffset);

        widget(stats, Button.class, "Calculator").onPress();
        widget(stats, EditBox.class, "Test Level").setValue("50");
        widget(stats, Button.class, "Simulate!").onPress();
        List<String> calculator = text();
        assertTrue(calculator.contains("==== Core Stats Simulator (Lv. 50.0) ===="));
        assertTrue(calculator.stream().anyMatch(t -> t.startsWith("§7Difficulty: §e50 ")), "simulated mob's lines");

        widget(stats, Button.class, "Configs").onPress();
        assertTrue(text().contains("==== General Mod & UI Settings ===="));

        widget(stats, Button.class, "Tracked Mobs").onPress();
        List<String> tracked = text();
        assertTrue(tracked.contains("==== Loaded Network-Tracked Entities (1) ===="));
        assertTrue(tracked.stream().anyMatch(t -> t.startsWith("▶ [Lv. ") && t.toLowerCase().contains("zombie")));
    }

    /**
     * Draws a new frame on each call, so the text always reflects the tab shown at that moment.
     */
    private List<String> text() { return mc.renderFrame(0, 100).drawnText(); }

    /**
     * Unlike the substring match used in the settings screen tests, this helper needs the label to
     * match exactly, and it throws an AssertionError that names the text when no widget matches.
     */
    private static <T extends AbstractWidget> T widget(Screen screen, Class<T> kind, String text) {
        return screen.children().stream().filter(kind::isInstance).map(kind::cast)
                .filter(w -> w.getMessage().getString().equals(text)).findFirst().orElseThrow(() -> new AssertionError(text));
    }
}
