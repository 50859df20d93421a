/*
 * Holds one set of override values: numeric factors, skip flags and a brain level override. Every
 * factor starts at 1.0, every boolean at false and the brain level at BrainLevel.DEFAULT.
 */
package com.obdenix.dynamic_difficulty_k.common.configs;

import com.obdenix.dynamic_difficulty_k.common.events.BrainLevel;

public class ExclusiveStatModifier {
    public double level_factor = 1.0;

    /**
     * The default constant is used until a value is assigned.
     */
    public BrainLevel brain_level_override = BrainLevel.DEFAULT;

    public boolean ignores_infighting = false;
    public boolean ignores_safezone = false;
    public boolean ignores_spawner = false;
    public boolean ignores_targethud = false;
    public boolean ignores_hud = false;
    public boolean ignores_jade = false;

    public boolean ignores_xp = false;
    /**
     * Works beside ignores_xp, which can turn XP off outright.
     */
    public double xp_factor = 1.0;

    public boolean ignores_equipment = false;  //all equipment
    public boolean ignores_armor = false;
    public boolean ignores_apoth = false;

    public boolean ignores_effects = false;

    public boolean ignores_enchantments = false;

    public boolean ignores_ai_smart = false;
    public boolean ignores_ai_iss = false;
    public boolean ignores_ai_tacz = false;
    public boolean ignores_ai_bow = false;
    public boolean ignores_ai_melee = false;
    public boolean ignores_ai_shield = false;
    public boolean ignores_ai_abilities = false;
    public boolean ignores_ai_potionthrowing = false;

    //Base stats
    public double health_factor = 1.0;
    public double damage_factor = 1.0;

    public boolean ignores_speed = false;
    public double speed_factor = 1.0;

    public double defence_factor = 1.0;

    public boolean ignores_kbResist = false;
    public double kbResist_factor = 1.0;

    public boolean ignores_attackKb = false;
    public double attackKb_factor = 1.0;



}
