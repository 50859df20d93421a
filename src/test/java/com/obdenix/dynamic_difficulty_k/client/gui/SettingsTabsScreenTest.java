/*
 * Drives SettingsTabsScreen the way a user would, through helpers that find widgets by their shown
 * text. It edits values on each tab and in the sub-editors, and checks that the live Config_ddk
 * object changed. It then closes the screen with Escape and checks the five JSON files. It also
 * checks that the server now holds four new config objects with the edited contents. A second case
 * lowers the player to level 2 and expects the server to keep its own four objects, even when a
 * SyncConfigPacket is sent directly.
 */
package com.obdenix.dynamic_difficulty_k.client.gui;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.TestHost;
import com.obdenix.dynamic_difficulty_k.common.configs.BlacklistCategory;
import com.obdenix.dynamic_difficulty_k.common.configs.Config_ddk;
import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;
import com.obdenix.dynamic_difficulty_k.common.network.NetworkManager_ddk;
import com.obdenix.dynamic_difficulty_k.common.network.SyncConfigPacket;
import com.obdenix.kozhin_lib_k.gui_library_k.ScreenBuilder_k;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.PauseScreen;
import net.minecraft.client.gui.screens.Screen;
import net.minecraftforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.*;

/** J17: the eight settings tabs and their editors change the live configs; closing saves and, at level 4, syncs them. */
class SettingsTabsScreenTest {
    private final Minecraft mc = Minecraft.getInstance();

    @Test
    void tabsAndEditorsEditConfigsThenCloseSavesAndSyncs(@TempDir Path dir) throws Exception {
        // Passing irons_spellbooks as a loaded mod lets the test reach the Iron's Spellbooks spell
        // editors below.
        TestHost.client(dir, "irons_spellbooks");
        // Keeps a reference to the object the screen edits, because DynamicDifficultyK.CONFIG
        // points to a different object after the close.
        Config_ddk sent = DynamicDifficultyK.CONFIG;
        // An identity snapshot of the four live configs, taken before anything is synced.
        List<Object> clientOwn = live();
        mc.setScreen(new PauseScreen(true));
        press(mc.screen, "⚙");
        SettingsTabsScreen tabs = (SettingsTabsScreen) mc.screen;

        // tab switches to the named tab and returns its builder; rowControl then picks the control
        // on the row with that label.
        click(tab(tabs, "General").rowControl("Disable Pause Screen Button"));
        press(tab(tabs, "Main Configs"), "Target HUD Settings");
        // row reads from whichever tab is shown now, so it depends on the section that was just
        // expanded.
        type(row(tabs, "HUD X Offset"), "7");
        type(tab(tabs, "Entity Stats").rowControl("Health Scale Multiplier"), "0.5");

        press(tab(tabs, "Integrations"), "Iron's Spellbooks Integration");
        // The three lists are read from the edited config, so each editor's change shows up in its
        // size.
        List<List<String>> spellLists = List.of(sent.SAFE_ATTACK_SPELLS, sent.SAFE_HEAL_SPELLS, sent.SAFE_BUFF_SPELLS);
        String[] spellButtons = {"Edit Allowed Attack Spells", "Edit Allowed Heal Spells", "Edit Allowed Buff Spells"};
        for (int i = 0; i < 3; i++) {
            press(tabs.shownTab(), spellButtons[i]);
            int size = spellLists.get(i).size();
            // press always takes the first button whose text matches on the current screen, so
            // after the list changes, each of these three presses may hit a different row.
            press(mc.screen, "[ON]");
            press(mc.screen, "[OFF]");
            press(mc.screen, "[OFF]");
            assertEquals(size + 1, spellLists.get(i).size(), spellButtons[i]);
            mc.pressKey(GLFW.GLFW_KEY_ESCAPE);
            // Escape in a sub-editor must return to the same tabs screen object, so the edits made
            // so far stay on it.
            assertSame(tabs, mc.screen);
        }

        press(tab(tabs, "Misc"), "Status Effect Scaling");
        press(tabs.shownTab(), "Edit Max Amplifiers");
        // Picks minecraft:speed in the amplifier editor, types 3 into its value box and saves.
        press(mc.screen, "[+] minecraft:speed");
        type(find(mc.screen, EditBox.class, "Value").orElseThrow(), "3");
        press(mc.screen, "Save/Add");
        mc.pressKey(GLFW.GLFW_KEY_ESCAPE);
        press(tabs.shownTab(), "Edit Blacklisted Effects");
        // In the blacklist editor, removes absorption and adds speed; the checks below expect that
        // exact result.
        press(mc.screen, "[X] minecraft:absorption");
        press(mc.screen, "[+] minecraft:speed");
        mc.pressKey(GLFW.GLFW_KEY_ESCAPE);

        // Selecting the nether row is what the Value box and Apply Value then act on.
        press(tab(tabs, "Dimensions"), "minecraft:the_nether");
        type(find(tabs.shownTab(), EditBox.class, "Value").orElseThrow(), "2.5");
        press(tabs.shownTab(), "Apply Value");

        press(tab(tabs, "Targeting"), "[ON] minecraft");
        press(tabs.shownTab(), "[OFF] minecraft");
        // Opens the modifier screen of the first namespace that has a gear button; its level
        // factor must later appear as level_factor 0.5 in exclusive_stats.json.
        press(tabs.shownTab(), "[⚙]");
        type(((ScreenBuilder_k) mc.screen).rowControl("Level Multiplier Factor"), "0.5");
        mc.pressKey(GLFW.GLFW_KEY_ESCAPE);

        ScreenBuilder_k blacklists = tab(tabs, "Blacklists");
        // Adds two rules and then removes the creeper one, leaving only the wildcard, which must
        // be saved in lowercase as "*spider*".
        for (String rule : new String[]{"minecraft:creeper", "*Spider*"}) {
            type(find(blacklists, EditBox.class, "Rule").orElseThrow(), rule);
            press(blacklists, "Add Rule");
        }
        press(blacklists, "[X] minecraft:creeper");

        // These checks read the live object before the close, so none of them needs a save.
        assertEquals(7, sent.hudOffsetX);
        assertEquals(0.5, ConfigManager.getHealthScaleMultiplier());
        assertEquals(3, sent.effectMaxAmplifiers.get("minecraft:speed"));
        assertTrue(sent.blacklistedEffects.contains("minecraft:speed") && !sent.blacklistedEffects.contains("minecraft:absorption"));
        assertEquals(2.5, sent.dimensionDifficultyMultipliers.get("minecraft:the_nether"));
        assertTrue(sent.whitelistedNamespaces.contains("minecraft") && sent.whitelistedEntityIds.contains("minecraft:zombie"));

        // Escape on the tabs screen must return to the pause screen, and the file and server
        // checks that follow expect the save and sync to happen at this close.
        mc.pressKey(GLFW.GLFW_KEY_ESCAPE);
        assertInstanceOf(PauseScreen.class, mc.screen);
        Path folder = dir.resolve("Dynamic Difficulty");
        assertTrue(Files.readString(folder.resolve("screen_cache.json")).contains("\"miscShowEffects\": true"));
        assertTrue(Files.readString(folder.resolve("main_configs.json")).contains("minecraft:the_nether\": 2.5"));
        assertTrue(Files.readString(folder.resolve("general_configs.json")).contains("\"disablePauseScreenButton\": true"));
        assertTrue(Files.readString(folder.resolve("blacklist_configs.json")).contains("*spider*"));
        assertTrue(Files.readString(folder.resolve("exclusive_stats.json")).contains("\"level_factor\": 0.5"));
        // The server now holds the four configs the client sent, not the client's own objects.
        for (int i = 0; i < 4; i++) assertNotSame(clientOwn.get(i), live().get(i));
        // Equal contents in a different object: the server now holds the copy the client sent.
        assertEquals(sent.whitelistedEntityIds, DynamicDifficultyK.CONFIG.whitelistedEntityIds);
        assertTrue(DynamicDifficultyK.GENERAL_CONFIG.isDisablePauseScreenButton());
        // Only the ALL_STATS category must hold the remaining rule.
        assertEquals(List.of("*spider*"), DynamicDifficultyK.BLACKLIST_CONFIG.entries.get(BlacklistCategory.ALL_STATS));
        assertEquals(0.5, DynamicDifficultyK.EXCLUSIVE_STATS_CONFIG.namespaceModifiers.get("minecraft").level_factor);
    }

