// Stand-in for Minecraft's BaseSpawner: the spawn settings the mod reads and writes (public here, as the mod uses them),
// their save/load, and the host action spawnOne, which spawns one mob the way a spawner does.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.AABB;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.MobSpawnEvent;

public abstract class BaseSpawner {
    public int spawnDelay = 20;
    public int minSpawnDelay = 200;
    public int maxSpawnDelay = 800;
    public int spawnCount = 4;
    public int maxNearbyEntities = 6;
    public int requiredPlayerRange = 16;
    public int spawnRange = 4;

    // Forge: the block entity holding this spawner, if any.
    public BlockEntity getSpawnerBlockEntity() { return null; }

    // Host action: with a player in range and room near the spawner, places the mob within spawnRange, posts
    // MobSpawnEvent.FinalizeSpawn with this spawner and adds the mob unless the spawn was cancelled.
    public boolean spawnOne(ServerLevel level, BlockPos pos, Mob mob) {
        double cx = pos.getX() + 0.5, cy = pos.getY() + 0.5, cz = pos.getZ() + 0.5;
        double range = requiredPlayerRange;
        if (level.players().stream().noneMatch(p -> p.isAlive() && p.distanceToSqr(cx, cy, cz) < range * range)) return false;
        if (level.getEntitiesOfClass(mob.getClass(), new AABB(pos).inflate(spawnRange)).size() >= maxNearbyEntities) return false;
        double x = cx + (level.random.nextDouble() - level.random.nextDouble()) * spawnRange;
        double y = pos.getY() + level.random.nextInt(3) - 1;
        double z = cz + (level.random.nextDouble() - level.random.nextDouble()) * spawnRange;
        mob.setPos(x, y, z);
        MobSpawnEvent.FinalizeSpawn event = new MobSpawnEvent.FinalizeSpawn(mob, level, x, y, z, this);
        if (MinecraftForge.EVENT_BUS.post(event) || event.isSpawnCancelled()) return false;
        spawnDelay = minSpawnDelay + level.random.nextInt(Math.max(1, maxSpawnDelay - minSpawnDelay + 1));
        return level.addFreshEntity(mob);
    }

    public void load(Level level, BlockPos pos, CompoundTag tag) {
        spawnDelay = tag.getShort("Delay");
        if (tag.contains("MinSpawnDelay")) {
            minSpawnDelay = tag.getShort("MinSpawnDelay");
            maxSpawnDelay = tag.getShort("MaxSpawnDelay");
            spawnCount = tag.getShort("SpawnCount");
        }
        if (tag.contains("MaxNearbyEntities")) {
            maxNearbyEntities = tag.getShort("MaxNearbyEntities");
            requiredPlayerRange = tag.getShort("RequiredPlayerRange");
        }
        if (tag.contains("SpawnRange")) spawnRange = tag.getShort("SpawnRange");
    }

    public CompoundTag save(CompoundTag tag) {
        tag.putShort("Delay", (short) spawnDelay);
        tag.putShort("MinSpawnDelay", (short) minSpawnDelay);
        tag.putShort("MaxSpawnDelay", (short) maxSpawnDelay);
        tag.putShort("SpawnCount", (short) spawnCount);
        tag.putShort("MaxNearbyEntities", (short) maxNearbyEntities);
        tag.putShort("RequiredPlayerRange", (short) requiredPlayerRange);
        tag.putShort("SpawnRange", (short) spawnRange);
        return tag;
    }
}
