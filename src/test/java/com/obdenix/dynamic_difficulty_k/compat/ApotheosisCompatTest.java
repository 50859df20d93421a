/*
 * Spawns a zombie with apotheosis loaded and checks that each armour piece carries a rarity,
 * affixes, sockets and valid gems, then looks for those on the HUD and for a rarity estimate on
 * the Calculator screen. A second spawn without the mod checks that the helmet exists but has no
 * affix data.
 */
package com.obdenix.dynamic_difficulty_k.compat;

import com.obdenix.dynamic_difficulty_k.TestHost;
import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;
import dev.shadowsoffire.apotheosis.adventure.affix.AffixHelper;
import dev.shadowsoffire.apotheosis.adventure.socket.SocketHelper;
import dev.shadowsoffire.apotheosis.adventure.socket.gem.GemInstance;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;

import static org.junit.jupiter.api.Assertions.*;

/** J22: with apotheosis loaded the armour a spawning mob gets carries rarity, affixes, sockets and gems, shown by the HUD and the calculator. */
class ApotheosisCompatTest {

    /**
     * Builds a client host whose whitelist names only zombies and sets the ConfigManager values
     * the assertions below rely on: each per-level chance is 1 and each skip chance is 0.
     */
    private static TestHost host(Path dir, String... mods) {
        TestHost host = TestHost.client(dir, mods).whitelist("minecraft:zombie").offset(30);
        ConfigManager.setEquipmentApplyProbabilityBaseline(1);
        ConfigManager.setChanceOfEquipmentStatSkip(0);
        ConfigManager.setApotheosisAffixChancePerLevel(1);
        ConfigManager.setChanceOfApothicStatSkip(0);
        ConfigManager.setApotheosisGemChancePerLevel(1);
        ConfigManager.setChanceOfGemStatSkip(0);
        ConfigManager.setApoExtraSocketsPerLevel(1);
        return host;
    }

    @Test
    void spawnArmourGetsAffixesSocketsAndGems(@TempDir Path dir) {
        TestHost host = host(dir, "apotheosis");
        Zombie zombie = host.spawn(EntityType.ZOMBIE, 0, 64, 10);
        // slot.name() is passed as each assertion's message, so a failure names the armour slot.
        for (EquipmentSlot slot : List.of(EquipmentSlot.HEAD, EquipmentSlot.CHEST, EquipmentSlot.LEGS, EquipmentSlot.FEET)) {
            ItemStack armour = zombie.getItemBySlot(slot);
            assertTrue(AffixHelper.getRarity(armour).isBound(), slot.name());
            assertFalse(AffixHelper.getAffixData(armour).getCompound("affixes").isEmpty(), slot.name());
            assertTrue(SocketHelper.getSockets(armour) > 0, slot.name());
            // Every armour category has a gem at every rarity, so each socket holds one.
            SocketHelper.getGems(armour).forEach(gem -> assertTrue(gem.isValid(), slot.name()));
        }

        host.tick(20);
        List<String> hud = Minecraft.getInstance().renderFrame().drawnText();
        // The HUD tag is built from the upper-cased id path of the helmet's rarity; a path of
        // rare, for example, makes the test look for [RARE AFFIX].
        String rarity = AffixHelper.getRarity(zombie.getItemBySlot(EquipmentSlot.HEAD)).getId().getPath().toUpperCase();
        assertTrue(hud.stream().anyMatch(s -> s.contains("[" + rarity + " AFFIX]")), hud.toString());
        assertTrue(hud.stream().anyMatch(s -> s.contains("[Sockets: ")) && hud.stream().anyMatch(s -> s.contains("♦ item.apotheosis.gem.")), hud.toString());

        Minecraft mc = Minecraft.getInstance();
        mc.pressKey(GLFW.GLFW_KEY_O);
        // orElseThrow fails the test when the screen opened by the O key has no button labelled
        // Calculator.
        mc.screen.children().stream().filter(w -> w instanceof Button b && b.getMessage().getString().equals("Calculator")).map(Button.class::cast).findFirst().orElseThrow().onPress();
        List<String> calculator = mc.renderFrame(0, 100).drawnText();
        assertTrue(calculator.stream().anyMatch(s -> s.startsWith("Est. Equipment Rarity: ")), calculator.toString());

        // Without apotheosis the same spawn's armour carries no affix data.
        mc.setScreen(null);
        Zombie plain = host(dir).spawn(EntityType.ZOMBIE, 0, 64, 10);
        // The helmet must exist, otherwise an empty stack with no affix data would pass the next
        // check trivially.
        assertFalse(plain.getItemBySlot(EquipmentSlot.HEAD).isEmpty());
        assertTrue(AffixHelper.getAffixData(plain.getItemBySlot(EquipmentSlot.HEAD)).isEmpty());
    }
}
