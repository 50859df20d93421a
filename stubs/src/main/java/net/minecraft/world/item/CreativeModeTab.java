// Stand-in for Minecraft's CreativeModeTab: a named tab (contents are filled by BuildCreativeModeTabContentsEvent).
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.Collection;
import net.minecraft.network.chat.Component;

public class CreativeModeTab {
    private final Component displayName;
    private final Collection<ItemStack> displayItems = new ArrayList<>();

    CreativeModeTab(Component displayName) { this.displayName = displayName; }

    public Component getDisplayName() { return displayName; }

    // The tab's contents; the host loader refills them through BuildCreativeModeTabContentsEvent.
    public Collection<ItemStack> getDisplayItems() { return displayItems; }
}
