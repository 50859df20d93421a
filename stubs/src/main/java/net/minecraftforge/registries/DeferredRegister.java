// Stand-in for Forge's DeferredRegister: keeps (name, supplier) pairs and registers them into the
// vanilla registry behind the Forge one when RegisterEvent for that registry reaches the mod bus.
package net.minecraftforge.registries;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Supplier;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    /** Every entry registered by any DeferredRegister, so the host can take them out again. */
    private static final List<Runnable> UNDO = new CopyOnWriteArrayList<>();
    private final ForgeRegistry<T> registry;
    private final String modid;
    private final Map<RegistryObject<? extends T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(IForgeRegistry<T> registry, String modid) {
        this.registry = (ForgeRegistry<T>) registry;
        this.modid = modid;
    }

    public static <B> DeferredRegister<B> create(IForgeRegistry<B> registry, String modid) {
        return new DeferredRegister<>(registry, modid);
    }

    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> sup) {
        RegistryObject<I> obj = new RegistryObject<>(ResourceLocation.fromNamespaceAndPath(modid, name));
        entries.put(obj, sup);
        return obj;
    }

    public void register(IEventBus bus) {
        bus.addListener(this::addEntries);
    }

    @SuppressWarnings("unchecked")
    private void addEntries(RegisterEvent event) {
        if (event.getForgeRegistry() != registry) return;
        entries.forEach((obj, sup) -> {
            T value = sup.get();
            registry.vanilla().register(obj.getId(), value);
            ((RegistryObject<T>) obj).set(value);
            UNDO.add(() -> {
                registry.vanilla().unregister(obj.getId());
                obj.set(null);
            });
        });
    }

    /** Stand-in helper for ModLoader.reset(): removes every entry DeferredRegisters put in. */
    public static void unregisterAll() {
        new ArrayList<>(UNDO).forEach(Runnable::run);
        UNDO.clear();
    }
}
