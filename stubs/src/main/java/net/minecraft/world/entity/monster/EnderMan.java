// Stand-in for Minecraft's EnderMan: melee attack goal.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.level.Level;

public class EnderMan extends Monster {
    public EnderMan(EntityType<? extends EnderMan> type, Level level) { super(type, level); }

    @Override
    protected void registerGoals() {
        // No target goal is registered, unlike the game's enderman.
        goalSelector.addGoal(2, new MeleeAttackGoal(this, 1.0, false));
    }
}
