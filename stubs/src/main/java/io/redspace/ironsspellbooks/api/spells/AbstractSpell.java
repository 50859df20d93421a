// Stand-in for Iron's Spells 'n Spellbooks' AbstractSpell: a spell's data and cast lifecycle; by default onCast hurts the cast's target.
package io.redspace.ironsspellbooks.api.spells;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.util.Utils;
import io.redspace.ironsspellbooks.capabilities.magic.TargetEntityCastData;
import io.redspace.ironsspellbooks.damage.DamageSources;
import io.redspace.ironsspellbooks.damage.SpellDamageSource;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.Level;

public abstract class AbstractSpell {
    private final ResourceLocation id;
    private final SchoolType school;
    private final CastType castType;
    private final int castTime, cooldown, maxLevel;
    private final float basePower;

    protected AbstractSpell(ResourceLocation id, SchoolType school, CastType castType, int castTime, int cooldownTicks, int maxLevel, float basePower) {
        this.id = id;
        this.school = school;
        this.castType = castType;
        this.castTime = castTime;
        this.cooldown = cooldownTicks;
        this.maxLevel = maxLevel;
        this.basePower = basePower;
    }

    // The server config's per-spell switch; the stand-in host has no server config, so every spell is on.
    public boolean isEnabled() { return true; }

    public String getSpellName() { return id.getPath(); }
    public String getSpellId() { return id.toString(); }
    public String getComponentId() { return "spell." + id.getNamespace() + "." + id.getPath(); }
    public SchoolType getSchoolType() { return school; }
    public CastType getCastType() { return castType; }
    public int getMaxLevel() { return maxLevel; }
    public int getSpellCooldown() { return cooldown; }
    /**
     * The caster is ignored here; Iron's Spells shortens long casts by the caster's cast-time
     * reduction attribute.
     */
    public int getEffectiveCastTime(int spellLevel, LivingEntity entity) { return castType == CastType.INSTANT ? 0 : castTime; }

    /**
     * Power grows by one per level and ignores the caster; for example, a level-3 fireball gives
     * 10 + 2 = 12. In Iron's Spells, power also scales with the spell's per-level power and the
     * caster's spell power attributes.
     */
    public float getSpellPower(int spellLevel, LivingEntity caster) { return basePower + (spellLevel - 1); }

    public void onServerPreCast(Level level, int spellLevel, LivingEntity entity, MagicData magicData) {
        magicData.initiateCast(this, spellLevel, getEffectiveCastTime(spellLevel, entity));
    }

    /** Continuous spells take effect every 10 ticks of their cast. */
    public void onServerCastTick(Level level, int spellLevel, LivingEntity entity, MagicData magicData) {
        if (castType == CastType.CONTINUOUS && magicData.getCastDurationRemaining() % 10 == 0) applyEffect(level, spellLevel, entity, magicData);
    }

    public void onCast(Level level, int spellLevel, LivingEntity entity, CastSource castSource, MagicData magicData) {
        applyEffect(level, spellLevel, entity, magicData);
    }

    public void onServerCastComplete(Level level, int spellLevel, LivingEntity entity, MagicData magicData, boolean cancelled) {
        magicData.resetCastingState();
    }

    /** What the spell does; attack spells hurt the cast's target (or the entity looked at) through SpellDamageEvent. */
    protected void applyEffect(Level level, int spellLevel, LivingEntity caster, MagicData magicData) {
        LivingEntity target = magicData.getAdditionalCastData() instanceof TargetEntityCastData t && t.getTarget().isAlive()
                ? t.getTarget() : Utils.raycastForEntity(level, caster, 32, 0.5f);
        if (target != null) DamageSources.applyDamage(target, getSpellPower(spellLevel, caster), SpellDamageSource.source(caster, this));
    }
}
