// Stand-in for TaCZ's main mod class: registers the gun item and the bullet entity type when the host loads tacz,
// and loads a small default gun pack (TaCZ ships one) into TimelessAPI.
package com.tacz.guns;

import com.google.gson.Gson;
import com.tacz.guns.api.TimelessAPI;
import com.tacz.guns.resource.index.CommonGunIndex;
import com.tacz.guns.resource.pojo.data.gun.GunData;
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
    // Gun id, type, sort and the gun's data file as the pack loader reads it.
    private static final String[][] DEFAULT_PACK = {
            {"glock_17", "pistol", "0", "{ammo_amount:17,rpm:400,fire_mode:[SEMI],draw_time:0.3,reload_time:1.5,damage:5}"},
            {"ak47", "rifle", "1", "{ammo_amount:30,rpm:600,fire_mode:[AUTO,SEMI],reload_time:2.5,weight:3,damage:6,inaccuracy:{STAND:2,AIM:0.5}}"},
            {"m870", "shotgun", "1", "{ammo_amount:6,rpm:70,fire_mode:[SEMI],reload_time:3,weight:3,damage:18}"},
            {"ai_awp", "sniper", "2", "{ammo_amount:5,rpm:40,fire_mode:[SEMI],bolt_action_time:1.2,reload_time:3.5,weight:5,damage:20}"}};

    public GunMod() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        DeferredRegister<Item> items = DeferredRegister.create(ForgeRegistries.ITEMS, MOD_ID);
        items.register(GUN_ITEM_ID.getPath(), ModernKineticGunItem::new);
        items.register(bus);
        DeferredRegister<EntityType<?>> entities = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MOD_ID);
        entities.register("bullet", () -> EntityKineticBullet.TYPE);
        entities.register(bus);
        for (String[] gun : DEFAULT_PACK) {
            TimelessAPI.registerCommonGunIndex(ResourceLocation.fromNamespaceAndPath(MOD_ID, gun[0]),
                    new CommonGunIndex(gun[1], Integer.parseInt(gun[2]), new Gson().fromJson(gun[3], GunData.class)));
        }
    }
}
