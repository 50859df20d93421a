/*
 * Injected at the head of Mob.getItemBySlot, it returns an empty stack for any slot while the mob
 * is the entity GeckoRenderState marks as being rendered and passes its isGecko check, unless the
 * HUD is reading equipment.
 */
package com.obdenix.dynamic_difficulty_k.mixin;

import com.obdenix.dynamic_difficulty_k.client.GeckoRenderState;
import com.obdenix.dynamic_difficulty_k.client.gui.screen.TargetHUD_ddk;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(Mob.class)
public class MixinGeckoLibVisualHider {

    @Inject(method = "getItemBySlot", at = @At("HEAD"), cancellable = true)
    public void hideItemsForRender(EquipmentSlot pSlot, CallbackInfoReturnable<ItemStack> cir) {
        Mob entity = (Mob)(Object)this;

        // The HUD flag keeps real equipment visible to the HUD even during that render.
        if(entity.getId() == GeckoRenderState.renderingEntityId && !TargetHUD_ddk.isReadingForHUD) {
            if(GeckoRenderState.isGecko(entity)) {
                cir.setReturnValue(ItemStack.EMPTY);
            }
        }
    }
}
