/*
 * Pushes one mob's difficulty level, rarity label and displayed XP from server to client. The
 * client stores them in ClientDifficultyCache.MOB_STATS under the entity's network ID.
 */
package com.obdenix.dynamic_difficulty_k.common.network;

import com.obdenix.dynamic_difficulty_k.client.ClientDifficultyCache;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SyncMobDifficultyPacket {
    public final int entityId;
    public final double level;
    public final String rarity;
    public final int displayXP;

    public SyncMobDifficultyPacket(int entityId, double level, String rarity, int displayXP) {
        this.entityId = entityId;
        this.level = level;
        this.rarity = rarity;
        this.displayXP = displayXP;
    }

    /**
     * Fields are read in the same order encode writes them: int, double, UTF string, int. Changing
     * one side without the other misreads every field after the change.
     */
    public SyncMobDifficultyPacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        this.level = buf.readDouble();
        this.rarity = buf.readUtf();
        this.displayXP = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
        buf.writeDouble(level);
        buf.writeUtf(rarity);
        buf.writeInt(displayXP);
    }

    public void handle(CustomPayloadEvent.Context ctx) {
        ctx.enqueueWork(() -> {
            // Keying the put by entityId means a resend for the same entity replaces its earlier
            // entry instead of adding a second one.
            ClientDifficultyCache.MOB_STATS.put(this.entityId, new ClientDifficultyCache.MobStats(this.level, this.rarity, this.displayXP));
        });
        ctx.setPacketHandled(true);
    }
}
