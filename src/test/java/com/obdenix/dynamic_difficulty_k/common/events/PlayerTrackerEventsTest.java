/*
 * Tracks each player's difficulty data through the server player list and ticks, stored under
 * DDK_Data in persistent data. On login, saved stats are read and synced to the client cache.
 * Kills of whitelisted mobs, weighted play time, AFK time and SBMM temp-factor cycles update the
 * data, which is written back on save and logout. Death increments the death count and resets the
 * temp factor, and respawn copies the data to the new player object.
 */
package com.obdenix.dynamic_difficulty_k.common.events;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.TestHost;
import com.obdenix.dynamic_difficulty_k.client.ClientDifficultyCache;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/** J2: per-player difficulty tracking, driven by login, ticks, damage, deaths, saves, logout and respawn. */
class PlayerTrackerEventsTest {

    // Each test logs in its own player: the mod's stats cache is static and lives across tests.
    private static ServerPlayer login(TestHost host, ServerLevel level, String name, CompoundTag saved) {
        ServerPlayer p = new ServerPlayer(host.server, level, name);
        // Saved data goes in before placeNewPlayer, so the login handler reads it rather than
        // starting from defaults.
        if (saved != null) p.getPersistentData().put("DDK_Data", saved);
        host.server.getPlayerList().placeNewPlayer(p);
        return p;
    }

    /**
     * Returns the DDK_Data compound, which reflects tracker state only after a save, logout or
     * respawn has written it.
     */
    private static CompoundTag data(ServerPlayer p) { return p.getPersistentData().getCompound("DDK_Data"); }

    @Test
    void loginSyncsSavedStatsThenTicksKillsAndLogoutAreSaved(@TempDir Path dir) {
        TestHost host = TestHost.client(dir).whitelist("minecraft:zombie");
        CompoundTag saved = new CompoundTag();
        // 24000 ticks are the 20 active minutes in the expected level below.
        saved.putLong("playTime", 24000);
        saved.putInt("kills", 7);
        saved.putInt("deaths", 1);
        saved.putDouble("baseOffset", 3.0);
        saved.putDouble("tempFactor", 1.1);
        ServerPlayer ivy = new ServerPlayer(host.server, host.level, "Ivy");
        ivy.getPersistentData().put("DDK_Data", saved);
        // The client must join before the player is placed, so the login sync reaches
        // ClientDifficultyCache.
        Minecraft.getInstance().joinIntegrated(host.server, ivy);
        host.server.getPlayerList().placeNewPlayer(ivy);

        // 20 active minutes * 0.1 + 7 kills * 0.015 - 1 death * 2 + offset 3, times tempFactor 1.1
        var client = ClientDifficultyCache.CLIENT_PLAYER_STATS;
        assertEquals(3.105 * 1.1, client.level, 1e-9);
        assertEquals(1.1, client.tempFactor, 1e-9);
        assertEquals(1, client.deaths);

        Mob zombie = host.spawn(EntityType.ZOMBIE, 2, 64, 0);
        // A player kill of the whitelisted zombie raises kills from 7 to 8, which reaches the
        // client within the next 10 ticks.
        zombie.hurt(ivy.damageSources().playerAttack(ivy), 10000);
        host.tick(10);
        assertEquals(8, client.kills);

        host.server.getPlayerList().remove(ivy);
        assertEquals(8, data(ivy).getInt("kills"));
        // Logout saves play time as 24000 saved ticks plus the 10 ticks played.
        assertEquals(24010, data(ivy).getLong("playTime"));
    }

    @Test
    void playTimeIsWeightedByDimensionAndStillnessPast200TicksIsAfk(@TempDir Path dir) {
        TestHost host = TestHost.server(dir);
        // With a nether weight of 0.5, 500 ticks standing still in the nether must save 250 play
        // time and 50 AFK time.
        DynamicDifficultyK.CONFIG.dimensionDifficultyWeightMultipliers.put("minecraft:the_nether", 0.5);
        ServerPlayer jo = login(host, host.server.getLevel(Level.NETHER), "Jo", null);
        host.tick(500);
        host.server.saveAllLevels();
        assertEquals(250, data(jo).getLong("playTime"));
        assertEquals(50, data(jo).getLong("afkTime"));
    }

    @Test
    void sbmmCycleMovesTempFactorByDamageWithinMinAndMax(@TempDir Path dir) {
        TestHost host = TestHost.server(dir);
        // With SBMM on and damage taken weighted 1.0, the temp factor only changes at the end of
        // each 40-tick cycle, which the saves after tick 39 and tick 40 show.
        DynamicDifficultyK.CONFIG.enableSBMM = true;
        DynamicDifficultyK.CONFIG.sbmmDamageTakenWeight = 1.0;
        ServerPlayer max = login(host, host.level, "Max", null);

        Mob zombie = host.spawn(EntityType.ZOMBIE, 2, 64, 0);
        // Damage dealt in the first cycle raises the temp factor from 1.0 to 1.15.
        zombie.hurt(max.damageSources().playerAttack(max), 1000);
        host.tick(39);
        host.server.saveAllLevels();
        assertEquals(1.0, data(max).getDouble("tempFactor"), "no change before the cycle ends");
        host.tick(1);
        host.server.saveAllLevels();
        assertEquals(1.15, data(max).getDouble("tempFactor"), 1e-9);

        assertEquals(0, data(max).getInt("kills"), "the zombie is not whitelisted");
        // Damage taken in the second cycle lowers it from 1.15 to 0.85.
        max.hurt(max.damageSources().generic(), 5);
        host.tick(40);
        host.server.saveAllLevels();
        assertEquals(0.85, data(max).getDouble("tempFactor"), 1e-9);
    }

    @Test
    void deathCountsAndResetsTempFactorAndRespawnCopiesTheData(@TempDir Path dir) {
        TestHost host = TestHost.server(dir);
        CompoundTag saved = new CompoundTag();
        saved.putDouble("tempFactor", 1.1);
        ServerPlayer dee = login(host, host.level, "Dee", saved);
        // A fatal hit counts one death and resets the saved temp factor of 1.1 to 1.0.
        dee.hurt(dee.damageSources().generic(), 1000);

        // respawn returns a new player object, so the assertions read that object to show the data
        // was copied across.
        ServerPlayer reborn = host.server.getPlayerList().respawn(dee, false);
        assertEquals(1, data(reborn).getInt("deaths"));
        assertEquals(1.0, data(reborn).getDouble("tempFactor"));
    }
}
