/*
 * Builds a fixed block model for the trophy entity and holds the baked result. create() describes
 * the mesh once as a layer definition. The game bakes that definition into a ModelPart tree and
 * passes the baked root to the constructor, and root() returns it so HierarchicalModel can draw
 * it. setupAnim is empty, so every frame draws the same pose.
 */
package net.dalvelio.morecreeps.client.model;

import net.dalvelio.morecreeps.common.entity.misc.Trophy;
import net.minecraft.client.model.HierarchicalModel;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.model.geom.PartPose;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.CubeListBuilder;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.model.geom.builders.MeshDefinition;
import net.minecraft.client.model.geom.builders.PartDefinition;

public class TrophyModel extends HierarchicalModel<Trophy> {

	/**
	 * Baked root received from the renderer; the single "trophy" child with every box hangs
	 * beneath it.
	 */
	private final ModelPart root;

	public TrophyModel(ModelPart root) {
		this.root = root;
	}

	/**
	 * Every box is added to one child part, so the shapes always move and render as one piece. The
	 * part's pivot is offset 24 units down, which makes boxes built at negative Y stand upward
	 * from the entity's feet; for example, the first box spans Y -4 to 0 and so rests on the
	 * ground.
	 */
	public static LayerDefinition create() {
		MeshDefinition modelPartData = new MeshDefinition();
		PartDefinition partData = modelPartData.getRoot();

		// Stacked bottom to top: a 12-wide base from Y -4 to 0, an 8-wide step from -6 to -4, a
		// 6-wide stem from -14 to -6, and a 16-wide cup from -36 to -14. The last ten boxes form
		// two handles that mirror each other across X, running from X 8 to 16 and from X -8 to
		// -16. Two of the small -X boxes share texture offset (16, 0), so they show the same patch
		// of the texture.
		partData.addOrReplaceChild("trophy", CubeListBuilder.create().texOffs(64, 48).addBox(-6.0F, -4.0F, -6.0F, 12.0F, 4.0F, 12.0F, new CubeDeformation(0.0F))
				.texOffs(74, 22).addBox(-3.0F, -14.0F, -3.0F, 6.0F, 8.0F, 6.0F, new CubeDeformation(0.0F))
				.texOffs(0, 26).addBox(-8.0F, -36.0F, -8.0F, 16.0F, 22.0F, 16.0F, new CubeDeformation(0.0F))
				.texOffs(70, 38).addBox(-4.0F, -6.0F, -4.0F, 8.0F, 2.0F, 8.0F, new CubeDeformation(0.0F))
				.texOffs(0, 0).addBox(8.0F, -32.0F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(60, 0).addBox(12.0F, -30.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(16, 6).addBox(14.0F, -28.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(48, 0).addBox(12.0F, -22.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(0, 18).addBox(8.0F, -20.0F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(32, 0).addBox(-12.0F, -20.0F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(16, 0).addBox(-14.0F, -30.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(0, 6).addBox(-16.0F, -28.0F, -1.0F, 2.0F, 6.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(16, 0).addBox(-14.0F, -22.0F, -1.0F, 2.0F, 2.0F, 2.0F, new CubeDeformation(0.0F))
				.texOffs(16, 18).addBox(-12.0F, -32.0F, -1.0F, 4.0F, 2.0F, 2.0F, new CubeDeformation(0.0F)),
				PartPose.offset(0.0F, 24.0F, 0.0F));

		// UV offsets above are measured against this 128 by 64 sheet, so the texture the renderer
		// binds must use that layout.
		return LayerDefinition.create(modelPartData, 128, 64);
	}

	/**
	 * Left empty, so the part keeps its baked pose whatever the entity does.
	 */
	@Override
	public void setupAnim(Trophy entity, float limbAngle, float limbDistance, float animationProgress, float headYaw, float headPitch) {}

	@Override
	public ModelPart root() {
		return root;
	}

}
