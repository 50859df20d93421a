// Stand-in for Minecraft's Bootstrap: initialises the vanilla registry holders so BuiltInRegistries hold their entries.
package net.minecraft.server;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potions;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntityType;

public class Bootstrap {
    private static volatile boolean isBootstrapped;

    /**
     * Only forces the holder classes to load, whereas Minecraft's bootStrap also freezes and
     * validates the built-in registries.
     */
    public static synchronized void bootStrap() {
        if (isBootstrapped) return;
        isBootstrapped = true;
        for (Class<?> holder : new Class<?>[] {Blocks.class, BlockEntityType.class, Items.class, MobEffects.class, Potions.class, Attributes.class, EntityType.class}) {
            try {
                Class.forName(holder.getName(), true, holder.getClassLoader());
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
