// Stand-in for Iron's Spells 'n Spellbooks' ISpellContainer: the spells an item holds, kept in the stack's custom data.
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.capabilities.magic.SpellContainer;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

import java.util.List;

public interface ISpellContainer {
    static ISpellContainer create(int maxSpells, boolean spellWheel, boolean mustEquip) { return new SpellContainer(maxSpells, spellWheel, mustEquip); }

    static boolean isSpellContainer(ItemStack stack) {
        return stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().contains(SpellContainer.KEY);
    }

    static ISpellContainer get(ItemStack stack) {
        return SpellContainer.load(stack.getOrDefault(DataComponents.CUSTOM_DATA, CustomData.EMPTY).copyTag().getCompound(SpellContainer.KEY));
    }

    static void set(ItemStack stack, ISpellContainer container) {
        CustomData.update(DataComponents.CUSTOM_DATA, stack, t -> t.put(SpellContainer.KEY, ((SpellContainer) container).save()));
    }

    List<SpellSlot> getActiveSpells();

    ISpellContainerMutable mutableCopy();
}
