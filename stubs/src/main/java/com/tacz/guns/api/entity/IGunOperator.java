// Stand-in for TaCZ's IGunOperator: the gun actions of a living entity (TaCZ mixes it into LivingEntity; here each entity gets its own holder).
package com.tacz.guns.api.entity;

import com.tacz.guns.entity.shooter.ShooterDataHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import java.util.function.Supplier;

public interface IGunOperator {
    static IGunOperator fromLivingEntity(LivingEntity entity) { return ShooterDataHolder.of(entity); }

    void initialData();
    void draw(Supplier<ItemStack> gunItemSupplier);
    void aim(boolean isAim);
    ShootResult shoot(Supplier<Float> pitch, Supplier<Float> yaw);
    void bolt();
    void reload();
    ReloadState getSynReloadState();
    boolean getSynIsBolting();
}
