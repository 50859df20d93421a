/*
 * Builds a client screen for choosing which entity types go on the mod's targeting whitelist,
 * which is stored in DynamicDifficultyK.CONFIG. On first use the constructor scans the entity
 * registry once, keeps only the types whose instance is a Mob, and tags each one as boss, hostile
 * or passive. It caches that list and its namespaces on the shared ScreenData. rebuildWidgets then
 * draws one of two views from that cache: per-namespace toggles, or per-entity toggles. Every
 * button edits the config lists, then calls rebuildWidgets again so labels and filters show the
 * new state. Search text, sort mode, filter mode and view mode live on ScreenData, so they survive
 * each rebuild.
 */
package com.obdenix.dynamic_difficulty_k.client.gui.screen.configs;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.client.gui.ScreenData;
import com.obdenix.dynamic_difficulty_k.common.configs.StatHandler_ddk;
import com.obdenix.kozhin_lib_k.data_library_k.ScreenData_k;
import com.obdenix.kozhin_lib_k.gui_library_k.ScreenBuilder_k;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraftforge.registries.ForgeRegistries;

public class TargetingConfigsScreen extends ScreenBuilder_k {

    // Enum to categorize mobs without parsing names
    public enum MobTypeGroup {
        /**
         * label is the coloured tag shown in entity rows. sortOrder drives the "Mob Type" sort,
         * which puts bosses first, then hostiles, then passives.
         */
        BOSS("§dBoss", 1), HOSTILE("§cHostile", 2), PASSIVE("§aPassive", 3);
        public final String label;
        public final int sortOrder;
        MobTypeGroup(String label, int sortOrder) { this.label = label; this.sortOrder = sortOrder; }
    }

    /**
     * One cached row per Mob entity type. id is the full registry location in "namespace:path"
     * form, and namespace is its first part. translatedName may be the path or the full id when
     * the display name is too short.
     */
    public static class EntityRegistryInfo {
        public String id;
        public String namespace;
        public String translatedName;
        public MobTypeGroup group;
        public EntityRegistryInfo(String id, String namespace, String translatedName, MobTypeGroup group) {
            this.id = id; this.namespace = namespace; this.translatedName = translatedName; this.group = group;
        }
    }

    /**
     * Kept across rebuilds so the same box, with its text and focus, is reused rather than
     * recreated. Only its position is updated each time.
     */
    private EditBox searchBox;

    public TargetingConfigsScreen(MutableComponent title, Screen parent, ScreenData_k screenData) {
        super(title, parent, screenData);
        // Picks which slot of data.scroll_data the contentHeight calculation at the end of
        // rebuildWidgets reads.
        this.scroll_index = 9;

        // The screen data must really be a ScreenData, because the caches and UI state below are
        // fields of that subclass. Any other ScreenData_k fails here with a ClassCastException.
        ScreenData sd = (ScreenData) screenData;

        DynamicDifficultyK.LOGGER.SendToLoggerDebug("populating entity ID list...", ChatFormatting.YELLOW);


        // The cache is stored on ScreenData, so the registry scan runs only when the list is
        // missing or empty. A scan that found no mobs therefore runs again the next time the
        // screen is opened.
        if (sd.cachedEntities == null || sd.cachedEntities.isEmpty()) {
            sd.cachedEntities = new ArrayList<>();


            // This is null when no world is loaded. In that case type.create may fail, but the
            // catch below swallows any exception, so such types are simply left out.
            ClientLevel level = Minecraft.getInstance().level;

            for (Map.Entry<ResourceKey<EntityType<?>>, EntityType<?>> entry : ForgeRegistries.ENTITY_TYPES.getEntries()) {
                EntityType<?> type = entry.getValue();
                String id = entry.getKey().location().toString();
                String namespace = entry.getKey().location().getNamespace();

                String name;

                // Falls back when the display name is under five characters. For example, a
                // three-letter name with a three-letter path goes through both checks and ends as
                // the full "namespace:path" id.
                name = type.getDescription().getString();
                if(name == null || name.trim().isEmpty() || name.isBlank() || name.length() < 5) {
                    name = entry.getKey().location().getPath();
                    if(name == null || name.trim().isBlank() || name.length() < 5)
                        name = entry.getKey().location().toString();
                }


                try {
                    assert level != null;
                    // The instance is only used to classify the type. Types that yield a non-Mob
                    // entity, or null, never reach the cache.
                    Entity entity = type.create(level);
                    if (entity instanceof Mob mob) {
                        MobTypeGroup group = MobTypeGroup.PASSIVE; // Default

                        // The boss check runs first, so a boss that also implements Enemy is
                        // grouped as BOSS, not HOSTILE.
                        boolean isBoss = StatHandler_ddk.isBossEntity(mob);

                        if (isBoss) {
                            group = MobTypeGroup.BOSS;
                        } else if (mob instanceof Enemy) {
                            group = MobTypeGroup.HOSTILE;
                        }

                        sd.cachedEntities.add(new EntityRegistryInfo(id, namespace, name, group));
                    }
                } catch (Exception ignored) {}
            }

            // Logs how many mob types were kept against the total number of registered entity
            // types, which shows how many were filtered out.
            DynamicDifficultyK.LOGGER.SendToLoggerDebug("populated entity ID list! size:" + sd.cachedEntities.size() +
                    " : " + "ForgeRegistries.ENTITY_TYPES size:" + ForgeRegistries.ENTITY_TYPES.getValues().size(), ChatFormatting.YELLOW);
        }

        // Namespaces are collected in the order they are first seen in the cached entity list,
        // with no duplicates.
        if (sd.cachedNamespaces == null || sd.cachedNamespaces.isEmpty()) {
            sd.cachedNamespaces = new ArrayList<>();
            for (EntityRegistryInfo info : sd.cachedEntities) {
                if (!sd.cachedNamespaces.contains(info.namespace)) {
                    sd.cachedNamespaces.add(info.namespace);
                }
            }
        }

        // Later code calls contains, add and remove on this list without null checks, so it must
        // exist before any rebuild.
        if (DynamicDifficultyK.CONFIG.whitelistedEntityIds == null) {
            DynamicDifficultyK.CONFIG.whitelistedEntityIds = new ArrayList<>();
        }
    }

