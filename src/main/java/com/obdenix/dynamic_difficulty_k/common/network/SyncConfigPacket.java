/*
 * Sends a Config_ddk as a Gson JSON string. The server installs it as DynamicDifficultyK.CONFIG
 * and saves it, but only for a non-null sender with permission level 4.
 */
package com.obdenix.dynamic_difficulty_k.common.network;

import com.google.gson.Gson;
import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.common.configs.Config_ddk;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SyncConfigPacket {
    private static final Gson GSON = new Gson();
    public final Config_ddk config;

    public SyncConfigPacket(Config_ddk config) {
        this.config = config;
    }

    public SyncConfigPacket(FriendlyByteBuf buf) {
        // readUtf() without a limit accepts at most 32767 characters, so a config whose JSON grows
        // past that cannot be sent in this packet.
        String json = buf.readUtf();
        this.config = GSON.fromJson(json, Config_ddk.class);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeUtf(GSON.toJson(this.config));
    }

    public void handle(CustomPayloadEvent.Context ctx) {
        ServerPlayer sender = ctx.getSender();

        ctx.enqueueWork(() -> {
            // The check runs on the main thread inside the queued work, after the JSON has already
            // been decoded on the network thread.
            if (sender != null && sender.hasPermissions(4)) {
                DynamicDifficultyK.CONFIG = this.config;
                DynamicDifficultyK.CONFIG.saveConfigs();
            }
        });
        ctx.setPacketHandled(true);
    }
}
