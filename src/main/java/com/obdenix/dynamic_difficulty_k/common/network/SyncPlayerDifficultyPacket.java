/*
 * Sends the receiving client its own difficulty level, temporary factor, kill count and death
 * count. The handler copies them into the shared ClientDifficultyCache.CLIENT_PLAYER_STATS object.
 */
package com.obdenix.dynamic_difficulty_k.common.network;

import com.obdenix.dynamic_difficulty_k.client.ClientDifficultyCache;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SyncPlayerDifficultyPacket {
    public final double level;
    public final double tempFactor;
    public final int kills;
    public final int deaths;

    public SyncPlayerDifficultyPacket(double level, double tempFactor, int kills, int deaths) {
        this.level = level;
        this.tempFactor = tempFactor;
        this.kills = kills;
        this.deaths = deaths;
    }

    /**
     * Fixed 24-byte body: two 8-byte doubles, then two 4-byte ints, read back in encode's order.
     */
    public SyncPlayerDifficultyPacket(FriendlyByteBuf buf) {
        this.level = buf.readDouble();
        this.tempFactor = buf.readDouble();
        this.kills = buf.readInt();
        this.deaths = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeDouble(level);
        buf.writeDouble(tempFactor);
        buf.writeInt(kills);
        buf.writeInt(deaths);
    }

    public void handle(CustomPayloadEvent.Context ctx) {
        // The four fields are assigned together on the main thread. The payload carries no player
        // ID, so each packet simply overwrites the client's single stats object with the new
        // values.
        ctx.enqueueWork(() -> {
            ClientDifficultyCache.CLIENT_PLAYER_STATS.level = this.level;
            ClientDifficultyCache.CLIENT_PLAYER_STATS.tempFactor = this.tempFactor;
            ClientDifficultyCache.CLIENT_PLAYER_STATS.kills = this.kills;
            ClientDifficultyCache.CLIENT_PLAYER_STATS.deaths = this.deaths;
        });
        ctx.setPacketHandled(true);
    }
}
