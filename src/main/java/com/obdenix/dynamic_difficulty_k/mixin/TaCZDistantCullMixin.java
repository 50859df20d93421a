/*
 * Cancels third-person and other non-GUI gun rendering for the entity that GeckoRenderState marks
 * as being rendered, when it is far from the camera or when the per-frame gun count is reached.
 */
package com.obdenix.dynamic_difficulty_k.mixin;

import com.obdenix.dynamic_difficulty_k.client.GeckoRenderState;
import com.mojang.blaze3d.vertex.PoseStack;
import com.tacz.guns.api.item.IGun;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(targets = "com.tacz.guns.client.renderer.item.GunItemRendererWrapper", remap = false)
public class TaCZDistantCullMixin {

    @Inject(method = "m_108829_", at = @At("HEAD"), cancellable = true)
    private void main_modpack_mods$cullDistantGuns(
            ItemStack stack,
            ItemDisplayContext transformType,
            PoseStack poseStack,
            MultiBufferSource buffer,
            int combinedLight,
            int combinedOverlay,
            CallbackInfo ci) {

        // Non-gun items are never culled.
        if (!(stack.getItem() instanceof IGun)) {
            return;
        }

        // GUI and first-person renders always draw, so the player's own gun and inventory icons
        // are unaffected.
        if (transformType != ItemDisplayContext.GUI &&
                transformType != ItemDisplayContext.FIRST_PERSON_RIGHT_HAND &&
                transformType != ItemDisplayContext.FIRST_PERSON_LEFT_HAND) {

            int entityId = GeckoRenderState.renderingEntityId;
            // An id of -1 means no entity is marked, and the gun is drawn.
            if (entityId != -1) {
                Minecraft mc = Minecraft.getInstance();

                if (mc.level != null && mc.cameraEntity != null) {
                    Entity entity = mc.level.getEntity(entityId);
                    if (entity != null) {
                        // Squared distance avoids a square root; a gun 20 blocks away gives 400,
                        // above the threshold, and is skipped.
                        double distSq = mc.cameraEntity.distanceToSqr(entity);

                        if (distSq > 256.0) { // max 16 blocks
                            ci.cancel();
                            return;
                        }

                        // Cap the number of guns rendered per frame
                        if (GeckoRenderState.renderedGunsThisFrame >= 8) {
                            ci.cancel();
                            return;
                        }

                        GeckoRenderState.renderedGunsThisFrame++;
                    }
                }
            }
            return;
        }
    }
}
