/*
 * Spawns a zombie with irons_spellbooks loaded and checks that it became a caster with a spell
 * book holding only magic_missile. It then compares the first hit on the player with the spell's
 * power scaled by the mob's level. It also checks the HUD's spell lines and the Spell List
 * screen's rows, and that a spawn without the mod is initialised but is no caster.
 */
package com.obdenix.dynamic_difficulty_k.compat;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.TestHost;
import com.obdenix.dynamic_difficulty_k.client.gui.ScreenData;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.configs.SpellListConfigScreen;
import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;
import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.SpellSlot;
import io.redspace.ironsspellbooks.item.SpellBook;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/** J21: with irons_spellbooks loaded a whitelisted mob becomes a caster that casts scaled spells; HUD and Spell List screen show them. */
class IronSpellBookTest {

    /**
     * Client host whose whitelist names only zombies, with the spell chance per level at 1 and the
     * skip chance at 0, which the caster assertions rely on.
     */
    private static TestHost host(Path dir, String... mods) {
        TestHost host = TestHost.client(dir, mods).whitelist("minecraft:zombie").offset(30);
        ConfigManager.setIronSpellSpawnChancePerLevel(1);
        ConfigManager.setChanceOfIronSpellStatSkip(0);
        return host;
    }

    @Test
    void casterSpawnsCastsScaledSpellAndShowsIt(@TempDir Path dir) {
        TestHost host = host(dir, "irons_spellbooks");
        // One spell slot, magic missile the only allowed attack (and the fallback of schools without one), no weapon.
        ConfigManager.setIssMaxSpellsPerMob(1);
        ConfigManager.setMageOnlyChance(1);
        ConfigManager.setIronSpellDamageScaleMultiplier(0.1);
        ConfigManager.setPotionThrowChancePerLevel(0);
        // Mutates the shared CONFIG list in place; the Spell List screen below is given this same
        // list, so only magic_missile shows as ON.
        DynamicDifficultyK.CONFIG.SAFE_ATTACK_SPELLS.retainAll(List.of("magic_missile"));
        // A large health pool keeps the player alive through 100 ticks of casting, so the health
        // lost to a hit can be measured.
        host.player.getAttribute(Attributes.MAX_HEALTH).setBaseValue(1000);
        host.player.setHealth(1000);

        Zombie zombie = host.spawn(EntityType.ZOMBIE, 0, 64, 10);
        double level = zombie.getPersistentData().getDouble("DDK_Level");
        assertTrue(zombie.getPersistentData().getBoolean("DDK_Magic_Caster"));
        assertInstanceOf(SpellBook.class, zombie.getOffhandItem().getItem());
        List<SpellSlot> spells = ISpellContainer.get(zombie.getOffhandItem()).getActiveSpells();
        assertEquals(1, spells.size());
        assertEquals("magic_missile", spells.get(0).getSpell().getSpellName());
        ResourceLocation helmet = ForgeRegistries.ITEMS.getKey(zombie.getItemBySlot(EquipmentSlot.HEAD).getItem());
        assertTrue(helmet.getNamespace().equals("irons_spellbooks") && helmet.getPath().endsWith("_helmet"), helmet.toString());
        // The level is truncated for the name, so a DDK_Level of 12.7 is expected as (Lv.12).
        assertTrue(zombie.getCustomName().getString().endsWith("(Lv." + (int) level + ")"));

        // firstHit stays 0 until a tick lowers the player's health and is then kept, so later
        // casts do not overwrite it.
        float firstHit = 0;
        for (int i = 0; i < 100; i++) {
            float before = host.player.getHealth();
            host.tick(1);
            if (firstHit == 0) firstHit = before - host.player.getHealth();
        }
        // With the 0.1 multiplier set above, a spell power of 10 at level 20 should deal 10 × (1 +
        // 2) = 30, within 0.01.
        assertEquals(spells.get(0).getSpell().getSpellPower(spells.get(0).getLevel(), zombie) * (1 + 0.1 * level), firstHit, 0.01);
        List<String> hud = Minecraft.getInstance().renderFrame().drawnText();
        assertTrue(hud.stream().anyMatch(s -> s.contains("Max Mana: ")), hud.toString());
        assertTrue(hud.stream().anyMatch(s -> s.contains("spell.irons_spellbooks.magic_missile (Lv." + spells.get(0).getLevel() + ")")), hud.toString());

        Minecraft.getInstance().setScreen(new SpellListConfigScreen(Component.literal("Attack Spells"), null, ScreenData.loadConfigs(), DynamicDifficultyK.CONFIG.SAFE_ATTACK_SPELLS));
        // Drops each § code with its following character and keeps only buttons whose text starts
        // with [, which are the spell toggle rows.
        List<String> rows = Minecraft.getInstance().screen.children().stream().filter(Button.class::isInstance)
                .map(b -> ((Button) b).getMessage().getString().replaceAll("§.", "")).filter(t -> t.startsWith("[")).toList();
        assertEquals(SpellRegistry.REGISTRY.get().getValues().size(), rows.size());
        // fireball was removed from SAFE_ATTACK_SPELLS by retainAll, so its row must read OFF.
        assertTrue(rows.contains("[ON] magic_missile (ender)") && rows.contains("[OFF] fireball (fire)"), rows.toString());

        // Without irons_spellbooks the same spawn is scaled but no caster.
        Zombie plain = host(dir).spawn(EntityType.ZOMBIE, 0, 64, 10);
        assertTrue(plain.getPersistentData().getBoolean("DDK_Init"));
        assertFalse(plain.getPersistentData().contains("DDK_Magic_Caster"));
        assertFalse(plain.getOffhandItem().getItem() instanceof SpellBook);
    }
}
