/*
 * Builds the client screen that edits per-dimension multipliers in DynamicDifficultyK.CONFIG,
 * switching between the weight and base multiplier maps. The constructor fills a shared list of
 * dimension ids once. rebuildWidgets then redraws the toggle, an editor for the selected dimension
 * and one button per cached dimension, and every state change rebuilds the screen. The toggle
 * flag, selected dimension and dimension list live in ScreenData, so they persist across rebuilds.
 */
package com.obdenix.dynamic_difficulty_k.client.gui.screen.configs;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.client.gui.ScreenData;
import com.obdenix.kozhin_lib_k.data_library_k.ScreenData_k;
import com.obdenix.kozhin_lib_k.gui_library_k.ScreenBuilder_k;

import java.util.ArrayList;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class DimensionConfigsScreen extends ScreenBuilder_k {

    /**
     * Reused across rebuilds; its text is overwritten from the map only while it lacks focus.
     */
    private EditBox valInput;

    public DimensionConfigsScreen(MutableComponent title, Screen parent, ScreenData_k screenData) {
        super(title, parent, screenData);

        scroll_index = 2;

        ScreenData sd = (ScreenData) screenData;

        // Filled only when missing or empty: first the ids of the levels known to the client
        // connection, then any base-multiplier map keys not already listed; keys found only in the
        // weight map are not added.
        if (sd.cachedDimensions == null || sd.cachedDimensions.isEmpty()) {
            sd.cachedDimensions = new ArrayList<>();

            if (Minecraft.getInstance().getConnection() != null) {
                Minecraft.getInstance().getConnection().levels().forEach(key -> sd.cachedDimensions.add(key.location().toString()));
            }

            DynamicDifficultyK.CONFIG.dimensionDifficultyMultipliers.keySet().forEach(k -> {
                if (!sd.cachedDimensions.contains(k)) sd.cachedDimensions.add(k);
            });
        }
    }

    @Override
    protected void rebuildWidgets() {
        resetUI();
        ScreenData sd = (ScreenData) data;

        // Both flags stay false when there is no player, so that case is denied as well.
        boolean isOp = false;
        boolean isSinglePlayer = false;
        if (Minecraft.getInstance().player != null) {
            isOp = Minecraft.getInstance().player.hasPermissions(2);
            isSinglePlayer = Minecraft.getInstance().hasSingleplayerServer();
        }
        if (!isOp && !isSinglePlayer) {
            addSpace();
            addTitleMessage("§cAccess Denied");
            addInfoMessage(Component.literal("Server integration settings are only available to operators."));

            // The height is still recorded on the denied path before returning.
            contentHeight += yPos - (5 - (int) data.scroll_data[scroll_index]);
            return;
        }

        addTitleMessage("Dimension Multiplier Maps");

        int PADDING_LEFT = 25;
        int center_width=(int)(width*0.15f);

        Button toggleBtn = Button.builder(Component.literal(sd.dimEditingWeights ? "Editing: Weight Multipliers" : "Editing: Base Multipliers"), b -> {
            sd.dimEditingWeights = !sd.dimEditingWeights;
            rebuildWidgets();
        }).bounds(PADDING_LEFT, yPos, center_width * 2, 20).build();
        toggleBtn.setTooltip(Tooltip.create(Component.literal("Weight Multipliers: how fast level progresses in the specific dimension permanent\nBase Multipliers: static level multiplier specific to the dimension only, temporarily")));
        addRenderableWidget(toggleBtn);
        yPos += 25;

        // dimSelectedDimension must be non-null; an empty string means no dimension is selected
        // yet.
        if (sd.dimSelectedDimension.isEmpty()) {
            addInfoMessage(Component.literal("§7Select a dimension below to edit its value."));
        }
        else {
            addTitleMessage("Editing: §a" + sd.dimSelectedDimension);

            if (valInput == null) {
                valInput = new EditBox(font, PADDING_LEFT, yPos, 120, 20, Component.literal("Value"));
            }
            else {
                valInput.setX(PADDING_LEFT);
                valInput.setY(yPos);
            }
            // The map is chosen when the widgets are built, so Apply writes into whichever map the
            // toggle showed at that moment.
            Map<String, Double> map = sd.dimEditingWeights ? DynamicDifficultyK.CONFIG.dimensionDifficultyWeightMultipliers : DynamicDifficultyK.CONFIG.dimensionDifficultyMultipliers;

            // Skipped while the field is focused so a rebuild does not overwrite text being typed;
            // a dimension with no entry shows the default 1.0.
            if (!valInput.isFocused()) {
                valInput.setValue(String.valueOf(map.getOrDefault(sd.dimSelectedDimension, 1.0D)));
            }
            addRenderableWidget(valInput);

            // Input that Double.parseDouble rejects, such as 'abc', is ignored and causes no
            // rebuild; '1.5' stores 1.5 and refreshes the list.
            Button applyBtn = Button.builder(Component.literal("Apply Value"), b -> {
                try {
                    double val = Double.parseDouble(valInput.getValue().trim());
                    map.put(sd.dimSelectedDimension, val);
                    rebuildWidgets();
                }
                catch (NumberFormatException ignored){};
            }).bounds(PADDING_LEFT + 130, yPos, 80, 20).build();
            addRenderableWidget(applyBtn);
            yPos += 30;
        }

        addSpace();
        Map<String, Double> currentMap = sd.dimEditingWeights ? DynamicDifficultyK.CONFIG.dimensionDifficultyWeightMultipliers : DynamicDifficultyK.CONFIG.dimensionDifficultyMultipliers;

        for (String dim : sd.cachedDimensions) {
            double currentVal = currentMap.getOrDefault(dim, 1.0D);
            boolean isSelected = dim.equals(sd.dimSelectedDimension);

            // Each label shows the value from the map currently toggled, or 1.0 when the dimension
            // has no entry; clicking selects that dimension and rebuilds.
            Button dimBtn = Button.builder(Component.literal((isSelected ? "§e▶ " : "§f") + dim + " = §a" + currentVal), b -> {
                sd.dimSelectedDimension = dim;
                rebuildWidgets();
            }).bounds(PADDING_LEFT, yPos, center_width * 2, 20).build();
            addRenderableWidget(dimBtn);
            yPos += 22;
        }

        contentHeight += yPos - (5 - (int) data.scroll_data[scroll_index]);
    }
}
