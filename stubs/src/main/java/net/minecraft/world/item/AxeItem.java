// Stand-in for Minecraft's AxeItem: a digger item used as a melee weapon here.
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
    public AxeItem(Tier tier, Item.Properties properties) { super(tier, properties); }
}
