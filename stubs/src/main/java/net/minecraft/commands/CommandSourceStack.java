// Stand-in for Minecraft's CommandSourceStack: who runs a command, at what permission level, and the replies it got.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

public class CommandSourceStack {
    private final MinecraftServer server;
    private final Entity entity;
    private final int permissionLevel;
    private final List<Component> feedback = new ArrayList<>();
    private final List<Component> errors = new ArrayList<>();

    // Stand-in constructor: the server, the entity running the command and its permission level.
    public CommandSourceStack(MinecraftServer server, Entity entity, int permissionLevel) {
        this.server = server;
        this.entity = entity;
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermission(int level) { return permissionLevel >= level; }

    public MinecraftServer getServer() { return server; }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (entity instanceof ServerPlayer player) return player;
        throw new CommandSyntaxException("A player is required to run this command here");
    }

    public void sendSuccess(Supplier<Component> message, boolean allowLogging) { feedback.add(message.get()); }

    public void sendFailure(Component message) { errors.add(message); }

    // Stand-in: what the command replied, for a test to read.
    public List<Component> feedback() { return feedback; }

    public List<Component> errors() { return errors; }
}
