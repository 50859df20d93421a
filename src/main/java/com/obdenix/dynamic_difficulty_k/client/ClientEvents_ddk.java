/*
 * Client game-bus handlers for the mod. Key presses open the stats screen or flip and save the
 * target HUD setting. Leave and logout events prune the client cache. A render-stage hook resets
 * the per-frame gun counter, and each client tick spawns particles around epic and legendary mobs.
 * Screen init adds the settings button to the title and pause screens.
 */
package com.obdenix.dynamic_difficulty_k.client;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.client.gui.SettingsTabsScreen;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.StatsScreen_ddk;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.TargetHUD_ddk;
import com.obdenix.kozhin_lib_k.functions_k.ScreenUtils_k;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@OnlyIn(Dist.CLIENT)
@Mod.EventBusSubscriber(modid = "dynamic_difficulty_k", bus = Mod.EventBusSubscriber.Bus.FORGE, value = Dist.CLIENT)
public class ClientEvents_ddk {

    @SubscribeEvent
    public static void onKeyInput(InputEvent.Key event) {
        // consumeClick reports each queued press once, so a press is not handled again on later
        // key events.
        if (KeyBindings_ddk.OPEN_STATS_SCREEN.consumeClick()) {
            Minecraft mc = Minecraft.getInstance();
            // Opens only when no screen is showing, so an open menu is never replaced.
            if (mc.screen == null) {
                mc.setScreen(new StatsScreen_ddk(Component.literal("Dynamic Difficulty Stats")));
            }
        }
        if (KeyBindings_ddk.TOGGLE_HUD.consumeClick()) {
            // The flipped value is saved at once, and the second argument true shows the message
            // in the action bar rather than chat.
            DynamicDifficultyK.CONFIG.enableTargetHud = !DynamicDifficultyK.CONFIG.enableTargetHud;
            DynamicDifficultyK.CONFIG.saveConfigs();

            assert Minecraft.getInstance().player != null;
            Minecraft.getInstance().player.displayClientMessage(
                    Component.literal("§eDynamic Difficulty HUD: " + (DynamicDifficultyK.CONFIG.enableTargetHud ? "§aON" : "§cOFF")),
                    true
            );
        }
    }

    @SubscribeEvent
    public static void onEntityLeave(EntityLeaveLevelEvent event) {
        // The event fires on both sides; only the client copy of the cache is pruned.
        if (event.getLevel().isClientSide()) {
            ClientDifficultyCache.MOB_STATS.remove(event.getEntity().getId());
        }
    }

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // Reset once per frame at the after-entities stage, so the counter covers a single frame
        // instead of accumulating.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_ENTITIES) {
            GeckoRenderState.renderedGunsThisFrame = 0;
        }
    }

    @SubscribeEvent
    public static void onClientLogout(ClientPlayerNetworkEvent.LoggingOut event) {
        ClientDifficultyCache.MOB_STATS.clear();
        ClientDifficultyCache.ALL_PLAYERS_STATS.clear();
        TargetHUD_ddk.clearCache();
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // The tick event fires in START and END phases; handling only END runs the particle pass
        // once per tick.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null || mc.isPaused()) return;

        if (DynamicDifficultyK.CONFIG.showMobDifficultyParticles) {
            for (Entity entity : mc.level.entitiesForRendering()) {
                ClientDifficultyCache.MobStats stats = ClientDifficultyCache.MOB_STATS.get(entity.getId());
                if (stats != null) {
                    // Each epic or legendary mob gets a particle with 10% chance per tick; at 20
                    // ticks a second that is about two per second. Legendary uses ENCHANT, epic
                    // uses PORTAL.
                    if (("LEGENDARY".equals(stats.rarity) || "EPIC".equals(stats.rarity)) && mc.level.random.nextFloat() < 0.1f) {
                        mc.level.addParticle("LEGENDARY".equals(stats.rarity) ? ParticleTypes.ENCHANT : ParticleTypes.PORTAL,
                                entity.getRandomX(1.1), entity.getRandomY() + 0.5, entity.getRandomZ(1.1), 0, 0, 0);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        // Passes the settings callback with the general config's disable flags and vertical
        // offsets for the title and pause screen buttons.
        ScreenUtils_k.addTitleScreenButton(
                event,
                "dynamic_difficulty_k",
                b -> {
                    // The current screen is passed as the parent, so nothing opens when it is
                    // null.
                    if (Minecraft.getInstance().screen != null) {
                        Minecraft.getInstance().setScreen(new SettingsTabsScreen(Minecraft.getInstance().screen));
                    }
                },
                DynamicDifficultyK.GENERAL_CONFIG.isDisableTitleScreenButton(),
                DynamicDifficultyK.GENERAL_CONFIG.getTitleButtonYAddition(),
                DynamicDifficultyK.GENERAL_CONFIG.isDisablePauseScreenButton(),
                DynamicDifficultyK.GENERAL_CONFIG.getPauseButtonYAddition()
        );
    }
}
