// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;
import java.util.HashMap;
import java.util.Map;
import net.minecraft.client.model.geom.EntityModelSet;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import org.joml.Quaternionf;

public class EntityRenderDispatcher {
    public final EntityModelSet modelSet = new EntityModelSet();
    public final ItemRenderer itemRenderer = new ItemRenderer();
    private final Map<EntityType<?>, EntityRendererProvider<?>> providers = new HashMap<>();
    private final Map<EntityType<?>, EntityRenderer<?>> renderers = new HashMap<>();

    public <T extends Entity> void register(EntityType<? extends T> type, EntityRendererProvider<T> provider) {
        providers.put(type, provider);
        renderers.remove(type);
    }

    public boolean hasRenderer(EntityType<?> type) { return providers.containsKey(type); }

    /**
     * This stub always gives the identity rotation, while the game gives the active camera's
     * rotation. Anything billboarded with it therefore never turns toward the viewer.
     */
    public Quaternionf cameraOrientation() { return new Quaternionf(); }

    @SuppressWarnings("unchecked")
    public <T extends Entity> EntityRenderer<? super T> getRenderer(T entity) {
        EntityRendererProvider<?> provider = providers.get(entity.getType());
        if (provider == null) return null;
        return (EntityRenderer<? super T>) renderers.computeIfAbsent(entity.getType(), t -> provider.create(new EntityRendererProvider.Context(this)));
    }

    /**
     * This stub only translates and delegates. The game also draws shadows, burning flames and
     * debug hitboxes.
     */
    public <E extends Entity> void render(E entity, double x, double y, double z, float yaw, float partialTick, PoseStack poseStack, MultiBufferSource buffer, int light) {
        EntityRenderer<? super E> renderer = getRenderer(entity);
        if (renderer == null) throw new IllegalStateException("No renderer for " + entity.getType());
        poseStack.pushPose();
        poseStack.translate(x, y, z);
        renderer.render(entity, yaw, partialTick, poseStack, buffer, light);
        poseStack.popPose();
    }
}
