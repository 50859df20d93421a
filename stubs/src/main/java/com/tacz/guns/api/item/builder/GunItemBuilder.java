// Stand-in for TaCZ's GunItemBuilder: builds a gun stack for a loaded gun id (EMPTY when the id or the gun item is unknown).
package com.tacz.guns.api.item.builder;

import com.tacz.guns.GunMod;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.gun.FireMode;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

public final class GunItemBuilder {
    private ResourceLocation gunId;
    private int ammoCount;
    private boolean ammoInBarrel;
    private FireMode fireMode = FireMode.UNKNOWN;

    public static GunItemBuilder create() { return new GunItemBuilder(); }

    public GunItemBuilder setId(ResourceLocation id) { gunId = id; return this; }
    public GunItemBuilder setAmmoCount(int count) { ammoCount = count; return this; }
    public GunItemBuilder setAmmoInBarrel(boolean inBarrel) { ammoInBarrel = inBarrel; return this; }
    public GunItemBuilder setFireMode(FireMode mode) { fireMode = mode; return this; }

    public ItemStack build() {
        if (gunId == null || TimelessAPI.getCommonGunIndex(gunId).isEmpty()) return ItemStack.EMPTY;
        if (!(BuiltInRegistries.ITEM.get(GunMod.GUN_ITEM_ID) instanceof IGun gun)) return ItemStack.EMPTY;
        ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(GunMod.GUN_ITEM_ID));
        gun.setGunId(stack, gunId);
        gun.setFireMode(stack, fireMode);
        gun.setCurrentAmmoCount(stack, ammoCount);
        gun.setBulletInBarrel(stack, ammoInBarrel);
        return stack;
    }
}
