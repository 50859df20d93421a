/*
 * Lists every enabled Iron's Spellbooks spell as an ON or OFF button that edits, in place, a list
 * of spell names supplied by the caller. Spells are collected once, in the constructor. Each
 * rebuild filters them by the search text, sorts a copy by name or by school, and adds one toggle
 * button per match. A click adds or removes the spell name and then rebuilds, so the labels always
 * reflect the list.
 */
package com.obdenix.dynamic_difficulty_k.client.gui.screen.configs;

import com.obdenix.kozhin_lib_k.data_library_k.ScreenData_k;
import com.obdenix.kozhin_lib_k.gui_library_k.ScreenBuilder_k;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraftforge.fml.ModList;

public class SpellListConfigScreen extends ScreenBuilder_k {

    /**
     * The caller's list is changed in place, and it holds display names, not spell IDs.
     */
    private final List<String> configListRef;
    private final String categoryName;

    private EditBox searchBox;
    /**
     * Moves between 0 and 1 through (sortMode + 1) % 2.
     */
    private int sortMode = 0; // 0 = A-Z, 1 = Magic School
    private final List<SpellInfo> allSpells = new ArrayList<>();

    private record SpellInfo(String spellId, String spellName, String schoolName) {}

    public SpellListConfigScreen(MutableComponent title, Screen parent, ScreenData_k screenData, List<String> configListRef) {
        super(title, parent, screenData);
        this.configListRef = configListRef;
        this.categoryName = title.getString();
        // Uses scroll slot 8, which keeps this screen's scroll offset apart from the main settings
        // screen's slot 7.
        this.scroll_index = 8;

        // The registry is only read when the mod is loaded. Any Throwable stops collection,
        // leaving allSpells empty or partly filled.
        if (ModList.get().isLoaded("irons_spellbooks")) {
            try {
                for (AbstractSpell spell : SpellRegistry.REGISTRY.get().getValues()) {
                    if (spell.isEnabled()) {
                        allSpells.add(new SpellInfo(spell.getSpellId(), spell.getSpellName(), spell.getSchoolType().getId().getPath()));
                    }
                }
            } catch (Throwable ignored) {}
        }
    }

    @Override
    protected void rebuildWidgets() {
        this.resetUI();
        this.addTitleMessage("Editing: " + categoryName);
        this.addInfoMessage(Component.literal("Select which spells the AI is allowed to learn. Ensure you pick spells that make sense for this category!"));

        if (allSpells.isEmpty()) {
            this.addSpace();
            this.addInfoMessage(Component.literal("§cIron's Spellbooks is not loaded or no spells were found!"));
            return;
        }

        int PADDING_LEFT = 25;
        int center_width = (int)(this.width * 0.15f);

        // The box is created once and then only moved, so typed search text survives each rebuild.
        if (searchBox == null) {
            searchBox = new EditBox(this.font, PADDING_LEFT, this.yPos, 140, 20, Component.literal("Search..."));
        } else {
            searchBox.setX(PADDING_LEFT);
            searchBox.setY(this.yPos);
        }
        this.addRenderableWidget(searchBox);

        Button sortBtn = Button.builder(Component.literal(sortMode == 0 ? "Sort: A-Z" : "Sort: Magic School"), b -> {
            sortMode = (sortMode + 1) % 2;
            rebuildWidgets();
        }).bounds(PADDING_LEFT + 150, this.yPos, 110, 20).build();
        this.addRenderableWidget(sortBtn);

        this.yPos += 30;

        String query = searchBox.getValue().toLowerCase();
        List<SpellInfo> sortedSpells = new ArrayList<>(allSpells);
        // List.sort is stable, so within one school the spells keep their registry order.
        if (sortMode == 0) sortedSpells.sort(Comparator.comparing(s -> s.spellName));
        else sortedSpells.sort(Comparator.comparing(s -> s.schoolName));

        for (SpellInfo info : sortedSpells) {
            // An empty query matches every spell. Otherwise the lowercase query must appear inside
            // the spell name or the school name.
            boolean doesNotMatch = !query.isEmpty() && !info.spellName.toLowerCase().contains(query) && !info.schoolName.toLowerCase().contains(query);
            if (doesNotMatch) continue;

            // Check if this spell is in our config list
            boolean isEnabled = configListRef.contains(info.spellName);
            String label = (isEnabled ? "§a[ON] §f" : "§c[OFF] §7") + info.spellName + " §8(" + info.schoolName + "§8)";

            // isEnabled is captured when the button is built. Each click rebuilds the buttons, so
            // the captured value is current whenever a button is clicked.
            Button btn = Button.builder(Component.literal(label), b -> {
                if (isEnabled) configListRef.remove(info.spellName);
                else configListRef.add(info.spellName);
                rebuildWidgets();
            }).bounds(PADDING_LEFT, this.yPos, center_width * 2 + 50, 20).build();

            this.addRenderableWidget(btn);
            this.yPos += 22;
        }

        // Uses the same height calculation as the main settings screen, reading slot 8 of
        // scroll_data.
        this.contentHeight += (yPos - (5 - (int)data.scroll_data[scroll_index]));
    }
}
