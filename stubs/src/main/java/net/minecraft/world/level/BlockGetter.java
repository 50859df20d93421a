// Stand-in for Minecraft's BlockGetter: only named as the level parameter of BlockState's queries.
package net.minecraft.world.level;

public interface BlockGetter {
}
