// Stand-in for Minecraft's RegistryAccess: the static registries plus the data-driven vanilla enchantments.
package net.minecraft.core;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;

public interface RegistryAccess extends HolderLookup.Provider {
    // Stand-in: the one registry access every level of the stand-in host returns.
    RegistryAccess BUILTIN = new ImmutableRegistryAccess(builtinAndData());

    <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key);

    /**
     * Enchantments are built once at class load, and every caller shares them. In the game they
     * are loaded from data packs for each world.
     */
    private static List<Registry<?>> builtinAndData() {
        List<Registry<?>> all = new ArrayList<>(BuiltInRegistries.REGISTRY);
        MappedRegistry<Enchantment> enchantments = new MappedRegistry<>(Registries.ENCHANTMENT);
        Enchantments.bootstrap(enchantments);
        all.add(enchantments);
        return all;
    }

    class ImmutableRegistryAccess implements RegistryAccess {
        private final List<Registry<?>> registries;

        public ImmutableRegistryAccess(List<Registry<?>> registries) { this.registries = List.copyOf(registries); }

        @SuppressWarnings("unchecked")
        public <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
            for (Registry<?> r : registries) if (r.key() == key) return (Registry<E>) r;
            throw new NoSuchElementException("Missing registry: " + key);
        }
    }
}
