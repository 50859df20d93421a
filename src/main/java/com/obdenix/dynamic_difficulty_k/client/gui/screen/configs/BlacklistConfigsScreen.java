/*
 * Builds the client screen that edits per-category blacklist rules and previews which entity types
 * a rule would match. rebuildWidgets lays out everything from scratch on each call: a category
 * cycler, an add-rule field, a left column of removable rules and a right column with a rule
 * tester, and every button that changes state calls rebuildWidgets again. The selected category
 * index lives in the shared ScreenData. The rule lists are edited in place inside
 * BLACKLIST_CONFIG. The two text fields and the preview list are kept on the instance so they
 * survive rebuilds. Preview matches are computed only by updatePreviewResults, which the Check
 * button runs before rebuilding.
 */
package com.obdenix.dynamic_difficulty_k.client.gui.screen.configs;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.client.gui.ScreenData;
import com.obdenix.dynamic_difficulty_k.common.configs.BlacklistCategory;
import com.obdenix.kozhin_lib_k.data_library_k.ScreenData_k;
import com.obdenix.kozhin_lib_k.gui_library_k.ScreenBuilder_k;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

@OnlyIn(Dist.CLIENT)
public class BlacklistConfigsScreen extends ScreenBuilder_k {

    private EditBox inputField;
    private EditBox previewInput;

    /**
     * Lowercase ids of entity types matched by the last Check; it holds at most 21 entries, and
     * rebuildWidgets lists only the first 20.
     */
    private final List<String> previewResults = new ArrayList<>();

    /**
     * Recomputes previewResults from the preview field's trimmed, lowercased text by scanning the
     * Forge entity type registry; a null field or blank text leaves the list empty, which the
     * screen shows as no matches.
     */
    private void updatePreviewResults() {
        previewResults.clear();
        if (previewInput == null) return;

        String rule = previewInput.getValue().trim().toLowerCase();
        if (rule.isEmpty()) return;

        for (Map.Entry<ResourceKey<EntityType<?>>, EntityType<?>> entry : ForgeRegistries.ENTITY_TYPES.getEntries()) {
            // Stops at 21 matches. Only 20 are listed, and the "...and more" row shows when a 21st
            // type matched.
            if (previewResults.size() > 20) break;

            ResourceLocation id = entry.getKey().location();
            String idStr = id.toString().toLowerCase();
            String namespace = id.getNamespace().toLowerCase();
            EntityType<?> type = entry.getValue();

            boolean matches;

            // Rule formats: "#tag", "*part*", "namespace:*" or an exact id
            if (rule.startsWith("#")) {
                String tagStr = rule.substring(1);
                // Compares each tag's full location string with the rest of the rule, so
                // '#minecraft:raiders' needs a tag whose location is exactly 'minecraft:raiders'.
                matches = type.getTags().anyMatch(tag -> tag.location().toString().equals(tagStr));
            } else if (rule.startsWith("*") && rule.endsWith("*") && rule.length() > 2) {
                // Branches are tried in order, so '*foo:*' takes this contains branch (ids
                // containing 'foo:') rather than the namespace branch; '*' and '**' fail the
                // length check and end up as exact-id comparisons.
                String contains = rule.substring(1, rule.length() - 1);
                matches = idStr.contains(contains);
            } else if (rule.endsWith(":*")) {
                // For 'minecraft:*' this gives ns 'minecraft', which is compared with the id's
                // lowercased namespace.
                String ns = rule.substring(0, rule.length() - 2);
                matches = namespace.equals(ns);
            } else {
                matches = idStr.equals(rule);
            }

            if (matches) previewResults.add(idStr);
        }
    }

    public BlacklistConfigsScreen(MutableComponent title, Screen parent, ScreenData_k screenData) {
        super(title, parent, screenData);
        // Selects which slot of the shared scroll_data this screen reads when it adds to
        // contentHeight.
        scroll_index = 1;
    }

