/*
 * Shared static render state: a current-entity id and a per-frame gun count, plus a class-level
 * check cached per entity class.
 */
package com.obdenix.dynamic_difficulty_k.client;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.world.entity.Entity;

public class GeckoRenderState {

    public static int renderingEntityId = -1;

    public static int renderedGunsThisFrame = 0;

    private static final Map<Class<?>, Boolean> GECKO_CACHE = new ConcurrentHashMap<>();

    /**
     * Walks the class and its superclasses, testing only the interfaces each declares directly for
     * a name containing "GeoEntity" or "IAnimatable"; any Throwable yields false. computeIfAbsent
     * stores each result, so the reflection runs once per class.
     */
    public static boolean isGecko(Entity entity) {
        return GECKO_CACHE.computeIfAbsent(entity.getClass(), clazz -> {
            try {
                Class<?> current = clazz;
                while (current != null) {
                    for (Class<?> iFace : current.getInterfaces()) {
                        if (iFace.getName().contains("GeoEntity") || iFace.getName().contains("IAnimatable")) return true;
                    }
                    current = current.getSuperclass();
                }
            } catch (Throwable ignored) {}
            return false;
        });
    }
}
