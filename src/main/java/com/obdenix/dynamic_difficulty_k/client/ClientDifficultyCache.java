/*
 * Client-only store of difficulty data read by the HUD, tooltips and particles: per-mob stats
 * keyed by entity id, the local player's stats and a list of every player's stats, held in
 * concurrent collections.
 */
package com.obdenix.dynamic_difficulty_k.client;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class ClientDifficultyCache {
    /**
     * Keyed by Entity.getId(); ClientEvents_ddk removes an entry when its entity leaves the client
     * level and clears the map on logout.
     */
    public static final Map<Integer, MobStats> MOB_STATS = new ConcurrentHashMap<>();
    public static final ClientPlayerStats CLIENT_PLAYER_STATS = new ClientPlayerStats();
    public static final List<PlayerStatInfo> ALL_PLAYERS_STATS = new CopyOnWriteArrayList<>();

    /**
     * Fields are final, so changing a mob's stats means replacing its map entry.
     */
    public static class MobStats {
        public final double level;
        public final String rarity;
        public final int displayXP;

        public MobStats(double level, String rarity, int displayXP) {
            this.level = level;
            this.rarity = rarity;
            this.displayXP = displayXP;
        }
    }

    public static class ClientPlayerStats {
        public double level;
        public double tempFactor;
        public int kills;
        public int deaths;
    }

    public static class PlayerStatInfo {
        public String name;
        public double level;
        public double tempFactor;
        public int kills;
        public int deaths;

        public PlayerStatInfo(String name, double level, double tempFactor, int kills, int deaths) {
            this.name = name;
            this.level = level;
            this.tempFactor = tempFactor;
            this.kills = kills;
            this.deaths = deaths;
        }
    }
}
