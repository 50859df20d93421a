/*
 * Defines a block that carries a block entity of the registered warding lantern type. On the
 * server only, that entity is ticked through WardingLanternBlockEntity.tick.
 */
package com.obdenix.dynamic_difficulty_k.common;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public class WardingLanternBlock extends Block implements EntityBlock {

    public WardingLanternBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Creates the entity from the registered type, so this type has to be registered before
        // any lantern is placed or loaded.
        return ModRegistries.WARDING_LANTERN_BE.get().create(pos, state);
    }

    // Only the server pushes mobs away; the client copy of the block never ticks.
    @Override
    public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
        // Returns null for any type other than the lantern's, because the method reference is only
        // for WardingLanternBlockEntity; that check is what makes the generic return type hold.
        return level.isClientSide() || type != ModRegistries.WARDING_LANTERN_BE.get() ? null : WardingLanternBlockEntity::tick;
    }
}
