// Stand-in for Minecraft's client singleton: player, level, screen, font, options, window and integrated server,
// with host actions (joinIntegrated, tick, pressKey, renderFrame, disconnect) that fire the events Forge would.
package net.minecraft.client;

import com.mojang.blaze3d.platform.InputConstants;
import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.LayeredDraw;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.sounds.SoundManager;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.client.event.ClientPlayerNetworkEvent;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.client.event.ScreenEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    public final Font font = new Font();
    public final Options options = new Options();
    public final KeyboardHandler keyboardHandler = new KeyboardHandler();
    public final Gui gui = new Gui(this);
    private final Window window = new Window(1280, 720);
    private final SoundManager soundManager = new SoundManager();
    public LocalPlayer player;
    public ClientLevel level;
    public Screen screen;
    public Entity cameraEntity;
    private MinecraftServer singleplayerServer;
    private ClientPacketListener connection;

    public static Minecraft getInstance() { return INSTANCE; }

    public Window getWindow() { return window; }

    public SoundManager getSoundManager() { return soundManager; }

    public boolean hasSingleplayerServer() { return singleplayerServer != null; }

    public MinecraftServer getSingleplayerServer() { return singleplayerServer; }

    public ClientPacketListener getConnection() { return connection; }

    public boolean isPaused() { return hasSingleplayerServer() && screen != null && screen.isPauseScreen(); }

    // Stand-in host member: the overlay layers mods add to through AddGuiOverlayLayersEvent.
    public LayeredDraw getOverlayLayers() { return gui.layers(); }

    public void setScreen(Screen screen) {
        this.screen = screen;
        if (screen == null) return;
        screen.init(this, window.getGuiScaledWidth(), window.getGuiScaledHeight());
        MinecraftForge.EVENT_BUS.post(new ScreenEvent.Init.Post(screen, screen::addEventWidget));
    }

    // Stand-in host action: joins the integrated server as the given server player.
    public void joinIntegrated(MinecraftServer server, ServerPlayer serverPlayer) {
        singleplayerServer = server;
        connection = new ClientPacketListener(this);
        level = new ClientLevel(serverPlayer.serverLevel());
        player = new LocalPlayer(this, level, connection, serverPlayer);
        cameraEntity = player;
    }

    // Stand-in host action: one client tick; the local player first takes its server player's position and facing.
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        ServerPlayer serverPlayer = player == null ? null : singleplayerServer.getPlayerList().getPlayer(player.getUUID());
        if (serverPlayer != null) {
            player.setPos(serverPlayer.getX(), serverPlayer.getY(), serverPlayer.getZ());
            player.setYRot(serverPlayer.getYRot());
            player.setXRot(serverPlayer.getXRot());
        }
        gui.tick(isPaused());
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    // Stand-in host action: a GLFW key press; with no screen open it clicks the mappings bound to the key.
    public void pressKey(int glfwKey) {
        InputConstants.Key key = InputConstants.Type.KEYSYM.getOrCreate(glfwKey);
        if (screen != null) {
            screen.keyPressed(glfwKey, 0, 0);
        } else {
            KeyMapping.click(key);
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(glfwKey, 0, 1, 0));
    }

    // Stand-in host action: one frame with the pointer off screen.
    public GuiGraphics renderFrame() { return renderFrame(-1, -1); }

    // Stand-in host action: one frame with the pointer at the given GUI position; returns the GuiGraphics
    // holding the text drawn by the overlays and the screen.
    public GuiGraphics renderFrame(int mouseX, int mouseY) {
        MinecraftForge.EVENT_BUS.post(new RenderLevelStageEvent(RenderLevelStageEvent.Stage.AFTER_ENTITIES));
        GuiGraphics graphics = new GuiGraphics();
        if (level != null) gui.render(graphics, DeltaTracker.ONE);
        if (screen != null) screen.render(graphics, mouseX, mouseY, 1.0F);
        return graphics;
    }

    // Stand-in host action: leaves the world.
    public void disconnect() {
        if (level != null) MinecraftForge.EVENT_BUS.post(new ClientPlayerNetworkEvent.LoggingOut());
        clearWorld();
    }

    // Stand-in host member: back to a fresh client (no world, screen or mod overlay layers) for another mod load.
    public void reset() {
        clearWorld();
        screen = null;
        options.hideGui = false;
        gui.reset();
    }

    private void clearWorld() {
        player = null;
        level = null;
        cameraEntity = null;
        connection = null;
        singleplayerServer = null;
    }
}
