// Stand-in for Iron's Spells 'n Spellbooks' TargetEntityCastData: the entity a cast was aimed at.
package io.redspace.ironsspellbooks.capabilities.magic;

import io.redspace.ironsspellbooks.api.spells.ICastData;
import net.minecraft.world.entity.LivingEntity;

public class TargetEntityCastData implements ICastData {
    private final LivingEntity target;

    public TargetEntityCastData(LivingEntity target) { this.target = target; }

    public LivingEntity getTarget() { return target; }

    @Override
    public void reset() { }
}
