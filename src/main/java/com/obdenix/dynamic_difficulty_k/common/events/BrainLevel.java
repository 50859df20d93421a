/*
 * Rates how clever a mob is and returns the first rule that matches. The rules are checked in a
 * fixed order: a config override, persistent AI tags, boss status, mob type, class name,
 * door-opening navigation, creeper or ender types, and finally DUMB. Because the earliest match
 * wins, a creeper subclass whose navigation can open doors is SMART, not NORMAL. next() steps
 * through all four values.
 */
package com.obdenix.dynamic_difficulty_k.common.events;

import com.obdenix.dynamic_difficulty_k.DynamicDifficultyK;
import com.obdenix.dynamic_difficulty_k.common.configs.ExclusiveStatModifier;
import com.obdenix.dynamic_difficulty_k.common.configs.StatHandler_ddk;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.GroundPathNavigation;
import net.minecraft.world.entity.monster.AbstractIllager;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.EnderMan;
import net.minecraft.world.entity.monster.Evoker;
import net.minecraft.world.entity.monster.Pillager;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.entity.monster.Vindicator;
import net.minecraft.world.entity.monster.piglin.AbstractPiglin;
import net.minecraft.world.entity.npc.AbstractVillager;
import net.minecraft.world.entity.raid.Raider;

public enum BrainLevel {
    DEFAULT,
    DUMB,    // Простой разум
    NORMAL,  // Базовый разум
    SMART;   // Хитрый разум

    // Метод для цикла в GUI
    public BrainLevel next() {
        // SMART (ordinal 3) wraps back to DEFAULT because (3 + 1) % 4 = 0.
        BrainLevel[] values = values();
        return values[(this.ordinal() + 1) % values.length];
    }

    public static BrainLevel getFor(Mob mob) {
        CompoundTag pdata = mob.getPersistentData();

        ExclusiveStatModifier exMod = DynamicDifficultyK.EXCLUSIVE_STATS_CONFIG.getModifier(mob);
        // getModifier tries the full entity id first, then the namespace, then the shared default
        // modifier. DEFAULT here means no override, so the built-in rules below decide.
        if (exMod.brain_level_override != DEFAULT)
            return exMod.brain_level_override;

        // 1. Если уже добавлены кастомные ИИ-навыки — это точно SMART.
        if (pdata.getBoolean("DDK_Tactical_Gunner") || pdata.getBoolean("DDK_Magic_Caster")) {
            return SMART;
        }

        // 2. Боссы всегда SMART
        if (StatHandler_ddk.isBossEntity(mob)) {
            return SMART;
        }

        // 3. Рейдеры, пиглины, стрелки, иллагеры и жители — всегда SMART
        if (mob instanceof Raider || mob instanceof AbstractPiglin || mob instanceof RangedAttackMob || mob instanceof Evoker ||
                mob instanceof Pillager || mob instanceof Vindicator || mob instanceof AbstractIllager || mob instanceof AbstractVillager) {
            return SMART;
        }

        //скорее всего маг
        String className = mob.getClass().getName();
        // This is a plain substring match on the fully qualified class name, so any class whose
        // package or name contains either text counts.
        if (className.contains("ironsspellbooks") || className.contains("SpellCasting")) {
            return SMART;
        }

        // 4. Моб умеет открывать двери (у него включена настройка в навигации)
        if (mob.getNavigation() instanceof GroundPathNavigation nav) {
            if (nav.getNodeEvaluator().canOpenDoors()) {
                return SMART;
            }
        }

        // 5. Крипер или Эндермен (в том числе по имени класса) — NORMAL
        if (mob instanceof Creeper || mob instanceof EnderMan ||
                mob.getClass().getSimpleName().toLowerCase().contains("creeper") ||
                mob.getClass().getSimpleName().toLowerCase().contains("ender")) {
            // Reached for vanilla creepers and endermen, and also for any class whose lower-cased
            // simple name contains "creeper" or "ender". A class named EnderWatcher lands here
            // too, unless an earlier rule matched.
            return NORMAL;
        }

        return DUMB; // Все остальные мобы
    }
}
