// Stand-in for TaCZ's main mod class: registers the gun item and the bullet entity type when the host loads tacz.
package com.tacz.guns;

import com.tacz.guns.entity.EntityKineticBullet;
import com.tacz.guns.item.ModernKineticGunItem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

@Mod(GunMod.MOD_ID)
public class GunMod {
    public static final String MOD_ID = "tacz";
    public static final ResourceLocation GUN_ITEM_ID = ResourceLocation.fromNamespaceAndPath(MOD_ID, "modern_kinetic_gun");

    public GunMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        DeferredRegister<Item> items = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
        items.register(GUN_ITEM_ID.getPath(), ModernKineticGunItem::new);
        items.register(bus);
        DeferredRegister<EntityType<?>> entities = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MOD_ID);
        entities.register("bullet", () -> EntityKineticBullet.TYPE);
        entities.register(bus);
    }
}
