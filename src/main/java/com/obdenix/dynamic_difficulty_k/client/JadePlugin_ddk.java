/*
 * Jade plugin with one provider for every entity. On the server, appendServerData fills Jade's tag
 * via DynamicDifficultyK.applyServerData. On the client, appendTooltip merges that tag into the
 * mob's persistent data and renders lines from TargetHUD_ddk, cut before the equipment section
 * unless Shift or Ctrl is held.
 */
package com.obdenix.dynamic_difficulty_k.client;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.client.gui.RawTextElement;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.TargetHUD_ddk;
import com.obdenix.dynamic_difficulty_k.common.configs.StatHandler_ddk;

import java.util.List;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.Mob;

import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;

@WailaPlugin
public class JadePlugin_ddk implements IWailaPlugin {

    @Override
    public void registerClient(IWailaClientRegistration registration) {
        // Registered for Entity.class so every entity reaches the provider; the instanceof Mob
        // checks filter non-mobs.
        registration.registerEntityComponent(EntityDifficultyProvider.INSTANCE, Entity.class);
    }

    @Override
    public void register(IWailaCommonRegistration registration) {
        registration.registerEntityDataProvider(EntityDifficultyProvider.INSTANCE, Entity.class);
    }

    public static class EntityDifficultyProvider implements IEntityComponentProvider, IServerDataProvider<EntityAccessor> {
        public static final EntityDifficultyProvider INSTANCE = new EntityDifficultyProvider();

        @Override
        public void appendServerData(CompoundTag data, EntityAccessor accessor) {
            if (accessor.getEntity() instanceof Mob mob) {
                CompoundTag pdata = mob.getPersistentData();

                DynamicDifficultyK.applyServerData(pdata, data, mob);
            }
        }

        @Override
        public void appendTooltip(ITooltip tooltip, EntityAccessor accessor, IPluginConfig config) {
            if (!DynamicDifficultyK.CONFIG.enableDifficultyTooltips) return;
            if (StatHandler_ddk.isValidDynamicEntity(accessor.getEntity()) && accessor.getEntity() instanceof Mob mob) {

                // A mob's exclusive-stats modifier can opt it out of the tooltip.
                if (DynamicDifficultyK.EXCLUSIVE_STATS_CONFIG.getModifier(mob).ignores_jade) return;

                int entityId = accessor.getEntity().getId();

                CompoundTag jadeServerData = accessor.getServerData();
                // Copies the server-sent keys, such as DDK_ActiveGoal, into the client-side mob's
                // persistent data.
                mob.getPersistentData().merge(jadeServerData);

                ClientDifficultyCache.MobStats stats = ClientDifficultyCache.MOB_STATS.get(entityId);

                // Nothing is added unless the cache holds stats for this entity with a non-empty
                // rarity.
                if (stats != null && stats.rarity != null && !stats.rarity.isEmpty()) {
                    List<Component> lines = TargetHUD_ddk.buildTooltipData(mob, stats);
                    boolean isInspectingForce = Screen.hasShiftDown() || Screen.hasControlDown();
                    int stopIndex = lines.size();

                    if (!isInspectingForce) {
                        for (int i = 0; i < lines.size(); i++) {
                            if (lines.get(i).getString().contains("Equipment Breakdown")) {
                                stopIndex = i;
                                break;
                            }
                        }
                    }

                    for (int i = 0; i < stopIndex; i++) {
                        Component line = lines.get(i);
                        // Lines containing "┗" are wrapped in RawTextElement; all others are added
                        // as plain components.
                        if (line.getString().contains("┗")) {
                            tooltip.add(new RawTextElement(line));
                        } else {
                            tooltip.add(line);
                        }
                    }

                    // The hint appears only when the header was found and lines were actually
                    // dropped.
                    if (!isInspectingForce && stopIndex < lines.size()) {
                        tooltip.add(Component.literal("§8[Hold L-SHIFT / L-CTRL for Gear Details]"));
                    }
                }
            }
        }

        @Override
        public ResourceLocation getUid() {
            return ResourceLocation.fromNamespaceAndPath("dynamic_difficulty_k", "mob_difficulty");
        }
    }
}
