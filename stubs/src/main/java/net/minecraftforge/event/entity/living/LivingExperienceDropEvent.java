// Stand-in for Forge's LivingExperienceDropEvent: the XP a dying entity drops, settable.
package net.minecraftforge.event.entity.living;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import org.jetbrains.annotations.Nullable;

public class LivingExperienceDropEvent extends LivingEvent {
    private int droppedExperience;

    /**
     * The attacking player and the original amount are dropped here. Forge keeps both and returns
     * them from getAttackingPlayer and getOriginalExperience.
     */
    public LivingExperienceDropEvent(LivingEntity entity, @Nullable Player attackingPlayer, int originalExperience) {
        super(entity);
        this.droppedExperience = originalExperience;
    }

    public int getDroppedExperience() { return droppedExperience; }

    public void setDroppedExperience(int droppedExperience) { this.droppedExperience = droppedExperience; }
}
