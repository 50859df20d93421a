// Stand-in for Minecraft's Rarity: the item rarities used here (the default and the lantern's).
package net.minecraft.world.item;

public enum Rarity {
    COMMON, EPIC
}
