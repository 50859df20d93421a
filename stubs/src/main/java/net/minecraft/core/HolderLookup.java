// Stand-in for Minecraft's HolderLookup: only the Provider type block entity saving and loading take (RegistryAccess is one).
package net.minecraft.core;

public interface HolderLookup<T> {
    interface Provider {
    }
}
