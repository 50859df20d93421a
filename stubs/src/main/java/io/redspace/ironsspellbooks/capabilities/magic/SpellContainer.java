// Stand-in for Iron's Spells 'n Spellbooks' SpellContainer: fixed slots of spells, saved to and loaded from a CompoundTag.
package io.redspace.ironsspellbooks.capabilities.magic;

import io.redspace.ironsspellbooks.api.registry.SpellRegistry;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ISpellContainer;
import io.redspace.ironsspellbooks.api.spells.ISpellContainerMutable;
import io.redspace.ironsspellbooks.api.spells.SpellSlot;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class SpellContainer implements ISpellContainerMutable {
    public static final String KEY = "ISB_Spells";
    private final SpellSlot[] slots;
    private final boolean spellWheel, mustEquip;

    public SpellContainer(int maxSpells, boolean spellWheel, boolean mustEquip) {
        this.slots = new SpellSlot[maxSpells];
        this.spellWheel = spellWheel;
        this.mustEquip = mustEquip;
    }

    @Override
    public boolean addSpellAtIndex(AbstractSpell spell, int level, int index, boolean locked) {
        if (index < 0 || index >= slots.length || slots[index] != null) return false;
        slots[index] = new SpellSlot(spell, level, index, locked);
        return true;
    }

    @Override
    public List<SpellSlot> getActiveSpells() { return Arrays.stream(slots).filter(Objects::nonNull).toList(); }

    @Override
    public ISpellContainerMutable mutableCopy() {
        SpellContainer copy = new SpellContainer(slots.length, spellWheel, mustEquip);
        System.arraycopy(slots, 0, copy.slots, 0, slots.length);
        return copy;
    }

    @Override
    public ISpellContainer toImmutable() { return (ISpellContainer) mutableCopy(); }

    public CompoundTag save() {
        CompoundTag tag = new CompoundTag();
        tag.putInt("maxSpells", slots.length);
        tag.putBoolean("spellWheel", spellWheel);
        tag.putBoolean("mustEquip", mustEquip);
        ListTag list = new ListTag();
        for (SpellSlot slot : getActiveSpells()) {
            CompoundTag s = new CompoundTag();
            s.putString("id", slot.getSpell().getSpellId());
            s.putInt("level", slot.getLevel());
            s.putInt("index", slot.index());
            s.putBoolean("locked", slot.locked());
            list.add(s);
        }
        tag.put("data", list);
        return tag;
    }

    public static SpellContainer load(CompoundTag tag) {
        SpellContainer c = new SpellContainer(tag.getInt("maxSpells"), tag.getBoolean("spellWheel"), tag.getBoolean("mustEquip"));
        ListTag list = tag.getList("data", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag s = list.getCompound(i);
            AbstractSpell spell = SpellRegistry.REGISTRY.get().getValue(ResourceLocation.parse(s.getString("id")));
            if (spell != null) c.addSpellAtIndex(spell, s.getInt("level"), s.getInt("index"), s.getBoolean("locked"));
        }
        return c;
    }
}
