/*
 * Runs one scripted session of the mod from start to finish and prints what it produced. It
 * empties a config folder, points CacheManager_k at it and loads the mod as a client. It then
 * starts a server, logs in an operator player and joins the client to that server. It whitelists
 * three mob ids, sets an offset by command, spawns four mobs and ticks both sides. Last, it prints
 * each mob's scaling tag and gear, the reply of the check command, and the lines the target HUD
 * draws.
 */
package example;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.TargetHUD_ddk;
import com.obdenix.kozhin_lib_k.class_library_k.CacheManager_k;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;

/** One session on the stand-in host: Forge's part for this mod, and what the mod makes of it. */
public class ExampleSession {
    public static void main(String[] args) throws Exception {
        Path config = Path.of("target", "example-config");
        // Deletes the old folder from the bottom up: the reverse path order puts every child
        // before its parent, so each directory is already empty when File.delete reaches it.
        if (Files.exists(config)) Files.walk(config).map(Path::toFile).sorted((a, b) -> b.compareTo(a)).forEach(File::delete);
        Files.createDirectories(config);
        // Set before the mod loads; the listing below expects the mod's "Dynamic Difficulty"
        // folder to be inside this path.
        CacheManager_k.CONFIG_PATH = config;

        ModLoader.loadMod(DynamicDifficultyK.class, Dist.CLIENT);
        System.out.println("Config files written:");
        // Try-with-resources closes the directory stream that Files.list opens, and sorting keeps
        // the printed order the same on every run.
        try (var files = Files.list(config.resolve("Dynamic Difficulty"))) {
            files.sorted().forEach(f -> System.out.println("  " + f.getFileName()));
        }

        MinecraftServer server = new MinecraftServer();
        server.start();
        ServerLevel level = server.overworld();
        ServerPlayer player = new ServerPlayer(server, level, "Steve");
        // Level 4 is the highest vanilla operator level, so the dynamicdifficulty commands below
        // run with full permission.
        player.setPermissionLevel(4);
        player.setPos(0, 64, 0);
        server.getPlayerList().placeNewPlayer(player);
        // Joins the client to this server, so the client ticks and the HUD frame below see the
        // same world.
        Minecraft.getInstance().joinIntegrated(server, player);

        // As the Targeting tab does: whitelist the mob ids, then save the main config.
        DynamicDifficultyK.CONFIG.whitelistedEntityIds.addAll(List.of("minecraft:zombie", "minecraft:skeleton", "minecraft:vindicator"));
        DynamicDifficultyK.CONFIG.saveConfigs();
        CommandSourceStack source = player.createCommandSourceStack();
        server.getCommands().performPrefixedCommand(source, "dynamicdifficulty offset Steve 40");

        List<Mob> mobs = new ArrayList<>();
        // Only the first three types are whitelisted above; the creeper serves as a contrast to
        // them.
        EntityType<?>[] types = {EntityType.ZOMBIE, EntityType.SKELETON, EntityType.VINDICATOR, EntityType.CREEPER};
        for (int i = 0; i < types.length; i++) {
            Mob mob = (Mob) types[i].create(level);
            // Mob i is placed at (i, 64, 5 + 2i), so the zombie is at (0, 64, 5) and the creeper
            // (i = 3) is at (3, 64, 11).
            mob.setPos(i, 64, 5 + i * 2);
            level.addFreshEntity(mob);
            mobs.add(mob);
        }
        // Twenty rounds of one server tick followed by one client tick, so both sides handle the
        // new mobs before anything is printed.
        for (int i = 0; i < 20; i++) {
            server.tickServer();
            Minecraft.getInstance().tick();
        }

        System.out.println("Mobs:");
        for (Mob mob : mobs) {
            var data = mob.getPersistentData();
            StringBuilder gear = new StringBuilder();
            for (EquipmentSlot slot : EquipmentSlot.values()) {
                ItemStack stack = mob.getItemBySlot(slot);
                // Only occupied slots are added, each as " slot=name"; when the builder stays
                // empty, the row prints " none".
                if (!stack.isEmpty()) gear.append(' ').append(slot.getName()).append('=').append(stack.getHoverName().getString());
            }
            // A missing key gives 0.0 from getDouble and an empty string from getString, so a mob
            // with no scaling tag prints level 0.0 and "(not scaled)".
            System.out.printf("  %s: level %.1f, rarity %s, health %.1f/%.1f, gear:%s%n", mob.getType().getDescriptionId(),
                    data.getDouble("DDK_Level"), data.getString("DDK_Rarity").isEmpty() ? "(not scaled)" : data.getString("DDK_Rarity"),
                    mob.getHealth(), mob.getMaxHealth(), gear.length() == 0 ? " none" : gear);
        }

        // Drops the feedback left by the offset command, so only the check command's reply is
        // printed.
        source.feedback().clear();
        server.getCommands().performPrefixedCommand(source, "dynamicdifficulty check Steve");
        System.out.println("Command reply:");
        // Indents the continuation lines of multi-line replies so they line up with the first
        // line.
        for (Component line : source.feedback()) System.out.println("  " + line.getString().replace("\n", "\n  "));

        Mob target = TargetHUD_ddk.getCachedTarget();
        // getCachedTarget may return null, and the header then says "(no target)" instead of
        // naming a mob.
        System.out.println("Target HUD" + (target == null ? " (no target)" : " on " + target.getType().getDescriptionId()) + ":");
        for (String line : Minecraft.getInstance().renderFrame().drawnText()) System.out.println("  " + line);
    }
}
