// Stand-in for TaCZ's shooter state: one per living entity; draw, aim, shoot (a hitscan bullet), bolt and reload timed by game ticks.
package com.tacz.guns.entity.shooter;

import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.entity.IGunOperator;
import com.tacz.guns.api.entity.ReloadState;
import com.tacz.guns.api.entity.ShootResult;
import com.tacz.guns.api.event.common.EntityHurtByGunEvent;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.entity.EntityKineticBullet;
import com.tacz.guns.resource.index.CommonGunIndex;
import com.tacz.guns.resource.pojo.data.gun.GunData;
import com.tacz.guns.resource.pojo.data.gun.InaccuracyType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.common.MinecraftForge;

import java.util.Map;
import java.util.Optional;
import java.util.WeakHashMap;
import java.util.function.Supplier;

public class ShooterDataHolder implements IGunOperator {
    private static final Map<LivingEntity, ShooterDataHolder> HOLDERS = new WeakHashMap<>();
    private static final double RANGE = 128.0;
    private final LivingEntity shooter;
    private Supplier<ItemStack> currentGun;
    private boolean aiming;
    private long drawEnd, lastShot, boltEnd, reloadEnd;
    private ReloadState.StateType reloadType;

    private ShooterDataHolder(LivingEntity shooter) {
        this.shooter = shooter;
        initialData();
    }

    public static ShooterDataHolder of(LivingEntity entity) { return HOLDERS.computeIfAbsent(entity, ShooterDataHolder::new); }

    @Override
    public void initialData() {
        currentGun = null;
        aiming = false;
        drawEnd = 0;
        lastShot = -1_000_000L;
        boltEnd = -1;
        reloadType = ReloadState.StateType.NOT_RELOADING;
    }

    private long now() { return shooter.level().getGameTime(); }

    private static long ticks(float seconds) { return Math.round(seconds * 20.0); }

    private ItemStack gun() { return currentGun == null ? ItemStack.EMPTY : currentGun.get(); }

    private static Optional<GunData> data(ItemStack stack, IGun gun) {
        return TimelessAPI.getCommonGunIndex(gun.getGunId(stack)).map(CommonGunIndex::getGunData);
    }

    /** Finishes a bolt or reload whose time has passed. */
    private void update() {
        ItemStack stack = gun();
        IGun gun = IGun.getIGunOrNull(stack);
        long now = now();
        if (boltEnd >= 0 && now >= boltEnd) {
            boltEnd = -1;
            if (gun != null && gun.getCurrentAmmoCount(stack) > 0 && !gun.hasBulletInBarrel(stack)) {
                gun.setCurrentAmmoCount(stack, gun.getCurrentAmmoCount(stack) - 1);
                gun.setBulletInBarrel(stack, true);
            }
        }
        if (reloadType != ReloadState.StateType.NOT_RELOADING && now >= reloadEnd) {
            ReloadState.StateType type = reloadType;
            reloadType = ReloadState.StateType.NOT_RELOADING;
            if (gun == null) return;
            data(stack, gun).ifPresent(d -> {
                int mag = gun.getCurrentAmmoCount(stack), reserve = gun.getDummyAmmoAmount(stack);
                int take = Math.min(d.getAmmoAmount() - mag, reserve);
                mag += take;
                gun.setDummyAmmoAmount(stack, reserve - take);
                if (type == ReloadState.StateType.EMPTY_RELOAD_FEEDING && d.getBoltActionTime() <= 0 && mag > 0) {
                    mag--;
                    gun.setBulletInBarrel(stack, true);
                }
                gun.setCurrentAmmoCount(stack, mag);
            });
        }
    }

    @Override
    public void draw(Supplier<ItemStack> gunItemSupplier) {
        update();
        currentGun = gunItemSupplier;
        aiming = false;
        boltEnd = -1;
        reloadType = ReloadState.StateType.NOT_RELOADING;
        ItemStack stack = gun();
        IGun gun = IGun.getIGunOrNull(stack);
        drawEnd = now() + (gun == null ? 0 : data(stack, gun).map(d -> ticks(d.getDrawTime())).orElse(0L));
    }

    @Override
    public void aim(boolean isAim) { aiming = isAim; }

