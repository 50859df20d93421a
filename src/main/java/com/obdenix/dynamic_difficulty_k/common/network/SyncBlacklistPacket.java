/*
 * Sends a BlacklistConfig as one Gson JSON string. On the server, a sender with permission level 4
 * has it installed as DynamicDifficultyK.BLACKLIST_CONFIG and written out through saveConfigs.
 */
package com.obdenix.dynamic_difficulty_k.common.network;

import com.google.gson.Gson;
import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.common.configs.BlacklistConfig;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SyncBlacklistPacket {
    private static final Gson GSON = new Gson();
    public final BlacklistConfig config;

    public SyncBlacklistPacket(BlacklistConfig config) {
        this.config = config;
    }

    public SyncBlacklistPacket(FriendlyByteBuf buf) {
        String json = buf.readUtf();
        this.config = GSON.fromJson(json, BlacklistConfig.class);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeUtf(GSON.toJson(this.config));
    }

    public void handle(CustomPayloadEvent.Context ctx) {
        ServerPlayer sender = ctx.getSender();
        ctx.enqueueWork(() -> {
            // A null sender means the packet arrived on the client, and senders below level 4 are
            // ignored; in both cases the stored blacklist stays as it was.
            if (sender != null && sender.hasPermissions(4)) {
                // The decoded object replaces the previous config outright; nothing is merged.
                DynamicDifficultyK.BLACKLIST_CONFIG = this.config;
                DynamicDifficultyK.BLACKLIST_CONFIG.saveConfigs();
            }
        });
        ctx.setPacketHandled(true);
    }
}
