// Stand-in for Minecraft's ServerLevel: the server side of a dimension; adds entities with EntityJoinLevelEvent,
// lets players near them track them, and ticks its living entities and block entities.
package net.minecraft.server.level;

import net.minecraft.client.Minecraft;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.event.entity.EntityLeaveLevelEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServerLevel extends Level implements ServerLevelAccessor {
    private static final double TRACKING_RANGE = 64.0;
    private final MinecraftServer server;
    private final Map<Entity, List<ServerPlayer>> trackers = new HashMap<>();

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) {
        super(dimension, false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() { return server; }

    @Override
    public List<ServerPlayer> players() {
        List<ServerPlayer> players = new ArrayList<>();
        for (Entity e : entityList()) if (e instanceof ServerPlayer p) players.add(p);
        return players;
    }

    // EntityJoinLevelEvent first (cancelled: not added); then players within 64 blocks start tracking it.
    @Override
    public boolean addFreshEntity(Entity entity) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this))) return false;
        entityList().add(entity);
        for (ServerPlayer player : players()) {
            if (inTrackingRange(player, entity)) startTracking(player, entity);
        }
        return true;
    }

    // A logged-in player joins like any entity, then starts tracking the entities near it.
    public void addNewPlayer(ServerPlayer player) {
        if (!addFreshEntity(player)) return;
        for (Entity entity : List.copyOf(entityList())) {
            if (inTrackingRange(player, entity)) startTracking(player, entity);
        }
    }

    private static boolean inTrackingRange(ServerPlayer player, Entity entity) {
        return player != entity && player.distanceToSqr(entity) <= TRACKING_RANGE * TRACKING_RANGE;
    }

    private void startTracking(ServerPlayer player, Entity entity) {
        trackers.computeIfAbsent(entity, e -> new ArrayList<>()).add(player);
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.StartTracking(player, entity));
    }

    // Stand-in: the players tracking the entity (what PacketDistributor.TRACKING_ENTITY reaches).
    public List<ServerPlayer> getPlayersTracking(Entity entity) { return List.copyOf(trackers.getOrDefault(entity, List.of())); }

    // Leaves the server level; the client level mirroring this one sees it leave too.
    @Override
    public void removeEntity(Entity entity) {
        boolean present = entityList().contains(entity);
        super.removeEntity(entity);
        trackers.remove(entity);
        trackers.values().forEach(list -> list.remove(entity));
        Level client = Minecraft.getInstance().level;
        if (present && client != null && client.entityList() == entityList()) MinecraftForge.EVENT_BUS.post(new EntityLeaveLevelEvent(entity, client));
    }

    // One tick: the clock advances, each entity ticks (living ones post LivingTickEvent and mobs run their goal
    // selectors), then block entity tickers run.
    public void tick() {
        gameTime++;
        for (Entity entity : List.copyOf(entityList())) if (!entity.isRemoved()) entity.tick();
        tickBlockEntities();
    }
}
