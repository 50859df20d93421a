// Stand-in for Minecraft's PlayerList: the logged-in players, with the login, logout and respawn host actions.
package net.minecraft.server.players;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PlayerList {
    private final MinecraftServer server;
    private final List<ServerPlayer> players = new ArrayList<>();
    // What the game keeps in playerdata files: each logged-out player's persistent data, by UUID.
    private final Map<UUID, CompoundTag> savedData = new HashMap<>();

    public PlayerList(MinecraftServer server) { this.server = server; }

    public List<ServerPlayer> getPlayers() { return players; }

    public ServerPlayer getPlayer(UUID uuid) {
        for (ServerPlayer p : players) if (p.getUUID().equals(uuid)) return p;
        return null;
    }

    public ServerPlayer getPlayerByName(String name) {
        for (ServerPlayer p : players) if (p.getGameProfile().getName().equalsIgnoreCase(name)) return p;
        return null;
    }

    // Host action: the player logs in with the data saved at its last logout, joins its level and PlayerLoggedInEvent fires.
    public void placeNewPlayer(ServerPlayer player) {
        CompoundTag saved = savedData.get(player.getUUID());
        if (saved != null) player.getPersistentData().merge(saved.copy());
        players.add(player);
        player.serverLevel().addNewPlayer(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
    }

    // Host action: PlayerLoggedOutEvent fires, the player's data is saved, then it leaves the list and its level.
    public void remove(ServerPlayer player) {
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
        savedData.put(player.getUUID(), player.getPersistentData().copy());
        players.remove(player);
        player.remove(Entity.RemovalReason.UNLOADED_WITH_PLAYER);
    }

    // Host action: a new ServerPlayer (same name, so same UUID) replaces the old one; PlayerEvent.Clone fires
    // (wasDeath unless all data is kept, as on leaving the End).
    public ServerPlayer respawn(ServerPlayer oldPlayer, boolean keepAllPlayerData) {
        ServerPlayer newPlayer = new ServerPlayer(server, oldPlayer.serverLevel(), oldPlayer.getGameProfile().getName());
        newPlayer.setPermissionLevel(oldPlayer.getPermissionLevel());
        players.remove(oldPlayer);
        oldPlayer.remove(Entity.RemovalReason.DISCARDED);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(newPlayer, oldPlayer, !keepAllPlayerData));
        players.add(newPlayer);
        newPlayer.serverLevel().addNewPlayer(newPlayer);
        return newPlayer;
    }
}
