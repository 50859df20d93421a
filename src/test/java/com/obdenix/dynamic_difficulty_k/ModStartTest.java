/*
 * Loads the mod as a dedicated server into a temporary folder. It expects four config files,
 * spawnerMaxSpawns at 15, and the lantern block, item and block entity type in the Forge
 * registries. It then edits main_configs.json and loads the mod again, expecting the edited 40 to
 * be read back.
 */
package com.obdenix.dynamic_difficulty_k;

import com.obdenix.kozhin_lib_k.class_library_k.CacheManager_k;

import java.nio.file.Files;
import java.nio.file.Path;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/** J1: loading the mod writes its four config files, and an edited value is read back on the next start. */
class ModStartTest {

    @Test
    void startWritesConfigsAndReadsEditsBack(@TempDir Path dir) throws Exception {
        // A fresh temporary folder for each run, set before loadMod, so the first load finds no
        // config files.
        CacheManager_k.CONFIG_PATH = dir;
        ModLoader.loadMod(DynamicDifficultyK.class, Dist.DEDICATED_SERVER);

        Path folder = dir.resolve("Dynamic Difficulty");
        // Each file name doubles as the assertion message, so a failure names the missing file.
        for (String name : new String[]{"general_configs.json", "blacklist_configs.json", "exclusive_stats.json", "main_configs.json"}) {
            assertTrue(Files.exists(folder.resolve(name)), name);
        }
        assertEquals(15, DynamicDifficultyK.CONFIG.spawnerMaxSpawns);
        assertTrue(ForgeRegistries.BLOCKS.containsKey(ResourceLocation.fromNamespaceAndPath("dynamic_difficulty_k", "warding_lantern")));
        assertTrue(ForgeRegistries.ITEMS.containsKey(ResourceLocation.fromNamespaceAndPath("dynamic_difficulty_k", "warding_lantern")));
        assertTrue(ForgeRegistries.BLOCK_ENTITY_TYPES.containsKey(ResourceLocation.fromNamespaceAndPath("dynamic_difficulty_k", "warding_lantern_be")));

        Path main = folder.resolve("main_configs.json");
        // A plain text replace that needs exactly "\"spawnerMaxSpawns\": 15" in the file, with one
        // space after the colon; if the layout differs, nothing changes and the final check sees
        // 15.
        Files.writeString(main, Files.readString(main).replace("\"spawnerMaxSpawns\": 15", "\"spawnerMaxSpawns\": 40"));
        // The second load reuses the folder, whose files now exist, and the check below expects
        // the edited value instead of the default.
        ModLoader.loadMod(DynamicDifficultyK.class, Dist.DEDICATED_SERVER);
        assertEquals(40, DynamicDifficultyK.CONFIG.spawnerMaxSpawns);
    }
}
