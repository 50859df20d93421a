// Stand-in for Forge's PacketDistributor: picks the receivers of a packet. SERVER means the
// integrated server; the others name server players, of whom only the local client's one receives.
package net.minecraftforge.network;

import java.util.List;
import java.util.function.Function;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayer> PLAYER = new PacketDistributor<>(List::of);
    public static final PacketDistributor<Entity> TRACKING_ENTITY =
            new PacketDistributor<>(e -> List.copyOf(((ServerLevel) e.level()).getPlayersTracking(e)));
    public static final PacketDistributor<Void> SERVER = new PacketDistributor<>(null);

    /** Receivers for a client-bound target; null for the server-bound one. */
    private final Function<T, List<ServerPlayer>> receivers;

    private PacketDistributor(Function<T, List<ServerPlayer>> receivers) { this.receivers = receivers; }

    public PacketTarget with(T arg) { return new PacketTarget(receivers == null ? null : receivers.apply(arg)); }

    public PacketTarget noArg() { return with(null); }

    public static class PacketTarget {
        /** null: to the server. */
        final List<ServerPlayer> players;

        PacketTarget(List<ServerPlayer> players) { this.players = players; }
    }
}
