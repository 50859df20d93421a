package com.obdenix.dynamic_difficulty_k.client.gui.screen;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.TestHost;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/** J14: the target HUD picks a scaled mob, asks the server for its data and draws the lines. */
class TargetHUDTest {

    @Test
    void hudAsksServerForLookedAtMobAndDrawsItsLines(@TempDir Path dir) {
        TestHost host = TestHost.client(dir).whitelist("minecraft:zombie");
        host.spawn(EntityType.ZOMBIE, 0, 64, -3); // nearer, but behind the player (who faces +Z)
        Zombie ahead = host.spawn(EntityType.ZOMBIE, 0, 64, 6);
        host.tick(10);

        assertSame(ahead, TargetHUD_ddk.getCachedTarget());
        List<String> text = Minecraft.getInstance().renderFrame().drawnText();
        assertTrue(text.contains("§7Target: §e" + ahead.getDisplayName().getString() + " | Minecraft"), text::toString);
        // DDK_ActiveGoal only comes with the server's SyncTargetHudDataPacket.
        assertTrue(text.stream().anyMatch(s -> s.startsWith("§c⚔ Active Action: §f") && !s.endsWith("§f")), text::toString);

        DynamicDifficultyK.CONFIG.enableTargetHud = false;
        assertTrue(Minecraft.getInstance().renderFrame().drawnText().isEmpty());
    }
}
