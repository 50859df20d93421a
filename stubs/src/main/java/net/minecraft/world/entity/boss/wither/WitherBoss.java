// Stand-in for Minecraft's WitherBoss: a boss worth 50 XP (its skull shots are not simulated).
package net.minecraft.world.entity.boss.wither;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.level.Level;

public class WitherBoss extends Monster implements RangedAttackMob {
    public WitherBoss(EntityType<? extends WitherBoss> type, Level level) {
        super(type, level);
        xpReward = 50;
    }

    @Override
    public void performRangedAttack(LivingEntity target, float velocity) { }
}