    @Override
    protected void rebuildWidgets() {
        // Every button callback below calls this method again, so resetUI has to clear the
        // previous widgets and layout first.
        resetUI();
        ScreenData sd = (ScreenData) data;

        // Operator level 2 or a singleplayer world is needed. With no player both flags stay
        // false, so only the denial message is shown.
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
            // Same height formula as at the end of the method, so the scroll range covers the
            // short denial page too.
            contentHeight += yPos - (5 - (int)data.scroll_data[scroll_index]);
            return;
        }

        addTitleMessage("Entity Target Whitelisting");

        if (!sd.targetEditingEntities) {
            addInfoMessage(Component.literal("§e[Namespace Mode]§f Enable entire mods easily."));
            addInfoMessage(Component.literal("§aSmart Enable:§f Turning a mod ON here will automatically add its §cHostiles§f to your whitelist. It will safely ignore Bosses and Passives so your game doesn't break!"));
        } else {
            addInfoMessage(Component.literal("§e[Entity Mode]§f Fine-tune specific mobs via their strict Registry ID."));
            addInfoMessage(Component.literal("Filter by Bosses, Hostiles, or Passives using the View button below."));
            addInfoMessage(Component.literal("§cWARNING:§f Manually enabling non-standard mobs (like vehicles, boss segments, passive animals, or NPC villagers) may cause visual glitches, AI freezing, or server crashes! Stick to standard Enemies/Monsters unless you know what you are doing!"));
            addInfoMessage(Component.literal("Even sometimes a Modded monster could cause crashes if they are unstable, but you can always try the crash is no corruption you just revert the config change."));
            addInfoMessage(Component.literal("When you press mob, its ID copied into your clipboard, so you can use it in the blacklist screen.").withStyle(ChatFormatting.YELLOW));
        }

        int PADDING_LEFT = 25;
        int center_width = (int)(this.width*0.7f);
        int center_widthnp = (int)(this.width*0.5f);


        // Switches between namespace and entity view. The other UI state is kept, so each view's
        // filter comes back when you switch back to it.
        addRenderableWidget(Button.builder(Component.literal(sd.targetEditingEntities ? "Mode: Entity IDs" : "Mode: Namespaces"), b -> {
            sd.targetEditingEntities = !sd.targetEditingEntities;
            rebuildWidgets();
        }).bounds(PADDING_LEFT, yPos, 140, 20).build());


        // On the first build the box takes the saved search text. Later builds only move it to the
        // current yPos.
        if (searchBox == null) {
            searchBox = new EditBox(this.font, PADDING_LEFT + 145, yPos, 160, 20, Component.literal("Search..."));
            searchBox.setValue(sd.targetSearchText);
            // Typing only updates the stored text. The list is filtered by the query read further
            // down, so it changes on the next rebuild.
            searchBox.setResponder(val -> sd.targetSearchText = val);
        } else {
            searchBox.setX(PADDING_LEFT + 145);
            searchBox.setY(yPos);
        }
        addRenderableWidget(searchBox);

