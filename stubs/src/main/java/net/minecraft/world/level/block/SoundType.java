// Stand-in for Minecraft's SoundType: the block sound sets named here, as plain markers (no sound is played).
package net.minecraft.world.level.block;

public class SoundType {
    public static final SoundType STONE = new SoundType();
    public static final SoundType GRAVEL = new SoundType();
    public static final SoundType GLASS = new SoundType();
}
