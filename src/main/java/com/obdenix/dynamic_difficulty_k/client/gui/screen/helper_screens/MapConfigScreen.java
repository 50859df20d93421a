/*
 * Edits a string-to-integer map in place. Typed key and value pairs are saved into it, each
 * existing entry is a button that removes it, and an optional searchable helper list offers keys
 * to prefill the inputs. Every change calls rebuildWidgets, which lays out all widgets again from
 * the map while reusing the three edit boxes so their text is kept.
 */
package com.obdenix.dynamic_difficulty_k.client.gui.screen.helper_screens;

import com.obdenix.kozhin_lib_k.data_library_k.ScreenData_k;
import com.obdenix.kozhin_lib_k.gui_library_k.ScreenBuilder_k;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class MapConfigScreen extends ScreenBuilder_k {
    private final Map<String, Integer> mapRef;
    private final List<String> helperList;

    private EditBox keyInput;
    private EditBox valInput;
    private EditBox searchBox;

    /**
     * mapRef is the caller's map and is changed directly. A null helper list becomes an empty one,
     * which hides the helper section. scroll_index selects the entry of data.scroll_data read at
     * the end of rebuildWidgets.
     */
    public MapConfigScreen(MutableComponent title, Screen parent, ScreenData_k screenData, Map<String, Integer> mapRef, List<String> helperList) {
        super(title, parent, screenData);
        this.mapRef = mapRef;
        this.helperList = helperList == null ? new ArrayList<>() : helperList;
        this.scroll_index = 10;
    }

    @Override
    protected void rebuildWidgets() {
        resetUI();
        addTitleMessage("Editing: " + title.getString());
        addInfoMessage(Component.literal("Manually type a key and value, or search and pick from the helper list below."));

        int PADDING_LEFT = 25;

        // Each edit box is created once and afterwards only moved to the new layout position,
        // which keeps typed text across rebuilds.
        if (keyInput == null) keyInput = new EditBox(font, PADDING_LEFT, yPos, 150, 20, Component.literal("Key"));
        else {
            keyInput.setX(PADDING_LEFT);
            keyInput.setY(yPos);
        }
        addRenderableWidget(keyInput);

        if (valInput == null) valInput = new EditBox(font, PADDING_LEFT + 155, yPos, 50, 20, Component.literal("Value"));
        else {
            valInput.setX(PADDING_LEFT + 155);
            valInput.setY(yPos);
        }
        addRenderableWidget(valInput);

        addRenderableWidget(Button.builder(Component.literal("Save/Add"), b -> {
            // Nothing changes unless the value parses as an int and the trimmed key is not empty.
            // put replaces an existing key's value, so saving "a" = 5 over "a" = 2 overwrites it.
            String k = keyInput.getValue().trim();
            try {
                int v = Integer.parseInt(valInput.getValue().trim());
                if (!k.isEmpty()) {
                mapRef.put(k, v);
                keyInput.setValue("");
                valInput.setValue("");
                rebuildWidgets();
                }
            } catch (NumberFormatException ignored) { }
        }).bounds(PADDING_LEFT + 210, yPos, 70, 20).build());
        yPos += 30;

        addTitleMessage("§aCurrently Configured:");
        if (mapRef.isEmpty()) addInfoMessage(Component.literal("§8None configured."));
        for (Map.Entry<String, Integer> entry : mapRef.entrySet()) {
            // Each button captures its own entry, so clicking removes just that key and rebuilds
            // the list.
            addRenderableWidget(Button.builder(Component.literal("§c[X] §f" + entry.getKey() + " = §e" + entry.getValue()), b -> {
                mapRef.remove(entry.getKey());
                rebuildWidgets();
            }).bounds(PADDING_LEFT, yPos, width - PADDING_LEFT*2, 20).build());
            yPos += 22;
        }

        if (!helperList.isEmpty()) {
            addSpace();
            addTitleMessage("§eHelper List (Click to select):");

            if (searchBox == null) searchBox = new EditBox(font, PADDING_LEFT, yPos, 200, 20, Component.literal("Search..."));
            else {
                searchBox.setX(PADDING_LEFT);
                searchBox.setY(yPos);
            }
            addRenderableWidget(searchBox);
            yPos += 25;

            // The query is read only during a rebuild, so the filter applies when widgets are next
            // laid out. Matching is case-insensitive substring matching, and keys already in the
            // map are not offered.
            String query = searchBox.getValue().toLowerCase();
            for (String helper : helperList) {
                if (query.isEmpty() || helper.toLowerCase().contains(query)) {
                    if (!mapRef.containsKey(helper)) {
                        // Picking a helper fills the key, sets the value to 0 and focuses the
                        // value box so the user can type the number next.
                        addRenderableWidget(Button.builder(Component.literal("§7[+] §f" + helper), b -> {
                            keyInput.setValue(helper);
                            valInput.setValue("0");
                            this.setFocused(valInput);
                        }).bounds(PADDING_LEFT, yPos, width - PADDING_LEFT*2, 20).build());
                        yPos += 22;
                    }
                }
            }
        }

        // Adds the height laid out in this pass, offset by the stored scroll value, to
        // contentHeight.
        contentHeight += (yPos - (5 - (int) data.scroll_data[scroll_index]));
    }
}
