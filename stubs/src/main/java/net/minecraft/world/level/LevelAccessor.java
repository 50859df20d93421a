// Stand-in for Minecraft's LevelAccessor: the level view the host's events hand out.
package net.minecraft.world.level;

import net.minecraft.core.RegistryAccess;

public interface LevelAccessor extends BlockGetter {
    boolean isClientSide();

    RegistryAccess registryAccess();
}
