// Stand-in for Forge's ModList: the ids of the mods the host was told to load.
package net.minecraftforge.fml;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class ModList {
    private static final ModList INSTANCE = new ModList();
    private final Set<String> loaded = new CopyOnWriteArraySet<>();

    public static ModList get() { return INSTANCE; }

    public boolean isLoaded(String modId) { return loaded.contains(modId); }

    /** Stand-in helper used by ModLoader. */
    void setLoaded(Set<String> ids) {
        loaded.clear();
        loaded.addAll(ids);
    }
}
