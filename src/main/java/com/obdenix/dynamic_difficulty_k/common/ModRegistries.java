/*
 * Declares the deferred registers for blocks, items and block entity types under one mod id, and
 * the warding lantern's block, its block item and its block entity type. The suppliers run only
 * when Forge fires the registry events that the registers are attached to by register(eventBus).
 * Because of that, the WARDING_LANTERN.get() calls inside the item and block entity suppliers
 * resolve to the block registered earlier. WARDING_LANTERN is a glass-sounding, light-blue, easily
 * broken block with a fixed light level of 15, and its item is shown with epic rarity.
 */
package com.obdenix.dynamic_difficulty_k.common;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.material.MapColor;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class ModRegistries {
    /**
     * The same mod id string is repeated in all three registers, and all three must match for the
     * entries to share one namespace.
     */
    public static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "dynamic_difficulty_k");
    public static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, "dynamic_difficulty_k");
    public static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES = DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, "dynamic_difficulty_k");

    // Реєстрація блоку "Ліхтаря від зла" з постійним світінням рівня 15
    public static final RegistryObject<Block> WARDING_LANTERN = BLOCKS.register("warding_lantern",
            () -> new WardingLanternBlock(BlockBehaviour.Properties.of()
                    .mapColor(MapColor.COLOR_LIGHT_BLUE)
                    .strength(0.3F)
                    .sound(SoundType.GLASS)
                    .lightLevel(state -> 15)));

    // Реєстрація предмета для інвентарю
    public static final RegistryObject<Item> WARDING_LANTERN_ITEM = ITEMS.register("warding_lantern",
            () -> new BlockItem(WARDING_LANTERN.get(), new Item.Properties().rarity(Rarity.EPIC)));

    // Реєстрація типу блоку-сутності
    public static final RegistryObject<BlockEntityType<WardingLanternBlockEntity>> WARDING_LANTERN_BE =
            BLOCK_ENTITIES.register("warding_lantern_be",
                    () -> BlockEntityType.Builder.of(WardingLanternBlockEntity::new, WARDING_LANTERN.get()).build(null));

    /**
     * Must be called once with the bus that carries the registry events. Without it none of the
     * three registers add their entries, and every RegistryObject.get() above fails.
     */
    public static void register(IEventBus eventBus) {
        // Blocks are attached first, which matches the dependency of the item and block entity
        // suppliers on WARDING_LANTERN.
        BLOCKS.register(eventBus);
        ITEMS.register(eventBus);
        BLOCK_ENTITIES.register(eventBus);
    }
}
