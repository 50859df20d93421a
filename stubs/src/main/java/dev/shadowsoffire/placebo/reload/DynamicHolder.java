// Stand-in for Placebo's DynamicHolder: a reference by id into a dynamic registry, bound while the registry holds that id.
package dev.shadowsoffire.placebo.reload;

import net.minecraft.resources.ResourceLocation;

import java.util.function.Supplier;

public class DynamicHolder<T> implements Supplier<T> {
    public static final ResourceLocation EMPTY = ResourceLocation.fromNamespaceAndPath("placebo", "empty");
    private final DynamicRegistry<? super T> registry;
    private final ResourceLocation id;

    DynamicHolder(DynamicRegistry<? super T> registry, ResourceLocation id) {
        this.registry = registry;
        this.id = id;
    }

    public boolean isBound() { return registry.getValue(id) != null; }

    public ResourceLocation getId() { return id; }

    @Override
    @SuppressWarnings("unchecked")
    public T get() {
        T value = (T) registry.getValue(id);
        if (value == null) throw new NullPointerException("Trying to access unbound value: " + id);
        return value;
    }
}
