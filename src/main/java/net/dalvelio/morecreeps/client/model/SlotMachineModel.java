/*
 * Builds a slot machine mesh whose handle and three wheels are children of one machine part, and
 * poses them each frame from the entity's spin state. While the entity reports spinning, a wheel
 * turns with the shared row rotation if its spin counter is above zero and it is not the broken
 * one. Otherwise the wheel shows the end rotation for its row. The handle is held pulled during a
 * spin. When idle, every wheel shows its end rotation and the handle rests.
 */
package net.dalvelio.morecreeps.client.model;

import net.dalvelio.morecreeps.common.entity.passive.SlotMachine;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class SlotMachineModel extends HierarchicalModel<SlotMachine> {
    private final ModelPart root;
    private final ModelPart handle;
    private final ModelPart wheel1;
    private final ModelPart wheel2;
    private final ModelPart wheel3;

    public SlotMachineModel(ModelPart root) {
        this.root = root;
        // The handle and wheels are children of machine, not of the root, so they are fetched
        // through it and inherit its pose.
        ModelPart machine = root.getChild("machine");
        this.handle = machine.getChild("handle");
        this.wheel1 = machine.getChild("wheel1");
        this.wheel2 = machine.getChild("wheel2");
        this.wheel3 = machine.getChild("wheel3");
    }

    public static LayerDefinition create() {
        MeshDefinition meshdefinition = new MeshDefinition();
        PartDefinition partdefinition = meshdefinition.getRoot();

        PartDefinition machine = partdefinition.addOrReplaceChild("machine", CubeListBuilder.create().texOffs(176, 0).addBox(-28.0F, -160.0F, 9.0F, 56.0F, 24.0F, 8.0F).texOffs(0, 0).addBox(-32.0F, -120.0F, 37.0F, 64.0F, 120.0F, 8.0F).texOffs(0, 128).addBox(-36.0F, -78.0F, -31.0F, 72.0F, 24.0F, 32.0F, new CubeDeformation(-2.0F)).texOffs(288, 152).addBox(-36.0F, -134.0F, -4.0F, 72.0F, 64.0F, 40.0F, new CubeDeformation(1.6F)).texOffs(176, 32).addBox(-16.0F, -64.0F, -95.0F, 32.0F, 16.0F, 32.0F).texOffs(144, 72).addBox(-4.0F, -48.0F, -83.0F, 8.0F, 40.0F, 8.0F).texOffs(304, 0).addBox(-36.0F, -70.0F, 7.0F, 72.0F, 64.0F, 32.0F, new CubeDeformation(-1.6F)).texOffs(176, 80).addBox(-16.0F, -8.0F, -95.0F, 32.0F, 8.0F, 32.0F).texOffs(288, 96).addBox(-36.0F, -8.0F, 0.0F, 72.0F, 8.0F, 40.0F), PartPose.offset(0.0F, 24.0F, 0.0F));

        // The 0.4363 rad tilt here is overwritten every frame, since setupAnim sets handle.xRot on
        // both branches.
        machine.addOrReplaceChild("handle", CubeListBuilder.create().texOffs(144, 0).addBox(-4.0F, -46.0F, -4.0F, 8.0F, 48.0F, 8.0F, new CubeDeformation(-2.0F)).texOffs(144, 56).addBox(-4.0F, -54.0F, -4.0F, 8.0F, 8.0F, 8.0F, new CubeDeformation(2.0F)), PartPose.offsetAndRotation(36.0F, -56.0F, -3.0F, 0.4363F, 0.0F, 0.0F));

        // The three wheels are identical boxes 21 units apart on x. Only their texture column
        // differs, by 80 in u.
        machine.addOrReplaceChild("wheel1", CubeListBuilder.create().texOffs(0, 208).addBox(-8.0F, -12.0F, -12.0F, 16.0F, 24.0F, 24.0F), PartPose.offset(-21.0F, -102.0F, 1.0F));

        machine.addOrReplaceChild("wheel2", CubeListBuilder.create().texOffs(80, 208).addBox(-8.0F, -12.0F, -12.0F, 16.0F, 24.0F, 24.0F), PartPose.offset(0.0F, -102.0F, 1.0F));

        machine.addOrReplaceChild("wheel3", CubeListBuilder.create().texOffs(160, 208).addBox(-8.0F, -12.0F, -12.0F, 16.0F, 24.0F, 24.0F), PartPose.offset(21.0F, -102.0F, 1.0F));
        // The 512 by 256 sheet fits the 72-wide boxes and the wheel textures at v 208.
        return LayerDefinition.create(meshdefinition, 512, 256);
    }

    @Override
    public ModelPart root() {
        return root;
    }

    @Override
    public void setupAnim(SlotMachine entity, float limbSwing, float limbSwingAmount, float ageInTicks,
                          float netHeadYaw, float headPitch) {
        if(entity.isSpinning()) {
            // Broken wheel numbers 1 to 3 map to the three wheels. For example, with getSpin1() at
            // 5 and getBrokenWheel() at 1, wheel1 still takes getEndRotation(getSpinRow1())
            // instead of the shared spin.
            if(entity.getSpin1() > 0 && entity.getBrokenWheel() != 1) {
                this.wheel1.xRot = entity.getRowRotation();
            } else {
                this.wheel1.xRot = entity.getEndRotation(entity.getSpinRow1());
            }
            if(entity.getSpin2() > 0 && entity.getBrokenWheel() != 2) {
                this.wheel2.xRot = entity.getRowRotation();
            } else {
                this.wheel2.xRot = entity.getEndRotation(entity.getSpinRow2());
            }
            if(entity.getSpin3() > 0 && entity.getBrokenWheel() != 3) {
                this.wheel3.xRot = entity.getRowRotation();
            } else {
                this.wheel3.xRot = entity.getEndRotation(entity.getSpinRow3());
            }
            // 1.0472 rad is pi/3, or 60 degrees, for the pulled handle.
            this.handle.xRot = 1.047197551196598F;
        } else {
            this.wheel1.xRot = entity.getEndRotation(entity.getSpinRow1());
            this.wheel2.xRot = entity.getEndRotation(entity.getSpinRow2());
            this.wheel3.xRot = entity.getEndRotation(entity.getSpinRow3());
            // 0.1745 rad is 10 degrees, for the resting handle.
            this.handle.xRot = 0.1745329F;
        }
    }
}
