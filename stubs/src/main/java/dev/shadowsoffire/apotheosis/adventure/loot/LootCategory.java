// Stand-in for Apotheosis' LootCategory: what kind of gear an item is, first matching category wins.
package dev.shadowsoffire.apotheosis.adventure.loot;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.SwordItem;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

public final class LootCategory {
    private static final List<LootCategory> VALUES = new ArrayList<>();
    /**
     * Only bows, axes, swords, shields and the four armour slots get a category in this stub,
     * whereas Apotheosis also has categories such as crossbow, trident, pickaxe and shovel.
     */
    public static final LootCategory BOW = register(s -> s.getItem() instanceof BowItem);
    public static final LootCategory HEAVY_WEAPON = register(s -> s.getItem() instanceof AxeItem);
    public static final LootCategory SWORD = register(s -> s.getItem() instanceof SwordItem);
    public static final LootCategory SHIELD = register(s -> s.getItem() instanceof ShieldItem);
    public static final LootCategory HELMET = register(armor(EquipmentSlot.HEAD));
    public static final LootCategory CHESTPLATE = register(armor(EquipmentSlot.CHEST));
    public static final LootCategory LEGGINGS = register(armor(EquipmentSlot.LEGS));
    public static final LootCategory BOOTS = register(armor(EquipmentSlot.FEET));
    public static final LootCategory NONE = new LootCategory(s -> false);

    private final Predicate<ItemStack> validator;

    private LootCategory(Predicate<ItemStack> validator) {
        this.validator = validator;
    }

    private static LootCategory register(Predicate<ItemStack> validator) {
        LootCategory cat = new LootCategory(validator);
        VALUES.add(cat);
        return cat;
    }

    private static Predicate<ItemStack> armor(EquipmentSlot slot) { return s -> s.getItem() instanceof ArmorItem a && a.getEquipmentSlot() == slot; }

    public static LootCategory forItem(ItemStack stack) {
        if (stack.isEmpty()) return NONE;
        return VALUES.stream().filter(c -> c.validator.test(stack)).findFirst().orElse(NONE);
    }

    public boolean isNone() { return this == NONE; }

    public boolean isArmor() { return this == HELMET || this == CHESTPLATE || this == LEGGINGS || this == BOOTS; }
}