    @Override
    protected void rebuildWidgets() {
        resetUI();
        ScreenData sd = (ScreenData) data;

        // Only players with permission level 2, or a client running a single-player server, get
        // the editor; anyone else sees a notice and no widgets.
        boolean isOp = Minecraft.getInstance().player != null && Minecraft.getInstance().player.hasPermissions(2);
        boolean isSinglePlayer = Minecraft.getInstance().hasSingleplayerServer();
        if (!isOp && !isSinglePlayer) {
            addSpace();
            addTitleMessage("§cAccess Denied");
            addInfoMessage(Component.literal("Server settings are only available to server operators."));
            return;
        }

        // The index comes from the shared ScreenData, so the chosen category persists across
        // rebuilds; it must stay within BlacklistCategory.values().
        BlacklistCategory currentCategory = BlacklistCategory.values()[sd.blacklistCategoryIndex];

        addTitleMessage("Safety Net Filters & Blacklists");
        addInfoMessage(Component.literal("This setting does the same exact thing as exclusive configs does, but instead here you have some different options and use of regex to target the mobs and the mods instead."));
        addInfoMessage(Component.literal("Use formats: 'minecraft:creeper' for a single mob, 'modid:*' to ban all mobs of that namespace, '*spider*' to ban any mob that contains that name, or '#minecraft:raiders' to ban a tag."));
        addInfoMessage(Component.literal("Tip: You can click any entity in the Targeting Screen to automatically copy its exact ID to your clipboard!"));

        int PADDING_LEFT = 25;
        int center_width = (int)(width * 0.15f);

        // The press handler is empty because clicks go through the overridden mouseClicked below,
        // which tells the two mouse buttons apart.
        Button cycleBtn =  new Button(PADDING_LEFT, yPos, center_width * 2, 20, Component.literal("Editing: §e" + currentCategory.displayName), button -> {}, new Button.CreateNarration() {
            @NotNull
            @Override
            public MutableComponent createNarrationMessage(@NotNull Supplier<MutableComponent> supplier) {
                return Component.literal("Editing: §e" + currentCategory.displayName);
            }
        }
        ) {
            // Left click selects the next category, right click the previous one
            @Override
            public boolean mouseClicked(double pMouseX, double pMouseY, int pButton) {
                if (this.active && this.visible && this.isMouseOver(pMouseX, pMouseY)) {
                    // Both directions wrap: with three categories, a right click at index 0 gives
                    // (0 - 1 + 3) % 3 = 2, and a left click at index 2 gives (2 + 1) % 3 = 0.
                    if (pButton == 1) {
                        sd.blacklistCategoryIndex = (sd.blacklistCategoryIndex - 1 + BlacklistCategory.values().length) % BlacklistCategory.values().length;
                        this.playDownSound(Minecraft.getInstance().getSoundManager());
                        rebuildWidgets();
                        return true;
                    } else if (pButton == 0) {
                        sd.blacklistCategoryIndex = (sd.blacklistCategoryIndex + 1) % BlacklistCategory.values().length;
                        this.playDownSound(Minecraft.getInstance().getSoundManager());
                        rebuildWidgets();
                        return true;
                    }
                }
                return false;
            }
        };

        addRenderableWidget(cycleBtn);

        yPos += 25;

        // Created only once and repositioned afterwards, so text typed into the field is kept when
        // the screen rebuilds.
        if (inputField == null) {
            inputField = new EditBox(font, PADDING_LEFT, yPos, (int)(center_width * 1.5), 20, Component.literal("Rule"));
        } else {
            inputField.setX(PADDING_LEFT);
            inputField.setY(yPos);
        }
        addRenderableWidget(inputField);

        // Stores the rule trimmed and lowercased, skips blank input and exact duplicates, then
        // clears the field; the list fetched from BLACKLIST_CONFIG is changed in place.
        Button addBtn = Button.builder(Component.literal("Add Rule"), b -> {
            String val = inputField.getValue().trim().toLowerCase();

            if (!val.isEmpty()) {
                List<String> rules = DynamicDifficultyK.BLACKLIST_CONFIG.entries.get(currentCategory);
                if (!rules.contains(val)) {
                    rules.add(val);
                }

                inputField.setValue("");

                rebuildWidgets();
            }
        }).bounds(PADDING_LEFT + (int)(center_width * 1.5) + 10, yPos, 60, 20).build();
        addRenderableWidget(addBtn);

        yPos += 30;

        // startColumnY sits 55 below the cycle button's top (25 + 30), which the right column uses
        // to line up with that button.
        int startColumnY = yPos;

        List<String> rules = DynamicDifficultyK.BLACKLIST_CONFIG.entries.get(currentCategory);

        if (rules.isEmpty()) {
            addRenderableWidget(Button.builder(Component.literal("§8No rules set for this category.").withStyle(ChatFormatting.RED), b -> {}).bounds(PADDING_LEFT, yPos, center_width * 2, 20).build());

            yPos += 22;
        } else {
            for (String rule : rules) {
                Button removeBtn = Button.builder(Component.literal("§c[X] §f" + rule), b -> {
                    // Removes the first entry equal to this rule and then rebuilds; the removal
                    // runs on click, after the loop that built the buttons has finished.
                    rules.remove(rule);
                    rebuildWidgets();
                }).bounds(PADDING_LEFT, yPos, center_width * 2 - 35, 20).build();
                addRenderableWidget(removeBtn);

                Button copyBtn = Button.builder(Component.literal("Copy"), b -> {
                    Minecraft.getInstance().keyboardHandler.setClipboard(rule);
                }).bounds(PADDING_LEFT + center_width * 2 - 30, yPos, 30, 20).tooltip(Tooltip.create(Component.literal("Copy rule to clipboard"))).build();

                addRenderableWidget(copyBtn);

                yPos += 22;
            }
        }

        int leftEndY = yPos;

        // Moves back up 55 to the cycle button's row so the tester column sits beside the rule
        // controls instead of below them.
        yPos = startColumnY - 55;

        // The Add Rule button ends at PADDING_LEFT + 1.5 * center_width + 70, so the right column
        // starts 10 further right and stretches to the right-hand padding.
        int rightX = PADDING_LEFT + (int)(center_width * 1.5) + 80;
        int rightWidth = width - rightX - PADDING_LEFT;

        // Kept across rebuilds like inputField, so the tested rule stays in the field after Check
        // rebuilds the screen.
        if (previewInput == null) {
            previewInput = new EditBox(font, rightX, yPos, rightWidth - 65, 20, Component.literal("Test Rule Format"));
        } else {
            previewInput.setX(rightX);
            previewInput.setY(yPos);
        }
        addRenderableWidget(previewInput);

        // The preview is refreshed only here and not while typing, so the list can lag behind the
        // field until Check is pressed again.
        Button searchBtn = Button.builder(Component.literal("Check"), b -> {
            updatePreviewResults();
            rebuildWidgets();
        }).bounds(rightX + rightWidth - 60, yPos, 60, 20).tooltip(Tooltip.create(Component.literal("Check what mobs match this format"))).build();
        addRenderableWidget(searchBtn);

        yPos += 25;

        addRenderableWidget(Button.builder(Component.literal("§e--- Live Match Preview ---"), b -> {}).bounds(rightX, yPos, rightWidth, 20).build());
        yPos += 22;

        if (previewResults.isEmpty()) {
            addRenderableWidget(Button.builder(Component.literal("§8No matches found.").withStyle(ChatFormatting.RED), b -> {}).bounds(rightX, yPos, rightWidth, 20).build());
            yPos += 22;
        } else {
            // Shows at most 20 rows; an id wider than rightWidth - 10 pixels is cut to rightWidth
            // - 20 pixels plus '...'.
            for (String res : previewResults.subList(0, Math.min(20, previewResults.size()))) {
                String display = res;
                if (font.width(display) > rightWidth - 10) {
                    display = font.plainSubstrByWidth(display, rightWidth - 20) + "...";
                }

                addRenderableWidget(Button.builder(Component.literal("Matched: ").withStyle(ChatFormatting.GREEN).append(Component.literal(display).withStyle(ChatFormatting.WHITE)), b -> {})
                        .bounds(rightX, yPos, rightWidth, 20).build());

                yPos += 22;
            }
            // A 21st collected match means the registry scan stopped early, so more types may
            // match than are shown.
            if (previewResults.size() > 20) {
                addRenderableWidget(Button.builder(Component.literal("§c...and more! (Capped at 20)"), b -> {}).bounds(rightX, yPos, rightWidth, 20).build());
                yPos += 22;
            }
        }

        // The content ends at whichever column reaches lower.
        yPos = Math.max(leftEndY, yPos);

        // Adds that end, adjusted by this screen's current scroll_data value, to contentHeight.
        contentHeight += yPos - (5 - (int)data.scroll_data[scroll_index]);
    }
}
