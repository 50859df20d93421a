// Stand-in for Iron's Spells 'n Spellbooks' SpellRegistry: the spells (ids, schools, cast types, cooldowns, power) and their lookups.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.IronsSpellbooks;
import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastType;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import net.minecraft.core.Holder;
import net.minecraft.core.MappedRegistry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;
import net.minecraftforge.registries.RegistryObject;

import java.util.List;
import java.util.function.Supplier;

import static io.redspace.ironsspellbooks.api.registry.SchoolRegistry.*;
import static io.redspace.ironsspellbooks.api.spells.CastType.*;

public class SpellRegistry {
    private static final MappedRegistry<AbstractSpell> SPELLS = new MappedRegistry<>(ResourceKey.createRegistryKey(IronsSpellbooks.id("spells")));
    private static final IForgeRegistry<AbstractSpell> FORGE_VIEW = new ForgeRegistry<>(SPELLS);
    public static final Supplier<IForgeRegistry<AbstractSpell>> REGISTRY = () -> FORGE_VIEW;

    static {
        // name, school, cast type, cast ticks, cooldown seconds, max level, base power
        attack("fireball", FIRE, LONG, 60, 15, 10, 10f);
        // Every attack spell here damages one target directly through applyEffect. In Iron's
        // Spells, most of these, such as fireball and magic missile, spawn projectiles or areas
        // that deal the damage.
        attack("magic_missile", ENDER, INSTANT, 0, 1, 10, 3f);
        attack("lightning_lance", LIGHTNING, LONG, 40, 8, 10, 6f);
        attack("icicle", ICE, INSTANT, 0, 2, 10, 4f);
        attack("blood_slash", BLOOD, INSTANT, 0, 10, 5, 6f);
        attack("poison_arrow", NATURE, LONG, 20, 10, 10, 5f);
        attack("electrocute", LIGHTNING, CONTINUOUS, 100, 15, 5, 2f);
        attack("cone_of_cold", ICE, CONTINUOUS, 100, 12, 10, 2f);
        attack("fire_breath", FIRE, CONTINUOUS, 100, 12, 10, 2f);
        attack("dragon_breath", ENDER, CONTINUOUS, 100, 12, 10, 2f);
        attack("fang_strike", EVOCATION, INSTANT, 0, 5, 10, 5f);
        attack("blaze_storm", FIRE, CONTINUOUS, 80, 25, 10, 2f);
        attack("acid_orb", NATURE, LONG, 20, 15, 10, 3f);
        attack("poison_splash", NATURE, LONG, 20, 20, 10, 4f);
        attack("gust", EVOCATION, LONG, 20, 12, 10, 2f);
        attack("starfall", ENDER, CONTINUOUS, 160, 16, 10, 2f);
        attack("ray_of_frost", ICE, INSTANT, 0, 15, 10, 5f);
        attack("magic_arrow", ENDER, LONG, 20, 8, 10, 5f);
        attack("lob_creeper", EVOCATION, INSTANT, 0, 5, 10, 4f);
        attack("wither_skull", BLOOD, INSTANT, 0, 6, 10, 5f);
        attack("firecracker", EVOCATION, INSTANT, 0, 2, 10, 3f);
        attack("guiding_bolt", HOLY, INSTANT, 0, 8, 10, 4f);
        attack("sunbeam", HOLY, LONG, 20, 15, 10, 6f);
        attack("blood_needles", BLOOD, INSTANT, 0, 10, 10, 3f);
        attack("shockwave", LIGHTNING, LONG, 15, 15, 10, 5f);
        attack("eldritch_blast", ELDRITCH, CONTINUOUS, 40, 10, 5, 3f);
        heal("heal", HOLY, INSTANT, 0, 25, 10, 4f);
        heal("greater_heal", HOLY, LONG, 80, 45, 1, 20f);
        heal("healing_circle", HOLY, LONG, 20, 25, 10, 2f);
        heal("blessing_of_life", HOLY, INSTANT, 0, 10, 10, 3f);
        heal("cloud_of_regeneration", HOLY, LONG, 20, 30, 5, 2f);
        // Each buff here grants a vanilla effect, with the duration and amplifier taken from the
        // formula in buff. Iron's Spells gives several of these spells their own mod effects
        // instead.
        buff("oakskin", NATURE, INSTANT, 0, 40, 10, MobEffects.DAMAGE_RESISTANCE);
        buff("fortify", HOLY, LONG, 40, 50, 10, MobEffects.ABSORPTION);
        buff("evasion", ENDER, INSTANT, 0, 40, 5, MobEffects.INVISIBILITY);
        buff("spider_aspect", NATURE, INSTANT, 0, 60, 5, MobEffects.DAMAGE_BOOST);
        buff("haste", HOLY, INSTANT, 0, 40, 5, MobEffects.MOVEMENT_SPEED);
        buff("angel_wings", HOLY, INSTANT, 0, 60, 5, MobEffects.SLOW_FALLING);
    }

    public static final RegistryObject<AbstractSpell> MAGIC_MISSILE_SPELL = RegistryObject.create(IronsSpellbooks.id("magic_missile"), FORGE_VIEW);

    public static List<AbstractSpell> getSpellsForSchool(SchoolType school) {
        return SPELLS.stream().filter(s -> s.getSchoolType() == school).toList();
    }

    private static void register(AbstractSpell spell) { SPELLS.register(IronsSpellbooks.id(spell.getSpellName()), spell); }

    private static void attack(String name, SchoolType school, CastType type, int castTicks, int cooldownSeconds, int maxLevel, float power) {
        register(new AbstractSpell(IronsSpellbooks.id(name), school, type, castTicks, cooldownSeconds * 20, maxLevel, power) { });
    }

    private static void heal(String name, SchoolType school, CastType type, int castTicks, int cooldownSeconds, int maxLevel, float power) {
        register(new AbstractSpell(IronsSpellbooks.id(name), school, type, castTicks, cooldownSeconds * 20, maxLevel, power) {
            @Override
            protected void applyEffect(Level level, int spellLevel, LivingEntity caster, MagicData magicData) { caster.heal(getSpellPower(spellLevel, caster)); }
        });
    }

    /** Buffs give the caster an effect for 10 s plus 5 s a level, one amplifier step per 3 levels. */
    private static void buff(String name, SchoolType school, CastType type, int castTicks, int cooldownSeconds, int maxLevel, Holder<MobEffect> effect) {
        register(new AbstractSpell(IronsSpellbooks.id(name), school, type, castTicks, cooldownSeconds * 20, maxLevel, 0f) {
            @Override
            protected void applyEffect(Level level, int spellLevel, LivingEntity caster, MagicData magicData) {
                caster.addEffect(new MobEffectInstance(effect, 200 + 100 * spellLevel, (spellLevel - 1) / 3));
            }
        });
    }
}
