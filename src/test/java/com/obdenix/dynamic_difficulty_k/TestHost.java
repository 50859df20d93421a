package com.obdenix.dynamic_difficulty_k;

import com.obdenix.kozhin_lib_k.class_library_k.CacheManager_k;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** Starts the mod the way the stand-in host does: config folder, mod load, server, player login. */
public final class TestHost {
    public final MinecraftServer server;
    public final ServerLevel level;
    public final ServerPlayer player;

    private TestHost(Path configDir, Dist dist, String... otherMods) {
        CacheManager_k.CONFIG_PATH = configDir;
        ModLoader.loadMod(DynamicDifficultyK.class, dist, otherMods);
        server = new MinecraftServer();
        server.start();
        level = server.overworld();
        player = new ServerPlayer(server, level, "Steve");
        player.setPermissionLevel(4);
        player.setPos(0, 64, 0);
        server.getPlayerList().placeNewPlayer(player);
        if (dist == Dist.CLIENT) Minecraft.getInstance().joinIntegrated(server, player);
    }

    /** A dedicated server with one operator player at (0, 64, 0). */
    public static TestHost server(Path configDir, String... otherMods) {
        return new TestHost(configDir, Dist.DEDICATED_SERVER, otherMods);
    }

    /** A client with its integrated server; the player is the client's own. */
    public static TestHost client(Path configDir, String... otherMods) {
        return new TestHost(configDir, Dist.CLIENT, otherMods);
    }

    /** Whitelists the ids as the Targeting tab does (namespace and id in the main config). */
    public TestHost whitelist(String... ids) {
        DynamicDifficultyK.CONFIG.whitelistedEntityIds.addAll(List.of(ids));
        return this;
    }

    /** Sets the player's difficulty offset with the mod's command, as an operator would. */
    public TestHost offset(double levelOffset) {
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "dynamicdifficulty offset Steve " + levelOffset);
        return this;
    }

    /** Adds a fresh mob to the level, as a natural spawn does. */
    public <T extends Mob> T spawn(EntityType<T> type, double x, double y, double z) {
        T mob = type.create(level);
        mob.setPos(x, y, z);
        level.addFreshEntity(mob);
        return mob;
    }

    public void tick(int times) {
        for (int i = 0; i < times; i++) {
            server.tickServer();
            if (Minecraft.getInstance().player != null) Minecraft.getInstance().tick();
        }
    }
}
