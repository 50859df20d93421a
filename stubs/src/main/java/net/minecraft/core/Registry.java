// Stand-in for Minecraft's Registry: the lookups this mod and the other stand-ins use.
package net.minecraft.core;

import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T> {
    ResourceKey<? extends Registry<T>> key();

    T get(ResourceLocation id);

    ResourceLocation getKey(T value);

    boolean containsKey(ResourceLocation id);

    Set<ResourceLocation> keySet();

    Set<Map.Entry<ResourceKey<T>, T>> entrySet();

    Holder<T> wrapAsHolder(T value);

    Stream<Holder.Reference<T>> holders();

    default Stream<T> stream() { return holders().map(Holder::value); }

    // Stand-in helper: adds an entry (Registry.register in the real game).
    Holder.Reference<T> register(ResourceLocation id, T value);

    // Stand-in helper: drops an entry again (host reset between loads).
    void unregister(ResourceLocation id);

    // Stand-in helper: puts values into a tag (the real game loads tags from data packs).
    @SuppressWarnings("unchecked")
    void bindTag(TagKey<T> tag, T... values);

    static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
        registry.register(id, value);
        return value;
    }

    static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
        return registry.register(id, value);
    }
}
