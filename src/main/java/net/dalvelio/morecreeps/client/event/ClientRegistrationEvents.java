/*
 * Wires up the mod's client side: entity renderers, model layer definitions, particle providers, a
 * custom arm pose for two items, and two per-tick tasks. init must run before the mod bus posts
 * its registration events, because each handler is attached there and only catches events posted
 * after it is added. The registration handlers bind entity types to renderers and model-layer keys
 * from MoreCreepsModelLayers to mesh builders, so a layer a model bakes needs a matching
 * definition here. Two listeners on the game bus run after every client tick: one advances the
 * confetti handler, the other turns jump presses made while riding a Horse Head into flight
 * requests sent to the server.
 */
package net.dalvelio.morecreeps.client.event;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.client.MoreCreepsModelLayers;
import net.dalvelio.morecreeps.client.model.BigBabyModel;
import net.dalvelio.morecreeps.client.model.BlorpModel;
import net.dalvelio.morecreeps.client.model.BubbleScumModel;
import net.dalvelio.morecreeps.client.model.DigBugModel;
import net.dalvelio.morecreeps.client.model.DoghouseModel;
import net.dalvelio.morecreeps.client.model.EvilLightModel;
import net.dalvelio.morecreeps.client.model.EvilPigModel;
import net.dalvelio.morecreeps.client.model.EvilSnowmanModel;
import net.dalvelio.morecreeps.client.model.FloobModel;
import net.dalvelio.morecreeps.client.model.FloobShipModel;
import net.dalvelio.morecreeps.client.model.GModel;
import net.dalvelio.morecreeps.client.model.GooGoatModel;
import net.dalvelio.morecreeps.client.model.GrowbotGreggModel;
import net.dalvelio.morecreeps.client.model.GuineaPigModel;
import net.dalvelio.morecreeps.client.model.HorseHeadModel;
import net.dalvelio.morecreeps.client.model.HotdogModel;
import net.dalvelio.morecreeps.client.model.HunchbackModel;
import net.dalvelio.morecreeps.client.model.LollimanModel;
import net.dalvelio.morecreeps.client.model.OldLadyModel;
import net.dalvelio.morecreeps.client.model.RatManModel;
import net.dalvelio.morecreeps.client.model.RobotTedModel;
import net.dalvelio.morecreeps.client.model.RobotToddModel;
import net.dalvelio.morecreeps.client.model.RocketModel;
import net.dalvelio.morecreeps.client.model.SchlumpModel;
import net.dalvelio.morecreeps.client.model.SlotMachineModel;
import net.dalvelio.morecreeps.client.model.SneakySalModel;
import net.dalvelio.morecreeps.client.model.TrophyModel;
import net.dalvelio.morecreeps.client.particle.BubbleParticle;
import net.dalvelio.morecreeps.client.particle.PeeParticle;
import net.dalvelio.morecreeps.client.particle.RayFlashParticle;
import net.dalvelio.morecreeps.client.render.BigBabyRenderer;
import net.dalvelio.morecreeps.client.render.BlorpRenderer;
import net.dalvelio.morecreeps.client.render.BubbleScumRenderer;
import net.dalvelio.morecreeps.client.render.BumRenderer;
import net.dalvelio.morecreeps.client.render.CustomProjectileTextureRenderer;
import net.dalvelio.morecreeps.client.render.DigBugRenderer;
import net.dalvelio.morecreeps.client.render.DoghouseRenderer;
import net.dalvelio.morecreeps.client.render.EvilChickenRenderer;
import net.dalvelio.morecreeps.client.render.EvilCreatureRenderer;
import net.dalvelio.morecreeps.client.render.EvilLightRenderer;
import net.dalvelio.morecreeps.client.render.EvilPigRenderer;
import net.dalvelio.morecreeps.client.render.EvilScientistRenderer;
import net.dalvelio.morecreeps.client.render.EvilSnowmanRenderer;
import net.dalvelio.morecreeps.client.render.FloobRenderer;
import net.dalvelio.morecreeps.client.render.FloobShipRenderer;
import net.dalvelio.morecreeps.client.render.GRenderer;
import net.dalvelio.morecreeps.client.render.GooGoatRenderer;
import net.dalvelio.morecreeps.client.render.GrowbotGreggRenderer;
import net.dalvelio.morecreeps.client.render.GuineaPigRenderer;
import net.dalvelio.morecreeps.client.render.HorseHeadRenderer;
import net.dalvelio.morecreeps.client.render.HotdogRenderer;
import net.dalvelio.morecreeps.client.render.HunchbackRenderer;
import net.dalvelio.morecreeps.client.render.HunchbackSkeletonRenderer;
import net.dalvelio.morecreeps.client.render.InvisibleManRenderer;
import net.dalvelio.morecreeps.client.render.KidRenderer;
import net.dalvelio.morecreeps.client.render.LollimanRenderer;
import net.dalvelio.morecreeps.client.render.OldLadyRenderer;
import net.dalvelio.morecreeps.client.render.PreacherRenderer;
import net.dalvelio.morecreeps.client.render.RatManRenderer;
import net.dalvelio.morecreeps.client.render.RobotTedRenderer;
import net.dalvelio.morecreeps.client.render.RobotToddRenderer;
import net.dalvelio.morecreeps.client.render.RocketRenderer;
import net.dalvelio.morecreeps.client.render.SchlumpRenderer;
import net.dalvelio.morecreeps.client.render.SlotMachineRenderer;
import net.dalvelio.morecreeps.client.render.SneakySalRenderer;
import net.dalvelio.morecreeps.client.render.ThiefRenderer;
import net.dalvelio.morecreeps.client.render.TrophyRenderer;
import net.dalvelio.morecreeps.common.entity.passive.HorseHead;
import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.dalvelio.morecreeps.common.init.MoreCreepsParticles;
import net.dalvelio.morecreeps.common.network.ConfettiParticleHandler;
import net.dalvelio.morecreeps.common.network.HorseHeadFlyingPacket;
import net.minecraft.client.Minecraft;
import net.minecraft.client.model.ChickenModel;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.SkeletonModel;
import net.minecraft.client.model.geom.builders.CubeDeformation;
import net.minecraft.client.model.geom.builders.LayerDefinition;
import net.minecraft.client.renderer.entity.ThrownItemRenderer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.IClientItemExtensions;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Used only through static methods. init is the entry point, and the other handlers are reached
 * through the listeners it attaches.
 */
