// Stand-in for Minecraft's PathNavigation: keeps where and how fast the mob was told to go; no path is computed.
package net.minecraft.world.entity.ai.navigation;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.NodeEvaluator;
import net.minecraft.world.phys.Vec3;
import org.jetbrains.annotations.Nullable;

public abstract class PathNavigation {
    protected NodeEvaluator nodeEvaluator;
    @Nullable private Vec3 targetPos;
    private double speedModifier;

    public PathNavigation(Mob mob, Level level) { }

    /**
     * This always returns true, while the game returns false when no path is found.
     */
    public boolean moveTo(double x, double y, double z, double speed) {
        targetPos = new Vec3(x, y, z);
        speedModifier = speed;
        return true;
    }

    public boolean moveTo(Entity entity, double speed) { return moveTo(entity.getX(), entity.getY(), entity.getZ(), speed); }

    public void stop() { targetPos = null; }
    public boolean isDone() { return targetPos == null; }
    public NodeEvaluator getNodeEvaluator() { return nodeEvaluator; }
}
