/*
 * Drives a mob's spellcasting through the Iron's Spells 'n Spellbooks API. addSpell fills a
 * loadout, and canUse refills mana, then picks a spell or yields to weapon goals for a while. tick
 * keeps the mob at a suitable distance and faces the target. Each visible tick it begins a cast,
 * then advances it every tick until the cast time is reached; at that point it fires the spell,
 * spends mana and sets that spell's cooldown. While the goal runs, "DDK_Magic_Active" is set, and
 * the melee and bow goals here check it to stand down; stop clears it and interrupts any
 * unfinished cast.
 */
package com.obdenix.dynamic_difficulty_k.common.events.goals;

import com.obdenix.dynamic_difficulty_k.common.configs.ConfigManager;
import com.obdenix.dynamic_difficulty_k.common.configs.StatHandler_ddk;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.CastSource;
import io.redspace.ironsspellbooks.api.util.Utils;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.Goal;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.phys.Vec3;

public class ISSSpellAttackGoal extends Goal {
    private final Mob mob;
    /**
     * Set only in canUse and cleared in stop, so tick returns at once without a selected target.
     */
    private LivingEntity target;
    private final double speedModifier;
    private final double level;

    public enum SpellCategory {
        ATTACK, HEAL, BUFF
    }

    public static class SpellInfo {
        public final AbstractSpell spell;
        public final int level;
        public final SpellCategory category;
        public final double minDistSq;
        public final double maxDistSq;
        /**
         * Compared against mob.tickCount, so it is an absolute tick rather than a countdown.
         */
        public int nextAllowedTick = 0;
        public final int manaCost;

        public SpellInfo(AbstractSpell spell, int level, SpellCategory category, double minDist, double maxDist) {
            this.spell = spell;
            this.level = level;
            this.category = category;
            // Squared once here so checks against distanceToSqr need no square roots.
            this.minDistSq = minDist * minDist;
            this.maxDistSq = maxDist * maxDist;
            // Cost grows 5 per spell level: level 3 costs 15 + 15 = 30 mana.
            this.manaCost = 15 + (level * 5);
        }
    }

    /**
     * List order decides which buff or attack spell wins when several are eligible.
     */
    private final List<SpellInfo> spellLoadout = new ArrayList<>();
    private SpellInfo currentSpell = null;

    private int castTime = 0;
    private int maxCastTime = 0;
    private boolean isCasting = false;

    private int currentMana;
    private final int maxMana;
    private final int manaRegen;

    private int yieldTicks = 0;

    public ISSSpellAttackGoal(Mob mob, double speedModifier) {
        this.mob = mob;
        this.speedModifier = speedModifier;
        this.level = mob.getPersistentData().getDouble("DDK_Level");
        this.maxMana = StatHandler_ddk.getDynamicMageMana(this.level);
        this.manaRegen = StatHandler_ddk.getMageManaRegen(this.level);
        // Mana starts full.
        this.currentMana = this.maxMana;
        this.setFlags(EnumSet.of(Goal.Flag.MOVE, Goal.Flag.LOOK));
    }

    public void addSpell(AbstractSpell spell, int level, SpellCategory category, double minDist, double maxDist) {
        this.spellLoadout.add(new SpellInfo(spell, level, category, minDist, maxDist));
    }

    @Override
    public boolean canUse() {
        if (mob.getPersistentData().getBoolean("DDK_IsBlocking")) return false;
        // Mana refills once per canUse call, including calls made through canContinueToUse while
        // not casting, so regeneration follows how often the goal is polled.
        if (this.currentMana < this.maxMana) {
            this.currentMana = Math.min(this.maxMana, this.currentMana + manaRegen);
        }

        // While yielding, the goal refuses to start but still regenerates mana above.
        if (this.yieldTicks > 0) {
            this.yieldTicks--;
            return false;
        }

        LivingEntity potentialTarget = this.mob.getTarget();
        if (potentialTarget != null && potentialTarget.isAlive()) {
            double distSq = this.mob.distanceToSqr(potentialTarget);
            SpellInfo bestSpell = null;

            // A qualifying heal below 45% health replaces any earlier pick and ends the loop; a
            // buff or attack is only kept if nothing was picked yet. With [attack, heal] at 40%
            // health in range, the attack is picked first and then replaced by the heal.
            for (SpellInfo info : this.spellLoadout) {
                if (this.mob.tickCount < info.nextAllowedTick) continue;
                if (this.currentMana < info.manaCost) continue;

                if (info.category == SpellCategory.HEAL) {
                    if (this.mob.getHealth() < this.mob.getMaxHealth() * 0.45f) {
                        bestSpell = info;
                        break;
                    }
                }
                else if (info.category == SpellCategory.BUFF) {
                    if (bestSpell == null) bestSpell = info;
                }
                else if (info.category == SpellCategory.ATTACK) {
                    if (bestSpell == null && distSq >= info.minDistSq && distSq <= info.maxDistSq) {
                        bestSpell = info;
                    }
                }
            }

            if (bestSpell != null) {
                this.target = potentialTarget;
                this.currentSpell = bestSpell;
                return true;
            }

            // With nothing castable, an armed or gunner mob yields for the configured ticks so
            // weapon goals can act; an unarmed one runs with no spell, which only flees.
            boolean hasWeapon = this.mob.getMainHandItem().getItem() instanceof SwordItem ||
                    this.mob.getMainHandItem().getItem() instanceof AxeItem ||
                    this.mob.getMainHandItem().getItem() instanceof ProjectileWeaponItem ||
                    mob.getPersistentData().getBoolean("DDK_Tactical_Gunner");

            if (hasWeapon) {
                this.yieldTicks = ConfigManager.getAiMageYieldTime();
                return false;
            }

            this.target = potentialTarget;
            this.currentSpell = null;
            return true;
        }
        return false;
    }

