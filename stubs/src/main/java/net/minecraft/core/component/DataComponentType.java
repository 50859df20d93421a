// Stand-in for Minecraft's DataComponentType: a typed key for item components.
package net.minecraft.core.component;

public interface DataComponentType<T> {
}
