// Stand-in for Minecraft's DamageTypes: keys of the vanilla damage types this mod's code meets, and which tags each is in.
package net.minecraft.world.damagesource;

import java.util.Map;
import java.util.Set;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.tags.TagKey;

public interface DamageTypes {
    ResourceKey<DamageType> GENERIC = key("generic");
    ResourceKey<DamageType> MOB_ATTACK = key("mob_attack");
    ResourceKey<DamageType> PLAYER_ATTACK = key("player_attack");
    ResourceKey<DamageType> MOB_PROJECTILE = key("mob_projectile");
    ResourceKey<DamageType> MAGIC = key("magic");
    // Stand-in for the damage type tag data: the tags each of these types belongs to.
    Map<ResourceKey<DamageType>, Set<TagKey<DamageType>>> TAGS = Map.of(MOB_PROJECTILE, Set.of(DamageTypeTags.IS_PROJECTILE));

    private static ResourceKey<DamageType> key(String id) {
        return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(id));
    }
}
