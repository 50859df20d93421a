// Stand-in for TaCZ's ModernKineticGunItem: the one gun item; which gun it is and its ammo are kept in the stack's custom data.
package com.tacz.guns.item;

import com.tacz.guns.api.item.IGun;
import com.tacz.guns.api.item.gun.FireMode;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

public class ModernKineticGunItem extends Item implements IGun {
    public ModernKineticGunItem() { super(new Item.Properties().stacksTo(1)); }

    private static CompoundTag tag(ItemStack gun) { return gun.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag(); }

    private static void put(ItemStack gun, String key, int value) { CustomData.update(DataComponents.CUSTOM_DATA, gun, t -> t.putInt(key, value)); }

    @Override
    public Component getName(ItemStack stack) {
        ResourceLocation id = getGunId(stack);
        return Component.translatable(id.getNamespace() + ".gun." + id.getPath() + ".name");
    }

    @Override public ResourceLocation getGunId(ItemStack gun) { return ResourceLocation.parse(tag(gun).contains("GunId") ? tag(gun).getString("GunId") : "tacz:empty"); }
    @Override public void setGunId(ItemStack gun, ResourceLocation gunId) { CustomData.update(DataComponents.CUSTOM_DATA, gun, t -> t.putString("GunId", gunId.toString())); }
    @Override public int getCurrentAmmoCount(ItemStack gun) { return tag(gun).getInt("GunCurrentAmmoCount"); }
    @Override public void setCurrentAmmoCount(ItemStack gun, int ammoCount) { put(gun, "GunCurrentAmmoCount", Math.max(0, ammoCount)); }
    @Override public boolean hasBulletInBarrel(ItemStack gun) { return tag(gun).getBoolean("HasBulletInBarrel"); }
    @Override public void setBulletInBarrel(ItemStack gun, boolean bullet) { CustomData.update(DataComponents.CUSTOM_DATA, gun, t -> t.putBoolean("HasBulletInBarrel", bullet)); }
    @Override public FireMode getFireMode(ItemStack gun) { return tag(gun).contains("GunFireMode") ? FireMode.valueOf(tag(gun).getString("GunFireMode")) : FireMode.UNKNOWN; }
    @Override public void setFireMode(ItemStack gun, FireMode fireMode) { CustomData.update(DataComponents.CUSTOM_DATA, gun, t -> t.putString("GunFireMode", fireMode.name())); }
    @Override public int getDummyAmmoAmount(ItemStack gun) { return tag(gun).getInt("DummyAmmo"); }
    @Override public void setDummyAmmoAmount(ItemStack gun, int amount) { put(gun, "DummyAmmo", Math.max(0, amount)); }
    @Override public void setMaxDummyAmmoAmount(ItemStack gun, int amount) { put(gun, "MaxDummyAmmo", Math.max(0, amount)); }
}
