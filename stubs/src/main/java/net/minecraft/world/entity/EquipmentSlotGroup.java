// Stand-in for Minecraft's EquipmentSlotGroup: the slots an item's attribute modifier applies in (main hand, as this mod's weapons use).
package net.minecraft.world.entity;

public enum EquipmentSlotGroup {
    MAINHAND;

    public boolean test(EquipmentSlot slot) { return name().equals(slot.name()); }
}
