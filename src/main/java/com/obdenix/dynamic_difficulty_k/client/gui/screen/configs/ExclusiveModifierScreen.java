/*
 * Builds the editor for one ExclusiveStatModifier, a per-target override record kept either per
 * namespace or per entity key. The constructor fetches or creates that record in the matching map
 * of EXCLUSIVE_STATS_CONFIG, and every row's getter and setter lambda captures it, so edits change
 * the stored object in place. rebuildWidgets lays out five collapsible sections whose expand flags
 * live on the shared ScreenData, and each header click flips its flag and rebuilds the page.
 * Numeric factors are floored at zero as they are written.
 */
package com.obdenix.dynamic_difficulty_k.client.gui.screen.configs;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.client.gui.ScreenData;
import com.obdenix.dynamic_difficulty_k.common.configs.ExclusiveStatModifier;
import com.obdenix.dynamic_difficulty_k.common.events.BrainLevel;
import com.obdenix.kozhin_lib_k.data_library_k.ScreenData_k;
import com.obdenix.kozhin_lib_k.gui_library_k.ScreenBuilder_k;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class ExclusiveModifierScreen extends ScreenBuilder_k {

    /**
     * Shown in the title and heading, and also the map key the modifier was fetched or stored
     * under.
     */
    private final String targetKey;
    private final ExclusiveStatModifier modifier;

    /**
     * isNamespace picks namespaceModifiers or entityModifiers; scroll slot 4 keeps this screen's
     * offset apart from slots 3 and 5 used by the other config screens.
     */
    public ExclusiveModifierScreen(Screen parent, ScreenData_k screenData, String targetKey, boolean isNamespace) {
        super(Component.literal("Exclusive Modifiers: " + targetKey), parent, screenData);
        this.targetKey = targetKey;
        this.scroll_index = 4;

        if (isNamespace) {
            // computeIfAbsent returns the existing record or inserts a fresh default one, so
            // opening the screen for a new key adds a map entry even if nothing is edited.
            this.modifier = DynamicDifficultyK.EXCLUSIVE_STATS_CONFIG.namespaceModifiers.computeIfAbsent(targetKey, k -> new ExclusiveStatModifier());
        } else {
            this.modifier = DynamicDifficultyK.EXCLUSIVE_STATS_CONFIG.entityModifiers.computeIfAbsent(targetKey, k -> new ExclusiveStatModifier());
        }
    }

    @Override
    protected void rebuildWidgets() {
        this.resetUI();

        this.addTitleMessage("Exclusive Stat Modifiers: §e" + targetKey);
        this.addInfoMessage(Component.literal("Adjust the scaling factor for this specific target. (Factors usually 0.0 to 1.0) to reduce the effect and 1.0 to ~ to multiply it, and True means this target will be banned from that logic."));
        this.addInfoMessage(Component.literal("By default this have no effects everything is 1.0 and False, which means they run for every logic and nothing is also reused."));

        // The cast needs the mod's ScreenData subclass, because the section flags used below exist
        // only there.
        ScreenData sd = (ScreenData) this.data;
        int PADDING_LEFT = 25;
        int btnWidth = this.width - (PADDING_LEFT * 2);

        // --- 1. MAIN OVERRIDES ---
        this.addRenderableWidget(Button.builder(Component.literal((sd.showMain ? "▼ " : "▶ ") + "Main Core Modifiers"), b -> { sd.showMain = !sd.showMain; this.rebuildWidgets(); }).bounds(PADDING_LEFT, this.yPos, btnWidth, 20).build());
        // The header above is 20 tall, so moving down by 25 leaves a 5 pixel gap; its flag lives
        // on ScreenData, so the expanded state survives the rebuild that its own click triggers.
        this.yPos += 25;
        if (sd.showMain) {
            // Math.max(0, val) turns any negative entry into zero, so -0.5 is stored as 0.0; per
            // the tooltip, 0.5 halves the level and 2.0 would double it.
            this.buildDoubleRow("Level Multiplier Factor", () -> modifier.level_factor, val -> modifier.level_factor = Math.max(0, val), Component.literal("Multiplies the mob's final generated level (e.g. 0.5 cuts its level in half)"));
            // Each click advances the value with BrainLevel::next; DEFAULT is labelled in yellow
            // as Unset (Auto), and any other value in green with its enum name.
            this.buildCycleButtonRow("Brain Level Override", () -> modifier.brain_level_override, val -> modifier.brain_level_override = val, BrainLevel::next, mode -> mode == BrainLevel.DEFAULT ? "§eUnset (Auto)" : "§a" + mode.name(), Component.literal("Overrides the mob's intelligence. SMART allows building/pillaring. UNSET lets the mod detect it automatically, but only for some mods and vanilla mobs, very limited, and if a mob can open door its considered smart."));
            this.addSpace();
        }

        // --- 2. SERVER MECHANICS ---
        this.addRenderableWidget(Button.builder(Component.literal((sd.showServer ? "▼ " : "▶ ") + "Unique Server & Visual Mechanics"), b -> { sd.showServer = !sd.showServer; this.rebuildWidgets(); }).bounds(PADDING_LEFT, this.yPos, btnWidth, 20).build());
        this.yPos += 25;
        if (sd.showServer) {
            // Boolean rows pass null where other rows pass a tooltip component.
            this.buildBooleanRow("Ignores Infighting", () -> modifier.ignores_infighting, val -> modifier.ignores_infighting = val, null);
            this.buildBooleanRow("Ignores Warding Lanterns", () -> modifier.ignores_safezone, val -> modifier.ignores_safezone = val, null);
            this.buildBooleanRow("Ignores Spawner Limits", () -> modifier.ignores_spawner, val -> modifier.ignores_spawner = val, null);
            this.buildBooleanRow("Hide from Target HUD", () -> modifier.ignores_targethud, val -> modifier.ignores_targethud = val, null);
            this.buildBooleanRow("Hide Boss Nametags", () -> modifier.ignores_hud, val -> modifier.ignores_hud = val, null);
            this.buildBooleanRow("Hide Jade Tooltips", () -> modifier.ignores_jade, val -> modifier.ignores_jade = val, null);
            this.buildBooleanRow("Ignores Custom XP Drops", () -> modifier.ignores_xp, val -> modifier.ignores_xp = val, null);
            // The XP factor gets the same zero floor as the other numeric factors.
            this.buildDoubleRow("XP Drop Factor", () -> modifier.xp_factor, val -> modifier.xp_factor = Math.max(0, val), null);
            this.addSpace();
        }

        // --- 3. EQUIPMENT OVERRIDES ---
        this.addRenderableWidget(Button.builder(Component.literal((sd.showEquip ? "▼ " : "▶ ") + "Equipment & Gear Overrides"), b -> { sd.showEquip = !sd.showEquip; this.rebuildWidgets(); }).bounds(PADDING_LEFT, this.yPos, btnWidth, 20).build());
        this.yPos += 25;
        if (sd.showEquip) {
            // The equipment and AI sections hold only boolean ban flags, so nothing in them is
            // clamped.
            this.buildBooleanRow("Ignores Weapons/Shields", () -> modifier.ignores_equipment, val -> modifier.ignores_equipment = val, null);
            this.buildBooleanRow("Ignores Armor", () -> modifier.ignores_armor, val -> modifier.ignores_armor = val, null);
            this.buildBooleanRow("Ignores Apotheosis Gear", () -> modifier.ignores_apoth, val -> modifier.ignores_apoth = val, null);
            this.buildBooleanRow("Ignores Enchants", () -> modifier.ignores_enchantments, val -> modifier.ignores_enchantments = val, null);
            this.buildBooleanRow("Ignores Potion Effects", () -> modifier.ignores_effects, val -> modifier.ignores_effects = val, null);
            this.addSpace();
        }

        // --- 4. AI OVERRIDES ---
        this.addRenderableWidget(Button.builder(Component.literal((sd.showAI ? "▼ " : "▶ ") + "AI Feature Overrides"), b -> { sd.showAI = !sd.showAI; this.rebuildWidgets(); }).bounds(PADDING_LEFT, this.yPos, btnWidth, 20).build());
        this.yPos += 25;
        if (sd.showAI) {
            this.buildBooleanRow("Ignores Smart Block AI", () -> modifier.ignores_ai_smart, val -> modifier.ignores_ai_smart = val, null);
            this.buildBooleanRow("Ignores Iron's Spells AI", () -> modifier.ignores_ai_iss, val -> modifier.ignores_ai_iss = val, null);
            this.buildBooleanRow("Ignores TACZ Gun AI", () -> modifier.ignores_ai_tacz, val -> modifier.ignores_ai_tacz = val, null);
            this.buildBooleanRow("Ignores Bow AI", () -> modifier.ignores_ai_bow, val -> modifier.ignores_ai_bow = val, null);
            this.buildBooleanRow("Ignores Melee Leap AI", () -> modifier.ignores_ai_melee, val -> modifier.ignores_ai_melee = val, null);
            this.buildBooleanRow("Ignores Shield AI", () -> modifier.ignores_ai_shield, val -> modifier.ignores_ai_shield = val, null);
            this.buildBooleanRow("Ignores Special Abilities", () -> modifier.ignores_ai_abilities, val -> modifier.ignores_ai_abilities = val, null);
            this.buildBooleanRow("Ignores Potion Throwing", () -> modifier.ignores_ai_potionthrowing, val -> modifier.ignores_ai_potionthrowing = val, null);
            this.addSpace();
        }

        // --- 5. ATTRIBUTE FACTORS ---
        this.addRenderableWidget(Button.builder(Component.literal((sd.showStats ? "▼ " : "▶ ") + "Main Attribute Factors"), b -> { sd.showStats = !sd.showStats; this.rebuildWidgets(); }).bounds(PADDING_LEFT, this.yPos, btnWidth, 20).build());
        this.yPos += 25;
        if (sd.showStats) {
            // Each Ignores flag sits next to the factor it relates to; the factor stays editable
            // and is still floored at zero whatever the flag's value.
            this.buildDoubleRow("Health Factor", () -> modifier.health_factor, val -> modifier.health_factor = Math.max(0, val), null);
            this.buildDoubleRow("Damage Factor", () -> modifier.damage_factor, val -> modifier.damage_factor = Math.max(0, val), null);
            this.buildBooleanRow("Ignores Speed Buffs", () -> modifier.ignores_speed, val -> modifier.ignores_speed = val, null);
            this.buildDoubleRow("Speed Factor", () -> modifier.speed_factor, val -> modifier.speed_factor = Math.max(0, val), null);
            this.buildDoubleRow("Armor Factor", () -> modifier.defence_factor, val -> modifier.defence_factor = Math.max(0, val), null);
            this.buildBooleanRow("Ignores KB Resist", () -> modifier.ignores_kbResist, val -> modifier.ignores_kbResist = val, null);
            this.buildDoubleRow("KB Resist Factor", () -> modifier.kbResist_factor, val -> modifier.kbResist_factor = Math.max(0, val), null);
            this.buildBooleanRow("Ignores Attack KB", () -> modifier.ignores_attackKb, val -> modifier.ignores_attackKb = val, null);
            this.buildDoubleRow("Attack KB Factor", () -> modifier.attackKb_factor, val -> modifier.attackKb_factor = Math.max(0, val), null);
            this.addSpace();
        }

        // Uses the same height formula as the other config screens, reading this screen's slot 4
        // offset.
        this.contentHeight += (this.yPos - (5 - (int) this.data.scroll_data[this.scroll_index]));
    }
}