    @Override
    public boolean canContinueToUse() {
        if (this.mob.getPersistentData().getBoolean("DDK_IsBlocking")) return false;
        // A running cast holds the goal; otherwise selection reruns and may swap currentSpell.
        return this.isCasting || this.canUse();
    }

    @Override
    public void start() {
        this.isCasting = false;
        this.castTime = 0;
        // Set while the goal runs so the melee and bow goals refuse to start or continue.
        this.mob.getPersistentData().putBoolean("DDK_Magic_Active", true);
    }

    @Override
    public void stop() {
        this.target = null;
        this.mob.getPersistentData().putBoolean("DDK_Magic_Active", false);

        if (this.currentSpell != null) {
            // Reached only for spells that did not finish, because completion clears currentSpell;
            // a spell with a 40-tick cooldown is locked for 100 ticks.
            this.currentSpell.nextAllowedTick = this.mob.tickCount + Math.max(this.currentSpell.spell.getSpellCooldown(), 100);

            if (this.isCasting) {
                MagicData magicData = MagicData.getPlayerMagicData(this.mob);
                // An unfinished cast is completed as interrupted, and the extra cast data is reset
                // afterward.
                this.currentSpell.spell.onServerCastComplete(this.mob.level(), this.currentSpell.level, this.mob, magicData, true); // TRUE = Interrupted

                magicData.resetAdditionalCastData();

                this.isCasting = false;
            }
        }

        this.currentSpell = null;
    }

    @Override
    public boolean requiresUpdateEveryTick() {
        // Cast time is counted per call, so tick must run every game tick.
        return true;
    }

