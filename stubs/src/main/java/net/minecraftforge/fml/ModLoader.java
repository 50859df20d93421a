// Stand-in host loader (Forge's own ModLoader is far larger): does Forge's loading part for one
// @Mod class in this JVM, as the host contract describes, and can undo it for another load.
package net.minecraftforge.fml;

import java.io.IOException;
import java.io.InputStream;
import java.lang.invoke.MethodHandles;
import java.net.URISyntaxException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.Bootstrap;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.DefaultAttributes;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.AddGuiOverlayLayersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.BuildCreativeModeTabContentsEvent;
import net.minecraftforge.event.entity.EntityAttributeModificationEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLEnvironment;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegisterEvent;

public class ModLoader {
    private static final String SUBSCRIBER = "L" + Mod.EventBusSubscriber.class.getName().replace('.', '/') + ";";
    // The @Mod class of each stand-in mod the host can be told to load.
    private static final Map<String, String> STAND_IN_MODS = Map.of("tacz", "com.tacz.guns.GunMod",
            "irons_spellbooks", "io.redspace.ironsspellbooks.IronsSpellbooks", "apotheosis", "dev.shadowsoffire.apotheosis.Apotheosis");

    /** Loads the mod anew (each load is a fresh game start) and returns its instance. */
    @SuppressWarnings("unchecked")
    public static Object loadMod(Class<?> modClass, Dist dist, String... otherLoadedMods) {
        reset();
        String modId = modClass.getAnnotation(Mod.class).value();
        Set<String> ids = new HashSet<>(List.of(otherLoadedMods));
        ids.add(modId);
        ModList.get().setLoaded(ids);
        FMLEnvironment.dist = dist;
        Bootstrap.bootStrap();
        IEventBus modBus = new EventBus();
        new FMLJavaModLoadingContext(modBus);
        Object mod;
        try {
            // The stand-in mods the host was told to load register their content on the same mod bus.
            for (String other : otherLoadedMods) {
                String standIn = STAND_IN_MODS.get(other);
                if (standIn != null) Class.forName(standIn).getDeclaredConstructor().newInstance();
            }
            mod = modClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass.getName(), e.getCause() != null ? e.getCause() : e);
        }
        for (Class<?> cls : findSubscribers(modClass)) {
            Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
            if (!sub.modid().isEmpty() && !sub.modid().equals(modId) || !List.of(sub.value()).contains(dist)) continue;
            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(cls);
        }
        // RegisterEvent is posted only for the five registries in LOAD_ORDER, in that order,
        // whereas Forge posts it for every registry, so a DeferredRegister on any other registry
        // never gets its entries filled here.
        ForgeRegistries.LOAD_ORDER.forEach(r -> modBus.post(new RegisterEvent(r)));
        Map<EntityType<? extends LivingEntity>, AttributeSupplier.Builder> attributes = new LinkedHashMap<>();
        for (EntityType<?> type : BuiltInRegistries.ENTITY_TYPE) {
            if (DefaultAttributes.hasSupplier(type))
                attributes.put((EntityType<? extends LivingEntity>) type, new AttributeSupplier.Builder(DefaultAttributes.getSupplier(type)));
        }
        modBus.post(new EntityAttributeModificationEvent(attributes));
        attributes.forEach((type, builder) -> DefaultAttributes.put(type, builder.build()));
        try {
            MethodHandles.lookup().ensureInitialized(CreativeModeTabs.class);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        for (Map.Entry<ResourceKey<CreativeModeTab>, CreativeModeTab> tab : BuiltInRegistries.CREATIVE_MODE_TAB.entrySet()) {
            tab.getValue().getDisplayItems().clear();
            modBus.post(new BuildCreativeModeTabContentsEvent(tab.getValue(), tab.getKey()));
        }
        if (dist == Dist.CLIENT) {
            modBus.post(new RegisterKeyMappingsEvent());
            modBus.post(new AddGuiOverlayLayersEvent(Minecraft.getInstance().getOverlayLayers()));
        }
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        modBus.post(setup);
        // The queued setup work runs at once, on the calling thread, right after the event. Forge
        // instead runs it later on the main thread through its deferred work queue.
        setup.runWork();
        return mod;
    }

    /** Clears the game bus and takes the mod's registry entries out again, so a test can load anew. */
    public static void reset() {
        ((EventBus) MinecraftForge.EVENT_BUS).clear();
        DeferredRegister.unregisterAll();
        Minecraft.getInstance().reset();
    }

    /** Classes of the mod's package tree whose bytecode carries @Mod.EventBusSubscriber (read as Forge's scan does, without loading the others). */
    private static List<Class<?>> findSubscribers(Class<?> modClass) {
        String prefix = modClass.getPackageName().replace('.', '/') + "/";
        Set<String> names = new TreeSet<>();
        try {
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            if (Files.isDirectory(root)) {
                try (Stream<Path> files = Files.walk(root.resolve(prefix))) {
                    for (Path p : (Iterable<Path>) files::iterator) {
                        String rel = root.relativize(p).toString().replace('\\', '/');
                        if (rel.endsWith(".class") && carriesSubscriber(Files.readAllBytes(p))) names.add(rel);
                    }
                }
            } else {
                try (ZipFile jar = new ZipFile(root.toFile())) {
                    for (ZipEntry e : Collections.list(jar.entries())) {
                        if (!e.getName().startsWith(prefix) || !e.getName().endsWith(".class")) continue;
                        try (InputStream in = jar.getInputStream(e)) {
                            if (carriesSubscriber(in.readAllBytes())) names.add(e.getName());
                        }
                    }
                }
            }
            List<Class<?>> found = new ArrayList<>();
            for (String n : names) {
                Class<?> cls = Class.forName(n.substring(0, n.length() - 6).replace('/', '.'), false, modClass.getClassLoader());
                if (cls.isAnnotationPresent(Mod.EventBusSubscriber.class)) found.add(cls);
            }
            return found;
        } catch (IOException | URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException("Cannot scan the classes of " + modClass.getName(), e);
        }
    }

    private static boolean carriesSubscriber(byte[] bytes) {
        // A class counts as a subscriber when its raw bytes contain the annotation's type
        // descriptor as a substring. Forge instead reads annotations from its parsed class scan
        // data, so a class that only mentions the descriptor in some other way also passes here
        // until the isAnnotationPresent check.
        return new String(bytes, StandardCharsets.ISO_8859_1).contains(SUBSCRIBER);
    }
}
