/*
 * A stats tab that asks the server for every player's stats when it opens, then each frame draws
 * global level-growth rates, per-hour projections of mob scaling, a simulator of the SBMM
 * temp-factor shift driven by two editable damage values, and a clickable list of the cached
 * players. Each render clears and rebuilds the click zones and moves the simulator inputs to their
 * current row, so mouseClicked always works against the layout of the last frame drawn. Clicking a
 * player row selects it and reveals the offset box and button. Applying an offset sends a chat
 * command and also adds the offset to the cached level on the client.
 */
package com.obdenix.dynamic_difficulty_k.client.gui.screen.helper_screens;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.client.ClientDifficultyCache;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.StatsScreen_ddk;
import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;
import com.obdenix.dynamic_difficulty_k.common.configs.StatHandler_ddk;
import com.obdenix.dynamic_difficulty_k.common.network.NetworkManager_ddk;
import com.obdenix.dynamic_difficulty_k.common.network.RequestAllStatsPacket;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.network.chat.Component;
import net.minecraftforge.network.PacketDistributor;

public class PlayerStatsScreen extends AbstractStatsTab {

    private EditBox offsetInput;
    private Button applyBtn;

    /**
     * Set only by mouseClicked. While it is null the simulator falls back to level 10 and the
     * header shows the prompt text.
     */
    private ClientDifficultyCache.PlayerStatInfo selectedPlayerInfo = null;
    /**
     * Row bounds recorded during render and read by mouseClicked. A click made before the first
     * render finds no zones.
     */
    private final List<ClickZone> clickZones = new ArrayList<>();

    private EditBox dmgDealtInput;
    private EditBox dmgTakenInput;

    /**
     * Simulator inputs, with defaults of 100 dealt and 50 taken. They change only when the box
     * text parses as a double.
     */
    private double simDmgDealt = 100.0;
    private double simDmgTaken = 50.0;

    public PlayerStatsScreen(StatsScreen_ddk parent) {
        super(parent);
    }

    @Override
    public void init(int startX, int startY) {

        // The request is sent on every init. Until the cache fills, the player list shows the
        // waiting message.
        NetworkManager_ddk.CHANNEL.send(new RequestAllStatsPacket(), PacketDistributor.SERVER.noArg());

        this.offsetInput = new EditBox(parent.getFont(), startX + 175, startY + 25, 50, 16, Component.literal("Offset"));
        this.offsetInput.visible = false; // Hidden until a player is selected
        addWidget(this.offsetInput);

        this.applyBtn = Button.builder(Component.literal("Apply Offset"), b -> applyOffset())
                .bounds(startX + 230, startY + 25, 80, 16).build();
        this.applyBtn.visible = false;
        addWidget(this.applyBtn);

        // Y is left at 0 here because render sets the real Y every frame.
        this.dmgDealtInput = new EditBox(parent.getFont(), startX + 15, 0, 70, 16, Component.literal("Dmg Dealt"));
        this.dmgDealtInput.setValue(String.valueOf(simDmgDealt));
        this.dmgDealtInput.setResponder(val -> {
            // Text that does not parse, such as "" or "-", is ignored, so the simulator keeps the
            // last valid number.
            try { this.simDmgDealt = Double.parseDouble(val); } catch (NumberFormatException e) {}
        });
        addWidget(this.dmgDealtInput);

        this.dmgTakenInput = new EditBox(parent.getFont(), startX + 105, 0, 70, 16, Component.literal("Dmg Taken"));
        this.dmgTakenInput.setValue(String.valueOf(simDmgTaken));
        this.dmgTakenInput.setResponder(val -> {
            try { this.simDmgTaken = Double.parseDouble(val); } catch (NumberFormatException e) {}
        });
        addWidget(this.dmgTakenInput);
    }

    /**
     * Does nothing without a selection or with empty text. Non-numeric text is ignored and left in
     * the box. If there is no local player, the box is still cleared but no command is sent.
     */
    private void applyOffset() {
        if (selectedPlayerInfo != null && !offsetInput.getValue().isEmpty()) {
            try {
                double offset = Double.parseDouble(offsetInput.getValue());

                if (Minecraft.getInstance().player != null) {
                    Minecraft.getInstance().player.connection.sendCommand("dynamicdifficulty offset " + selectedPlayerInfo.name + " " + offset);
                    // The selection is the cache's own object, so the header updates right away.
                    // For example, level 12.5 with offset -2 shows 10.5.
                    selectedPlayerInfo.level += offset;
                }
                offsetInput.setValue("");
            } catch (NumberFormatException ignored) {

            }
        }
    }

