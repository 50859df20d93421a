/*
 * Lists living mobs in the client level that have cached difficulty stats, filtered by a name
 * search and ordered by one of four sort modes that a button cycles through. Each render rebuilds
 * the entry list and click zones from the cache, so mouseClicked uses the zones of the last frame.
 * Clicking a row toggles an inline panel with the target HUD's tooltip lines and a
 * cursor-following model of that mob. Only one entity is expanded at a time.
 */
package com.obdenix.dynamic_difficulty_k.client.gui.screen.helper_screens;

import com.obdenix.dynamic_difficulty_k.client.ClientDifficultyCache;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.StatsScreen_ddk;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.TargetHUD_ddk;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

public class TrackedEntities extends AbstractStatsTab {

    private EditBox searchBox;
    private Button sortBtn;

    /**
     * Index into sortLabels and the comparator switch, from 0 to 3.
     */
    private int sortMode = 0;
    private final String[] sortLabels = {"Sort: Level (Desc)", "Sort: Level (Asc)", "Sort: Distance", "Sort: Name"};

    /**
     * Entity id of the expanded row, or -1 when none is expanded.
     */
    private int expandedEntityId = -1;
    private final List<ClickZone> clickZones = new ArrayList<>();

    public TrackedEntities(StatsScreen_ddk parent) {
        super(parent);
    }

    @Override
    public void init(int startX, int startY) {
        this.searchBox = new EditBox(parent.getFont(), startX, startY + 25, 100, 16, Component.literal("Search..."));
        addWidget(this.searchBox);

        this.sortBtn = Button.builder(Component.literal(sortLabels[sortMode]), b -> {
            // Wraps around, so mode 3 goes back to 0, and the label updates to match.
            sortMode = (sortMode + 1) % sortLabels.length;
            b.setMessage(Component.literal(sortLabels[sortMode]));
        }).bounds(startX + 105, startY + 25, 110, 16).build();
        addWidget(this.sortBtn);
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTicks, int startY) {

        // Tab Specific Toolbar
        g.drawString(parent.getFont(), "Search Live Local Entities", 15, 30, 0xAAAAAA);

        this.currentY = startY;
        this.clickZones.clear();

        Minecraft mc = Minecraft.getInstance();
        // Without a level or player, only the toolbar line is drawn and no zones exist.
        if (mc.level == null || mc.player == null) return;

        List<TrackedEntry> validEntries = new ArrayList<>();
        String query = searchBox.getValue().toLowerCase();

        for (Map.Entry<Integer, ClientDifficultyCache.MobStats> entry : ClientDifficultyCache.MOB_STATS.entrySet()) {
            // Cached ids that no longer resolve to a living Mob are skipped but stay in the cache.
            Entity e = mc.level.getEntity(entry.getKey());
            if (e instanceof Mob mob && mob.isAlive()) {

                String name = mob.getDisplayName().getString();
                if (!query.isEmpty() && !name.toLowerCase().contains(query)) continue;

                // Squared distance is enough for sorting. The square root is taken only for
                // display.
                double dist = mc.player.distanceToSqr(mob);
                validEntries.add(new TrackedEntry(mob, entry.getValue(), dist, name));
            }
        }

        // Mode 0 puts the highest level first, 1 the lowest first, 2 the nearest first, and 3
        // sorts by name ignoring case.
        validEntries.sort((a, b) -> {
            return switch (sortMode) {
                case 0 -> Double.compare(b.stats.level, a.stats.level);
                case 1 -> Double.compare(a.stats.level, b.stats.level);
                case 2 -> Double.compare(a.distanceSq, b.distanceSq);
                case 3 -> a.name.compareToIgnoreCase(b.name);
                default -> 0;
            };
        });

        drawHeader(g, "==== Loaded Network-Tracked Entities (" + validEntries.size() + ") ====");

        if (validEntries.isEmpty()) {
            drawLine(g, "No matching Monster entities found nearby.", 0xAAAAAA);
            return;
        }

        for (TrackedEntry entry : validEntries) {
            int yMin = currentY;
            boolean isExpanded = entry.mob.getId() == this.expandedEntityId;

            // Truncates the distance. A squared distance of 30 is about 5.48, so 5m is shown.
            int distBlocks = (int) Math.sqrt(entry.distanceSq);
            // The level is truncated too, so 7.9 shows as Lv. 7.
            String rowText = String.format("%s [Lv. %d] %s - %s (%dm away)",
                    isExpanded ? "▼" : "▶", (int)entry.stats.level, entry.name, entry.stats.rarity, distBlocks);

            // Hover highlight applies only while the mouse is below y = 55
            boolean isHovering = mouseX >= 15 && mouseX <= parent.width && mouseY >= yMin && mouseY <= yMin + 12;
            // The expanded orange takes priority over the hover green.
            int color = isExpanded ? 0xFFAA00 : (isHovering && mouseY > 55 ? 0x55FF55 : 0xFFFFFF);

            drawLine(g, rowText, color);

            // Zones follow the same cursor gate as mouseClicked, which rejects clicks at or above
            // y = 55.
            if (mouseY > 55) {
                clickZones.add(new ClickZone(entry.mob.getId(), yMin, yMin + 12));
            }

            if (isExpanded) {
                // The panel draws inline and pushes every later row down.
                renderExpandedDetails(g, entry.mob, entry.stats, mouseX, mouseY);
            }
        }

        this.currentY += 15;
    }