    @Override
    public ShootResult shoot(Supplier<Float> pitch, Supplier<Float> yaw) {
        update();
        if (currentGun == null) return ShootResult.NOT_DRAW;
        ItemStack stack = gun();
        IGun gun = IGun.getIGunOrNull(stack);
        if (gun == null) return ShootResult.NOT_GUN;
        Optional<GunData> opt = data(stack, gun);
        if (opt.isEmpty()) return ShootResult.ID_NOT_EXIST;
        GunData d = opt.get();
        long now = now();
        if (now < drawEnd) return ShootResult.IS_DRAWING;
        if (reloadType != ReloadState.StateType.NOT_RELOADING) return ShootResult.IS_RELOADING;
        if (boltEnd >= 0) return ShootResult.IS_BOLTING;
        int rpm = d.getRoundsPerMinute(gun.getFireMode(stack));
        if (rpm <= 0) rpm = 60;
        if ((now - lastShot) * 50L < 60000L / rpm) return ShootResult.COOL_DOWN;
        int mag = gun.getCurrentAmmoCount(stack);
        if (gun.hasBulletInBarrel(stack)) {
            // Closed bolt guns chamber the next round at once; manual action guns wait for a bolt.
            boolean chamber = d.getBoltActionTime() <= 0 && mag > 0;
            if (chamber) gun.setCurrentAmmoCount(stack, mag - 1);
            gun.setBulletInBarrel(stack, chamber);
        } else if (d.getBoltActionTime() > 0) {
            return mag > 0 ? ShootResult.NEED_BOLT : ShootResult.NO_AMMO;
        } else if (mag > 0) {
            gun.setCurrentAmmoCount(stack, mag - 1);
        } else {
            return ShootResult.NO_AMMO;
        }
        lastShot = now;
        float spread = d.getInaccuracy(aiming ? InaccuracyType.AIM : InaccuracyType.STAND);
        fire(gun.getGunId(stack), d, pitch.get() + (shooter.getRandom().nextFloat() - 0.5F) * spread,
                yaw.get() + (shooter.getRandom().nextFloat() - 0.5F) * spread);
        return ShootResult.SUCCESS;
    }

    /** The bullet travels at once along the angles and hurts the first living entity before any block. */
    private void fire(ResourceLocation gunId, GunData d, float pitch, float yaw) {
        float p = pitch * ((float) Math.PI / 180F), y = yaw * ((float) Math.PI / 180F);
        Vec3 dir = new Vec3(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p));
        Vec3 from = shooter.getEyePosition();
        Vec3 to = from.add(dir.scale(RANGE));
        HitResult block = shooter.level().clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, shooter));
        if (block.getType() != HitResult.Type.MISS) to = block.getLocation();
        LivingEntity hit = null;
        double best = Double.MAX_VALUE;
        for (LivingEntity e : shooter.level().getEntitiesOfClass(LivingEntity.class, new AABB(from, to).inflate(1.0), e -> e != shooter && e.isAlive())) {
            Optional<Vec3> at = e.getBoundingBox().clip(from, to);
            if (at.isPresent() && from.distanceToSqr(at.get()) < best) {
                best = from.distanceToSqr(at.get());
                hit = e;
            }
        }
        if (hit == null) return;
        EntityKineticBullet bullet = new EntityKineticBullet(shooter.level(), shooter);
        EntityHurtByGunEvent.Pre event = new EntityHurtByGunEvent.Pre(bullet, hit, shooter, gunId, d.getDamage());
        if (!MinecraftForge.EVENT_BUS.post(event)) hit.hurt(shooter.damageSources().mobProjectile(bullet, shooter), event.getBaseAmount());
    }

    @Override
    public void bolt() {
        update();
        ItemStack stack = gun();
        IGun gun = IGun.getIGunOrNull(stack);
        if (gun == null || boltEnd >= 0 || reloadType != ReloadState.StateType.NOT_RELOADING) return;
        if (gun.hasBulletInBarrel(stack) || gun.getCurrentAmmoCount(stack) <= 0) return;
        data(stack, gun).filter(d -> d.getBoltActionTime() > 0).ifPresent(d -> boltEnd = now() + ticks(d.getBoltActionTime()));
    }

    @Override
    public void reload() {
        update();
        ItemStack stack = gun();
        IGun gun = IGun.getIGunOrNull(stack);
        // Reload draws only on the stack's dummy ammo, so with no dummy ammo it does nothing. TaCZ
        // itself, for a gun that does not use dummy ammo, takes ammo items from the shooter's
        // inventory.
        if (gun == null || boltEnd >= 0 || reloadType != ReloadState.StateType.NOT_RELOADING || gun.getDummyAmmoAmount(stack) <= 0) return;
        data(stack, gun).filter(d -> gun.getCurrentAmmoCount(stack) < d.getAmmoAmount()).ifPresent(d -> {
            reloadType = gun.getCurrentAmmoCount(stack) == 0 && !gun.hasBulletInBarrel(stack)
                    ? ReloadState.StateType.EMPTY_RELOAD_FEEDING : ReloadState.StateType.TACTICAL_RELOAD_FEEDING;
            reloadEnd = now() + ticks(d.getReloadTime());
            aiming = false;
        });
    }

    @Override
    public ReloadState getSynReloadState() {
        update();
        return new ReloadState(reloadType);
    }

    @Override
    public boolean getSynIsBolting() {
        update();
        return boltEnd >= 0;
    }
}
