// Stand-in for Minecraft's EntityTypeTags: the tag keys this mod reads.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;

public interface EntityTypeTags {
    TagKey<EntityType<?>> UNDEAD = TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace("undead"));
    TagKey<EntityType<?>> FREEZE_IMMUNE_ENTITY_TYPES = TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace("freeze_immune_entity_types"));
}
