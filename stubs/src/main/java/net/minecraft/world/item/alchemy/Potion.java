// Stand-in for Minecraft's Potion: only named by its registry holders (nothing here reads its effects).
package net.minecraft.world.item.alchemy;

public class Potion {
}
