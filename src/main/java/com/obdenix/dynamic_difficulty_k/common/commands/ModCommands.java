/*
 * Registers the op-only /dynamicdifficulty command when Forge rebuilds the command tree, with two
 * player-targeted branches. "offset" writes a new baseOffset into the player's PlayerStats, raises
 * its needsSync flag and saves it. "check" only reads the same PlayerStats and reports its numbers
 * to the sender. Both branches fetch the stats object through PlayerTrackerEvents.get, so changes
 * made here are seen by whatever else reads that object.
 */
package com.obdenix.dynamic_difficulty_k.common.commands;

import com.obdenix.dynamic_difficulty_k.common.PlayerStats;
import com.obdenix.dynamic_difficulty_k.common.events.PlayerTrackerEvents;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * As an automatic event bus subscriber, the static onRegisterCommands below runs each time a
 * RegisterCommandsEvent is posted, with no manual registration.
 */
@Mod.EventBusSubscriber(modid = "dynamic_difficulty_k")
public class ModCommands {

    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        CommandDispatcher<CommandSourceStack> dispatcher = event.getDispatcher();

        // The permission-level-2 requirement sits on the root literal, so it gates both the offset
        // and check branches.
        dispatcher.register(Commands.literal("dynamicdifficulty")
                .requires(cs -> cs.hasPermission(2))

                .then(Commands.literal("offset")
                        .then(Commands.argument("player", EntityArgument.player())
                                .then(Commands.argument("levelOffset", DoubleArgumentType.doubleArg())
                                        .executes(context -> {
                                            ServerPlayer sp = EntityArgument.getPlayer(context, "player");
                                            double offset = DoubleArgumentType.getDouble(context, "levelOffset");

                                            PlayerStats p = PlayerTrackerEvents.get(sp);
                                            // The new value replaces any earlier offset rather
                                            // than adding to it; needsSync is set before save so
                                            // the saved state already carries the flag.
                                            p.baseOffset = offset;
                                            p.needsSync = true;
                                            p.save(sp);

                                            // Passing true to sendSuccess also broadcasts the
                                            // change to other operators and the server log.
                                            context.getSource().sendSuccess(() -> Component.literal(
                                                    "Set difficulty level offset to " + offset + " for " + sp.getName().getString()), true);
                                            // Brigadier treats the returned 1 as one successful
                                            // execution.
                                            return 1;
                                        })
                                )
                        )
                )

                .then(Commands.literal("check")
                        .then(Commands.argument("player", EntityArgument.player())
                                .executes(context -> {
                                    ServerPlayer sp = EntityArgument.getPlayer(context, "player");
                                    PlayerStats p = PlayerTrackerEvents.get(sp);

                                    // Passing false keeps this report private to the sender; the
                                    // 1200L divisor turns tick counts into minutes, since 20 ticks
                                    // per second times 60 seconds gives 1200.
                                    context.getSource().sendSuccess(() -> Component.literal(
                                            sp.getName().getString() + " Difficulty Stats:\n" +
                                                    "Level: " + p.getEffectiveLevel() + "\n" +
                                                    "Temp Factor: " + p.tempFactor + "\n" +
                                                    "Kills: " + p.kills + "\n" +
                                                    "Deaths: " + p.deaths + "\n" +
                                                    "Play Time: " + (p.playTime / 1200L) + "m\n" +
                                                    "AFK Time: " + (p.afkTime / 1200L) + "m"
                                    ), false);
                                    return 1;
                                })
                        )
                )
        );
    }
}
