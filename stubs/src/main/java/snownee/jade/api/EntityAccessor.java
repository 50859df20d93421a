// Stand-in for Jade's entity accessor: the looked-at entity, the server data sent with it, the player and level.
package snownee.jade.api;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public interface EntityAccessor {
    Entity getEntity();

    CompoundTag getServerData();

    Player getPlayer();

    Level getLevel();
}
