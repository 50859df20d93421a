// Stand-in for Minecraft's DamageSource: a damage type with the causing entity.
package net.minecraft.world.damagesource;

import java.util.Set;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import org.jetbrains.annotations.Nullable;

public class DamageSource {
    private final ResourceKey<DamageType> type;
    @Nullable private final Entity causingEntity;

    public DamageSource(ResourceKey<DamageType> type, @Nullable Entity causingEntity) {
        this.type = type;
        this.causingEntity = causingEntity;
    }

    @Nullable public Entity getEntity() { return causingEntity; }
    /**
     * Tag membership comes only from the fixed DamageTypes.TAGS map, not from loaded tag data.
     */
    public boolean is(TagKey<DamageType> tag) { return DamageTypes.TAGS.getOrDefault(type, Set.of()).contains(tag); }
}
