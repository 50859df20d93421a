/*
 * Holds general mod settings: two logging flags, whether the title and pause screen buttons are
 * disabled, and how far each button is shifted vertically. saveConfigs and loadConfigs resolve the
 * same general_configs.json path under the library's config directory. Saving also pushes the
 * current logging flags to the mod logger.
 */
package com.obdenix.dynamic_difficulty_k.common.configs;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.kozhin_lib_k.class_library_k.CacheManager_k;

import java.nio.file.Path;

public class GeneralConfigs {
    public void saveConfigs() {
        Path path = CacheManager_k.CONFIG_PATH.resolve("Dynamic Difficulty/general_configs.json");
        CacheManager_k.saveSimpleConfig(path, this, GeneralConfigs.class);
        try {
            // This runs only after the file write, so the logger gets the values just saved.
            // Anything it throws is caught and dropped, so saveConfigs itself does not fail
            // because of the logger.
            DynamicDifficultyK.LOGGER.setFlags(isDebug,isInfo,"dynamic_difficulty_k");
        } catch (Throwable e) {
        }
    }

    /**
     * Reads from the same path that saveConfigs writes to, and hands the loader the no-argument
     * constructor as its factory.
     */
    public static GeneralConfigs loadConfigs() {
        Path path = CacheManager_k.CONFIG_PATH.resolve("Dynamic Difficulty/general_configs.json");
        return CacheManager_k.loadSimpleConfig(path, GeneralConfigs.class, GeneralConfigs::new);
    }

    /**
     * These two flags are the ones passed to the logger in saveConfigs, debug first and then info.
     */
    boolean isDebug = false;
    boolean isInfo = true;

    boolean disableTitleScreenButton = false;
    boolean disablePauseScreenButton = false;
    int titleButtonYAddition = 0; // Сдвиг вниз относительно дефолтной позиции
    int pauseButtonYAddition = 0;

    public byte configsVersion = 1;

    public boolean isDebug() {
        return isDebug;
    }

    public void setDebug(boolean debug) {
        isDebug = debug;
    }

    public boolean isInfo() {
        return isInfo;
    }

    public void setInfo(boolean info) {
        isInfo = info;
    }

    public boolean isDisableTitleScreenButton() {
        return disableTitleScreenButton;
    }

    public void setDisableTitleScreenButton(boolean disableTitleScreenButton) {
        this.disableTitleScreenButton = disableTitleScreenButton;
    }

    public int getTitleButtonYAddition() {
        return titleButtonYAddition;
    }

    public void setTitleButtonYAddition(int titleButtonYAddition) {
        this.titleButtonYAddition = titleButtonYAddition;
    }

    public boolean isDisablePauseScreenButton() {
        return disablePauseScreenButton;
    }

    public int getPauseButtonYAddition() {
        return pauseButtonYAddition;
    }

    public void setDisablePauseScreenButton(boolean disablePauseScreenButton) {
        this.disablePauseScreenButton = disablePauseScreenButton;
    }

    public void setPauseButtonYAddition(int pauseButtonYAddition) {
        this.pauseButtonYAddition = pauseButtonYAddition;
    }
}