        yPos += 25;


        String[] sortLabels = {"Sort: A-Z", "Sort: Z-A", "Sort: Mod ID", "Sort: Mob Type"};
        // The namespace view treats any non-zero sort mode as Z-A. For example, mode 3 left over
        // from the entity view shows "Sort: Z-A" here, and one click turns it into (3+1)%2 = 0,
        // which is A-Z.
        String sortLabel = sd.targetEditingEntities ? sortLabels[sd.targetSortMode] : (sd.targetSortMode == 0 ? "Sort: A-Z" : "Sort: Z-A");
        addRenderableWidget(Button.builder(Component.literal(sortLabel), b -> {
            if (sd.targetEditingEntities) sd.targetSortMode = (sd.targetSortMode + 1) % 4;
            else sd.targetSortMode = (sd.targetSortMode + 1) % 2;
            rebuildWidgets();
        }).bounds(PADDING_LEFT, yPos, 110, 20).build());


        String[] nsFilterLabels = {"View: All Namespaces", "View: Enabled", "View: Disabled"};
        String[] entFilterLabels = {"View: All Mobs", "View: Hostiles", "View: Bosses", "View: Passives", "View: Enabled", "View: Disabled"};
        // Entity and namespace filters have separate indices, and the cycling below keeps each one
        // inside its label array: six entity filters, three namespace filters.
        String filterLabel = sd.targetEditingEntities ? entFilterLabels[sd.targetEntFilterMode] : nsFilterLabels[sd.targetNsFilterMode];
        addRenderableWidget(Button.builder(Component.literal(filterLabel), b -> {
            if (sd.targetEditingEntities) sd.targetEntFilterMode = (sd.targetEntFilterMode + 1) % 6;
            else sd.targetNsFilterMode = (sd.targetNsFilterMode + 1) % 3;
            rebuildWidgets();
        }).bounds(PADDING_LEFT + 115, yPos, 140, 20).build());

        yPos += 30;

        // The query is lowercased once and shared by both views' filters.
        String query = searchBox.getValue().toLowerCase();

