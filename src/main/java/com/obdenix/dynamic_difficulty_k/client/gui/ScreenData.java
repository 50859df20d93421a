/*
 * Holds the settings screens' UI state (expanded sections, filter modes, selections, search text
 * and scroll offsets) and persists it as JSON through CacheManager_k. loadConfigs reads the cache
 * file, using the package-private constructor as the fallback factory, then makes sure scroll_data
 * has at least 13 slots so tab screens can index it. saveConfigs writes the object back to the
 * same path. The three cached lists are transient, so serializers that honour the modifier skip
 * them and they must be rebuilt after each load.
 */
package com.obdenix.dynamic_difficulty_k.client.gui;

import com.obdenix.dynamic_difficulty_k.client.gui.screen.configs.TargetingConfigsScreen;
import com.obdenix.kozhin_lib_k.class_library_k.CacheManager_k;
import com.obdenix.kozhin_lib_k.data_library_k.ScreenData_k;

import java.util.List;

public class ScreenData extends ScreenData_k {

    // --- TARGETING SEARCH STATE VARIABLES (not saved) ---
    public transient List<String> cachedDimensions = null;
    public transient List<String> cachedNamespaces = null;
    public transient List<TargetingConfigsScreen.EntityRegistryInfo> cachedEntities = null;

    /**
     * The fields from here on are not transient, so they are written with the rest of the object
     * on each save.
     */
    public int blacklistCategoryIndex = 0;
    public String dimSelectedDimension = "";
    public boolean dimEditingWeights = false;

    // Entity Screen Expansion State Tracking
    public boolean entityShowCore = true;
    public boolean entityShowAdv = false;
    public boolean entityShowRandom = false;
    public boolean entityShowEquip = false;
    public boolean integShowApo = true;
    public boolean integShowTacz = false;
    public boolean integShowTaczRanges = false;
    public boolean integShowIrons = false;
    public boolean integShowIronsAI = false;
    public boolean mainShowClient = true;
    public boolean mainShowHUD = false;
    public boolean mainShowServer = false;
    public boolean mainShowSpawners = false;
    public boolean mainShowInfighting = false;
    public boolean mainShowWeights = false;
    public boolean mainShowSBMM = false;
    public boolean miscShowEnchants = true;
    public boolean miscShowEffects = false;
    public boolean miscShowPotions = false;
    public boolean miscShowAbilities = false;
    public boolean miscShowSmartAI = false;
    public boolean miscShowShieldAI = false;
    public boolean miscShowMeleeBowAI = false;
    public boolean targetEditingEntities = false;

    // Targeting UI Filter State
    public int targetSortMode = 0;
    public int targetNsFilterMode = 0;
    public int targetEntFilterMode = 0;
    public String targetSearchText = "";

    // --- SETTINGS TAB SAVE STATES ---
    public boolean showMain = true;
    public boolean showServer = false;
    public boolean showEquip = false;
    public boolean showAI = false;
    public boolean showStats = false;

    /**
     * Package-private and passed to loadSimpleConfig as the default supplier, so a fresh object
     * starts with 13 zeroed scroll slots.
     */
    ScreenData() {
        this.scroll_data = new double[13];
        for(int i = 0; i < 13; i++) this.scroll_data[i] = 0.0;
    }

    @Override
    public void saveConfigs() {
        // The path must stay identical to the one in loadConfigs, or saved state would never be
        // read back.
        CacheManager_k.saveSimpleConfig(CacheManager_k.CONFIG_PATH.resolve("Dynamic Difficulty/screen_cache.json"), this, ScreenData.class);
    }

    public static ScreenData loadConfigs() {
        ScreenData data = CacheManager_k.loadSimpleConfig(CacheManager_k.CONFIG_PATH.resolve("Dynamic Difficulty/screen_cache.json"), ScreenData.class, ScreenData::new);
        // A cache with no array, or a shorter one, is grown to 13 with old values kept at the
        // front; a stored length of 8 keeps indices 0–7 and zeroes 8–12. Longer arrays are left as
        // they are.
        if (data.scroll_data == null || data.scroll_data.length < 13) {
            double[] old = data.scroll_data;
            data.scroll_data = new double[13];
            if (old != null) System.arraycopy(old, 0, data.scroll_data, 0, old.length);
        }
        return data;
    }
}
