// Stand-in for Iron's Spells 'n Spellbooks' Utils: aiming a cast at the entity the caster looks at.
package io.redspace.ironsspellbooks.api.util;

import io.redspace.ironsspellbooks.api.magic.MagicData;
import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.capabilities.magic.TargetEntityCastData;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import java.util.Optional;

public class Utils {
    /** Stores the looked-at living entity as the cast's target; false when there is none (no message: mobs cast here). */
    public static boolean preCastTargetHelper(Level level, LivingEntity caster, MagicData magicData, AbstractSpell spell, int range, float aimAssist, boolean sendFailureMessage) {
        LivingEntity target = raycastForEntity(level, caster, range, aimAssist);
        if (target == null) return false;
        magicData.setAdditionalCastData(new TargetEntityCastData(target));
        return true;
    }

    /** The nearest living entity along the caster's look, within range and before any block, boxes grown by aimAssist. */
    public static LivingEntity raycastForEntity(Level level, LivingEntity caster, float range, float aimAssist) {
        float p = caster.getXRot() * ((float) Math.PI / 180F), y = caster.getYRot() * ((float) Math.PI / 180F);
        Vec3 from = caster.getEyePosition();
        Vec3 to = from.add(new Vec3(-Math.sin(y) * Math.cos(p), -Math.sin(p), Math.cos(y) * Math.cos(p)).scale(range));
        HitResult block = level.clip(new ClipContext(from, to, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, caster));
        if (block.getType() != HitResult.Type.MISS) to = block.getLocation();
        LivingEntity found = null;
        double best = Double.MAX_VALUE;
        for (LivingEntity e : level.getEntitiesOfClass(LivingEntity.class, new AABB(from, to).inflate(aimAssist + 1.0), e -> e != caster && e.isAlive())) {
            Optional<Vec3> at = e.getBoundingBox().inflate(aimAssist).clip(from, to);
            if (at.isPresent() && from.distanceToSqr(at.get()) < best) {
                best = from.distanceToSqr(at.get());
                found = e;
            }
        }
        return found;
    }
}