    @Override
    public void render(GuiGraphics g, int mouseX, int mouseY, float partialTicks, int startY) {

        if (selectedPlayerInfo != null) {
            g.drawString(parent.getFont(), "Inspecting: §a" + selectedPlayerInfo.name + " §f| Lv: §e" + String.format("%.1f", selectedPlayerInfo.level), 15, 30, 0xFFFFFF);
        } else {
            g.drawString(parent.getFont(), "Click any Server Player below to inspect and modify", 15, 30, 0xAAAAAA);
        }

        // Layout starts again from startY every frame, and stale zones are dropped before the rows
        // register new ones.
        currentY = startY;
        clickZones.clear();

        drawHeader(g, "==== Global Difficulty Progression Rates ====");
        double lvlPerMin = StatHandler_ddk.getLevelGainPerMinute();
        double lvlPerHour = StatHandler_ddk.getLevelGainPerHour();
        drawLine(g, "Passive Growth / Minute: +" + String.format("%.4f Lv", lvlPerMin), 0xAAAAAA);
        drawLine(g, "Passive Growth / Hour:   +" + String.format("%.4f Lv", lvlPerHour), 0x55FF55);
        drawLine(g, "Growth per Kill:         +" + String.format("%.4f Lv", StatHandler_ddk.getLevelGainPerKill()), 0xAAAAAA);
        drawLine(g, "Penalty per Death:       " + String.format("%.4f Lv", StatHandler_ddk.getLevelGainPerDeath()), 0xFF5555);

        drawHeader(g, "==== Projected Mob Scaling (Per Hour of Playtime) ====");
        // Each multiplier is evaluated at one hour's worth of level gain and scaled by 100 to read
        // as a percent. A multiplier of 0.05 shows as 5%.
        double hpPerHour = StatHandler_ddk.getHealthMultiplier(lvlPerHour) * 100.0;
        double dmgPerHour = StatHandler_ddk.getDamageMultiplier(lvlPerHour) * 100.0;
        double spdPerHour = StatHandler_ddk.getSpeedMultiplier(lvlPerHour) * 100.0;
        double armorPerHour = StatHandler_ddk.getArmorAddition(lvlPerHour);
        double rangePerHour = StatHandler_ddk.getFollowRangeAddition(lvlPerHour);

        drawLine(g, "Estimated Health Growth: +" + String.format("%.4f%% / Hour", hpPerHour), 0xFFFFFF);
        drawLine(g, "Estimated Damage Growth: +" + String.format("%.4f%% / Hour", dmgPerHour), 0xFFFFFF);
        drawLine(g, "Estimated Speed Growth:  +" + String.format("%.4f%% / Hour", spdPerHour), 0xFFFFFF);
        drawLine(g, "Estimated Armor Growth:  +" + String.format("%.4f Flat / Hour", armorPerHour), 0xAAAAAA);
        drawLine(g, "Targeting Range Growth:  +" + String.format("%.4f Blocks / Hour", rangePerHour), 0xAAAAAA);

        // The per-level probability is multiplied by the hourly level gain, as a percent. For
        // example, 0.001 per level × 2 levels per hour × 100 = 0.2% per hour.
        double equipProbPerHour = ConfigManager.getEquipmentApplyProbabilityPerLevel() * lvlPerHour * 100.0;
        double effectProbPerHour = ConfigManager.getEffectApplyProbabilityPerLevel() * lvlPerHour * 100.0;
        drawLine(g, "Equip Spawn Prob Growth: +" + String.format("%.4f%% / Hour", equipProbPerHour), 0x55FFFF);
        drawLine(g, "Effect Spawn Prob Growth:+" + String.format("%.4f%% / Hour", effectProbPerHour), 0xFF55FF);

        drawHeader(g, "==== SBMM Factor Simulator ====");
        // Ticks are divided by 20 per second, so 1200 ticks displays as 60.0s.
        drawLine(g, "Cycle Window: " + DynamicDifficultyK.CONFIG.sbmmResetCycleInTick +
                " ticks (" + (DynamicDifficultyK.CONFIG.sbmmResetCycleInTick / 20.0) + "s)", 0xAAAAAA);

        // Text labels explaining the inputs
        drawLine(g, "   Dmg Dealt                       Dmg Taken", 0xFFFFFF);

        // The boxes follow the label row as the layout scrolls.
        dmgDealtInput.setY(currentY);
        dmgTakenInput.setY(currentY);

        // Only show the inputs while they are inside the visible area
        boolean visible = currentY >= 55 && currentY <= parent.height - 16;
        dmgDealtInput.visible = visible;
        dmgTakenInput.visible = visible;

        currentY += 20; // Space for the edit boxes

        // Cycle length in seconds, floored at 0.1 so a zero-tick cycle cannot cause a division by
        // zero.
        double cycleSecs = Math.max(0.1, DynamicDifficultyK.CONFIG.sbmmResetCycleInTick / 20.0);
        // Per-second rates. With 100 dealt, 50 taken and a 60 s cycle, this gives about 1.667 and
        // 0.833.
        double ddps = simDmgDealt / cycleSecs;
        double dtps = simDmgTaken / cycleSecs;

        // The weighted damage dealt minus the weighted damage taken. The result is positive when
        // the player deals more than they take, after weighting.
        double baseShift = (ddps * DynamicDifficultyK.CONFIG.sbmmDamageDealtWeight) -
                (dtps * DynamicDifficultyK.CONFIG.sbmmDamageTakenWeight);

        double simLevel = selectedPlayerInfo != null ? selectedPlayerInfo.level : 10.0;
        double diffRatio = StatHandler_ddk.getDifficultyRatio(simLevel);
        // The shift is damped by half the difficulty ratio. A ratio of 0.4 scales it by 0.8.
        double finalShift = baseShift * (1.0 - (diffRatio * 0.5));

        // Red marks a shift of zero or more and green marks a negative shift.
        drawLine(g, String.format("TempFactor Shift: %+.4f (Calculated at Lv. %.4f)", finalShift, simLevel), finalShift >= 0 ? 0xFF5555 : 0x55FF55);

        // Applies the shift to a base factor of 1.0 and clamps it to the configured range. For
        // example, a shift of 0.2 gives 1.2 if the maximum allows it, and at level 10 the final
        // level is 12.
        double exampleFinal = Math.max(DynamicDifficultyK.CONFIG.minTempFactor, Math.min(DynamicDifficultyK.CONFIG.maxTempFactor, 1.0 + finalShift));
        double exampleLevel = simLevel * exampleFinal;
        drawLine(g, String.format("Result Example: 1.000 -> %.4f | Final Lv: %.4f", exampleFinal, exampleLevel), 0xAAAAAA);

        drawHeader(g, "==== Active Server Players Database ====");
        if (ClientDifficultyCache.ALL_PLAYERS_STATS.isEmpty()) {
            drawLine(g, "Waiting for server synchronization or no players online...", 0xAAAAAA);
        } else {
            for (ClientDifficultyCache.PlayerStatInfo info : ClientDifficultyCache.ALL_PLAYERS_STATS) {

                int yMin = currentY;
                String text = String.format("► %s | Lv. %.2f | KD: %d/%d | SBMM Factor: %.2fx",
                        info.name, info.level, info.kills, info.deaths, info.tempFactor);

                // The hover box runs from x = 15 to the parent's width and covers 12 px from the
                // top of the row, the same span as its click zone.
                boolean isHovering = mouseX >= 15 && mouseX <= parent.width && mouseY >= yMin && mouseY <= yMin + 12;

                // The test is on the cursor, not the row. While the cursor is at or above y = 55,
                // rows draw plain and register no zones, so clicks there cannot select.
                if (mouseY > 55) {
                    // Selection is matched by name, so a different info object with the same name
                    // still shows as selected.
                    boolean isSelected = selectedPlayerInfo != null && selectedPlayerInfo.name.equals(info.name);
                    int color = isSelected ? 0xFFAA00 : (isHovering ? 0x55FF55 : 0xFFFFFF);

                    drawLine(g, text, color);
                    clickZones.add(new ClickZone(info, yMin, yMin + 12));
                } else {
                    drawLine(g, text, 0xFFFFFF);
                }
            }
        }

        // Trailing space after the last row.
        currentY += 15;
    }

    @Override
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        // Clicks in the top 55 px and non-left buttons return false, leaving them to other
        // handlers.
        if (mouseY <= 55 || button != 0) return false;

        // The first zone containing the click wins. Both bounds are inclusive.
        for (ClickZone zone : clickZones) {
            if (mouseY >= zone.yMin && mouseY <= zone.yMax) {
                selectedPlayerInfo = zone.info;
                offsetInput.visible = true;
                applyBtn.visible = true;
                return true;
            }
        }
        return false;
    }

    private record ClickZone(ClientDifficultyCache.PlayerStatInfo info, int yMin, int yMax) {}
}
