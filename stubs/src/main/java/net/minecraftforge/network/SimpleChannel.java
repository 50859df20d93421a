// Stand-in for Forge's SimpleChannel: messages are registered with encoder, decoder and handler;
// send() encodes to bytes, decodes a fresh copy and runs the handler on the receiving side in
// this JVM (integrated server plus one local client).
package net.minecraftforge.network;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.client.Minecraft;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.network.CustomPayloadEvent;

public class SimpleChannel {
    private final ResourceLocation name;
    private final Map<Class<?>, Message<?>> messages = new HashMap<>();

    SimpleChannel(ResourceLocation name) { this.name = name; }

    private record Message<M>(int id, BiConsumer<M, FriendlyByteBuf> encoder, Function<FriendlyByteBuf, M> decoder,
                              BiConsumer<M, CustomPayloadEvent.Context> handler) {}

    public <M> MessageBuilder<M> messageBuilder(Class<M> type, int id) { return new MessageBuilder<>(this, type, id); }

    public void send(Object msg, PacketDistributor.PacketTarget target) {
        Message<?> message = messages.get(msg.getClass());
        if (message == null) throw new IllegalArgumentException("Unregistered message " + msg.getClass().getName() + " on " + name);
        Minecraft mc = Minecraft.getInstance();
        if (target.players == null) {
            // Client to server: the sender is the integrated server's copy of the local player.
            ServerPlayer sender = mc.getSingleplayerServer().getPlayerList().getPlayer(mc.player.getUUID());
            deliver(message, msg, sender);
            return;
        }
        UUID local = mc.player == null ? null : mc.player.getUUID();
        for (ServerPlayer p : target.players) {
            // Only the entry whose UUID matches the local client's player gets the message, and an
            // empty list or no local player delivers nothing. Forge would send the packet over
            // each listed player's own connection.
            if (p.getUUID().equals(local)) deliver(message, msg, null);
        }
    }

    @SuppressWarnings("unchecked")
    private <M> void deliver(Message<M> message, Object msg, ServerPlayer sender) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeVarInt(message.id());
        message.encoder().accept((M) msg, buf);
        if (buf.readVarInt() != message.id()) throw new IllegalStateException("Bad packet id");
        M copy = message.decoder().apply(buf);
        if (buf.readableBytes() != 0) throw new IllegalStateException("Packet " + msg.getClass().getSimpleName() + " left " + buf.readableBytes() + " bytes unread");
        // The handler runs synchronously on the thread that called send, before send returns.
        // Forge's consumerNetworkThread handler runs later, on the receiving side's network
        // thread.
        message.handler().accept(copy, new CustomPayloadEvent.Context(sender));
    }

    public static class MessageBuilder<M> {
        private final SimpleChannel channel;
        private final Class<M> type;
        private final int id;
        private BiConsumer<M, FriendlyByteBuf> encoder;
        private Function<FriendlyByteBuf, M> decoder;
        private BiConsumer<M, CustomPayloadEvent.Context> handler;

        MessageBuilder(SimpleChannel channel, Class<M> type, int id) {
            this.channel = channel;
            this.type = type;
            this.id = id;
        }

        public MessageBuilder<M> encoder(BiConsumer<M, FriendlyByteBuf> encoder) {
            this.encoder = encoder;
            return this;
        }

        public MessageBuilder<M> decoder(Function<FriendlyByteBuf, M> decoder) {
            this.decoder = decoder;
            return this;
        }

        public MessageBuilder<M> consumerNetworkThread(BiConsumer<M, CustomPayloadEvent.Context> handler) {
            this.handler = handler;
            return this;
        }

        public SimpleChannel add() {
            channel.messages.put(type, new Message<>(id, encoder, decoder, handler));
            return channel;
        }
    }
}
