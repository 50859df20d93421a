/*
 * Client-side HUD that picks a nearby mob and shows its difficulty stats in a box on screen.
 * onClientTick runs every tenth client tick: findTarget chooses a mob, it is stored in
 * cachedTarget, and if the client stats cache knows that mob a RequestTargetHudDataPacket is sent
 * to the server. forceRebuildCache turns a mob and its stats into text lines through
 * buildTooltipData and measures the box. renderOverlay, hooked in as a GUI layer by
 * OverlayRegistry, draws those lines with renderHUD. The static target, lines and box size are
 * shared state, so forceRebuildCache must have run before the box is sized correctly.
 */
package com.obdenix.dynamic_difficulty_k.client.gui.screen;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.client.ClientDifficultyCache;
import com.obdenix.dynamic_difficulty_k.common.RarityLevel;
import com.obdenix.dynamic_difficulty_k.common.configs.Config_ddk;
import com.obdenix.dynamic_difficulty_k.common.configs.StatHandler_ddk;
import com.obdenix.dynamic_difficulty_k.common.events.BrainLevel;
import com.obdenix.dynamic_difficulty_k.common.network.NetworkManager_ddk;
import com.obdenix.dynamic_difficulty_k.common.network.RequestTargetHudDataPacket;
import com.obdenix.dynamic_difficulty_k.compat.ApotheosisCompat;
import com.mojang.blaze3d.vertex.PoseStack;

import it.unimi.dsi.fastutil.objects.Object2IntMap;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

/**
 * Listens on the Forge bus and only on the client, which is how onClientTick receives tick events.
 */
@Mod.EventBusSubscriber(modid = "dynamic_difficulty_k", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.FORGE)
public class TargetHUD_ddk {

    /**
     * Is true only while buildTooltipData runs, and the finally block there resets it even when
     * building throws.
     */
    public static boolean isReadingForHUD = false;
    /**
     * Holds the unscaled box size worked out by forceRebuildCache, so renderHUD does not measure
     * text every frame.
     */
    private static int cachedBoxWidth = 0;
    private static int cachedBoxHeight = 0;
    /**
     * Holds the mob chosen by the last scan, and is null when the HUD is off or no mob qualifies.
     */
    private static Mob cachedTarget = null;
    /**
     * Counts client ticks so the scan below does work only on every tenth one.
     */
    private static int tickTimer = 0;

    public static Mob getCachedTarget() {
        return cachedTarget;
    }
    
    // Rebuilds the cached HUD lines and box size for the given mob
    public static void forceRebuildCache(net.minecraft.world.entity.Mob mob, com.obdenix.dynamic_difficulty_k.client.ClientDifficultyCache.MobStats stats) {
        // Passes true so the per-category HUD toggles in the config decide which sections appear.
        cachedLines = buildTooltipData(mob, stats, true);
        
        net.minecraft.client.gui.Font font = net.minecraft.client.Minecraft.getInstance().font;
        int maxWidth = 0;
        for (net.minecraft.network.chat.Component c : cachedLines) {
            int w = font.width(c);
            if (w > maxWidth) maxWidth = w;
        }
        
        int padding = 4;
        // Each line is 10 units tall and the padding is added on both sides: a widest line of 80
        // and 3 lines give a box of 88 by 38.
        cachedBoxWidth = maxWidth + (padding * 2);
        cachedBoxHeight = (cachedLines.size() * 10) + (padding * 2);
    }

    // Buffer for the pre-parsed components
    private static List<Component> cachedLines = new ArrayList<>();
    
    /**
     * Leaves the box size as it is; renderOverlay draws nothing while the lines are empty, so the
     * old size goes unused.
     */
    public static void clearCache() {
        cachedTarget = null;
        if (cachedLines != null) cachedLines.clear();
    }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Tick events fire in both START and END phases, so only END is taken and the counter
        // moves once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        // Only refresh the target every 10 ticks
        if (++tickTimer % 10 != 0) return;
    
        // Turning the HUD off clears the cache so the overlay stops drawing on its next frame.
        if (!com.obdenix.dynamic_difficulty_k.DynamicDifficultyK.CONFIG.enableTargetHud) {
            clearCache();
            return;
        }

        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
        Mob cachedTargetNew = findTarget(mc);

        if (cachedTargetNew == null) {
            clearCache();
            return;
        }

        cachedTarget = cachedTargetNew;
    