    @Override
    public void tick() {
        if (this.target == null) return;

        double distSq = this.mob.distanceToSqr(this.target);
        boolean canSeeTarget = this.mob.getSensing().hasLineOfSight(this.target);

        this.mob.getLookControl().setLookAt(this.target, 30.0F, 30.0F);

        // The flee distance is squared to match distSq; a distance of 6 gives 36.
        double fleeDistSq = Math.pow(StatHandler_ddk.getMageFleeDistance(this.level), 2);
        // Without a spell, or when too close, the mob flees unless it is mid-cast; without a spell
        // nothing else happens.
        if (this.currentSpell == null || distSq < fleeDistSq) {
            if (!this.isCasting) {
                this.fleeFromTarget();
            }
            if (this.currentSpell == null) return;
        }

        MagicData magicData = MagicData.getPlayerMagicData(this.mob);

        if (this.isCasting) {
            // While casting, the mob stands still and turns its body to match its head.
            this.mob.getNavigation().stop();
            this.mob.getLookControl().setLookAt(this.target, 30.0F, 30.0F);
            this.mob.yBodyRot = this.mob.yHeadRot;

            this.castTime++;

            magicData.handleCastDuration();

            this.currentSpell.spell.onServerCastTick(this.mob.level(), this.currentSpell.level, this.mob, magicData);

            // On the final cast tick, mana is spent and the mob snaps to face the target before
            // the spell fires.
            if (this.castTime >= this.maxCastTime) {
                this.currentMana -= this.currentSpell.manaCost;

                double cdx = this.target.getX() - this.mob.getX();
                double cdz = this.target.getZ() - this.mob.getZ();
                double cdy = this.target.getEyeY() - this.mob.getEyeY();
                double cHoriz = Math.sqrt(cdx * cdx + cdz * cdz);
                // Subtracting 90 turns the atan2 angle into the game's yaw, where 0 faces +Z: a
                // target straight along +Z gives atan2 = 90 and yaw 0. Pitch is negative when the
                // target is higher.
                float cYaw = (float) (Math.atan2(cdz, cdx) * (180F / Math.PI)) - 90.0F;
                float cPitch = (float) (-(Math.atan2(cdy, cHoriz) * (180F / Math.PI)));
                this.mob.setYRot(cYaw);
                this.mob.yHeadRot = cYaw;
                this.mob.yBodyRot = cYaw;
                this.mob.setXRot(cPitch);

                this.currentSpell.spell.onCast(this.mob.level(), this.currentSpell.level, this.mob, CastSource.MOB, magicData);
                this.currentSpell.spell.onServerCastComplete(this.mob.level(), this.currentSpell.level, this.mob, magicData, false); // FALSE = Completed

                this.isCasting = false;
                magicData.resetCastingState();

                int baseCooldown = this.currentSpell.spell.getSpellCooldown();
                // Buffs wait at least 600 ticks and heals at least 400; attacks use the spell's
                // own cooldown.
                if (this.currentSpell.category == SpellCategory.BUFF) baseCooldown = Math.max(baseCooldown, 600);
                if (this.currentSpell.category == SpellCategory.HEAL) baseCooldown = Math.max(baseCooldown, 400);

                this.currentSpell.nextAllowedTick = this.mob.tickCount + baseCooldown;
                // With the spell cleared, the next tick only flees until canContinueToUse picks
                // again.
                this.currentSpell = null;
            }

        } else {
            // Buffs and heals flee inside 12 blocks (144 squared) and hold position once at or
            // beyond the flee distance.
            if (this.currentSpell.category != SpellCategory.ATTACK) {
                if (distSq < 144.0) this.fleeFromTarget();
                else if (distSq >= fleeDistSq) this.mob.getNavigation().stop();
            }

            else {
                // Attacks close in beyond their max range and back off inside their min range;
                // they only stop moving at the flee distance or farther.
                if (distSq > this.currentSpell.maxDistSq) {
                    this.mob.getNavigation().moveTo(this.target, this.speedModifier);
                } else if (distSq < this.currentSpell.minDistSq) {
                    this.fleeFromTarget();
                } else if (distSq >= fleeDistSq) {
                    this.mob.getNavigation().stop();
                }
            }

            if (canSeeTarget) {
                double dx = this.target.getX() - this.mob.getX();
                double dz = this.target.getZ() - this.mob.getZ();
                double dy = this.target.getEyeY() - this.mob.getEyeY();
                double horizDist = Math.sqrt(dx * dx + dz * dz);

                float targetYaw = (float) (Math.atan2(dz, dx) * (180F / Math.PI)) - 90.0F;
                float targetPitch = (float) (-(Math.atan2(dy, horizDist) * (180F / Math.PI)));
                this.mob.setYRot(targetYaw);
                this.mob.yHeadRot = targetYaw;
                this.mob.yBodyRot = targetYaw;
                this.mob.setXRot(targetPitch);

                float headYaw = this.mob.yHeadRot;
                float finalYaw = (float) (Math.atan2(this.target.getZ() - this.mob.getZ(), this.target.getX() - this.mob.getX()) * (180F / Math.PI)) - 90.0F;

                float yawDiff = Math.abs(Mth.wrapDegrees(headYaw - finalYaw));

                if (yawDiff < 45.0F) {
                    this.isCasting = true;
                    this.castTime = 0;
                    // castTime is incremented before the check, so a spell whose cast time is 0
                    // fires on its first casting tick.
                    this.maxCastTime = this.currentSpell.spell.getEffectiveCastTime(this.currentSpell.level, this.mob);

                    // The range passed is the spell's max distance truncated to an int.
                    Utils.preCastTargetHelper(
                            this.mob.level(), this.mob, magicData, this.currentSpell.spell, (int) Math.sqrt(this.currentSpell.maxDistSq), 0.5f, false
                    );

                    this.currentSpell.spell.onServerPreCast(this.mob.level(), this.currentSpell.level, this.mob, magicData);
                }
            }
        }
    }

    private void fleeFromTarget() {
        // Picks a point 8 blocks straight away from the target at the mob's own height, moving at
        // the speed scaled by the configured kiting factor.
        Vec3 fleeVec = new Vec3(this.mob.getX() - this.target.getX(), 0.0D, this.mob.getZ() - this.target.getZ()).normalize().scale(8.0D);
        this.mob.getNavigation().moveTo(this.mob.getX() + fleeVec.x, this.mob.getY(), this.mob.getZ() + fleeVec.z, this.speedModifier * ConfigManager.getIssMageKitingSpeed());
    }
}