    @Test
    void belowLevelFourTheServerKeepsItsOwnConfigs(@TempDir Path dir) {
        // Level 2 is below the level 4 that the sync requires.
        TestHost.client(dir).player.setPermissionLevel(2);
        List<Object> own = live();
        // A null parent is enough here; Escape closes the screen without a pause screen to return
        // to.
        mc.setScreen(new SettingsTabsScreen(null));
        mc.pressKey(GLFW.GLFW_KEY_ESCAPE);
        // A client that sends anyway is ignored too.
        NetworkManager_ddk.CHANNEL.send(new SyncConfigPacket(new Config_ddk()), PacketDistributor.SERVER.noArg());
        // assertSame for each of the four: none of the server's objects was replaced.
        for (int i = 0; i < 4; i++) assertSame(own.get(i), live().get(i));
    }

    private static List<Object> live() {
        // The order is fixed, so index i always names the same config in both snapshots.
        return List.of(DynamicDifficultyK.CONFIG, DynamicDifficultyK.GENERAL_CONFIG, DynamicDifficultyK.BLACKLIST_CONFIG, DynamicDifficultyK.EXCLUSIVE_STATS_CONFIG);
    }

    /** The first widget of that kind whose shown text (colour codes left out) holds the text, as a user finds it. */
    static <T extends AbstractWidget> Optional<T> find(Screen screen, Class<T> kind, String text) {
        // Removes each "§" colour code together with the character after it, so "§aAdd Rule"
        // matches "Add Rule"; contains also accepts partial labels, and the first widget that
        // matches wins.
        return screen.children().stream().filter(kind::isInstance).map(kind::cast)
                .filter(w -> w.getMessage().getString().replaceAll("§.", "").contains(text)).findFirst();
    }

    /**
     * Throws an AssertionError that names the text when no button matches.
     */
    static void press(Screen screen, String text) { find(screen, Button.class, text).orElseThrow(() -> new AssertionError(text)).onPress(); }

    private static ScreenBuilder_k tab(SettingsTabsScreen tabs, String name) {
        press(tabs, name);
        // shownTab is read after the press, so the returned builder belongs to the tab just
        // selected.
        return (ScreenBuilder_k) tabs.shownTab();
    }

    private static AbstractWidget row(SettingsTabsScreen tabs, String label) {
        return ((ScreenBuilder_k) tabs.shownTab()).rowControl(label);
    }

    private static void click(AbstractWidget button) { ((Button) button).onPress(); }

    private static void type(AbstractWidget box, String text) { ((EditBox) box).setValue(text); }
}
