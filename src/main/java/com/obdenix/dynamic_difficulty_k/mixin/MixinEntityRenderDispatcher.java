package com.obdenix.dynamic_difficulty_k.mixin;

import com.obdenix.dynamic_difficulty_k.client.GeckoRenderState;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.world.entity.Entity;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(EntityRenderDispatcher.class)
public class MixinEntityRenderDispatcher {

    /**
     * Marks the entity being rendered, so the Gecko item hider and the distant gun cull know whose
     * render they are in.
     */
    @Inject(method = "render", at = @At("HEAD"))
    private <E extends Entity> void markRenderingEntity(E pEntity, double pX, double pY, double pZ, float pRotationYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, CallbackInfo ci) {
        GeckoRenderState.renderingEntityId = pEntity.getId();
    }

    // Back to -1 once the entity's render returns.
    @Inject(method = "render", at = @At("RETURN"))
    private <E extends Entity> void clearRenderingEntity(E pEntity, double pX, double pY, double pZ, float pRotationYaw, float pPartialTicks, PoseStack pPoseStack, MultiBufferSource pBuffer, int pPackedLight, CallbackInfo ci) {
        GeckoRenderState.renderingEntityId = -1;
    }
}
