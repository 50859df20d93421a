// Stand-in for Minecraft's Holder: a direct value or a registry reference with its key and tags.
package net.minecraft.core;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;

// The mod calls Holder.get() (Forge 1.21 lets holders act as suppliers).
public interface Holder<T> extends Supplier<T> {
    T value();

    default T get() { return value(); }

    boolean is(TagKey<T> tag);

    default boolean is(Holder<T> other) { return equals(other); }

    static <T> Holder<T> direct(T value) { return new Direct<>(value); }

    record Direct<T>(T value) implements Holder<T> {
        public boolean is(TagKey<T> tag) { return false; }
    }

    class Reference<T> implements Holder<T> {
        private final ResourceKey<T> key;
        private final T value;
        private final Set<TagKey<T>> tags = new HashSet<>();

        Reference(ResourceKey<T> key, T value) {
            this.key = key;
            this.value = value;
        }

        public ResourceKey<T> key() { return key; }

        public T value() { return value; }

        public boolean is(TagKey<T> tag) { return tags.contains(tag); }

        void bindTag(TagKey<T> tag) { tags.add(tag); }
    }
}