    private void renderExpandedDetails(GuiGraphics g, Mob mob, ClientDifficultyCache.MobStats stats, int mouseX, int mouseY) {
        currentY += 5; // Padding

        int startX = 25;

        // --- Contextual Data Panel ---
        List<Component> lines = TargetHUD_ddk.buildTooltipData(mob, stats);

        int maxWidth = 0;
        Font font = Minecraft.getInstance().font;
        for (Component c : lines) {
            int w = font.width(c);
            if (w > maxWidth) maxWidth = w;
        }

        int padding = 4;
        int boxWidth = maxWidth + (padding * 2);
        // For example, 5 lines with 4 px padding give a height of 50 + 8 = 58.
        int boxHeight = (lines.size() * 10) + (padding * 2);

        // Black at alpha 0x80, so about half transparent.
        g.fill(startX, currentY, startX + boxWidth, currentY + boxHeight, 0x80000000);

        int textY = currentY + 4;
        for (Component line : lines) {
            g.drawString(parent.getFont(), line, startX + 5, textY, 0xFFFFFF, false);
            textY += 10;
        }
        
        // The model is anchored 40 px right of the box. Its bounds are 80 px wide and span from 85
        // px above to 15 px below the anchor.
        int entityRenderX = startX + boxWidth + 40;
        int entityRenderY = currentY + boxHeight - 5;
        int entityScale = 30;
        
        int x1 = entityRenderX - 40;
        int x2 = entityRenderX + 40;
        int y1 = entityRenderY - 85;
        int y2 = entityRenderY + 15;
        
        // A scale of 30 and a vertical offset of 0. The model turns toward the cursor.
        InventoryScreen.renderEntityInInventoryFollowsMouse(g, x1, y1, x2, y2, entityScale,
                0, mouseX, mouseY, mob);
        
        // Reserves at least 90 px plus 10 px of gap. A 58 px box still advances 100 px so the
        // model has room.
        currentY += Math.max(boxHeight, 90) + 10;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // The same gate as render: clicks in the top 55 px and non-left buttons fall through.
        if (mouseY <= 55 || button != 0) return false;

        for (ClickZone zone : clickZones) {
            if (mouseY >= zone.yMin && mouseY <= zone.yMax) {
                // Clicking the expanded row collapses it. Clicking any other row expands that row
                // instead.
                if (expandedEntityId == zone.entityId) {
                    expandedEntityId = -1;
                } else {
                    expandedEntityId = zone.entityId;
                }
                return true;
            }
        }
        return false;
    }

    // --- Internal Data Structures ---
    private record TrackedEntry(Mob mob, ClientDifficultyCache.MobStats stats, double distanceSq, String name) {}
    /**
     * Row bounds for hit testing, both inclusive and 12 px apart.
     */
    private record ClickZone(int entityId, int yMin, int yMax) {}
}
