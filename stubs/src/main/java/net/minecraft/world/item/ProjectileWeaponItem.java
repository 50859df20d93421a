// Stand-in for Minecraft's ProjectileWeaponItem: the ranged weapon base type.
package net.minecraft.world.item;

public abstract class ProjectileWeaponItem extends Item {
    public ProjectileWeaponItem(Item.Properties properties) { super(properties); }
}
