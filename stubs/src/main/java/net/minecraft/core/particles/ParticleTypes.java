// Stand-in for Minecraft's ParticleTypes: the particles this mod spawns.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final SimpleParticleType ENCHANT = new SimpleParticleType();
    public static final SimpleParticleType PORTAL = new SimpleParticleType();
}
