// Stand-in for Apotheosis' SocketedGems: the gems in an item's sockets, one entry per socket.
package dev.shadowsoffire.apotheosis.adventure.socket;

import dev.shadowsoffire.apotheosis.adventure.socket.gem.GemInstance;

import java.util.Iterator;
import java.util.List;

public record SocketedGems(List<GemInstance> gems) implements Iterable<GemInstance> {
    public SocketedGems {
        gems = List.copyOf(gems);
    }

    @Override
    public Iterator<GemInstance> iterator() { return gems.iterator(); }
}
