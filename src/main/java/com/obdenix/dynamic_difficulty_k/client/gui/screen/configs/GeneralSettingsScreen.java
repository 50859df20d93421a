/*
 * Builds the general mod settings page: two info paragraphs, then rows bound through method
 * references to getters and setters on DynamicDifficultyK.GENERAL_CONFIG. The rows cover the
 * logging flags, the title and pause screen button toggles, and their vertical offsets. The page
 * finishes with the same contentHeight step as the other config screens.
 */
package com.obdenix.dynamic_difficulty_k.client.gui.screen.configs;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.kozhin_lib_k.data_library_k.ScreenData_k;
import com.obdenix.kozhin_lib_k.gui_library_k.ScreenBuilder_k;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class GeneralSettingsScreen extends ScreenBuilder_k {
    public GeneralSettingsScreen(Screen parent, ScreenData_k screenData) {
        super(Component.literal("General Settings"), parent, screenData);
        // Slot 5 of scroll_data holds this screen's scroll offset.
        this.scroll_index = 5;
    }

    @Override
    protected void rebuildWidgets() {
        this.resetUI();

        this.addInfoMessage(Component.literal("You can use the custom in game screen to get more info, I specifically created it to manage balance and track the progress, from there you can see how fast and how effective the configs are on the Monster mobs, so you can reconfigure, for a better experience."));
        this.addInfoMessage(Component.literal("You can use the commands to change the main level of players if you wanted this is useful for already created worlds, or you can import kill rate and time played, from the world and use that instead."));

        this.addTitleMessage("Mod Settings");

        // Each row reads through the getter and writes through the setter, so any validation is
        // left to GENERAL_CONFIG.
        this.buildBooleanRow("Debug Logging", DynamicDifficultyK.GENERAL_CONFIG::isDebug, DynamicDifficultyK.GENERAL_CONFIG::setDebug, Component.literal("Overall debug logs to catch errors or broken codes."));
        this.buildBooleanRow("Info Logging", DynamicDifficultyK.GENERAL_CONFIG::isInfo, DynamicDifficultyK.GENERAL_CONFIG::setInfo, Component.literal("more info logging changes and useful information."));
        // These four rows pass null where the first two pass a tooltip.
        this.buildBooleanRow("Disable Title Screen Button", DynamicDifficultyK.GENERAL_CONFIG::isDisableTitleScreenButton, DynamicDifficultyK.GENERAL_CONFIG::setDisableTitleScreenButton, null);
        this.buildBooleanRow("Disable Pause Screen Button", DynamicDifficultyK.GENERAL_CONFIG::isDisablePauseScreenButton, DynamicDifficultyK.GENERAL_CONFIG::setDisablePauseScreenButton, null);
        // Y offsets use int rows, and values reach the setter without a range check in this
        // screen.
        this.buildIntRow("Title Screen Button Y Offset", DynamicDifficultyK.GENERAL_CONFIG::getTitleButtonYAddition, DynamicDifficultyK.GENERAL_CONFIG::setTitleButtonYAddition, null);
        this.buildIntRow("Pause Screen Button Y Offset", DynamicDifficultyK.GENERAL_CONFIG::getPauseButtonYAddition, DynamicDifficultyK.GENERAL_CONFIG::setPauseButtonYAddition, null);

        this.addSpace();
        // With yPos 120 and a scroll offset of 0, this adds 120 - (5 - 0) = 115.
        this.contentHeight += (this.yPos - (5 - (int) this.data.scroll_data[this.scroll_index]));
    }
}
