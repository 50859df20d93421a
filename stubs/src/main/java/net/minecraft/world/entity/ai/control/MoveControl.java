// Stand-in for Minecraft's MoveControl: keeps the strafe the AI asked for.
package net.minecraft.world.entity.ai.control;

import net.minecraft.world.entity.Mob;

public class MoveControl {
    protected double speedModifier;
    protected float strafeForwards, strafeRight;

    public MoveControl(Mob mob) { }

    public void strafe(float forward, float right) {
        strafeForwards = forward;
        strafeRight = right;
        speedModifier = 0.25;
    }
}
