/*
 * Carries one entity id and a tag from the server to the client. On arrival, the tag is merged
 * into the client mob's persistent data. If that mob is still the HUD's cached target and has an
 * entry in ClientDifficultyCache.MOB_STATS, the HUD cache is rebuilt from that entry.
 */
package com.obdenix.dynamic_difficulty_k.common.network;

import com.obdenix.dynamic_difficulty_k.client.ClientDifficultyCache;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.TargetHUD_ddk;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.event.network.CustomPayloadEvent;

/**
 * Server-to-client answer to RequestTargetHudDataPacket: the tag applyServerData built for one mob.
 */
public class SyncTargetHudDataPacket {
    public final int entityId;
    public final CompoundTag data;

    public SyncTargetHudDataPacket(int entityId, CompoundTag data) {
        this.entityId = entityId;
        this.data = data;
    }

    public SyncTargetHudDataPacket(FriendlyByteBuf buf) {
        this.entityId = buf.readInt();
        // readNbt can yield null; handle checks for that and ignores the packet.
        this.data = buf.readNbt();
    }

    public void encode(FriendlyByteBuf buf) {
        buf.writeInt(entityId);
        // Writes the id first and then the tag, the same order the buffer constructor reads.
        buf.writeNbt(data);
    }

    public void handle(CustomPayloadEvent.Context ctx) {
        ctx.enqueueWork(() -> {
            Minecraft mc = Minecraft.getInstance();
            // Drops the answer when no client level is loaded, when the tag is null, or when the
            // id no longer names a Mob, for example after the mob unloaded.
            if (mc.level == null || data == null || !(mc.level.getEntity(this.entityId) instanceof Mob mob)) return;
            // merge overwrites the keys that the tag carries and keeps the mob's other keys.
            mob.getPersistentData().merge(data);
            // The HUD may have moved on to another mob while the answer travelled.
            ClientDifficultyCache.MobStats stats = ClientDifficultyCache.MOB_STATS.get(this.entityId);
            // Needs both the target and a cached stats entry; without stats, the merged data stays
            // on the mob but the HUD is not rebuilt.
            if (mob == TargetHUD_ddk.getCachedTarget() && stats != null) {
                TargetHUD_ddk.forceRebuildCache(mob, stats);
            }
        });
        // Marked as handled at once, whether or not the queued work finds the mob.
        ctx.setPacketHandled(true);
    }
}