        if (!sd.targetEditingEntities) {

            List<String> nsList = new ArrayList<>(sd.cachedNamespaces);

            // A namespace is dropped if it fails the search, or if its enabled state does not
            // match the Enabled or Disabled view.
            nsList.removeIf(namespace -> {
                if (!query.isEmpty() && !namespace.contains(query)) return true;
                boolean enabled = DynamicDifficultyK.CONFIG.whitelistedNamespaces.contains(namespace);
                if (sd.targetNsFilterMode == 1 && !enabled) return true;
                if (sd.targetNsFilterMode == 2 && enabled) return true;
                return false;
            });

            nsList.sort((a, b) -> sd.targetSortMode == 0 ? a.compareToIgnoreCase(b) : b.compareToIgnoreCase(a));

            for (String ns : nsList) {
                boolean isEnabled = DynamicDifficultyK.CONFIG.whitelistedNamespaces.contains(ns);



                // allMatch on an empty stream returns true. So a namespace with no bosses still
                // shows a highlighted [B], and clicking it finds nothing to change.
                boolean allBosses = sd.cachedEntities.stream().filter(e -> e.namespace.equals(ns) && e.group == MobTypeGroup.BOSS).allMatch(e -> DynamicDifficultyK.CONFIG.whitelistedEntityIds.contains(e.id));
                boolean allHostiles = sd.cachedEntities.stream().filter(e -> e.namespace.equals(ns) && e.group == MobTypeGroup.HOSTILE).allMatch(e -> DynamicDifficultyK.CONFIG.whitelistedEntityIds.contains(e.id));
                boolean allPassives = sd.cachedEntities.stream().filter(e -> e.namespace.equals(ns) && e.group == MobTypeGroup.PASSIVE).allMatch(e -> DynamicDifficultyK.CONFIG.whitelistedEntityIds.contains(e.id));

                // isEnabled is captured when the button is built. That stays correct because every
                // click ends with a rebuild that recreates the button.
                addRenderableWidget(Button.builder(Component.literal((isEnabled ? "§a[ON] §f" : "§c[OFF] §7") + ns), b -> {
                    if (isEnabled) {
                        // Turning a namespace off also removes every cached entity id of that
                        // namespace from the id whitelist, including bosses and passives that were
                        // added by hand.
                        DynamicDifficultyK.CONFIG.whitelistedNamespaces.remove(ns);
                        // Strip every entity of this namespace from the registry ID list
                        for (EntityRegistryInfo registryInfo : sd.cachedEntities) {
                            if (registryInfo.namespace.equals(ns)) {
                                DynamicDifficultyK.CONFIG.whitelistedEntityIds.remove(registryInfo.id);
                            }
                        }
                    } else {
                        // Turning it on adds only that namespace's hostiles, skipping ids already
                        // present, so the id list gets no duplicates.
                        DynamicDifficultyK.CONFIG.whitelistedNamespaces.add(ns);
                        // Smart Enable: Automatically add all Hostiles for this namespace. Leave Bosses/Passives safe!
                        for (EntityRegistryInfo registryInfo : sd.cachedEntities) {
                            if (registryInfo.namespace.equals(ns) && registryInfo.group == MobTypeGroup.HOSTILE) {
                                if (!DynamicDifficultyK.CONFIG.whitelistedEntityIds.contains(registryInfo.id)) {
                                    DynamicDifficultyK.CONFIG.whitelistedEntityIds.add(registryInfo.id);
                                }
                            }
                        }
                    }
                    rebuildWidgets();
                }).bounds(PADDING_LEFT, yPos, center_widthnp, 20).build());

                // Selective Toggles
                addRenderableWidget(Button.builder(Component.literal(allBosses ? "§d[B]" : "§7[B]"), b -> {
                    // If every boss of the namespace is already listed, all of them are removed.
                    // Otherwise only the missing ones are added, so a partly enabled set becomes
                    // fully enabled.
                    for (EntityRegistryInfo registryInfo : sd.cachedEntities) {
                        if (registryInfo.namespace.equals(ns) && registryInfo.group == MobTypeGroup.BOSS) {
                            if (allBosses) DynamicDifficultyK.CONFIG.whitelistedEntityIds.remove(registryInfo.id);
                            else if (!DynamicDifficultyK.CONFIG.whitelistedEntityIds.contains(registryInfo.id)) DynamicDifficultyK.CONFIG.whitelistedEntityIds.add(registryInfo.id);
                        }
                    }
                    rebuildWidgets();
                }).bounds(PADDING_LEFT + center_widthnp + 5, yPos, 30, 20).tooltip(Tooltip.create(Component.literal("Toggle Bosses"))).build());

                addRenderableWidget(Button.builder(Component.literal(allHostiles ? "§c[H]" : "§7[H]"), b -> {
                    // Same rule as the boss toggle, applied to this namespace's hostiles.
                    for (EntityRegistryInfo registryInfo : sd.cachedEntities) {
                        if (registryInfo.namespace.equals(ns) && registryInfo.group == MobTypeGroup.HOSTILE) {
                            if (allHostiles) DynamicDifficultyK.CONFIG.whitelistedEntityIds.remove(registryInfo.id);
                            else if (!DynamicDifficultyK.CONFIG.whitelistedEntityIds.contains(registryInfo.id)) DynamicDifficultyK.CONFIG.whitelistedEntityIds.add(registryInfo.id);
                        }
                    }
                    rebuildWidgets();
                }).bounds(PADDING_LEFT + center_widthnp + 40, yPos, 30, 20).tooltip(Tooltip.create(Component.literal("Toggle Hostiles"))).build());

                addRenderableWidget(Button.builder(Component.literal(allPassives ? "§a[P]" : "§7[P]"), b -> {
                    // Same rule as the boss toggle, applied to this namespace's passives.
                    for (EntityRegistryInfo registryInfo : sd.cachedEntities) {
                        if (registryInfo.namespace.equals(ns) && registryInfo.group == MobTypeGroup.PASSIVE) {
                            if (allPassives) DynamicDifficultyK.CONFIG.whitelistedEntityIds.remove(registryInfo.id);
                            else if (!DynamicDifficultyK.CONFIG.whitelistedEntityIds.contains(registryInfo.id)) DynamicDifficultyK.CONFIG.whitelistedEntityIds.add(registryInfo.id);
                        }
                    }
                    rebuildWidgets();
                }).bounds(PADDING_LEFT + center_widthnp + 75, yPos, 30, 20).tooltip(Tooltip.create(Component.literal("Toggle Passives"))).build());

                // Opens the multiplier editor for the whole namespace and passes true. The entity
                // rows pass false with an entity id instead. This screen's parent is passed rather
                // than this screen.
                addRenderableWidget(Button.builder(Component.literal("§e[⚙]"), b -> Minecraft.getInstance().setScreen(new ExclusiveModifierScreen(parent, sd, ns, true)))
                        .bounds(PADDING_LEFT + center_widthnp + 110, yPos, 30, 20).tooltip(Tooltip.create(Component.literal("Edit Exclusive Stat Multipliers"))).build());

                // Rows are 22 pixels apart, so the 20-pixel buttons have a 2-pixel gap.
                yPos += 22;
            }
        } else {
            List<EntityRegistryInfo> eList = new ArrayList<>(sd.cachedEntities);
            eList.removeIf(e -> {
                // The search matches, case-insensitively, either the registry id or the shown
                // name.
                if (!query.isEmpty() && !e.id.toLowerCase().contains(query) && !e.translatedName.toLowerCase().contains(query)) return true;
                boolean enabled = DynamicDifficultyK.CONFIG.whitelistedEntityIds.contains(e.id);

                // Filter modes 1 to 5 follow the order of entFilterLabels: hostiles, bosses,
                // passives, enabled, disabled. Mode 0 keeps everything that passed the search.
                if (sd.targetEntFilterMode == 1 && e.group != MobTypeGroup.HOSTILE) return true;
                if (sd.targetEntFilterMode == 2 && e.group != MobTypeGroup.BOSS) return true;
                if (sd.targetEntFilterMode == 3 && e.group != MobTypeGroup.PASSIVE) return true;
                if (sd.targetEntFilterMode == 4 && !enabled) return true;
                if (sd.targetEntFilterMode == 5 && enabled) return true;
                return false;
            });

            // List.sort is stable. So under the "Mob Type" sort, entities of the same group keep
            // the order they had in the cached list.
            eList.sort((a, b) -> {
                int result;
                switch (sd.targetSortMode) {
                    case 1: result = b.translatedName.compareToIgnoreCase(a.translatedName); break;
                    case 2: result = a.id.compareToIgnoreCase(b.id); break;
                    case 3: result = Integer.compare(a.group.sortOrder, b.group.sortOrder); break;
                    default: result = a.translatedName.compareToIgnoreCase(b.translatedName); break;
                }
                return result;
            });

            for (EntityRegistryInfo info : eList) {
                // An id can be whitelisted while its namespace is off, because entity clicks never
                // touch the namespace list. Such rows get the red (!) marker.
                boolean isEnabled = DynamicDifficultyK.CONFIG.whitelistedEntityIds.contains(info.id);
                boolean nsEnabled = DynamicDifficultyK.CONFIG.whitelistedNamespaces.contains(info.namespace);

                // Red warning if parent namespace happens to be disabled

                String warning = (isEnabled && !nsEnabled) ? " §c(!)" : "";

                // The row shows status, name, grey id, then the group tag and any warning. The
                // full string is cut to fit the button.
                String fullStr = String.format("%s%s §8(%s) [%s§8]%s", isEnabled ? "§a[ON] §f" : "§c[OFF] §7", info.translatedName, info.id, info.group.label, warning);
                // Text that would overflow center_width minus 20 pixels is cut, and "..." is
                // appended so the user can see it was shortened.
                String safeStr = this.font.plainSubstrByWidth(fullStr, center_width - 20);
                if (!safeStr.equals(fullStr)) safeStr += "...";

                addRenderableWidget(Button.builder(Component.literal(safeStr), b -> {
                    // Toggles only this id and leaves the namespace entry alone.
                    if (isEnabled) DynamicDifficultyK.CONFIG.whitelistedEntityIds.remove(info.id);
                    else DynamicDifficultyK.CONFIG.whitelistedEntityIds.add(info.id);


                    // The id is copied on every click, whether the row is being turned on or off.
                    Minecraft.getInstance().keyboardHandler.setClipboard(info.id);

                    rebuildWidgets();
                }).bounds(PADDING_LEFT, yPos, center_width, 20).build());

                addRenderableWidget(Button.builder(Component.literal("§e[⚙]"), b -> Minecraft.getInstance().setScreen(new ExclusiveModifierScreen(parent, sd, info.id, false)))
                        .bounds(PADDING_LEFT + center_width + 5, yPos, 30, 20).tooltip(Tooltip.create(Component.literal("Edit Exclusive Stat Multipliers"))).build());

                yPos += 22;
            }
        }
        // The scroll offset from this screen's scroll_data slot is added back in, so the stored
        // height does not depend on how far the list is scrolled.
        contentHeight += yPos - (5 - (int)data.scroll_data[scroll_index]);
    }
}
