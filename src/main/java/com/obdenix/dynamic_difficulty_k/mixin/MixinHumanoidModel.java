/*
 * After HumanoidModel.setupAnim finishes, a mob holding a TaCZ gun has both arms raised forward
 * and turned with the head, replacing the arm pose that setupAnim set.
 */
package com.obdenix.dynamic_difficulty_k.mixin;

import com.tacz.guns.api.item.IGun;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(HumanoidModel.class)
public class MixinHumanoidModel<T extends LivingEntity> {

    @Inject(method = "setupAnim(Lnet/minecraft/world/entity/LivingEntity;FFFFF)V", at = @At("TAIL"))
    public void setupGunHoldPose(T pEntity, float pLimbSwing, float pLimbSwingAmount, float pAgeInTicks, float pNetHeadYaw, float pHeadPitch, CallbackInfo ci) {

        ItemStack mainHandItem = pEntity.getMainHandItem();

        if (mainHandItem.getItem() instanceof IGun) {
            HumanoidModel<?> model = (HumanoidModel<?>)(Object)this;

            // Base angle is -1.5 radians plus head pitch converted from degrees; a 30 degree pitch
            // adds about 0.524, giving about -0.976.
            model.rightArm.xRot = -1.5F + pHeadPitch * ((float)Math.PI / 180F);
            model.rightArm.yRot = -0.1F + pNetHeadYaw * ((float)Math.PI / 180F);

            model.leftArm.xRot = -1.5F + pHeadPitch * ((float)Math.PI / 180F);
            // The yaw offsets of -0.1 and +0.1 angle the two arms slightly in opposite directions.
            model.leftArm.yRot = 0.1F + pNetHeadYaw * ((float)Math.PI / 180F);
        }
    }
}
