// Stand-in for TaCZ's EntityKineticBullet: the bullet of a shot, owned by its shooter (shots resolve at once, so it is never added to a level).
package com.tacz.guns.entity;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.level.Level;

import java.util.Set;

public class EntityKineticBullet extends Projectile {
    public static final EntityType<EntityKineticBullet> TYPE = new EntityType<>(EntityKineticBullet::new, 0.0625F, 0.0625F, Set.of());

    public EntityKineticBullet(EntityType<? extends Projectile> type, Level level) { super(type, level); }

    public EntityKineticBullet(Level level, LivingEntity shooter) {
        this(TYPE, level);
        setOwner(shooter);
        setPos(shooter.getX(), shooter.getEyeY(), shooter.getZ());
    }
}
