/*
 * Declares the mod's one Forge SimpleChannel and registers ten packet types on it. Each type gets
 * an encoder that writes its fields to a FriendlyByteBuf, a constructor that reads them back, and
 * a handler. Client and server both call register(), so both sides hold the same table of packet
 * classes and IDs.
 */
package com.obdenix.dynamic_difficulty_k.common.network;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.ChannelBuilder;
import net.minecraftforge.network.SimpleChannel;

public class NetworkManager_ddk {
    /**
     * Version number the channel advertises through networkProtocolVersion; both sides build the
     * channel from this same constant.
     */
    private static final int PROTOCOL_VERSION = 1;
    /**
     * Built during class initialization, so the first reference to NetworkManager_ddk creates the
     * channel dynamic_difficulty_k:main; RequestAllStatsPacket sends its reply through this field.
     */
    public static final SimpleChannel CHANNEL = ChannelBuilder
            .named(ResourceLocation.fromNamespaceAndPath("dynamic_difficulty_k", "main"))
            .networkProtocolVersion(PROTOCOL_VERSION)
            .simpleChannel();

    public static void register() {
        // IDs come from id++ in call order, so SyncMobDifficultyPacket gets 0,
        // SyncPlayerDifficultyPacket 1, and so on up to SyncTargetHudDataPacket at 9. Both sides
        // must run this same sequence, and inserting or reordering a registration shifts every ID
        // after it.
        int id = 0;
        // consumerNetworkThread calls handle on the network thread; the handlers shown here move
        // game-state changes into ctx.enqueueWork and mark the packet handled themselves.
        CHANNEL.messageBuilder(SyncMobDifficultyPacket.class, id++)
                .encoder(SyncMobDifficultyPacket::encode).decoder(SyncMobDifficultyPacket::new)
                .consumerNetworkThread(SyncMobDifficultyPacket::handle).add();
        CHANNEL.messageBuilder(SyncPlayerDifficultyPacket.class, id++)
                .encoder(SyncPlayerDifficultyPacket::encode).decoder(SyncPlayerDifficultyPacket::new)
                .consumerNetworkThread(SyncPlayerDifficultyPacket::handle).add();
        CHANNEL.messageBuilder(SyncConfigPacket.class, id++)
                .encoder(SyncConfigPacket::encode).decoder(SyncConfigPacket::new)
                .consumerNetworkThread(SyncConfigPacket::handle).add();
        CHANNEL.messageBuilder(SyncAllStatsPacket.class, id++)
                .encoder(SyncAllStatsPacket::encode).decoder(SyncAllStatsPacket::new)
                .consumerNetworkThread(SyncAllStatsPacket::handle).add();
        CHANNEL.messageBuilder(RequestAllStatsPacket.class, id++)
                .encoder(RequestAllStatsPacket::encode).decoder(RequestAllStatsPacket::new)
                .consumerNetworkThread(RequestAllStatsPacket::handle).add();
        CHANNEL.messageBuilder(SyncGeneralConfigPacket.class, id++)
                .encoder(SyncGeneralConfigPacket::encode).decoder(SyncGeneralConfigPacket::new)
                .consumerNetworkThread(SyncGeneralConfigPacket::handle).add();
        CHANNEL.messageBuilder(SyncBlacklistPacket.class, id++)
                .encoder(SyncBlacklistPacket::encode).decoder(SyncBlacklistPacket::new)
                .consumerNetworkThread(SyncBlacklistPacket::handle).add();
        CHANNEL.messageBuilder(SyncExclusiveStatsPacket.class, id++)
                .encoder(SyncExclusiveStatsPacket::encode).decoder(SyncExclusiveStatsPacket::new)
                .consumerNetworkThread(SyncExclusiveStatsPacket::handle)
                .add();
        CHANNEL.messageBuilder(RequestTargetHudDataPacket.class, id++)
                .encoder(RequestTargetHudDataPacket::encode).decoder(RequestTargetHudDataPacket::new)
                .consumerNetworkThread(RequestTargetHudDataPacket::handle).add();
        CHANNEL.messageBuilder(SyncTargetHudDataPacket.class, id++)
                .encoder(SyncTargetHudDataPacket::encode).decoder(SyncTargetHudDataPacket::new)
                .consumerNetworkThread(SyncTargetHudDataPacket::handle).add();
    }
}