        // The lines are not rebuilt here; while a mob stays targeted, a request goes out every ten
        // ticks as long as the client has stats for it.
        ClientDifficultyCache.MobStats stats = ClientDifficultyCache.MOB_STATS.get(cachedTarget.getId());
        if (stats != null) {
            // Ask the server for fresh HUD data for this target
            NetworkManager_ddk.CHANNEL.send(new RequestTargetHudDataPacket(cachedTarget.getId()), PacketDistributor.SERVER.noArg());
        } else {
            // Without client stats there is nothing to show, so emptying the lines hides the box.
            cachedLines.clear();
        }    
    }

    /**
     * Draws nothing unless there is a target, the lines are not empty, the HUD is enabled, a
     * player and level exist and the GUI is not hidden.
     */
    public static void renderOverlay(GuiGraphics graphics) {
        // Use the CACHED data. No mob.getPersistentData() calls here!
        if (cachedTarget == null || cachedLines == null || cachedLines.isEmpty()) return;
        if (!com.obdenix.dynamic_difficulty_k.DynamicDifficultyK.CONFIG.enableTargetHud) return;
        
        net.minecraft.client.Minecraft mc = net.minecraft.client.Minecraft.getInstance();
        if (mc.player == null || mc.level == null || mc.options.hideGui) return;

        renderHUD(graphics, cachedLines, mc.font);
    }
    
    /**
     * Nested class on the MOD bus, where the overlay layer event is posted, kept apart from the
     * Forge-bus listener above.
     */
    @Mod.EventBusSubscriber(modid = "dynamic_difficulty_k", value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
    public static class OverlayRegistry {
        @SubscribeEvent
        public static void onRegisterOverlays(AddGuiOverlayLayersEvent event) {
            // The lambda ignores the delta tracker because renderOverlay draws only the cached
            // data.
            event.getLayeredDraw().add((guiGraphics, deltaTracker) -> TargetHUD_ddk.renderOverlay(guiGraphics));
        }
    }

    private static Mob findTarget(net.minecraft.client.Minecraft mc) {
        if (mc.level == null || mc.player == null) return null;

        // 1. Sieve: Only mobs in range, alive, and with stats
        List<Mob> mobs = mc.level.getEntitiesOfClass(Mob.class, mc.player.getBoundingBox().inflate(32.0),
                m -> m.isAlive() && ClientDifficultyCache.MOB_STATS.containsKey(m.getId())
                && !com.obdenix.dynamic_difficulty_k.DynamicDifficultyK.EXCLUSIVE_STATS_CONFIG.getModifier(m).ignores_targethud);

        if (mobs.isEmpty()) return null;

        Config_ddk cfg = DynamicDifficultyK.CONFIG;

        // --- MODE 1: CROSSHAIR PRIORITY ---
        if (cfg.hudTargetMode == 1) {
            // The view vector is normalized, so its dot product with the unit direction to a mob
            // gives the cosine of the angle between them.
            Vec3 look = mc.player.getViewVector(1.0F).normalize();
            return mobs.stream()
                    .filter(m -> {
                        Vec3 dir = m.position().subtract(mc.player.position()).normalize();
                        // A cosine above 0.85 keeps mobs within about 32 degrees of the crosshair,
                        // vertically as well; a mob straight ahead gives 1.0. The direction is
                        // measured between positions, not eyes.
                        return look.dot(dir) > 0.85; // Crosshair accuracy threshold
                    })
                    .min(Comparator.comparingDouble(m -> mc.player.distanceToSqr(m)))
                    .orElse(null);
        }

        // --- OTHER MODES: ABSOLUTE NEAREST ---
        return mobs.stream()
                .min(Comparator.comparingDouble(m -> mc.player.distanceToSqr(m)))
                .orElse(null); // Show nearest unconditionally as long as it is in the 32-block box
    }

/**
 * Used without HUD filtering, so every category is included.
 */
public static List<Component> buildTooltipData(Mob mob, ClientDifficultyCache.MobStats stats) {
    return buildTooltipData(mob, stats, false);
}

public static List<Component> buildTooltipData(Mob mob, ClientDifficultyCache.MobStats stats, boolean isForHUD) {
    isReadingForHUD = true;
    try {
        List<Component> lines = new ArrayList<>();
        // An empty rarity falls back to COMMON; any other name must match a RarityLevel constant
        // or valueOf throws, and the flag is still reset in the finally block.
        RarityLevel rarity = RarityLevel.valueOf(stats.rarity.isEmpty() ? "COMMON" : stats.rarity);
        ResourceLocation entityId = BuiltInRegistries.ENTITY_TYPE.getKey(mob.getType());
        CompoundTag persistentData = mob.getPersistentData();

        Config_ddk cfg = DynamicDifficultyK.CONFIG;

        // --- CATEGORY: CORE STATS ---
        if (!isForHUD || cfg.hudShowCoreStats) {
            lines.add(Component.literal("§7Target: §e" + mob.getDisplayName().getString() + " | " + formatNamespace(entityId.getNamespace())));
            // The cast drops the fraction of the level, so 12.9 is shown as 12.
            lines.add(Component.literal("§7Difficulty: §e" + (int)stats.level + " §f(" + rarity.color + rarity.name + "§f)"));
            lines.add(Component.literal("§a✧ Dropped XP: " + stats.displayXP));
            lines.add(Component.literal(String.format("§c❤ Health: §f%.1f / %.1f", mob.getHealth(), mob.getMaxHealth())));
        }

        // --- CATEGORY: ABILITIES & BRAIN ---
        if (!isForHUD || cfg.hudShowAbilities) {
            String abilityName = persistentData.getString("DDK_AbilityName_C");
            if (!abilityName.isEmpty()) {
                lines.add(Component.literal("§6✨ Ability: §f" + abilityName));
            }
            BrainLevel brain = BrainLevel.getFor(mob);
            String brainLabel = brain.name();
            // Breaker is checked first, so a level that allows both breaking and placing is
            // labelled Breaker only.
            if (StatHandler_ddk.canSmartBreakBlocks(stats.level)) {
                brainLabel += " §7(Breaker)";
            } else if (StatHandler_ddk.canSmartPlaceBlocks(stats.level)) {
                brainLabel += " §7(Builder)";
            }
            lines.add(Component.literal("§e🧠 Brain: §f" + brainLabel));
        }

        // --- CATEGORY: AI INTERNALS ---
        if (!isForHUD || cfg.hudShowActiveGoals) {
            lines.add(Component.literal("§a⚙ AI Goals: §f" + persistentData.getInt("DDK_ActiveGoalsNum") + " loaded"));
            lines.add(Component.literal("§c⚔ Active Action: §f" + persistentData.getString("DDK_ActiveGoal")));
        }

        // --- CATEGORY: TACZ AMMO ---
        if (!isForHUD || cfg.hudShowTaczAmmo) {
            // The ammo line needs both the tacz mod loaded and the ammo key present on the mob.
            if (ModList.get().isLoaded("tacz") && persistentData.contains("DDK_TacZ_Ammo")) {
                lines.add(Component.literal("§cAmmo: §f" + persistentData.getInt("DDK_TacZ_Ammo") + " / " + persistentData.getInt("DDK_TacZ_Reserve")));
            }
        }

        // --- CATEGORY: MAGIC ---
        if (!isForHUD || cfg.hudShowMagic) {
            if (persistentData.contains("MaxMana")) {
                lines.add(Component.literal("§b✧ Max Mana: §f" + persistentData.getInt("MaxMana") + " §7(+" + persistentData.getInt("RegenMana") + "/t)"));
                int i = 0;
                // Spells are stored under numbered keys spell0, spell1 and so on, and the loop
                // stops at the first missing index, so later entries after a gap are not shown.
                while (persistentData.contains("spell" + i)) {
                    String spellId = persistentData.getString("spell" + i);
                    int level = persistentData.getInt("spell_level" + i);
                    // The stored spell id is used as a translation key, so it shows translated
                    // when a translation exists.
                    Component spellName = Component.translatable(spellId).withStyle(ChatFormatting.LIGHT_PURPLE);
                    lines.add(Component.literal("   §7┗ ").append(spellName).append(" (Lv." + level + ")"));
                    i++;
                }
            }
        }

        // --- CATEGORY: EQUIPMENT ---
        if (!isForHUD || cfg.hudShowEquipment) {
            // Equipment breakdown separated
            boolean hasEquips = false;
            // Checks every slot first so the header appears only when the mob holds or wears at
            // least one item.
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                if (!mob.getItemBySlot(slot).isEmpty()) {
                    hasEquips = true;
                    break;
                }
            }
            if (hasEquips) {
                lines.add(Component.literal("§6═══ Equipment Breakdown ═══"));
                inspectSlot(lines, mob, EquipmentSlot.MAINHAND, "⚔ Mainhand");
                inspectSlot(lines, mob, EquipmentSlot.OFFHAND, "🛡 Offhand");
                inspectSlot(lines, mob, EquipmentSlot.HEAD, "✦ Helmet");
                inspectSlot(lines, mob, EquipmentSlot.CHEST, "✦ Chestplate");
                inspectSlot(lines, mob, EquipmentSlot.LEGS, "✦ Leggings");
                inspectSlot(lines, mob, EquipmentSlot.FEET, "✦ Boots");
            }
        }

        return lines;
    } finally {
        isReadingForHUD = false;
    }
}

