// Stand-in for Minecraft's BlockState: a block in its one state, answering from the block's properties.
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;

public class BlockState {
    private final Block block;

    public BlockState(Block block) { this.block = block; }

    private BlockBehaviour.Properties props() { return block.properties; }

    public Block getBlock() { return block; }

    public boolean isAir() { return props().isAir; }

    public boolean canBeReplaced() { return props().replaceable; }

    public float getDestroySpeed(BlockGetter level, BlockPos pos) { return props().destroyTime; }


    /**
     * Any block with collision gets a full cube here, unlike Minecraft, which takes the collision
     * shape from the block, so slabs and other partial shapes are not modelled.
     */
    public VoxelShape getCollisionShape(BlockGetter level, BlockPos pos) { return props().hasCollision ? Shapes.block() : Shapes.empty(); }

    public boolean isSolidRender(BlockGetter level, BlockPos pos) { return props().hasCollision && props().canOcclude; }
}
