// Stand-in for TaCZ's TimelessAPI: the loaded gun indexes by gun id (a gun pack loader fills them with registerCommonGunIndex).
package com.tacz.guns.api;

import com.tacz.guns.resource.index.CommonGunIndex;
import net.minecraft.resources.ResourceLocation;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

public final class TimelessAPI {
    private static final Map<ResourceLocation, CommonGunIndex> GUNS = new LinkedHashMap<>();

    /** Stand-in: what loading a gun pack does. */
    public static void registerCommonGunIndex(ResourceLocation id, CommonGunIndex index) { GUNS.put(id, index); }

    public static Optional<CommonGunIndex> getCommonGunIndex(ResourceLocation id) { return Optional.ofNullable(GUNS.get(id)); }

    public static Set<Map.Entry<ResourceLocation, CommonGunIndex>> getAllCommonGunIndex() { return GUNS.entrySet(); }
}
