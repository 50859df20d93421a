/*
 * Checks that entity types on a server host get the attributes they lacked from the mod bus's
 * attribute event, with the mod's default values, while keeping any attribute they already had.
 */
package com.obdenix.dynamic_difficulty_k.common.events;

import com.obdenix.dynamic_difficulty_k.TestHost;

import java.nio.file.Path;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/** J11: the mod bus's attribute event gives each entity type the attributes it lacks, keeping those it has. */
class ModSetupEventsTest {

    @Test
    void missingAttributesAreAddedWithTheirValues(@TempDir Path dir) {
        TestHost host = TestHost.server(dir);

        // Villagers have no vanilla attack damage and get 1.0, zombies keep their own 3.0, and
        // players get follow range 16 and attack knockback 0.
        assertEquals(1.0, EntityType.VILLAGER.create(host.level).getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue());
        assertEquals(3.0, EntityType.ZOMBIE.create(host.level).getAttribute(Attributes.ATTACK_DAMAGE).getBaseValue());
        assertEquals(16.0, host.player.getAttribute(Attributes.FOLLOW_RANGE).getBaseValue());
        assertEquals(0.0, host.player.getAttribute(Attributes.ATTACK_KNOCKBACK).getBaseValue());
    }
}
