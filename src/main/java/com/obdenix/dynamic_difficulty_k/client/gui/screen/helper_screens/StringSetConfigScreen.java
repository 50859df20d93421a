/*
 * Edits a string set in place. A text box and button add a trimmed key, each configured entry gets
 * a remove button, and an optional helper list, filtered by a search box, offers one-click
 * additions of entries not yet present. Every change calls rebuildWidgets, which resets the UI and
 * lays everything out again from the set's current contents. The two edit boxes are created once
 * and only repositioned, so their text survives rebuilds.
 */
package com.obdenix.dynamic_difficulty_k.client.gui.screen.helper_screens;

import com.obdenix.kozhin_lib_k.data_library_k.ScreenData_k;
import com.obdenix.kozhin_lib_k.gui_library_k.ScreenBuilder_k;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;

public class StringSetConfigScreen extends ScreenBuilder_k {

    /**
     * The caller's set, changed directly by every add and remove.
     */
    private final Set<String> listRef;
    private final List<String> helperList;
    private EditBox keyInput;
    private EditBox searchBox;

    public StringSetConfigScreen(MutableComponent title, Screen parent, ScreenData_k screenData, Set<String> listRef, List<String> helperList) {
        super(title, parent, screenData);
        this.listRef = listRef;
        // A null helper list becomes empty, which skips the whole helper section.
        this.helperList = helperList == null ? new ArrayList<>() : helperList;
        // Selects which slot of the screen data's scroll_data feeds the height calculation at the
        // end of rebuildWidgets.
        this.scroll_index = 11;
    }

    @Override
    protected void rebuildWidgets() {
        resetUI();
        addTitleMessage("Editing: " + this.title.getString());
        addInfoMessage(Component.literal("Manually type a key, or search and pick from the helper list below."));

        int PADDING_LEFT = 25;

        if (this.keyInput == null) {
            this.keyInput = new EditBox(this.font, PADDING_LEFT, yPos, 200, 20, Component.literal("Key"));
        } else {
            this.keyInput.setX(PADDING_LEFT);
            this.keyInput.setY(yPos);
        }
        addRenderableWidget(this.keyInput);

        addRenderableWidget(Button.builder(Component.literal("Save/Add"), b -> {
            String k = keyInput.getValue().trim();
            // Blank or already-present keys are ignored and the text stays in the box.
            if (!k.isEmpty() && !listRef.contains(k)) {
                listRef.add(k);
                keyInput.setValue("");
                rebuildWidgets();
            }
        }).bounds(PADDING_LEFT + 205, yPos, 70, 20).build());
        yPos += 30;

        addTitleMessage("§aCurrently Configured:");
        if (listRef.isEmpty()) addInfoMessage(Component.literal("§8None configured."));
        // Iterates over a snapshot copy of the set. Each button's callback removes its own string
        // and rebuilds.
        for (String s : new ArrayList<>(listRef)) {
            addRenderableWidget(Button.builder(Component.literal("§c[X] §f" + s), b -> {
                listRef.remove(s);
                rebuildWidgets();
            }).bounds(PADDING_LEFT, yPos, this.width - (PADDING_LEFT * 2), 20).build());
            yPos += 22;
        }

        if (!helperList.isEmpty()) {
            addSpace();
            addTitleMessage("§eHelper List (Click to select):");

            if (this.searchBox == null) {
                this.searchBox = new EditBox(this.font, PADDING_LEFT, yPos, 200, 20, Component.literal("Search..."));
            } else {
                this.searchBox.setX(PADDING_LEFT);
                this.searchBox.setY(yPos);
            }
            addRenderableWidget(this.searchBox);
            yPos += 25;

            // The filter is read only when rebuildWidgets runs.
            String query = this.searchBox.getValue().toLowerCase();

            for (String helper : helperList) {
                // Case-insensitive substring match. An empty query shows every helper.
                if (!query.isEmpty() && !helper.toLowerCase().contains(query)) continue;
                // Helpers already in the set are hidden, so adding one removes its button on the
                // rebuild.
                if (listRef.contains(helper)) continue;

                addRenderableWidget(Button.builder(Component.literal("§7[+] §f" + helper), b -> {
                    listRef.add(helper);
                    rebuildWidgets();
                }).bounds(PADDING_LEFT, yPos, this.width - (PADDING_LEFT * 2), 20).build());
                yPos += 22;
            }
        }

        // Adds the final yPos minus (5 minus the stored scroll value, truncated to int). For
        // example, yPos 400 with scroll 0 adds 395.
        contentHeight += yPos - (5 - (int) this.data.scroll_data[scroll_index]);
    }
}
