/*
 * Adds the warding lantern item to the functional blocks and combat creative tabs through a
 * mod-bus listener.
 */
package com.obdenix.dynamic_difficulty_k.common.events;

import com.obdenix.dynamic_difficulty_k.common.ModRegistries;

import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "dynamic_difficulty_k", bus = Mod.EventBusSubscriber.Bus.MOD)
public class CreativeTabEvents {
    /**
     * The handler is called once for each tab being built, and each check matches only its own tab
     * key, so the lantern appears once in each of the two tabs.
     */
    @SubscribeEvent
    public static void buildContents(BuildCreativeModeTabContentsEvent event) {
        // Добавляем во вкладку функциональных блоков
        if (event.getTabKey() == CreativeModeTabs.FUNCTIONAL_BLOCKS) {
            event.accept(ModRegistries.WARDING_LANTERN_ITEM.get());
        }
        // Добавляем в вкладку Боевое
        if (event.getTabKey() == CreativeModeTabs.COMBAT) {
            event.accept(ModRegistries.WARDING_LANTERN_ITEM.get());
        }
    }
}
