// Stand-in for TaCZ's IGun: the gun item interface, whose state lives on the gun's ItemStack.
package com.tacz.guns.api.item;

import com.tacz.guns.api.item.gun.FireMode;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public interface IGun {
    /**
     * A null stack throws here; TaCZ's version returns null for it.
     */
    static IGun getIGunOrNull(ItemStack stack) { return stack.getItem() instanceof IGun gun ? gun : null; }

    ResourceLocation getGunId(ItemStack gun);
    void setGunId(ItemStack gun, ResourceLocation gunId);
    int getCurrentAmmoCount(ItemStack gun);
    void setCurrentAmmoCount(ItemStack gun, int ammoCount);
    boolean hasBulletInBarrel(ItemStack gun);
    void setBulletInBarrel(ItemStack gun, boolean bullet);
    FireMode getFireMode(ItemStack gun);
    void setFireMode(ItemStack gun, FireMode fireMode);
    int getDummyAmmoAmount(ItemStack gun);
    void setDummyAmmoAmount(ItemStack gun, int amount);
    void setMaxDummyAmmoAmount(ItemStack gun, int amount);
}
