/*
 * Drives the client through TestHost. The O key must open StatsScreen_ddk, and H must turn
 * enableTargetHud off, save it to main_configs.json and draw the OFF notice. A whitelisted zombie
 * at maximum difficulty must be cached as LEGENDARY and produce enchant particles. Discarding one
 * mob removes only its cache entry, and disconnecting must empty the cache and clear the HUD
 * target.
 */
package com.obdenix.dynamic_difficulty_k.client;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.TestHost;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.StatsScreen_ddk;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.TargetHUD_ddk;
import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.*;

/** J13 keys and J15 client caches and particles. */
class ClientEventsTest {

    @Test
    void oOpensStatsScreenAndHTogglesHudSavingIt(@TempDir Path dir) throws Exception {
        // A client host, so there is a client player to receive key presses and frames.
        TestHost.client(dir);
        Minecraft mc = Minecraft.getInstance();
        mc.pressKey(GLFW.GLFW_KEY_O);
        assertInstanceOf(StatsScreen_ddk.class, mc.screen);

        // Closes the stats screen opened by O, so H is pressed with no screen open.
        mc.setScreen(null);
        assertTrue(DynamicDifficultyK.CONFIG.enableTargetHud);
        mc.pressKey(GLFW.GLFW_KEY_H);
        assertFalse(DynamicDifficultyK.CONFIG.enableTargetHud);
        // Reads the saved file as well as the field, so the toggle must also be written to disk.
        assertTrue(Files.readString(dir.resolve("Dynamic Difficulty/main_configs.json")).contains("\"enableTargetHud\": false"));
        assertTrue(mc.renderFrame().drawnText().contains("§eDynamic Difficulty HUD: §cOFF"));
    }

    @Test
    void cachesFollowTheClientLevelAndTopRaritiesGiveParticles(@TempDir Path dir) {
        TestHost host = TestHost.client(dir).whitelist("minecraft:zombie");
        // Set before the spawns, so both zombies are scaled against the lowered maximum.
        ConfigManager.setMaxGameDifficulty(1.0); // level 1 is then LEGENDARY
        Zombie legendary = host.spawn(EntityType.ZOMBIE, 3, 64, 0);
        // The player stands at (0, 64, 0): this zombie is straight ahead at z = 5, while the
        // legendary one is off to the side at x = 3.
        Zombie other = host.spawn(EntityType.ZOMBIE, 0, 64, 5); // in view: the HUD's target
        // The cache entry must exist right after the spawn, before any tick has run.
        assertEquals("LEGENDARY", ClientDifficultyCache.MOB_STATS.get(legendary.getId()).rarity);

        Minecraft mc = Minecraft.getInstance();
        // Seeds the client level's random, so the particle rolls over the 40 ticks come out the
        // same on every run.
        mc.level.random.setSeed(1);
        host.tick(40);
        assertTrue(mc.level.particles().contains(ParticleTypes.ENCHANT));

        // Discarding one zombie must remove only its entry; the other zombie's entry and the HUD
        // target stay.
        legendary.discard();
        assertFalse(ClientDifficultyCache.MOB_STATS.containsKey(legendary.getId()));
        assertTrue(ClientDifficultyCache.MOB_STATS.containsKey(other.getId()));
        assertSame(other, TargetHUD_ddk.getCachedTarget());
        // Disconnecting must clear everything: the whole stats cache and the cached target.
        mc.disconnect();
        assertTrue(ClientDifficultyCache.MOB_STATS.isEmpty());
        assertNull(TargetHUD_ddk.getCachedTarget());
    }
}
