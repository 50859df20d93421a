/*
 * Carries one entity id from the client to the server. The server looks up that id in the sender's
 * level, and if it finds a Mob, it builds a fresh tag from the mob's persistent data through
 * applyServerData and sends it back on the same channel. The buffer constructor and encode must
 * read and write the same single int.
 */
package com.obdenix.dynamic_difficulty_k.common.network;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.network.CustomPayloadEvent;
import net.minecraftforge.network.PacketDistributor;

/**
 * Client-to-server request for the HUD data of one mob. The server answers with a
 * SyncTargetHudDataPacket sent only to the player who asked.
 */
public class RequestTargetHudDataPacket {
    public final int entityId;

    public RequestTargetHudDataPacket(int entityId) {
        this.entityId = entityId;
    }

    public RequestTargetHudDataPacket(FriendlyByteBuf buf) {
        // Reads the one int that encode writes, so the two methods must stay in step.
        this.entityId = buf.readInt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
    }

    public void handle(CustomPayloadEvent.Context ctx) {
        // The sender is read on the network thread before the work is queued.
        final ServerPlayer sender = ctx.getSender();
        // Runs the work on the main thread, because it reads the level and the entity.
        ctx.enqueueWork(() -> {
            // A missing sender, an unknown id or an entity that is not a Mob gets no answer.
            if (sender != null && sender.level().getEntity(this.entityId) instanceof Mob mob) {
                CompoundTag tag = new CompoundTag();
                DynamicDifficultyK.applyServerData(mob.getPersistentData(), tag, mob);
                NetworkManager_ddk.CHANNEL.send(new SyncTargetHudDataPacket(this.entityId, tag), PacketDistributor.PLAYER.with(sender));
            }
        });
        // Marked as handled at once, before the queued work has run.
        ctx.setPacketHandled(true);
    }
}
