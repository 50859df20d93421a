/*
 * Sends a GeneralConfigs as a JSON string. The server replaces DynamicDifficultyK.GENERAL_CONFIG
 * with it and saves it when the sender is present and has permission level 4.
 */
package com.obdenix.dynamic_difficulty_k.common.network;

import com.google.gson.Gson;
import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.common.configs.GeneralConfigs;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SyncGeneralConfigPacket {
    private static final Gson GSON = new Gson();
    public final GeneralConfigs config;

    public SyncGeneralConfigPacket(GeneralConfigs config) {
        this.config = config;
    }

    public SyncGeneralConfigPacket(FriendlyByteBuf buf) {
        this.config = GSON.fromJson(buf.readUtf(), GeneralConfigs.class);
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeUtf(GSON.toJson(this.config));
    }

    public void handle(CustomPayloadEvent.Context ctx) {
        // Captured outside the lambda so the queued work checks the player who sent this packet;
        // it is null when the packet is received by a client.
        ServerPlayer sender = ctx.getSender();
        ctx.enqueueWork(() -> {
            if (sender != null && sender.hasPermissions(4)) {
                // The old GeneralConfigs object is dropped rather than updated field by field, so
                // code still holding a reference to it keeps the old values.
                DynamicDifficultyK.GENERAL_CONFIG = this.config;
                DynamicDifficultyK.GENERAL_CONFIG.saveConfigs();
            }
        });
        ctx.setPacketHandled(true);
    }
}
