/*
 * Supplies the constructor arguments for an added arm-pose enum value whose transformer aims the
 * arm forward, following the head.
 */
package net.dalvelio.morecreeps.util;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.HumanoidArm;
import net.neoforged.neoforge.client.IArmPoseTransformer;

public class MoreCreepsEnumExtensions {

    /**
     * Called once per constructor argument index: index 0 gets false, and any other index gets the
     * transformer cast to the requested class. The arm is pitched 80 degrees forward plus the
     * head's pitch, and yawed 5 degrees plus the head's yaw, with the yaw sign opposite for each
     * arm.
     */
    public static Object armPose_SHOOT(int index, Class<?> classValue) {
        if (index == 0) {
            return false;
        } else {
            return classValue.cast((IArmPoseTransformer) (model, entity, arm) -> {
                if (arm == HumanoidArm.RIGHT) {
                    model.rightArm.xRot = (-80f * Mth.DEG_TO_RAD) + model.head.xRot;
                    model.rightArm.yRot = (-5f * Mth.DEG_TO_RAD) + model.head.yRot;
                } else {
                    model.leftArm.xRot = (-80f * Mth.DEG_TO_RAD) + model.head.xRot;
                    model.leftArm.yRot = (5f * Mth.DEG_TO_RAD) + model.head.yRot;
                }
            });
        }
    }
}
