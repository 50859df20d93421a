// Stand-in for Iron's Spells 'n Spellbooks' SchoolRegistry: the nine schools of magic.
package io.redspace.ironsspellbooks.api.registry;

import io.redspace.ironsspellbooks.IronsSpellbooks;
import io.redspace.ironsspellbooks.api.spells.SchoolType;
import net.minecraft.core.MappedRegistry;
import net.minecraft.resources.ResourceKey;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.IForgeRegistry;

import java.util.function.Supplier;

public class SchoolRegistry {
    private static final MappedRegistry<SchoolType> SCHOOLS = new MappedRegistry<>(ResourceKey.createRegistryKey(IronsSpellbooks.id("schools")));
    private static final IForgeRegistry<SchoolType> FORGE_VIEW = new ForgeRegistry<>(SCHOOLS);
    public static final Supplier<IForgeRegistry<SchoolType>> REGISTRY = () -> FORGE_VIEW;

    /**
     * Each school is registered as soon as this class loads. Iron's Spells registers its schools
     * through a deferred register during registry events.
     */
    public static final SchoolType FIRE = register("fire");
    public static final SchoolType ICE = register("ice");
    public static final SchoolType LIGHTNING = register("lightning");
    public static final SchoolType HOLY = register("holy");
    public static final SchoolType ENDER = register("ender");
    public static final SchoolType BLOOD = register("blood");
    public static final SchoolType EVOCATION = register("evocation");
    public static final SchoolType NATURE = register("nature");
    public static final SchoolType ELDRITCH = register("eldritch");

    private static SchoolType register(String name) {
        SchoolType school = new SchoolType(IronsSpellbooks.id(name));
        SCHOOLS.register(school.getId(), school);
        return school;
    }
}
