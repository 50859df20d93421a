/*
 * Empty request from a client asking the server for a snapshot of each online player's difficulty
 * stats. The server answers with a SyncAllStatsPacket sent back to the requesting client alone.
 */
package com.obdenix.dynamic_difficulty_k.common.network;

import com.obdenix.dynamic_difficulty_k.client.ClientDifficultyCache;
import com.obdenix.dynamic_difficulty_k.common.PlayerStats;
import com.obdenix.dynamic_difficulty_k.common.events.PlayerTrackerEvents;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.PacketDistributor;

public class RequestAllStatsPacket {
    public RequestAllStatsPacket() {}
    /**
     * With no fields, decoding reads nothing and encode writes nothing; the message is identified
     * by its ID alone.
     */
    public RequestAllStatsPacket(FriendlyByteBuf buf) {}
    public void encode(FriendlyByteBuf buf) {}

    public void handle(CustomPayloadEvent.Context ctx) {
        // Read before enqueueWork so the lambda keeps the sending player; on a client-bound
        // receipt this is null and the queued work does nothing.
        final var sender = ctx.getSender();
        ctx.enqueueWork(() -> {
            if (sender != null && sender.getServer() != null) {
                List<ClientDifficultyCache.PlayerStatInfo> list = new ArrayList<>();
                for (ServerPlayer p : sender.getServer().getPlayerList().getPlayers()) {
                    PlayerStats ps = PlayerTrackerEvents.get(p);
                    list.add(new ClientDifficultyCache.PlayerStatInfo(p.getName().getString(), ps.getEffectiveLevel(), ps.tempFactor, ps.kills, ps.deaths));
                }
                NetworkManager_ddk.CHANNEL.send(new SyncAllStatsPacket(list), PacketDistributor.PLAYER.with(sender));
            }
        });
        ctx.setPacketHandled(true);
    }
}
