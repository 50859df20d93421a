// Stand-in for Forge's ForgeRegistry: a view over the vanilla registry of the same kind, so Forge
// and vanilla see the same entries (DeferredRegister writes through it).
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Registry<V> vanilla;

    public ForgeRegistry(Registry<V> vanilla) { this.vanilla = vanilla; }

    Registry<V> vanilla() { return vanilla; }

    @Override public boolean containsKey(ResourceLocation key) { return vanilla.containsKey(key); }

    @Override public V getValue(ResourceLocation key) { return vanilla.get(key); }

    @Override public ResourceLocation getKey(V value) { return vanilla.getKey(value); }

    @Override public Set<ResourceLocation> getKeys() { return vanilla.keySet(); }

    @Override public Collection<V> getValues() { return vanilla.stream().toList(); }

    @Override public Set<Map.Entry<ResourceKey<V>, V>> getEntries() { return vanilla.entrySet(); }

    @Override public Iterator<V> iterator() { return vanilla.iterator(); }
}
