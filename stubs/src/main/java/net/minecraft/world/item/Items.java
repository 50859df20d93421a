// Stand-in for Minecraft's Items: a handful of vanilla items, registered into BuiltInRegistries.ITEM with their
// enchantable tags, so the mod has weapons, shields and armour sets of differing strength to pick from.
package net.minecraft.world.item;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.item.alchemy.PotionContents;

public class Items {
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    /**
     * A plain Item here, where Minecraft uses an ArrowItem.
     */
    public static final Item ARROW = register("arrow", new Item(new Item.Properties()));
    public static final Item BOW = register("bow", new BowItem(new Item.Properties().durability(384)));
    public static final Item SHIELD = register("shield", new ShieldItem(new Item.Properties().durability(336)));
    /**
     * A plain Item here, where Minecraft uses a SplashPotionItem that throws a potion on use.
     */
    public static final Item SPLASH_POTION = register("splash_potion", new Item(new Item.Properties().stacksTo(1).component(DataComponents.POTION_CONTENTS, PotionContents.EMPTY)));
    public static final Item WOODEN_SWORD = register("wooden_sword", sword(Tiers.WOOD));
    public static final Item IRON_SWORD = register("iron_sword", sword(Tiers.IRON));
    public static final Item DIAMOND_SWORD = register("diamond_sword", sword(Tiers.DIAMOND));
    public static final Item WOODEN_AXE = register("wooden_axe", axe(Tiers.WOOD, 6.0F, -3.2F));
    public static final Item IRON_AXE = register("iron_axe", axe(Tiers.IRON, 6.0F, -3.1F));
    public static final Item DIAMOND_AXE = register("diamond_axe", axe(Tiers.DIAMOND, 5.0F, -3.0F));
    public static final Item LEATHER_HELMET = armor("leather_helmet", ArmorMaterials.LEATHER, ArmorItem.Type.HELMET, 5);
    public static final Item LEATHER_CHESTPLATE = armor("leather_chestplate", ArmorMaterials.LEATHER, ArmorItem.Type.CHESTPLATE, 5);
    public static final Item LEATHER_LEGGINGS = armor("leather_leggings", ArmorMaterials.LEATHER, ArmorItem.Type.LEGGINGS, 5);
    public static final Item LEATHER_BOOTS = armor("leather_boots", ArmorMaterials.LEATHER, ArmorItem.Type.BOOTS, 5);
    public static final Item IRON_HELMET = armor("iron_helmet", ArmorMaterials.IRON, ArmorItem.Type.HELMET, 15);
    public static final Item IRON_CHESTPLATE = armor("iron_chestplate", ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, 15);
    public static final Item IRON_LEGGINGS = armor("iron_leggings", ArmorMaterials.IRON, ArmorItem.Type.LEGGINGS, 15);
    public static final Item IRON_BOOTS = armor("iron_boots", ArmorMaterials.IRON, ArmorItem.Type.BOOTS, 15);
    public static final Item DIAMOND_HELMET = armor("diamond_helmet", ArmorMaterials.DIAMOND, ArmorItem.Type.HELMET, 33);
    public static final Item DIAMOND_CHESTPLATE = armor("diamond_chestplate", ArmorMaterials.DIAMOND, ArmorItem.Type.CHESTPLATE, 33);
    public static final Item DIAMOND_LEGGINGS = armor("diamond_leggings", ArmorMaterials.DIAMOND, ArmorItem.Type.LEGGINGS, 33);
    public static final Item DIAMOND_BOOTS = armor("diamond_boots", ArmorMaterials.DIAMOND, ArmorItem.Type.BOOTS, 33);
    /**
     * Unlike Minecraft, these four netherite pieces are not fire resistant.
     */
    public static final Item NETHERITE_HELMET = armor("netherite_helmet", ArmorMaterials.NETHERITE, ArmorItem.Type.HELMET, 37);
    public static final Item NETHERITE_CHESTPLATE = armor("netherite_chestplate", ArmorMaterials.NETHERITE, ArmorItem.Type.CHESTPLATE, 37);
    public static final Item NETHERITE_LEGGINGS = armor("netherite_leggings", ArmorMaterials.NETHERITE, ArmorItem.Type.LEGGINGS, 37);
    public static final Item NETHERITE_BOOTS = armor("netherite_boots", ArmorMaterials.NETHERITE, ArmorItem.Type.BOOTS, 37);

    static {
        // Tags are bound in code here, whereas Minecraft loads item tags from data packs with many
        // more members.
        Registry<Item> r = BuiltInRegistries.ITEM;
        r.bindTag(ItemTags.SHARP_WEAPON_ENCHANTABLE, WOODEN_SWORD, IRON_SWORD, DIAMOND_SWORD, WOODEN_AXE, IRON_AXE, DIAMOND_AXE);
        r.bindTag(ItemTags.FIRE_ASPECT_ENCHANTABLE, WOODEN_SWORD, IRON_SWORD, DIAMOND_SWORD);
        r.bindTag(ItemTags.BOW_ENCHANTABLE, BOW);
        for (Holder.Reference<Item> h : r.holders().toList()) {
            if (h.value() instanceof ArmorItem) r.bindTag(ItemTags.ARMOR_ENCHANTABLE, h.value());
            if (h.value().components().has(DataComponents.MAX_DAMAGE)) r.bindTag(ItemTags.DURABILITY_ENCHANTABLE, h.value());
        }
    }

    private static Item sword(Tier tier) {
        return new SwordItem(tier, new Item.Properties().attributes(SwordItem.createAttributes(tier, 3, -2.4F)));
    }

    private static Item axe(Tier tier, float damage, float speed) {
        return new AxeItem(tier, new Item.Properties().attributes(DiggerItem.createAttributes(tier, damage, speed)));
    }

    private static Item armor(String name, Holder<ArmorMaterial> material, ArmorItem.Type type, int durabilityMultiplier) {
        return register(name, new ArmorItem(material, type, new Item.Properties().durability(type.getDurability(durabilityMultiplier))));
    }

    private static Item register(String name, Item item) {
        return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(name), item);
    }
}
