/*
 * Keeps per-player difficulty statistics on the server in a UUID-keyed cache, and get loads each
 * entry from the player on first access. Forge events feed the cache: joining loads and syncs,
 * each server tick advances every online player, and damage and deaths update counters. Overworld
 * saves and logout write entries back, and logout also evicts them. Clone copies the DDK_Data tag
 * to the respawned player.
 */
package com.obdenix.dynamic_difficulty_k.common.events;

import com.obdenix.dynamic_difficulty_k.common.PlayerStats;
import com.obdenix.dynamic_difficulty_k.common.WardingLanternBlockEntity;
import com.obdenix.dynamic_difficulty_k.common.configs.StatHandler_ddk;
import com.obdenix.dynamic_difficulty_k.common.network.NetworkManager_ddk;
import com.obdenix.dynamic_difficulty_k.common.network.SyncPlayerDifficultyPacket;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingDamageEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.event.server.ServerStoppedEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.network.PacketDistributor;

@Mod.EventBusSubscriber(modid = "dynamic_difficulty_k")
public class PlayerTrackerEvents {

    public static final Map<UUID, PlayerStats> stats = new HashMap<>();

    public static PlayerStats get(ServerPlayer player) {
        // Loads from the player only when no entry exists; later calls reuse the cached object, so
        // counters keep building until logout.
        return stats.computeIfAbsent(player.getUUID(), k -> {
            PlayerStats p = new PlayerStats();
            p.load(player);
            return p;
        });
    }

    @SubscribeEvent
    public static void onServerStop(ServerStoppedEvent event) {
        // The lantern set is static, so clearing it stops entries from one server carrying into
        // the next server started in the same process.
        WardingLanternBlockEntity.ACTIVE_LANTERNS.clear();
    }

    @SubscribeEvent
    public static void onPlayerJoin(PlayerEvent.PlayerLoggedInEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            get(sp); // Принудительно создаем/загружаем данные сразу при входе
            syncToClient(sp);
        }
    }

    @SubscribeEvent
    public static void onPlayerLeave(PlayerEvent.PlayerLoggedOutEvent event) {
        if (event.getEntity() instanceof ServerPlayer sp) {
            // The entry is removed before saving so no stale entry stays cached. Saving is skipped
            // if no entry was ever created.
            PlayerStats p = stats.remove(sp.getUUID());
            if (p != null) p.save(sp);
        }
    }

    @SubscribeEvent
    public static void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the END phase does work, so each player ticks once per server tick instead of
        // twice.
        if (event.phase == TickEvent.Phase.END) {
            MinecraftServer server = event.getServer();
            if (server != null) {
                // Перебираем всех игроков на сервере
                for (ServerPlayer player : server.getPlayerList().getPlayers()) {
                    PlayerStats p = get(player); // Гарантированно получаем данные
                    p.tick(player);
                }
            }
        }
    }

    @SubscribeEvent
    public static void onWorldSave(LevelEvent.Save event) {
        // The save event fires for each level, so limiting work to the overworld writes each
        // player once per world save. stats.get is used, which never creates or loads an entry.
        if (!event.getLevel().isClientSide() && event.getLevel() instanceof ServerLevel sl) {
            // Сохраняем только при сохранении мира в оверворлде
            if (sl.dimension() == Level.OVERWORLD) {
                // Обновляем (сохраняем) данные ВСЕХ игроков, которые сейчас в кэше
                for (ServerPlayer player : sl.getServer().getPlayerList().getPlayers()) {
                    PlayerStats p = stats.get(player.getUUID());
                    if (p != null) {
                        p.save(player);
                    }
                }
            }
        }
    }

    @SubscribeEvent
    public static void onDamage(LivingDamageEvent event) {
        if (event.getEntity().level().isClientSide()) return;
        if (event.getEntity() instanceof ServerPlayer sp) {
            PlayerStats p = get(sp);
            // Damage is summed into window counters; a player who hurts themselves is counted as
            // both taking and dealing it.
            p.windowDamageTaken += event.getAmount();
        }
        if (event.getSource().getEntity() instanceof ServerPlayer attacker) {
            PlayerStats p = get(attacker);
            p.windowDamageDealt += event.getAmount();
        }
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (event.getEntity().level().isClientSide()) return;
        if (event.getEntity() instanceof ServerPlayer sp) {
            PlayerStats p = get(sp);
            p.deaths++;
            // A player death resets the temporary factor to 1.0, saves at once and sets needsSync.
            p.tempFactor = 1.0;
            p.save(sp);
            p.needsSync = true;
        }
        // A kill is credited only when isValidDynamicEntity accepts the victim and the source's
        // entity is a server player.
        if (StatHandler_ddk.isValidDynamicEntity(event.getEntity())) {
            if (event.getSource() != null && event.getSource().getEntity() instanceof ServerPlayer attacker) {
                PlayerStats p = get(attacker);
                p.kills++;
                p.save(attacker);
                p.needsSync = true;
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerClone(net.minecraftforge.event.entity.player.PlayerEvent.Clone event) {
        // Когда игрок умирает, переменные исчезают. Но мы "клонируем" их сами:
        CompoundTag oldData = event.getOriginal().getPersistentData();
        if (oldData.contains("DDK_Data")) {
            // The compound is copied so the new player entity gets its own tag rather than sharing
            // the old one.
            event.getEntity().getPersistentData().put("DDK_Data", oldData.getCompound("DDK_Data").copy());
        }
    }

    public static void syncToClient(ServerPlayer player) {
        PlayerStats p = get(player);
        // Sent only to this player, carrying the effective level, temporary factor, kills and
        // deaths in that order.
        NetworkManager_ddk.CHANNEL.send(new SyncPlayerDifficultyPacket(p.getEffectiveLevel(), p.tempFactor, p.kills, p.deaths), PacketDistributor.PLAYER.with(player));
    }
}
