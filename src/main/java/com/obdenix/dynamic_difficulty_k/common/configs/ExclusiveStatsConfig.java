package com.obdenix.dynamic_difficulty_k.common.configs;

import com.obdenix.kozhin_lib_k.class_library_k.CacheManager_k;

import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.registries.ForgeRegistries;

public class ExclusiveStatsConfig {


    /**
     * Keys are bare namespaces, compared with id.getNamespace(). An entry here applies to every
     * entity of that namespace that has no entry in entityModifiers.
     */
    public Map<String, ExclusiveStatModifier> namespaceModifiers = new HashMap<>();
    /**
     * Keys are full "namespace:path" IDs, as ResourceLocation.toString() builds them. A match here
     * wins over namespaceModifiers.
     */
    public Map<String, ExclusiveStatModifier> entityModifiers = new HashMap<>();

    // --- ЭКЗЕМПЛЯР ПО УМОЛЧАНИЮ ---
    // Возвращается, если для сущности не найден ни один модификатор.
    public static ExclusiveStatModifier INSTANCE = new ExclusiveStatModifier();

    public void saveConfigs() {
        Path path = CacheManager_k.CONFIG_PATH.resolve("Dynamic Difficulty/exclusive_stats.json");
        CacheManager_k.saveSimpleConfig(path, this, ExclusiveStatsConfig.class);
    }

    public static ExclusiveStatsConfig loadConfigs() {
        Path path = CacheManager_k.CONFIG_PATH.resolve("Dynamic Difficulty/exclusive_stats.json");

        return CacheManager_k.loadSimpleConfig(path, ExclusiveStatsConfig.class, ExclusiveStatsConfig::new);
    }

    /**
     * Получает модификатор для указанной сущности:
     * сначала по ID сущности, затем по пространству имён, иначе INSTANCE.
     */
    public ExclusiveStatModifier getModifier(Mob mob) {
        ResourceLocation id = ForgeRegistries.ENTITY_TYPES.getKey(mob.getType());
        if (id == null) {
            // This is a new object on every call, not INSTANCE, so changes made to it are not kept
            // between calls.
            return new ExclusiveStatModifier(); // Возвращаем пустой дефолт, если ID невалиден
        }

        String entityId = id.toString();
        if (entityModifiers.containsKey(entityId)) {
            return entityModifiers.get(entityId);
        }

        String namespace = id.getNamespace();
        if (namespaceModifiers.containsKey(namespace)) {
            return namespaceModifiers.get(namespace);
        }

        // Возвращаем наш статический INSTANCE в последнюю очередь.
        return INSTANCE;
    }
}
