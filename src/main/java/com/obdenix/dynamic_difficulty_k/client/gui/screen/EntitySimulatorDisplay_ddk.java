/*
 * Simulates a mob at a chosen difficulty level on the client and draws a preview panel with its 3D
 * model and stats. generate must run before render: it creates a throwaway entity, writes the DDK
 * level, rarity and XP into its persistent data, applies MobEvents.applyMobStats and builds the
 * tooltip lines, turning any throwable into errorMessage. render then draws the error text,
 * nothing, or the panel, and returns the lowest y used so the caller can stack content and size
 * its scroll.
 */
package com.obdenix.dynamic_difficulty_k.client.gui.screen;

import com.obdenix.dynamic_difficulty_k.client.ClientDifficultyCache;
import com.obdenix.dynamic_difficulty_k.common.RarityLevel;
import com.obdenix.dynamic_difficulty_k.common.configs.StatHandler_ddk;
import com.obdenix.dynamic_difficulty_k.common.events.MobEvents;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.InventoryScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.FormattedText;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;

public class EntitySimulatorDisplay_ddk {

    /**
     * Null before any simulation, when the type is not a Mob, or after a failure; render then
     * shows the error or nothing.
     */
    public Mob currentMob;
    /**
     * Set only by a failed generate; render checks it before currentMob.
     */
    public String errorMessage = null;
    private List<Component> tooltipLines = new ArrayList<>();
    private ClientDifficultyCache.MobStats mobStats;

    /**
     * Creates a temporary instance of the entity for the client level,
     * applies full difficulty logic and builds its tooltip lines.
     */
    public void generate(EntityType<?> type, double level) {
        // Without a client level no entity can be created, so the previous result is kept
        // unchanged.
        Minecraft mc = Minecraft.getInstance();
        if (mc.level == null) return;


        // State is reset before the attempt so a failure never leaves the previous mob or lines on
        // screen.
        this.errorMessage = null;
        this.currentMob = null;
        this.tooltipLines.clear();

        try {
            // 1. Create a temporary entity instance
            Entity entity = type.create(mc.level);

            // type.create may return null or a non-Mob entity; both fall to the else branch.
            if (entity instanceof Mob mob) {
                this.currentMob = mob;

                // 2. Calculate Logic
                RarityLevel rarity = RarityLevel.calculate(level);

                // The DDK keys are written before stats are applied, and the XP is read back from
                // this tag for the stats object.
                CompoundTag pdata = mob.getPersistentData();
                pdata.putBoolean("DDK_Init", true);
                pdata.putDouble("DDK_Level", level);
                pdata.putString("DDK_Rarity", rarity.name());

                // XP is rolled with the mob's own random source, so repeated simulations at the
                // same level may show different values.
                int xp = StatHandler_ddk.calculateFinalXP(mob.getBaseExperienceReward(), level, mob.getRandom());
                pdata.putInt("DDK_DisplayXP", xp);

                MobEvents.applyMobStats(mob, level, rarity);
                // Fills health to the maximum after applyMobStats so the preview shows full
                // health.
                mob.setHealth(mob.getMaxHealth());

                // 3. Extract Stats into a temporary cache object
                ClientDifficultyCache.MobStats stats = new ClientDifficultyCache.MobStats(level, rarity.name(), pdata.getInt("DDK_DisplayXP"));
                this.mobStats = stats;
                this.tooltipLines = TargetHUD_ddk.buildTooltipData(mob, stats);
            } else {
                this.errorMessage = "Selected ID is not a Living Mob!";
            }
        }catch (Throwable t) {
            this.errorMessage = "Crash Prevented: " + t.getMessage();
            this.currentMob = null;
        }
    }

    /**
     * Returns max(bottom of what was drawn, actualY), so actualY acts as a floor set by the
     * caller's other content; the panel is placed from screenWidth.
     */
    public int render(GuiGraphics g, Font font, int startX, int currentY, int mouseX, int mouseY, int screenWidth, int actualY) {
        if(errorMessage != null){

            // Error text sits in a 240-wide column starting 260 px from the right edge; each block
            // advances currentY by its wrapped height plus a gap.
            int textX = screenWidth - 260;
            int wrapWidth = 240;

            currentY += 15;

            String text = "§cSimulation Failed: " + errorMessage;
            g.drawWordWrap(font, FormattedText.of(text), textX, currentY, wrapWidth, 0xFFFFFF);
            currentY += font.wordWrapHeight(text, wrapWidth) + 10;

            String text2 = "§ePlease note: this means this mob might crash the game if it attempts to spawn in the world.";
            g.drawWordWrap(font, FormattedText.of(text2), textX, currentY, wrapWidth, 0xFFFFFF);
            currentY += font.wordWrapHeight(text2, wrapWidth) + 10;

            String text3 = "§eIf it did crash, try to ban it in the Targeting Config Screen, or use the error message to blacklist the culprit in the Blacklist Config Screen.";
            g.drawWordWrap(font, FormattedText.of(text3), textX, currentY, wrapWidth, 0xFFFFFF);
            currentY += font.wordWrapHeight(text3, wrapWidth) + 15;

            return Math.max(currentY, actualY);
        }
        if (currentMob == null) return actualY;

        // Dynamically calculate background width based on longest line
        int maxTextWidth = 200;
        for (Component line : tooltipLines) maxTextWidth = Math.max(maxTextWidth, font.width(line) + 10);
        int boxWidth = maxTextWidth;

        int renderX = screenWidth - boxWidth - 15;

        int modelAreaHeight = 150;
        // 150 px for the model plus 10 px per line plus 8 padding; six lines give 218.
        int boxHeight = modelAreaHeight + (tooltipLines.size() * 10) + 8;

        // Draw Background Box
        g.fill(renderX, currentY, renderX + boxWidth, currentY + boxHeight, 0xEE111111);
        g.renderOutline(renderX, currentY, boxWidth, boxHeight, 0xFF444444);

        // --- 4. RENDER 3D ENTITY MODEL ---
        int scale = 50;
        int entityRenderX = renderX + (boxWidth / 2);
        int entityRenderY = currentY + modelAreaHeight - 10;
        try {
            // Renders the real mob
            int x1 = entityRenderX - 50;
            int x2 = entityRenderX + 50;
            int y1 = entityRenderY - 125;
            int y2 = entityRenderY - 5;
            InventoryScreen.renderEntityInInventoryFollowsMouse(g, x1,y1,x2,y2,scale, 0.0f, mouseX, mouseY,currentMob);
        } catch (Throwable t) {
            g.drawString(font, "§c[Model Render Crash]", renderX + 5, currentY + 40, 0xFF0000); // Anti crash
        }

        // --- 5. RENDER STATS TEXT ---
        int textY = currentY + modelAreaHeight;
        for (Component line : tooltipLines) {
            g.drawString(font, line, renderX + 5, textY, 0xFFFFFF, false);
            textY += 10;
        }

        textY += 10; // Padding

        return Math.max(textY, actualY);
    }

}
