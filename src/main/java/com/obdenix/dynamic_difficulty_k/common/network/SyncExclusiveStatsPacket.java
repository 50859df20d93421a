/*
 * Sends an ExclusiveStatsConfig as one JSON string. On the server, a level-4 sender's copy becomes
 * DynamicDifficultyK.EXCLUSIVE_STATS_CONFIG and is saved.
 */
package com.obdenix.dynamic_difficulty_k.common.network;

import com.google.gson.Gson;
import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.common.configs.ExclusiveStatsConfig;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SyncExclusiveStatsPacket {
    private static final Gson GSON = new Gson();
    public final ExclusiveStatsConfig config;

    public SyncExclusiveStatsPacket(ExclusiveStatsConfig config) { this.config = config; }
    /**
     * Gson parses the payload here on the network thread, before the handler checks any
     * permission.
     */
    public SyncExclusiveStatsPacket(FriendlyByteBuf buf) { this.config = GSON.fromJson(buf.readUtf(), ExclusiveStatsConfig.class); }
    public void encode(FriendlyByteBuf buf) { buf.writeUtf(GSON.toJson(this.config)); }

    public void handle(CustomPayloadEvent.Context ctx) {
        ServerPlayer sender = ctx.getSender();
        ctx.enqueueWork(() -> {
            if (sender != null && sender.hasPermissions(4)) {
                // Assigning before saveConfigs means the new object is the one both saved and read
                // afterwards from the static field.
                DynamicDifficultyK.EXCLUSIVE_STATS_CONFIG = this.config;
                DynamicDifficultyK.EXCLUSIVE_STATS_CONFIG.saveConfigs();
            }
        });
        ctx.setPacketHandled(true);
    }
}
