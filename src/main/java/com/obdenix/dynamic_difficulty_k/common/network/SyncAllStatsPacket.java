/*
 * Carries a list of per-player stat rows from server to client and swaps them into
 * ClientDifficultyCache.ALL_PLAYERS_STATS.
 */
package com.obdenix.dynamic_difficulty_k.common.network;

import com.obdenix.dynamic_difficulty_k.client.ClientDifficultyCache;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SyncAllStatsPacket {
    public final List<ClientDifficultyCache.PlayerStatInfo> stats;

    public SyncAllStatsPacket(List<ClientDifficultyCache.PlayerStatInfo> stats) { this.stats = stats; }

    /**
     * Reads the count that encode wrote, then each row's fields in write order. Java evaluates the
     * constructor arguments left to right, which keeps name, level, tempFactor, kills and deaths
     * aligned.
     */
    public SyncAllStatsPacket(FriendlyByteBuf buf) {
        this.stats = new ArrayList<>();
        int size = buf.readInt();
        for (int i = 0; i < size; i++) stats.add(new ClientDifficultyCache.PlayerStatInfo(buf.readUtf(), buf.readDouble(), buf.readDouble(), buf.readInt(), buf.readInt()));
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(stats.size());
        for (ClientDifficultyCache.PlayerStatInfo info : stats) {
            buf.writeUtf(info.name);
            buf.writeDouble(info.level);
            buf.writeDouble(info.tempFactor);
            buf.writeInt(info.kills);
            buf.writeInt(info.deaths);
        }
    }

    public void handle(CustomPayloadEvent.Context ctx) {
        // Clear followed by addAll replaces the whole list on the main thread, so a player missing
        // from the new snapshot drops out of the client's view.
        ctx.enqueueWork(() -> {
            ClientDifficultyCache.ALL_PLAYERS_STATS.clear();
            ClientDifficultyCache.ALL_PLAYERS_STATS.addAll(this.stats);
        });
        ctx.setPacketHandled(true);
    }
}
