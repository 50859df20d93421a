// Stand-in for Minecraft's ClientPacketListener: the client's connection to the integrated server.
package net.minecraft.client.multiplayer;

import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.level.Level;

public class ClientPacketListener {
    private final Minecraft minecraft;

    public ClientPacketListener(Minecraft minecraft) { this.minecraft = minecraft; }

    public Set<ResourceKey<Level>> levels() { return minecraft.getSingleplayerServer().levelKeys(); }

    // Runs the command on the integrated server as the local player's server player.
    public void sendCommand(String command) {
        MinecraftServer server = minecraft.getSingleplayerServer();
        server.getCommands().performPrefixedCommand(server.getPlayerList().getPlayer(minecraft.player.getUUID()).createCommandSourceStack(), command);
    }
}
