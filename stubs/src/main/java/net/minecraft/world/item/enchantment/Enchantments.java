// Stand-in for Minecraft's Enchantments: a few vanilla enchantments with their real weights, levels and costs.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.EnchantmentTags;
import net.minecraft.tags.ItemTags;

public class Enchantments {
    public static final ResourceKey<Enchantment> PROTECTION = key("protection");
    public static final ResourceKey<Enchantment> SHARPNESS = key("sharpness");
    public static final ResourceKey<Enchantment> FIRE_ASPECT = key("fire_aspect");
    public static final ResourceKey<Enchantment> UNBREAKING = key("unbreaking");
    public static final ResourceKey<Enchantment> POWER = key("power");
    public static final ResourceKey<Enchantment> MENDING = key("mending");

    // Fills the data-driven enchantment registry (the real game loads these from the vanilla data pack).
    public static void bootstrap(Registry<Enchantment> registry) {
        // These definitions set only supported items, weight, max level and costs, whereas the
        // game's also carry primary items, anvil cost, equipment slots, effects and exclusive
        // sets.
        register(registry, PROTECTION, Enchantment.definition(ItemTags.ARMOR_ENCHANTABLE, 10, 4, Enchantment.dynamicCost(1, 11), Enchantment.dynamicCost(12, 11)));
        register(registry, SHARPNESS, Enchantment.definition(ItemTags.SHARP_WEAPON_ENCHANTABLE, 10, 5, Enchantment.dynamicCost(1, 11), Enchantment.dynamicCost(21, 11)));
        register(registry, FIRE_ASPECT, Enchantment.definition(ItemTags.FIRE_ASPECT_ENCHANTABLE, 2, 2, Enchantment.dynamicCost(10, 20), Enchantment.dynamicCost(60, 20)));
        register(registry, UNBREAKING, Enchantment.definition(ItemTags.DURABILITY_ENCHANTABLE, 5, 3, Enchantment.dynamicCost(5, 8), Enchantment.dynamicCost(55, 8)));
        register(registry, POWER, Enchantment.definition(ItemTags.BOW_ENCHANTABLE, 10, 5, Enchantment.dynamicCost(1, 10), Enchantment.dynamicCost(16, 10)));
        Enchantment mending = register(registry, MENDING, Enchantment.definition(ItemTags.DURABILITY_ENCHANTABLE, 2, 1, Enchantment.dynamicCost(25, 25), Enchantment.dynamicCost(75, 25)));
        registry.bindTag(EnchantmentTags.TREASURE, mending);
    }

    private static Enchantment register(Registry<Enchantment> registry, ResourceKey<Enchantment> key, Enchantment.EnchantmentDefinition definition) {
        Enchantment e = new Enchantment(Component.translatable(key.location().toLanguageKey("enchantment")), definition);
        registry.register(key.location(), e);
        return e;
    }

    private static ResourceKey<Enchantment> key(String name) {
        return ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(name));
    }
}
