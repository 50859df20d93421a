// Stand-in for Minecraft's ClientLevel: the client view of an integrated-server level, showing that level's
// entity objects (single-player in one JVM); particles added are recorded.
package net.minecraft.client.multiplayer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    private final ServerLevel serverLevel;
    private final List<ParticleOptions> particles = new ArrayList<>();

    public ClientLevel(ServerLevel serverLevel) {
        super(serverLevel.dimension(), true);
        this.serverLevel = serverLevel;
    }

    @Override
    public List<Entity> entityList() { return serverLevel.entityList(); }

    public Iterable<Entity> entitiesForRendering() { return entityList(); }

    @Override
    public void addParticle(ParticleOptions particle, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        particles.add(particle);
    }

    // Stand-in host member: every particle added, in order.
    public List<ParticleOptions> particles() { return particles; }
}
