/*
 * Tracks server-side lantern positions per dimension. onLoad adds a position and setRemoved drops
 * it, and isInsideWardingArea reads this map to test whether a point lies in any lantern's box.
 * The static tick, every 200 game ticks, pushes valid dynamic mobs inside its own box away
 * horizontally and upward. Both the test and the push use the same configured X/Y/Z radii.
 */
package com.obdenix.dynamic_difficulty_k.common;

import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;
import com.obdenix.dynamic_difficulty_k.common.configs.StatHandler_ddk;

import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.core.BlockPos;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class WardingLanternBlockEntity extends BlockEntity {
    // Зберігаємо активні позиції ліхтарів для кожного виміру
    public static final Map<ResourceKey<Level>, Set<BlockPos>> ACTIVE_LANTERNS = new ConcurrentHashMap<>();

    public WardingLanternBlockEntity(BlockPos pos, BlockState state) {
        super(ModRegistries.WARDING_LANTERN_BE.get(), pos, state);
    }

    @Override
    public void onLoad() {
        super.onLoad();
        if (this.level != null && !this.level.isClientSide()) {
            // Only the server side records positions, so client block entities never enter the
            // shared map; each dimension gets a concurrent set created on first use.
            ACTIVE_LANTERNS.computeIfAbsent(this.level.dimension(), k -> ConcurrentHashMap.newKeySet()).add(this.worldPosition);
        }
    }

    @Override
    public void setRemoved() {
        super.setRemoved();
        if (this.level != null && !this.level.isClientSide()) {
            // The dimension's set stays in the map even when it becomes empty.
            Set<BlockPos> set = ACTIVE_LANTERNS.get(this.level.dimension());
            if (set != null) set.remove(this.worldPosition);
        }
    }

    // Статичний метод для перевірки: чи знаходиться позиція в зоні дії якогось ліхтаря
    public static boolean isInsideWardingArea(Level level, Vec3 entityPos) {
        Set<BlockPos> lanterns = ACTIVE_LANTERNS.get(level.dimension());
        if (lanterns == null || lanterns.isEmpty()) return false;

        double rx = ConfigManager.getWardingRadiusX();
        double ry = ConfigManager.getWardingRadiusY();
        double rz = ConfigManager.getWardingRadiusZ();

        // Checks every lantern in the dimension linearly and stops at the first box that contains
        // the point.
        for (BlockPos pos : lanterns) {
            // AABB(pos) is the unit cube of the block, inflated by each radius on both sides. With
            // rx = 8 the X range runs from pos.x - 8 to pos.x + 9.
            AABB area = new AABB(pos).inflate(rx, ry, rz);
            if (area.contains(entityPos)) return true;
        }
        return false;
    }

    // Тік-логіка блоку-сутності (виконується на сервері кожні 10 секунд)
    public static <T extends BlockEntity> void tick(Level level, BlockPos pos, BlockState state, T entity) {
        // Runs only on game times divisible by 200, so all lanterns in a level push at the same
        // moment.
        if (level.isClientSide() || level.getGameTime() % 200 != 0) return; // 200 ticks = 10 секунд

        double rx = ConfigManager.getWardingRadiusX();
        double ry = ConfigManager.getWardingRadiusY();
        double rz = ConfigManager.getWardingRadiusZ();

        AABB area = new AABB(pos).inflate(rx, ry, rz);
        List<Mob> mobs = level.getEntitiesOfClass(Mob.class, area, StatHandler_ddk::isValidDynamicEntity);

        for (Mob mob : mobs) {
            // Штовхаємо мобів від ліхтаря (невеликий імпульс)
            Vec3 mobPos = mob.position();
            Vec3 blockCenter = Vec3.atCenterOf(pos);
            // A mob exactly at the block centre gets a zero direction from normalize, so it is
            // only lifted.
            Vec3 pushDir = mobPos.subtract(blockCenter).normalize();

            // Відкидаємо моба від ліхтаря по горизонталі з підкиданням угору
            mob.setDeltaMovement(mob.getDeltaMovement().add(pushDir.x * 0.5, 0.4, pushDir.z * 0.5));
            // Marks the velocity change so the server sends it to clients.
            mob.hurtMarked = true; // Оновлюємо вектор руху
        }
    }
}
