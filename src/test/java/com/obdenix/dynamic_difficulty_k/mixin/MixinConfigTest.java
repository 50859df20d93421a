/*
 * Reads mods.toml and the mixin JSON from the classpath and checks that the config is referenced
 * and that its client list is exactly the expected classes, each of which must load. It then calls
 * the two render hooks of MixinEntityRenderDispatcher by reflection and checks that they set and
 * reset GeckoRenderState.renderingEntityId.
 */
package com.obdenix.dynamic_difficulty_k.mixin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obdenix.dynamic_difficulty_k.TestHost;
import com.obdenix.dynamic_difficulty_k.client.GeckoRenderState;

import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import static org.junit.jupiter.api.Assertions.*;

/** J23: mods.toml names the mixin config, which lists every mixin; the render hooks mark the entity being drawn. */
class MixinConfigTest {

    @Test
    void configListsMixinsAndRenderHooksMarkTheEntity(@TempDir Path dir) throws Exception {
        String toml = new String(getClass().getResourceAsStream("/META-INF/mods.toml").readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(toml.contains("config=\"dynamic_difficulty_k.mixins.json\""));
        JsonObject config = JsonParser.parseReader(new InputStreamReader(getClass().getResourceAsStream("/dynamic_difficulty_k.mixins.json"))).getAsJsonObject();
        List<String> names = new ArrayList<>();
        config.getAsJsonArray("client").forEach((JsonElement e) -> names.add(e.getAsString()));
        // assertEquals on lists also compares order, so adding or moving a mixin in the JSON
        // client array needs this list updated.
        assertEquals(List.of("MixinEntityRenderDispatcher", "MixinGeckoLibVisualHider", "MixinHumanoidModel", "MixinTACZGunHurtCrashFix", "TaCZDistantCullMixin"), names);
        for (String name : names) {
            // Class.forName throws ClassNotFoundException for a listed name with no class under
            // the config's package, which fails the test.
            Class.forName(config.get("package").getAsString() + "." + name);
        }

        // What the transformer runs at the head and at the return of EntityRenderDispatcher.render.
        Zombie zombie = TestHost.server(dir).spawn(EntityType.ZOMBIE, 2, 64, 2);
        MixinEntityRenderDispatcher hooks = new MixinEntityRenderDispatcher();
        // One value per hook parameter, in order: the entity, three doubles, two floats, nulls for
        // PoseStack and MultiBufferSource, an int and a null CallbackInfo.
        Object[] args = {zombie, 0.0, 0.0, 0.0, 0f, 0f, null, null, 0, null};
        hook("markRenderingEntity").invoke(hooks, args);
        assertEquals(zombie.getId(), GeckoRenderState.renderingEntityId);
        hook("clearRenderingEntity").invoke(hooks, args);
        assertEquals(-1, GeckoRenderState.renderingEntityId);
    }

    private static Method hook(String name) throws NoSuchMethodException {
        // The types must match the hook's signature exactly, or getDeclaredMethod throws
        // NoSuchMethodException; setAccessible lets the test call a non-public hook.
        Method m = MixinEntityRenderDispatcher.class.getDeclaredMethod(name, net.minecraft.world.entity.Entity.class, double.class, double.class, double.class, float.class, float.class,
                com.mojang.blaze3d.vertex.PoseStack.class, net.minecraft.client.renderer.MultiBufferSource.class, int.class,
                org.spongepowered.asm.mixin.injection.callback.CallbackInfo.class);
        m.setAccessible(true);
        return m;
    }
}
