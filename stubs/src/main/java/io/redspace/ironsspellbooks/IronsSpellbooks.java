// Stand-in for Iron's Spells 'n Spellbooks' main mod class: registers the spell books and the school armour when the host loads irons_spellbooks.
package io.redspace.ironsspellbooks;

import io.redspace.ironsspellbooks.item.SpellBook;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

import java.util.Locale;

@Mod(IronsSpellbooks.MODID)
public class IronsSpellbooks {
    public static final String MODID = "irons_spellbooks";
    private static final String[] ARMOR_SETS = {"pyromancer", "cryomancer", "electromancer", "priest", "cultist", "shadowwalker", "archevoker", "plagued"};

    public static ResourceLocation id(String path) { return ResourceLocation.fromNamespaceAndPath(MODID, path); }

    public IronsSpellbooks() {
        DeferredRegister<Item> items = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
        String[] books = {"copper_spell_book", "iron_spell_book", "gold_spell_book", "diamond_spell_book", "netherite_spell_book"};
        int[] slots = {5, 6, 8, 10, 12};
        for (int i = 0; i < books.length; i++) {
            int n = slots[i];
            items.register(books[i], () -> new SpellBook(n));
        }
        for (String set : ARMOR_SETS) {
            for (ArmorItem.Type type : ArmorItem.Type.values()) {
                if (type == ArmorItem.Type.BODY) continue;
                // Every school set here is plain iron armour, whereas Iron's Spells 'n Spellbooks
                // gives each set its own armour material and spell-related attributes.
                items.register(set + "_" + type.name().toLowerCase(Locale.ROOT), () -> new ArmorItem(ArmorMaterials.IRON, type, new Item.Properties()));
            }
        }
        items.register(FMLJavaModLoadingContext.get().getModEventBus());
    }
}
