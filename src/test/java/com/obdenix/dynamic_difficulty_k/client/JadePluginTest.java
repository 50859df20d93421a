/*
 * Loads JadePlugin_ddk into a Jade host and asks it for the server data of a whitelisted zombie
 * that holds an enchanted iron sword. It then builds the tooltip from that tag on the client
 * player. The first line must be the target line and the last must be the hint; the equipment
 * breakdown appears only while left Shift is held.
 */
package com.obdenix.dynamic_difficulty_k.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.obdenix.dynamic_difficulty_k.TestHost;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lwjgl.glfw.GLFW;
import snownee.jade.impl.StandInJadeHost;

import static org.junit.jupiter.api.Assertions.*;

/** J19: Jade's host loads the plugin, asks it for a mob's server data and tooltip; gear shows only with Shift or Ctrl. */
class JadePluginTest {

    @Test
    void serverDataAndTooltipWithGearOnlyWhileShiftHeld(@TempDir Path dir) throws Exception {
        TestHost host = TestHost.client(dir).whitelist("minecraft:zombie");
        Zombie zombie = host.spawn(EntityType.ZOMBIE, 0, 64, 3);
        ItemStack sword = new ItemStack(Items.IRON_SWORD);
        // Takes whichever enchantment comes first in the registry, at level 2, so the sword has at
        // least one enchantment to list.
        sword.enchant(host.level.registryAccess().registryOrThrow(Registries.ENCHANTMENT).holders().findFirst().orElseThrow(), 2);
        zombie.setItemSlot(EquipmentSlot.MAINHAND, sword);

        StandInJadeHost jade = StandInJadeHost.load(JadePlugin_ddk.class);
        // The server half of the plugin: the returned tag must carry both active-goal keys.
        CompoundTag data = jade.serverData(zombie, host.player);
        // Passing data::toString as a supplier builds the message only when the check fails.
        assertTrue(data.contains("DDK_ActiveGoal") && data.contains("DDK_ActiveGoalsNum"), data::toString);

        // The client half reads the tag fetched above, not the zombie's own data.
        List<String> plain = jade.tooltip(zombie, Minecraft.getInstance().player, data).text();
        assertTrue(plain.get(0).startsWith("§7Target: §e"), plain::toString);
        assertTrue(plain.stream().noneMatch(s -> s.contains("Equipment Breakdown")), plain::toString);
        // With no modifier key held, the last line must be the hint.
        assertEquals("§8[Hold L-SHIFT / L-CTRL for Gear Details]", plain.get(plain.size() - 1));

        // Key state is global, so the finally block releases Shift even when the tooltip call
        // throws, and later code does not see it held.
        InputConstants.setKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT, true);
        List<String> gear;
        try {
            gear = jade.tooltip(zombie, Minecraft.getInstance().player, data).text();
        } finally {
            InputConstants.setKeyDown(GLFW.GLFW_KEY_LEFT_SHIFT, false);
        }
        assertTrue(gear.contains("§6═══ Equipment Breakdown ═══"), gear::toString);
        assertTrue(gear.stream().anyMatch(s -> s.startsWith("   §7┗ §a• ")), gear::toString); // drawn by RawTextElement
        // While Shift is held, the hint line must be gone.
        assertFalse(gear.stream().anyMatch(s -> s.contains("Hold L-SHIFT")));
    }
}
