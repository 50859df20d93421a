// Stand-in for Minecraft's NodeEvaluator: the path options a navigation uses (stand-in written by the entity helper for GroundPathNavigation).
package net.minecraft.world.level.pathfinder;

public abstract class NodeEvaluator {
    protected boolean canOpenDoors;

    public void setCanOpenDoors(boolean canOpenDoors) { this.canOpenDoors = canOpenDoors; }
    public boolean canOpenDoors() { return canOpenDoors; }
}
