// Stand-in for Minecraft's PatchedDataComponentMap: an item's default components with a stack's changes on top.
package net.minecraft.core.component;

import java.util.HashMap;
import java.util.Map;

public final class PatchedDataComponentMap implements DataComponentMap {
    private final DataComponentMap prototype;
    // A null value marks a component removed from the prototype.
    private final Map<DataComponentType<?>, Object> patch = new HashMap<>();

    public PatchedDataComponentMap(DataComponentMap prototype) { this.prototype = prototype; }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return patch.containsKey(type) ? (T) patch.get(type) : prototype.get(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<? super T> type, T value) {
        T old = (T) get(type);
        // A value equal to the prototype's still enters the patch, unlike the game, which then
        // drops the entry, so equals can differ.
        patch.put(type, value);
        return old;
    }

    public <T> T remove(DataComponentType<? extends T> type) {
        T old = get(type);
        patch.put(type, null);
        return old;
    }

    public PatchedDataComponentMap copy() {
        PatchedDataComponentMap c = new PatchedDataComponentMap(prototype);
        c.patch.putAll(patch);
        return c;
    }

    @Override public boolean equals(Object o) { return o instanceof PatchedDataComponentMap p && p.prototype == prototype && p.patch.equals(patch); }

    @Override public int hashCode() { return patch.hashCode(); }
}
