// Stand-in for Minecraft's ServerLevelAccessor: the server-side level view spawn events hand out.
package net.minecraft.world.level;

public interface ServerLevelAccessor extends LevelAccessor {
}