public class ClientRegistrationEvents {

	/**
	 * The four registration handlers go on the mod bus passed in, while the tick listeners go on
	 * NeoForge.EVENT_BUS, because client tick events are posted on the game bus rather than the
	 * mod bus.
	 */
	public static void init(IEventBus bus) {
		bus.addListener(ClientRegistrationEvents::registerEntityRenders);
		bus.addListener(ClientRegistrationEvents::registerLayerDefinitions);
		bus.addListener(ClientRegistrationEvents::registerExtensions);
		bus.addListener(ClientRegistrationEvents::registerParticleProviders);
		// With a lambda the bus cannot infer the event type from a parameter, so the event class
		// is given explicitly. ClientTickEvent.Post fires once per client tick after the tick's
		// own work, so the confetti handler advances once per tick.
		NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, event -> ConfettiParticleHandler.tick());
		// Runs every client tick, including on menus where no player exists. The called method
		// handles that case itself.
		NeoForge.EVENT_BUS.addListener(ClientTickEvent.Post.class, event -> toggleHorseHeadFlight());
	}

	/**
	 * A jump pressed while riding a Horse Head asks the server to take off, or to land when it flies.
	 */
	private static void toggleHorseHeadFlight() {
		Minecraft minecraft = Minecraft.getInstance();
		// consumeClick returns true once per queued press, so the loop handles every press
		// buffered since the last tick. For example, two presses within one tick mean two
		// iterations and up to two packets.
		while (minecraft.options.keyJump.consumeClick()) {
			// The player can be null outside a world. The instanceof pattern both checks that the
			// vehicle is a HorseHead and binds it, so a press while riding anything else, or
			// nothing, sends no packet.
			if (minecraft.player != null && minecraft.player.getVehicle() instanceof HorseHead horseHead) {
				// Identifies the mount by entity id and asks for the opposite of its current state
				// as the client sees it: a grounded Horse Head (isFlying false) requests true to
				// take off, a flying one requests false to land. The server handles the request.
				PacketDistributor.sendToServer(new HorseHeadFlyingPacket(horseHead.getId(), !horseHead.isFlying()));
			}
		}
	}

	@SubscribeEvent
	public static void registerParticleProviders(RegisterParticleProvidersEvent event) {
		event.registerSpriteSet(MoreCreepsParticles.BUBBLE.get(), BubbleParticle.Provider::new);
		event.registerSpriteSet(MoreCreepsParticles.PEE.get(), PeeParticle.Provider::new);
		event.registerSpriteSet(MoreCreepsParticles.RAY_FLASH.get(), RayFlashParticle.Provider::new);
	}

	/**
	 * Maps each entity type to a factory that gets the renderer context. The game calls these
	 * factories when it creates its renderers, so only the registration happens here.
	 */
	static void registerEntityRenders(EntityRenderersEvent.RegisterRenderers event) {
		// ThrownItemRenderer draws the item the projectile supplies as a flat sprite, so these two
		// projectiles need no model layer of their own.
		event.registerEntityRenderer(MoreCreepsEntities.GOO_DONUT.get(), ThrownItemRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.EVIL_EGG.get(), ThrownItemRenderer::new);

		// Each ray or bullet projectile gets a CustomProjectileTextureRenderer with one fixed
		// texture, resolved under the mod namespace through prefix. The grow and shrink rays both
		// name shrink.png.
		event.registerEntityRenderer(MoreCreepsEntities.GROW_RAY.get(), ctx -> new CustomProjectileTextureRenderer(ctx, MoreCreeps.prefix("textures/item/shrink.png")));
		event.registerEntityRenderer(MoreCreepsEntities.SHRINK_RAY.get(), ctx -> new CustomProjectileTextureRenderer(ctx, MoreCreeps.prefix("textures/item/shrink.png")));
		event.registerEntityRenderer(MoreCreepsEntities.BULLET.get(), ctx -> new CustomProjectileTextureRenderer(ctx, MoreCreeps.prefix("textures/item/bullet.png")));
		event.registerEntityRenderer(MoreCreepsEntities.RAY.get(), ctx -> new CustomProjectileTextureRenderer(ctx, MoreCreeps.prefix("textures/item/ray.png")));

		// Creature renderers are registered by constructor reference. Any that bake a model layer
		// depend on the matching definition registered in registerLayerDefinitions.
		event.registerEntityRenderer(MoreCreepsEntities.GOO_GOAT.get(), GooGoatRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.BIG_BABY.get(), BigBabyRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.SCHLUMP.get(), SchlumpRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.BLORP.get(), BlorpRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.RAT_MAN.get(), RatManRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.SNEAKY_SAL.get(), SneakySalRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.FLOOB.get(), FloobRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.ROBOT_TED.get(), RobotTedRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.ROBOT_TODD.get(), RobotToddRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.GROWBOT_GREGG.get(), GrowbotGreggRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.THIEF.get(), ThiefRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.PREACHER.get(), PreacherRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.INVISIBLE_MAN.get(), InvisibleManRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.BUBBLE_SCUM.get(), BubbleScumRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.DIG_BUG.get(), DigBugRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.BUM.get(), BumRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.ROCKET.get(), RocketRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.FLOOB_SHIP.get(), FloobShipRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.OLDLADY.get(), OldLadyRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.SLOT_MACHINE.get(), SlotMachineRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.EVIL_SNOWMAN.get(), EvilSnowmanRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.EVIL_CREATURE.get(), EvilCreatureRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.EVIL_CHICKEN.get(), EvilChickenRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.EVIL_LIGHT.get(), EvilLightRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.EVIL_SCIENTIST.get(), EvilScientistRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.EVIL_PIG.get(), EvilPigRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.G.get(), GRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.LOLLIMAN.get(), LollimanRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.KID.get(), KidRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.GUINEA_PIG.get(), GuineaPigRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.TROPHY.get(), TrophyRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.HOTDOG.get(), HotdogRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.DOGHOUSE.get(), DoghouseRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.HORSEHEAD.get(), HorseHeadRenderer::new);

		event.registerEntityRenderer(MoreCreepsEntities.HUNCHBACK.get(), HunchbackRenderer::new);
		event.registerEntityRenderer(MoreCreepsEntities.HUNCHBACK_SKELETON.get(), HunchbackSkeletonRenderer::new);
	}

	/**
	 * Associates each model-layer key with a supplier of its LayerDefinition. The suppliers run
	 * when the game builds its model set, not during this call, so the Model::create references
	 * are evaluated later.
	 */
	static void registerLayerDefinitions(EntityRenderersEvent.RegisterLayerDefinitions event) {
		event.registerLayerDefinition(MoreCreepsModelLayers.BIG_BABY, BigBabyModel::create);
		event.registerLayerDefinition(MoreCreepsModelLayers.BUBBLE_SCUM, BubbleScumModel::create);
		event.registerLayerDefinition(MoreCreepsModelLayers.DIG_BUG, DigBugModel::create);
		event.registerLayerDefinition(MoreCreepsModelLayers.GOO_GOAT, GooGoatModel::create);
		event.registerLayerDefinition(MoreCreepsModelLayers.SCHLUMP, SchlumpModel::create);
		event.registerLayerDefinition(MoreCreepsModelLayers.BLORP, BlorpModel::create);

		event.registerLayerDefinition(MoreCreepsModelLayers.RAT_MAN, RatManModel::create);
		event.registerLayerDefinition(MoreCreepsModelLayers.SNEAKY_SAL, SneakySalModel::create);
		event.registerLayerDefinition(MoreCreepsModelLayers.FLOOB, FloobModel::create);
		event.registerLayerDefinition(MoreCreepsModelLayers.FLOOB_SHIP, FloobShipModel::create);

		event.registerLayerDefinition(MoreCreepsModelLayers.ROBOT_TED, RobotTedModel::create);
		event.registerLayerDefinition(MoreCreepsModelLayers.ROBOT_TODD, RobotToddModel::create);
		event.registerLayerDefinition(MoreCreepsModelLayers.GROWBOT_GREGG, GrowbotGreggModel::create);

		event.registerLayerDefinition(MoreCreepsModelLayers.ROCKET, RocketModel::create);
		event.registerLayerDefinition(MoreCreepsModelLayers.OLD_LADY, OldLadyModel::create);
		event.registerLayerDefinition(MoreCreepsModelLayers.G, GModel::create);
		event.registerLayerDefinition(MoreCreepsModelLayers.SLOT_MACHINE, SlotMachineModel::create);
		event.registerLayerDefinition(MoreCreepsModelLayers.EVIL_LIGHT, EvilLightModel::create);
		event.registerLayerDefinition(MoreCreepsModelLayers.EVIL_PIG, EvilPigModel::create);
		event.registerLayerDefinition(MoreCreepsModelLayers.EVIL_SNOWMAN, EvilSnowmanModel::create);
		event.registerLayerDefinition(MoreCreepsModelLayers.LOLLIMAN, LollimanModel::create);
		event.registerLayerDefinition(MoreCreepsModelLayers.TROPHY, TrophyModel::create);
		event.registerLayerDefinition(MoreCreepsModelLayers.GUINEA_PIG, GuineaPigModel::create);
		// The armor key reuses GuineaPigModel::create, so the armor layer has the same cube
		// geometry as the base model under a separate key.
		event.registerLayerDefinition(MoreCreepsModelLayers.GUINEA_PIG_ARMOR, GuineaPigModel::create);
		event.registerLayerDefinition(MoreCreepsModelLayers.HOTDOG, HotdogModel::create);
		// As with the guinea pig, the hotdog armor key is given the same geometry as the plain
		// hotdog model.
		event.registerLayerDefinition(MoreCreepsModelLayers.HOTDOG_ARMOR, HotdogModel::create);
		event.registerLayerDefinition(MoreCreepsModelLayers.DOG_HOUSE, DoghouseModel::create);
		event.registerLayerDefinition(MoreCreepsModelLayers.HORSE_HEAD, HorseHeadModel::create);
		event.registerLayerDefinition(MoreCreepsModelLayers.HUNCHBACK, HunchbackModel::create);

		// These two keys reuse vanilla mesh builders (the chicken and skeleton body layers)
		// instead of mod models, so their geometry matches the vanilla mobs.
		event.registerLayerDefinition(MoreCreepsModelLayers.EVIL_CHICKEN, ChickenModel::createBodyLayer);
		event.registerLayerDefinition(MoreCreepsModelLayers.HUNCHBACK_SKELETON, SkeletonModel::createBodyLayer);

		// Builds a plain humanoid mesh with no cube inflation (CubeDeformation.NONE) and no
		// vertical offset (0.0f), on a 64 by 32 texture, half the height of a 64 by 64 skin. The
		// same lambda is repeated for each humanoid key below, so each key builds its own
		// identical definition.
		event.registerLayerDefinition(MoreCreepsModelLayers.EVIL_CREATURE, () -> LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0f), 64, 32));
		event.registerLayerDefinition(MoreCreepsModelLayers.EVIL_SCIENTIST, () -> LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0f), 64, 32));
		event.registerLayerDefinition(MoreCreepsModelLayers.THIEF, () -> LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0f), 64, 32));
		event.registerLayerDefinition(MoreCreepsModelLayers.PREACHER, () -> LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0f), 64, 32));
		event.registerLayerDefinition(MoreCreepsModelLayers.INVISIBLE_MAN, () -> LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0f), 64, 32));
		event.registerLayerDefinition(MoreCreepsModelLayers.BUM, () -> LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0f), 64, 32));
		event.registerLayerDefinition(MoreCreepsModelLayers.KID, () -> LayerDefinition.create(HumanoidModel.createMesh(CubeDeformation.NONE, 0.0f), 64, 32));

	}

	/**
	 * Registers one IClientItemExtensions instance for both the gun and the ray gun, so the two
	 * items share the arm-pose behavior.
	 */
	static void registerExtensions(RegisterClientExtensionsEvent event) {
		event.registerItem(new IClientItemExtensions() {
			@Override
			public HumanoidModel.ArmPose getArmPose(LivingEntity entityLiving, InteractionHand hand, ItemStack itemStack) {
				// Looks up the pose by name each time it is called. Enum valueOf throws
				// IllegalArgumentException when ArmPose has no constant called MORECREEPS_SHOOT,
				// so that constant must already have been added to the enum when either item is
				// rendered in hand.
				return HumanoidModel.ArmPose.valueOf("MORECREEPS_SHOOT");
			}
		}, MoreCreepsItems.GUN.get(), MoreCreepsItems.RAYGUN.get());
	}
}
