/*
 * Checks the warding lantern block from end to end on a server host: it is listed in the creative
 * tabs, and placing it registers its position in a static per-dimension map. While it stands, a
 * whitelisted zombie spawned near it is cancelled, and one moved near it later is pushed on the
 * 200th game tick. A non-whitelisted skeleton is neither blocked nor pushed. Breaking the block
 * removes its position from the map, and stopping the server empties the whole map.
 */
package com.obdenix.dynamic_difficulty_k.common;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.TestHost;

import java.nio.file.Path;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/** J10: the placed lantern wards off spawns in its radius, pushes valid mobs every 200 ticks, leaves on break and server stop. */
class WardingLanternTest {

    @Test
    void lanternCancelsSpawnsPushesMobsAndIsForgotten(@TempDir Path dir) {
        TestHost host = TestHost.server(dir).whitelist("minecraft:zombie");
        // With infighting at zero, zombies do not pick each other as targets, so any velocity seen
        // below comes from the lantern push.
        DynamicDifficultyK.CONFIG.mobInfightingChance = 0;
        // The lantern item must appear in both the functional blocks tab and the combat tab; the
        // assertion message names the tab that failed.
        for (ResourceKey<CreativeModeTab> tab : new ResourceKey[]{CreativeModeTabs.FUNCTIONAL_BLOCKS, CreativeModeTabs.COMBAT}) {
            assertTrue(BuiltInRegistries.CREATIVE_MODE_TAB.get(tab.location()).getDisplayItems().stream()
                    .anyMatch(s -> s.getItem() == ModRegistries.WARDING_LANTERN_ITEM.get()), tab.location().toString());
        }

        BlockPos pos = new BlockPos(200, 64, 0);
        host.level.setBlockAndUpdate(pos, ModRegistries.WARDING_LANTERN.get().defaultBlockState());
        // ACTIVE_LANTERNS maps a dimension key to a set of positions, so placing one lantern in
        // the overworld leaves exactly that position under Level.OVERWORLD.
        assertEquals(Set.of(pos), WardingLanternBlockEntity.ACTIVE_LANTERNS.get(Level.OVERWORLD));

        // The zombie at 10 blocks is inside the radius and is dropped, the one at 40 is outside
        // and kept, and the skeleton at 10 is kept because it is not whitelisted.
        Zombie inside = host.spawn(EntityType.ZOMBIE, 210, 64, 0);
        Zombie outside = host.spawn(EntityType.ZOMBIE, 240, 64, 0);
        Skeleton unlisted = host.spawn(EntityType.SKELETON, 200, 64, 10);
        assertFalse(host.level.entityList().contains(inside));
        assertTrue(host.level.entityList().contains(outside));
        assertTrue(host.level.entityList().contains(unlisted));

        // Moving the kept zombie 5 blocks from the lantern after spawning puts it in range for the
        // push without the spawn check ever seeing it there.
        outside.setPos(205, 64, 0);
        // Ticks up to game time 199 whatever time has already passed, so the push has not happened
        // yet; the next single tick reaches 200.
        host.tick((int) (199 - host.level.getGameTime()));
        assertEquals(0.0, outside.getDeltaMovement().y);
        host.tick(1);
        // The zombie at x 205 is pushed away from the lantern at x 200, so x grows past 0.4 and y
        // is exactly 0.4.
        assertTrue(outside.getDeltaMovement().x > 0.4 && outside.getDeltaMovement().y == 0.4, outside.getDeltaMovement().toString());
        assertEquals(0.0, unlisted.getDeltaMovement().length());

        host.level.destroyBlock(pos, false, null);
        assertTrue(WardingLanternBlockEntity.ACTIVE_LANTERNS.get(Level.OVERWORLD).isEmpty());
        host.level.setBlockAndUpdate(pos, ModRegistries.WARDING_LANTERN.get().defaultBlockState());
        // Places a second lantern first, so the cleared map below shows that server stop clears
        // lanterns that are still standing, not only broken ones.
        host.server.stop();
        assertTrue(WardingLanternBlockEntity.ACTIVE_LANTERNS.isEmpty());
    }
}
