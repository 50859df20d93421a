// Stand-in for Minecraft's CreativeModeTab: a tab (contents are filled by BuildCreativeModeTabContentsEvent).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;

public class CreativeModeTab {
    private final Collection<ItemStack> displayItems = new ArrayList<>();

    // The tab's contents; the host loader refills them through BuildCreativeModeTabContentsEvent.
    public Collection<ItemStack> getDisplayItems() { return displayItems; }
}
