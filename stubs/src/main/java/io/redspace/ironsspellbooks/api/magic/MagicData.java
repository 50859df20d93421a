// Stand-in for Iron's Spells 'n Spellbooks' MagicData: the casting state of one entity (kept per entity).
package io.redspace.ironsspellbooks.api.magic;

import io.redspace.ironsspellbooks.api.spells.AbstractSpell;
import io.redspace.ironsspellbooks.api.spells.ICastData;
import net.minecraft.world.entity.LivingEntity;

import java.util.Map;
import java.util.WeakHashMap;

public class MagicData {
    private static final Map<LivingEntity, MagicData> DATA = new WeakHashMap<>();
    private int castDurationRemaining;
    private ICastData additionalCastData;

    public static MagicData getPlayerMagicData(LivingEntity entity) { return DATA.computeIfAbsent(entity, e -> new MagicData()); }

    /**
     * The spell and level are ignored here; Iron's Spells' MagicData also records which spell is
     * being cast and at what level.
     */
    public void initiateCast(AbstractSpell spell, int spellLevel, int castDuration) {
        castDurationRemaining = castDuration;
    }

    public int getCastDurationRemaining() { return castDurationRemaining; }

    public void handleCastDuration() { castDurationRemaining = Math.max(0, castDurationRemaining - 1); }

    public ICastData getAdditionalCastData() { return additionalCastData; }

    public void setAdditionalCastData(ICastData data) { additionalCastData = data; }

    public void resetAdditionalCastData() {
        if (additionalCastData != null) additionalCastData.reset();
        additionalCastData = null;
    }

    public void resetCastingState() {
        castDurationRemaining = 0;
        resetAdditionalCastData();
    }
}
