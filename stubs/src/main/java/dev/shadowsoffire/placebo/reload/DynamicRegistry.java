// Stand-in for Placebo's DynamicRegistry: values by id (the real one loads them from data packs; here subclasses register them).
package dev.shadowsoffire.placebo.reload;

import net.minecraft.resources.ResourceLocation;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class DynamicRegistry<R> {
    protected final Map<ResourceLocation, R> registry = new LinkedHashMap<>();

    protected void register(ResourceLocation id, R value) { registry.put(id, value); }

    public R getValue(ResourceLocation id) { return registry.get(id); }

    public ResourceLocation getKey(R value) {
        return registry.entrySet().stream().filter(e -> e.getValue() == value).map(Map.Entry::getKey).findFirst().orElse(null);
    }

    public Collection<R> getValues() { return registry.values(); }

    public <T extends R> DynamicHolder<T> holder(ResourceLocation id) { return new DynamicHolder<>(this, id); }

    public <T extends R> DynamicHolder<T> emptyHolder() { return holder(DynamicHolder.EMPTY); }
}
