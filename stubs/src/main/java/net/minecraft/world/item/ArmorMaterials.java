// Stand-in for Minecraft's ArmorMaterials: four vanilla materials with their real defence values.
package net.minecraft.world.item;

import java.util.Map;
import net.minecraft.core.Holder;

public class ArmorMaterials {
    public static final Holder<ArmorMaterial> LEATHER = material(1, 2, 3, 1, 15);
    public static final Holder<ArmorMaterial> IRON = material(2, 5, 6, 2, 9);
    public static final Holder<ArmorMaterial> DIAMOND = material(3, 6, 8, 3, 10);
    public static final Holder<ArmorMaterial> NETHERITE = material(3, 6, 8, 3, 15);

    private static Holder<ArmorMaterial> material(int boots, int legs, int chest, int helmet, int enchantability) {
        // No BODY defence is set, so it reads 0, unlike Minecraft.
        return Holder.direct(new ArmorMaterial(Map.of(ArmorItem.Type.BOOTS, boots, ArmorItem.Type.LEGGINGS, legs,
                ArmorItem.Type.CHESTPLATE, chest, ArmorItem.Type.HELMET, helmet), enchantability));
    }
}
