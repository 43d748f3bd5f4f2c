// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.ItemInHandRenderer;
import net.minecraft.world.entity.Entity;

@FunctionalInterface
public interface EntityRendererProvider<T extends Entity> {
    EntityRenderer<T> create(Context context);

    class Context {
        private final EntityRenderDispatcher dispatcher;
        private final ItemInHandRenderer itemInHandRenderer;

        /**
         * Each Context builds its own ItemInHandRenderer around the dispatcher's ItemRenderer,
         * while the game hands every renderer one shared instance.
         */
        public Context(EntityRenderDispatcher dispatcher) {
            this.dispatcher = dispatcher;
            this.itemInHandRenderer = new ItemInHandRenderer(dispatcher.itemRenderer);
        }

        public EntityRenderDispatcher getEntityRenderDispatcher() { return dispatcher; }

        public ItemRenderer getItemRenderer() { return dispatcher.itemRenderer; }

        public ItemInHandRenderer getItemInHandRenderer() { return itemInHandRenderer; }

        public ModelPart bakeLayer(ModelLayerLocation location) { return dispatcher.modelSet.bakeLayer(location); }
    }
}
