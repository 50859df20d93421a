// Stand-in for Minecraft's ItemDisplayContext: the contexts an item is rendered in that this mod's code tests for.
package net.minecraft.world.item;

public enum ItemDisplayContext {
    FIRST_PERSON_LEFT_HAND, FIRST_PERSON_RIGHT_HAND, GUI
}
