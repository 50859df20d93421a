// Stand-in for Jade's plugin host: loads a @WailaPlugin class, keeps its registered providers and, for a
// looked-at entity, collects the server data and builds the tooltip as Jade does.
package snownee.jade.impl;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import snownee.jade.api.EntityAccessor;
import snownee.jade.api.IEntityComponentProvider;
import snownee.jade.api.IServerDataProvider;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaCommonRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;

public class StandInJadeHost implements IWailaCommonRegistration, IWailaClientRegistration {
    public record Registered<P>(P provider, Class<? extends Entity> entityClass) {}

    private record Accessor(Entity entity, CompoundTag serverData) implements EntityAccessor {
        public Entity getEntity() { return entity; }
        public CompoundTag getServerData() { return serverData; }
    }

    public final List<Registered<IServerDataProvider<EntityAccessor>>> dataProviders = new ArrayList<>();
    public final List<Registered<IEntityComponentProvider>> componentProviders = new ArrayList<>();
    private final IPluginConfig config = new IPluginConfig() {};

    // Loads the plugin as Jade does: common registration, then client registration.
    public static StandInJadeHost load(Class<? extends IWailaPlugin> pluginClass) throws ReflectiveOperationException {
        if (!pluginClass.isAnnotationPresent(WailaPlugin.class)) throw new IllegalArgumentException(pluginClass + " is not a @WailaPlugin");
        IWailaPlugin plugin = pluginClass.getDeclaredConstructor().newInstance();
        StandInJadeHost host = new StandInJadeHost();
        plugin.register(host);
        plugin.registerClient(host);
        return host;
    }

    @Override
    public void registerEntityDataProvider(IServerDataProvider<EntityAccessor> provider, Class<? extends Entity> entityClass) {
        dataProviders.add(new Registered<>(provider, entityClass));
    }

    @Override
    public void registerEntityComponent(IEntityComponentProvider provider, Class<? extends Entity> entityClass) {
        componentProviders.add(new Registered<>(provider, entityClass));
    }

    // Server side: the tag sent to the client for the entity the (server) player looks at (the plugin reads no player).
    public CompoundTag serverData(Entity entity, Player serverPlayer) {
        CompoundTag data = new CompoundTag();
        Accessor accessor = new Accessor(entity, data);
        for (Registered<IServerDataProvider<EntityAccessor>> r : dataProviders) {
            if (r.entityClass.isInstance(entity)) r.provider.appendServerData(data, accessor);
        }
        return data;
    }

    // Client side: the tooltip for the entity, given the server data that came with it.
    public Tooltip tooltip(Entity entity, Player clientPlayer, CompoundTag serverData) {
        Tooltip tooltip = new Tooltip();
        Accessor accessor = new Accessor(entity, serverData);
        for (Registered<IEntityComponentProvider> r : componentProviders) {
            if (r.entityClass.isInstance(entity)) r.provider.appendTooltip(tooltip, accessor, config);
        }
        return tooltip;
    }
}
