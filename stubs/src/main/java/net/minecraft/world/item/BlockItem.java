// Stand-in for Minecraft's BlockItem: the item form of a block (placing is not simulated).
package net.minecraft.world.item;

import net.minecraft.world.level.block.Block;

public class BlockItem extends Item {
    public BlockItem(Block block, Item.Properties properties) { super(properties); }
}