/**
 * Splits on underscores and capitalizes each word: "dynamic_difficulty_k" becomes "Dynamic
 * Difficulty K", and "minecraft" becomes "Minecraft".
 */
private static String formatNamespace(String id) {
    StringBuilder result = new StringBuilder();
    if (id.contains("_")) {
        for (String word : id.split("_")) {
            if (!word.isEmpty()) {
                result.append(Character.toUpperCase(word.charAt(0)))
                        .append(word.substring(1).toLowerCase())
                        .append(" ");
            }
        }
        return result.toString().trim();
    }
    result.append(Character.toUpperCase(id.charAt(0)))
            .append(id.substring(1).toLowerCase());
    return result.toString().trim();
}

private static void inspectSlot(List<Component> lines, Mob mob, EquipmentSlot slot, String title) {
    ItemStack stack = mob.getItemBySlot(slot);
    if (stack.isEmpty()) return;

    // Each equipped slot gets a title line, then any Apotheosis lines when that mod is loaded,
    // then one line per enchantment.
    lines.add(Component.literal(" §e" + title + ": §f").append(stack.getHoverName()));

    if (ModList.get().isLoaded("apotheosis")) {
        ApotheosisCompat.addTooltipLines(lines, stack);
    }

    // --- ENCHANTMENT LIST ---
    ItemEnchantments enchantments = stack.getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY);
    for (Object2IntMap.Entry<Holder<Enchantment>> entry : enchantments.entrySet()) {
        Holder<Enchantment> enchantment = entry.getKey();
        int level = entry.getIntValue();

        // getFullname builds the enchantment name with its level, as in an item tooltip.
        lines.add(Component.literal("   §7┗ §a• ").append(Enchantment.getFullname(enchantment, level)));
    }
}
    private static void renderHUD(GuiGraphics graphics, List<Component> lines, Font font) {
        Config_ddk cfg = DynamicDifficultyK.CONFIG;
        PoseStack pose = graphics.pose();

        int padding = 4;
        // Uses the cached box size, not the lines passed in, so it matches the last
        // forceRebuildCache call.
        int boxWidth = cachedBoxWidth;
        int boxHeight = cachedBoxHeight;

        // Position coordinates
        int screenWidth = net.minecraft.client.Minecraft.getInstance().getWindow().getGuiScaledWidth();
        int screenHeight = net.minecraft.client.Minecraft.getInstance().getWindow().getGuiScaledHeight();
        int startX = 0;
        int startY = 0;
        // The scaled size is used only for anchoring; drawing below uses the unscaled size inside
        // a scaled pose.
        int scaledWidth = (int) (boxWidth * cfg.hudScale);
        int scaledHeight = (int) (boxHeight * cfg.hudScale);

        // A hudPosition outside 0 to 4 leaves the start at 0,0 before the offsets are added.
        switch (cfg.hudPosition) {
            case 0 -> { // Top-Left
                startX = 5;
                startY = 5;
            }
            case 1 -> { // Top-Middle
                // Anchoring uses the scaled box size, since hudScale is applied afterwards,
                // about the box's top-left corner.
                startX = (screenWidth - scaledWidth) / 2;
                startY = 5;
            }
            case 2 -> { // Top-Right
                // With a screen 427 wide and a box 88 wide at scale 1.5, the scaled width is 132
                // and the box starts at 427 - 132 - 5 = 290.
                startX = screenWidth - scaledWidth - 5;
                startY = 5;
            }
            case 3 -> { // Middle-Left
                startX = 5;
                startY = (screenHeight - scaledHeight) / 2;
            }
            case 4 -> { // Middle-Right
                startX = screenWidth - scaledWidth - 5;
                startY = (screenHeight - scaledHeight) / 2;
            }
        }

        // Apply manual offsets
        startX += cfg.hudOffsetX;
        startY += cfg.hudOffsetY;

        pose.pushPose();
        // Translating before scaling keeps the box's top-left corner on the start point while its
        // contents grow from there.
        pose.translate(startX, startY, 0);
        pose.scale((float) cfg.hudScale, (float) cfg.hudScale, 1.0f);

        // Background alpha comes from the config
        int bgColor = ((int) (cfg.hudBackgroundAlpha * 255.0f) << 24) | 0x1A1A1A;
        int borderColor = 0xFF4A4A4A; // Solid gray border linework

        // Draw structured background with border wrappers
        graphics.fill(-2, -2, boxWidth + 2, boxHeight + 2, borderColor);
        graphics.fill(0, 0, boxWidth, boxHeight, bgColor);

        // Render individual string component lines
        int yOff = padding;
        for (Component line : lines) {
            // Each line starts at the padding and moves down 10 units; the section sign codes in
            // the text set colors over the base color, and no shadow is drawn.
            graphics.drawString(font, line, padding, yOff, 0xFFFFFF, false);
            yOff += 10;
        }

        // Popping the pose keeps the translate and scale from affecting other GUI layers.
        pose.popPose();
    }
}
