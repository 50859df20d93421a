// Stand-in for Minecraft's Tiers: the vanilla tool materials of the weapons in Items (uses, damage bonus, enchantability).
package net.minecraft.world.item;

public enum Tiers implements Tier {
    WOOD(59, 0.0F, 15), IRON(250, 2.0F, 14), DIAMOND(1561, 3.0F, 10);

    private final int uses;
    private final float damage;
    private final int enchantmentValue;

    Tiers(int uses, float damage, int enchantmentValue) {
        this.uses = uses;
        this.damage = damage;
        this.enchantmentValue = enchantmentValue;
    }

    public int getUses() { return uses; }

    public float getAttackDamageBonus() { return damage; }

    public int getEnchantmentValue() { return enchantmentValue; }
}
