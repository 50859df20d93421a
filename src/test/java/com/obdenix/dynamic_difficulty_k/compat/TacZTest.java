package com.obdenix.dynamic_difficulty_k.compat;

import com.obdenix.dynamic_difficulty_k.TestHost;
import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;
import com.obdenix.dynamic_difficulty_k.common.events.goals.TACZGunAttackGoal;
import com.tacz.guns.api.item.IGun;

import java.nio.file.Path;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/** J20: with tacz loaded a whitelisted mob gets a gun and the gun goal, which shoots and reloads; hits are scaled; the HUD shows ammo. */
class TacZTest {

    private static TestHost host(Path dir, String... mods) {
        TestHost host = TestHost.client(dir, mods).whitelist("minecraft:zombie").offset(30);
        ConfigManager.setTaczGunSpawnChancePerLevel(1);
        ConfigManager.setChanceOfTACZStatSkip(0);
        return host;
    }

    @Test
    void gunnerSpawnsShootsReloadsAndShowsAmmo(@TempDir Path dir) {
        TestHost host = host(dir, "tacz");
        // Only the rifle of the default pack (6 damage), aimed with the least difficulty error.
        ConfigManager.setTaczAllowPistol(false);
        ConfigManager.setTaczAllowShotgun(false);
        ConfigManager.setTaczAllowSniper(false);
        ConfigManager.setTaczAimErrorMax(0);
        ConfigManager.setTaczDamageScaleMultiplier(0.1);
        ConfigManager.setPotionThrowChancePerLevel(0);
        host.player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        host.player.setHealth(1000);

        Zombie zombie = host.spawn(EntityType.ZOMBIE, 0, 64, 10);
        ItemStack gun = zombie.getMainHandItem();
        IGun iGun = assertInstanceOf(IGun.class, gun.getItem());
        assertEquals(30, iGun.getCurrentAmmoCount(gun));
        int reserve = iGun.getDummyAmmoAmount(gun);
        assertTrue(reserve > 0);
        double level = zombie.getPersistentData().getDouble("DDK_Level");
        assertTrue(gun.getHoverName().getString().endsWith("(Lv." + (int) level + ")"));
        assertTrue(zombie.getPersistentData().getBoolean("DDK_Tactical_Gunner"));
        assertEquals(1, zombie.goalSelector.getAvailableGoals().stream().filter(g -> g.getGoal() instanceof TACZGunAttackGoal).count());

        // One round in the magazine and one chambered: after two shots the goal has to reload from the reserve.
        iGun.setCurrentAmmoCount(gun, 1);
        float firstHit = 0;
        for (int i = 0; i < 300; i++) {
            float before = host.player.getHealth();
            host.tick(1);
            if (firstHit == 0) firstHit = before - host.player.getHealth();
        }
        assertEquals(6 * (1 + 0.1 * level), firstHit, 0.01);
        assertTrue(iGun.getDummyAmmoAmount(gun) < reserve);
        assertTrue(Minecraft.getInstance().renderFrame().drawnText().stream().anyMatch(s -> s.startsWith("§cAmmo: §f")));

        // Without tacz the same spawn is scaled but gets no gun.
        Zombie plain = host(dir).spawn(EntityType.ZOMBIE, 0, 64, 10);
        assertTrue(plain.getPersistentData().getBoolean("DDK_Init"));
        assertFalse(plain.getPersistentData().contains("DDK_Tactical_Gunner"));
        assertFalse(plain.getMainHandItem().getItem() instanceof IGun);
    }
}
