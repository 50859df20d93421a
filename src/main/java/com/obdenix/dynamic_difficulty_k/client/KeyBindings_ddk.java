/*
 * Defines the stats-screen and HUD-toggle key mappings and registers them on the mod bus;
 * ClientEvents_ddk polls both on key input.
 */
package com.obdenix.dynamic_difficulty_k.client;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

import org.lwjgl.glfw.GLFW;

@Mod.EventBusSubscriber(modid = "dynamic_difficulty_k", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public class KeyBindings_ddk {

    /**
     * Defaults to O; the strings are translation keys for the control's name and category.
     */
    public static final KeyMapping OPEN_STATS_SCREEN = new KeyMapping(
            "key.dynamic_difficulty_k.open_stats",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_O,
            "category.dynamic_difficulty_k.keys"
    );

    public static final KeyMapping TOGGLE_HUD = new KeyMapping(
            "key.dynamic_difficulty_k.toggle_hud",
            InputConstants.Type.KEYSYM,
            GLFW.GLFW_KEY_H,
            "category.dynamic_difficulty_k.keys"
    );

    /**
     * Keys not registered here would not appear in the controls menu and could not be rebound.
     */
    @SubscribeEvent
    public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
        event.register(OPEN_STATS_SCREEN);
        event.register(TOGGLE_HUD);
    }
}
