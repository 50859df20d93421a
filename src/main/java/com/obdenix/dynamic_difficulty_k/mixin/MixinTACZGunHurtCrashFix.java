package com.obdenix.dynamic_difficulty_k.mixin;

import com.tacz.guns.api.event.common.EntityHurtByGunEvent;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.IEventBus;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

@Mixin(targets = "com.tacz.guns.network.message.event.ServerMessageGunHurt", remap = false)
public class MixinTACZGunHurtCrashFix {

    /**
     * Intercepts the EventBus post call inside the gun hurt message handler.
     *
     * If the hit's attacker is not the local client player, the event is skipped.
     * Otherwise it is posted inside a try-catch so a failing handler does not
     * crash the game.
     */
    @Redirect(method = "onHurt", at = @At(value = "INVOKE", target = "Lnet/minecraftforge/eventbus/api/IEventBus;post(Lnet/minecraftforge/eventbus/api/Event;)Z"))
    private static boolean skipBuggyEvents(IEventBus instance, Event event) {

        if (event instanceof EntityHurtByGunEvent) {
            EntityHurtByGunEvent gunEvent = (EntityHurtByGunEvent) event;

            // Only process hits whose attacker is the local client player
            LocalPlayer clientPlayer = Minecraft.getInstance().player;
            // When there is no client player, the event is still posted.
            if (clientPlayer != null && gunEvent.getAttacker() != clientPlayer) {
                // false is the value post returns for an event that was not cancelled.
                return false;
            }

            // Swallow any exception thrown while posting the event
            try {
                return instance.post(event);
            } catch (Throwable t) {
                // Reports the failed post as not cancelled instead of propagating the error.
                return false;
            }
        }

        // All other events are posted normally
        return instance.post(event);
    }
}
