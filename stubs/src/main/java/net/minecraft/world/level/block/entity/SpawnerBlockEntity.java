// Stand-in for Minecraft's SpawnerBlockEntity: holds a BaseSpawner whose settings it saves and loads.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.BaseSpawner;
import net.minecraft.world.level.block.state.BlockState;

public class SpawnerBlockEntity extends BlockEntity {
    /**
     * Unlike Minecraft's, this spawner overrides only getSpawnerBlockEntity, so it sends no block
     * events or block updates.
     */
    private final BaseSpawner spawner = new BaseSpawner() {
        @Override
        public BlockEntity getSpawnerBlockEntity() { return SpawnerBlockEntity.this; }
    };

    public SpawnerBlockEntity(BlockPos pos, BlockState state) { super(BlockEntityType.MOB_SPAWNER, pos, state); }

    public BaseSpawner getSpawner() { return spawner; }

    @Override
    protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) { spawner.save(tag); }

    @Override
    protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) { spawner.load(level, worldPosition, tag); }
}
