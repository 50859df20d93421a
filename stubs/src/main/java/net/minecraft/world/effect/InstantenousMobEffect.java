// Stand-in for Minecraft's InstantenousMobEffect: an effect applied at once (healing, harming).
package net.minecraft.world.effect;

public class InstantenousMobEffect extends MobEffect {
    public InstantenousMobEffect(MobEffectCategory category, int color) { super(category, color); }

    @Override public boolean isInstantenous() { return true; }
}
