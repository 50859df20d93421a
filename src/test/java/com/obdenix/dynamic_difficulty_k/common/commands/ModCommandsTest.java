/*
 * Runs the dynamicdifficulty offset and check commands through the server's command dispatcher, as
 * players with different permission levels. The first test sets Kay's offset as an operator,
 * checks that it is written to Kay's DDK_Data, and checks the check report text. The second test
 * sends bad commands and expects each one to record an error and change nothing.
 */
package com.obdenix.dynamic_difficulty_k.common.commands;

import com.obdenix.dynamic_difficulty_k.TestHost;

import java.nio.file.Path;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/** J3: the dynamicdifficulty offset and check commands. */
class ModCommandsTest {

    /**
     * Sets the permission level before placing the player, so any command source made from it
     * carries that level.
     */
    private static ServerPlayer login(TestHost host, String name, int permission) {
        ServerPlayer p = new ServerPlayer(host.server, host.level, name);
        p.setPermissionLevel(permission);
        host.server.getPlayerList().placeNewPlayer(p);
        return p;
    }

    /**
     * Feedback builds up on the source across calls, so only the last message counts; null means
     * the command sent no feedback at all.
     */
    private static String run(TestHost host, CommandSourceStack source, String command) {
        host.server.getCommands().performPrefixedCommand(source, command);
        return source.feedback().isEmpty() ? null : source.feedback().get(source.feedback().size() - 1).getString();
    }

    @Test
    void offsetSetsTheLevelAndCheckReportsIt(@TempDir Path dir) {
        TestHost host = TestHost.server(dir);
        ServerPlayer kay = login(host, "Kay", 0);
        CommandSourceStack op = login(host, "Op", 2).createCommandSourceStack();

        // Permission level 2 is enough for offset; the value is stored as the double baseOffset
        // inside the player's DDK_Data compound.
        assertEquals("Set difficulty level offset to 5.0 for Kay", run(host, op, "/dynamicdifficulty offset Kay 5"));
        assertEquals(5.0, kay.getPersistentData().getCompound("DDK_Data").getDouble("baseOffset"));
        assertEquals("Kay Difficulty Stats:\nLevel: 5.0\nTemp Factor: 1.0\nKills: 0\nDeaths: 0\nPlay Time: 0m\nAFK Time: 0m",
                run(host, op, "/dynamicdifficulty check Kay"));
        assertTrue(op.errors().isEmpty());
    }

    @Test
    void lowPermissionUnknownPlayerOrBadNumberFailAndChangeNothing(@TempDir Path dir) {
        TestHost host = TestHost.server(dir);
        login(host, "Lu", 0);
        CommandSourceStack user = login(host, "User", 1).createCommandSourceStack();
        CommandSourceStack op = login(host, "Op", 2).createCommandSourceStack();

        // A level-1 source fails both offset and check, which gives the two user errors counted
        // below; commands without a leading slash are accepted too.
        run(host, user, "dynamicdifficulty offset Lu 5");
        run(host, user, "dynamicdifficulty check Lu");
        // An unknown player, a word for the number and a number with a trailing letter each fail,
        // which gives the three operator errors.
        run(host, op, "dynamicdifficulty offset Nobody 5");
        run(host, op, "dynamicdifficulty offset Lu five");
        run(host, op, "dynamicdifficulty offset Lu 5x");
        assertEquals(2, user.errors().size());
        assertEquals(3, op.errors().size());
        assertTrue(user.feedback().isEmpty());
        // The level is still the default 1.0, so none of the failed offsets changed Lu's data.
        assertTrue(run(host, op, "dynamicdifficulty check Lu").contains("Level: 1.0\n"));
    }
}
