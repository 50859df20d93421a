// Stand-in for Apotheosis' main mod class: its id helper, and the gem item registered when the host loads apotheosis.
package dev.shadowsoffire.apotheosis;

import dev.shadowsoffire.apotheosis.adventure.socket.gem.GemItem;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

@Mod(Apotheosis.MODID)
public class Apotheosis {
    public static final String MODID = "apotheosis";

    public static ResourceLocation loc(String path) { return ResourceLocation.fromNamespaceAndPath(MODID, path); }

    public Apotheosis() {
        DeferredRegister<Item> items = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
        items.register("gem", GemItem::new);
        items.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
