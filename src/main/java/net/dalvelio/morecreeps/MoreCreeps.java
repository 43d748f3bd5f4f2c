/*
 * Entry point the mod loader constructs once, handing it the mod event bus, the running side and
 * the mod container. The constructor forces config setup, adds a config screen, does client-only
 * setup on the client, puts a command listener on the game bus, and attaches every deferred
 * register and setup listener to the mod bus. Those listeners fire later in loading, after the
 * registers have filled their entries. They then give each creep type its attribute set, give most
 * of them spawn placement rules, and declare the network payloads in both directions. Two static
 * helpers build namespaced ids and test whether today is Black Friday.
 */
package net.dalvelio.morecreeps;

import com.google.common.reflect.Reflection;
import com.mojang.logging.LogUtils;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.temporal.TemporalAdjusters;

import net.dalvelio.morecreeps.client.event.ClientRegistrationEvents;
import net.dalvelio.morecreeps.common.command.MoreCreepsCommands;
import net.dalvelio.morecreeps.common.config.ConfigSetup;
import net.dalvelio.morecreeps.common.entity.CreepBase;
import net.dalvelio.morecreeps.common.entity.monster.BigBaby;
import net.dalvelio.morecreeps.common.entity.monster.Blorp;
import net.dalvelio.morecreeps.common.entity.monster.DigBug;
import net.dalvelio.morecreeps.common.entity.monster.EvilChicken;
import net.dalvelio.morecreeps.common.entity.monster.EvilCreature;
import net.dalvelio.morecreeps.common.entity.monster.EvilLight;
import net.dalvelio.morecreeps.common.entity.monster.EvilPig;
import net.dalvelio.morecreeps.common.entity.monster.EvilScientist;
import net.dalvelio.morecreeps.common.entity.monster.EvilSnowman;
import net.dalvelio.morecreeps.common.entity.monster.Floob;
import net.dalvelio.morecreeps.common.entity.monster.G;
import net.dalvelio.morecreeps.common.entity.monster.InvisibleMan;
import net.dalvelio.morecreeps.common.entity.monster.Preacher;
import net.dalvelio.morecreeps.common.entity.monster.RatMan;
import net.dalvelio.morecreeps.common.entity.monster.RobotTed;
import net.dalvelio.morecreeps.common.entity.monster.RobotTodd;
import net.dalvelio.morecreeps.common.entity.monster.SneakySal;
import net.dalvelio.morecreeps.common.entity.monster.Thief;
import net.dalvelio.morecreeps.common.entity.passive.BubbleScum;
import net.dalvelio.morecreeps.common.entity.passive.Bum;
import net.dalvelio.morecreeps.common.entity.passive.FloobShip;
import net.dalvelio.morecreeps.common.entity.passive.GooGoat;
import net.dalvelio.morecreeps.common.entity.passive.GrowbotGregg;
import net.dalvelio.morecreeps.common.entity.passive.GuineaPig;
import net.dalvelio.morecreeps.common.entity.passive.HorseHead;
import net.dalvelio.morecreeps.common.entity.passive.Hotdog;
import net.dalvelio.morecreeps.common.entity.passive.Hunchback;
import net.dalvelio.morecreeps.common.entity.passive.HunchbackSkeleton;
import net.dalvelio.morecreeps.common.entity.passive.Kid;
import net.dalvelio.morecreeps.common.entity.passive.Lolliman;
import net.dalvelio.morecreeps.common.entity.passive.OldLady;
import net.dalvelio.morecreeps.common.entity.passive.Schlump;
import net.dalvelio.morecreeps.common.init.MoreCreepsAdvancements;
import net.dalvelio.morecreeps.common.init.MoreCreepsAttachments;
import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.dalvelio.morecreeps.common.init.MoreCreepsParticles;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.dalvelio.morecreeps.common.init.MoreCreepsTab;
import net.dalvelio.morecreeps.common.network.BuyItemFromSalPacket;
import net.dalvelio.morecreeps.common.network.ChangePetNamePacket;
import net.dalvelio.morecreeps.common.network.ChangePetWanderStatePacket;
import net.dalvelio.morecreeps.common.network.OpenNamePetScreenPacket;
import net.dalvelio.morecreeps.common.network.OpenPetScreenPacket;
import net.dalvelio.morecreeps.common.network.OpenSalScreenPacket;
import net.dalvelio.morecreeps.common.network.RipoffSalPacket;
import net.dalvelio.morecreeps.common.network.UpdateSizePacket;
import net.dalvelio.morecreeps.common.network.UpgradePetSkillPacket;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.level.levelgen.Heightmap;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.client.gui.ConfigurationScreen;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

import org.slf4j.Logger;

/**
 * The annotation value must match the id the loader knows this mod by, or the constructor below is
 * never called.
 */
@Mod(MoreCreeps.MODID)
public class MoreCreeps {
    /**
     * Used as the namespace in prefix and as the payload channel name in registerPackets, so
     * changing it renames every id the mod registers and breaks saved data and peers keyed to the
     * old value.
     */
    public static final String MODID = "morecreeps";
    /**
     * Shared across the mod; LogUtils.getLogger names it after the class that calls it, which is
     * this one.
     */
    public static final Logger LOGGER = LogUtils.getLogger();

    /**
     * Runs during mod construction, before any registry or setup event, which is why all bus
     * wiring has to happen here and not later.
     */
    public MoreCreeps(IEventBus modEventBus, Dist dist, ModContainer modContainer) {
        // Reflection.initialize only forces ConfigSetup's static initializer to run now, so
        // whatever its static fields build exists before the load and reload listeners attached at
        // the end of this constructor receive events.
        Reflection.initialize(ConfigSetup.class);
        // The supplier returns a factory rather than a screen, so a ConfigurationScreen is only
        // built when a player opens the config from the mods list.
        ModLoadingContext.get().registerExtensionPoint(IConfigScreenFactory.class, () -> ConfigurationScreen::new);

        // Guarded by the side so client-only classes referenced from ClientRegistrationEvents are
        // never loaded on a dedicated server.
        if (dist.isClient()) {
            ClientRegistrationEvents.init(modEventBus);
        }
        // Commands go on the game bus, NeoForge.EVENT_BUS, not on the mod bus, because
        // RegisterCommandsEvent is fired there.
        NeoForge.EVENT_BUS.addListener(this::registerCommands);

        // Deferred registers only take effect if attached to the mod bus before registration runs;
        // after that their suppliers resolve, which the .get() calls in the handlers below depend
        // on.
        MoreCreepsAttachments.ATTACHMENT_TYPES.register(modEventBus);
        MoreCreepsEntities.ENTITY_TYPES.register(modEventBus);
        MoreCreepsEntities.SPAWN_EGGS.register(modEventBus);
        MoreCreepsItems.ITEMS.register(modEventBus);
        MoreCreepsSounds.SOUNDS.register(modEventBus);
        MoreCreepsTab.TABS.register(modEventBus);
        MoreCreepsParticles.PARTICLE_TYPES.register(modEventBus);
        // Unlike the lines above, the advancements class takes the bus and does its own attaching.
        MoreCreepsAdvancements.register(modEventBus);
        // The bus infers which event each method reference listens to from its single parameter
        // type, so these handlers need no explicit event class.
        modEventBus.addListener(this::registerAttributes);
        modEventBus.addListener(this::registerPackets);
        modEventBus.addListener(this::registerSpawnPlacements);
        modEventBus.addListener(ConfigSetup::loadConfigs);
        modEventBus.addListener(ConfigSetup::reloadConfigs);
    }

    /**
     * Each living creep type needs an attribute set here before it can be created, so a new entity
     * type must gain a line in this method. Every line resolves the registered type with .get()
     * and freezes the builder returned by that entity class's static registerAttributes with
     * build().
     */
    private void registerAttributes(EntityAttributeCreationEvent event) {
        event.put(MoreCreepsEntities.BIG_BABY.get(), BigBaby.registerAttributes().build());
        event.put(MoreCreepsEntities.BUBBLE_SCUM.get(), BubbleScum.registerAttributes().build());
        event.put(MoreCreepsEntities.DIG_BUG.get(), DigBug.registerAttributes().build());
        event.put(MoreCreepsEntities.GOO_GOAT.get(), GooGoat.registerAttributes().build());
        event.put(MoreCreepsEntities.SCHLUMP.get(), Schlump.registerAttributes().build());
        event.put(MoreCreepsEntities.BLORP.get(), Blorp.registerAttributes().build());
        event.put(MoreCreepsEntities.RAT_MAN.get(), RatMan.registerAttributes().build());
        event.put(MoreCreepsEntities.SNEAKY_SAL.get(), SneakySal.registerAttributes().build());
        event.put(MoreCreepsEntities.FLOOB.get(), Floob.registerAttributes().build());
        event.put(MoreCreepsEntities.THIEF.get(), Thief.registerAttributes().build());
        event.put(MoreCreepsEntities.ROBOT_TED.get(), RobotTed.registerAttributes().build());
        event.put(MoreCreepsEntities.ROBOT_TODD.get(), RobotTodd.registerAttributes().build());
        event.put(MoreCreepsEntities.GROWBOT_GREGG.get(), GrowbotGregg.registerAttributes().build());
        event.put(MoreCreepsEntities.PREACHER.get(), Preacher.registerAttributes().build());
        event.put(MoreCreepsEntities.INVISIBLE_MAN.get(), InvisibleMan.registerAttributes().build());
        event.put(MoreCreepsEntities.BUM.get(), Bum.registerAttributes().build());
        event.put(MoreCreepsEntities.FLOOB_SHIP.get(), FloobShip.registerAttributes().build());
        event.put(MoreCreepsEntities.OLDLADY.get(), OldLady.registerAttributes().build());
        event.put(MoreCreepsEntities.G.get(), G.registerAttributes().build());
        event.put(MoreCreepsEntities.EVIL_SCIENTIST.get(), EvilScientist.registerAttributes().build());
        event.put(MoreCreepsEntities.EVIL_LIGHT.get(), EvilLight.registerAttributes().build());
        event.put(MoreCreepsEntities.EVIL_CHICKEN.get(), EvilChicken.registerAttributes().build());
        event.put(MoreCreepsEntities.EVIL_CREATURE.get(), EvilCreature.registerAttributes().build());
        event.put(MoreCreepsEntities.EVIL_PIG.get(), EvilPig.registerAttributes().build());
        event.put(MoreCreepsEntities.EVIL_SNOWMAN.get(), EvilSnowman.registerAttributes().build());
        event.put(MoreCreepsEntities.LOLLIMAN.get(), Lolliman.registerAttributes().build());
        event.put(MoreCreepsEntities.KID.get(), Kid.registerAttributes().build());
        event.put(MoreCreepsEntities.GUINEA_PIG.get(), GuineaPig.registerAttributes().build());
        event.put(MoreCreepsEntities.HOTDOG.get(), Hotdog.registerAttributes().build());
        event.put(MoreCreepsEntities.HORSEHEAD.get(), HorseHead.registerAttributes().build());
        event.put(MoreCreepsEntities.HUNCHBACK.get(), Hunchback.registerAttributes().build());
        event.put(MoreCreepsEntities.HUNCHBACK_SKELETON.get(), HunchbackSkeleton.registerAttributes().build());
    }

    /**
     * Every type listed first gets REPLACE with the shared CreepBase::aboveGroundCreepSpawn
     * predicate, ON_GROUND placement and the MOTION_BLOCKING_NO_LEAVES heightmap. That discards
     * any predicate registered earlier for the type and makes spawn positions come from the
     * surface height with leaves ignored. Types that have attributes but no line here, such as
     * Schlump or RatMan, get no placement rule from this method.
     */
    @SubscribeEvent
    private void registerSpawnPlacements(RegisterSpawnPlacementsEvent event) {
        event.register(MoreCreepsEntities.BIG_BABY.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CreepBase::aboveGroundCreepSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(MoreCreepsEntities.GOO_GOAT.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CreepBase::aboveGroundCreepSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(MoreCreepsEntities.BUBBLE_SCUM.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CreepBase::aboveGroundCreepSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(MoreCreepsEntities.BUM.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CreepBase::aboveGroundCreepSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(MoreCreepsEntities.FLOOB.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CreepBase::aboveGroundCreepSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(MoreCreepsEntities.FLOOB_SHIP.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CreepBase::aboveGroundCreepSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(MoreCreepsEntities.EVIL_SCIENTIST.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CreepBase::aboveGroundCreepSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(MoreCreepsEntities.THIEF.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CreepBase::aboveGroundCreepSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(MoreCreepsEntities.INVISIBLE_MAN.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CreepBase::aboveGroundCreepSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(MoreCreepsEntities.ROBOT_TODD.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CreepBase::aboveGroundCreepSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(MoreCreepsEntities.ROBOT_TED.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CreepBase::aboveGroundCreepSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(MoreCreepsEntities.SNEAKY_SAL.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CreepBase::aboveGroundCreepSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(MoreCreepsEntities.LOLLIMAN.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CreepBase::aboveGroundCreepSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(MoreCreepsEntities.KID.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CreepBase::aboveGroundCreepSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(MoreCreepsEntities.BLORP.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CreepBase::aboveGroundCreepSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(MoreCreepsEntities.DIG_BUG.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CreepBase::aboveGroundCreepSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(MoreCreepsEntities.GUINEA_PIG.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CreepBase::aboveGroundCreepSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(MoreCreepsEntities.HOTDOG.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CreepBase::aboveGroundCreepSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(MoreCreepsEntities.PREACHER.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CreepBase::aboveGroundCreepSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(MoreCreepsEntities.G.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CreepBase::aboveGroundCreepSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(MoreCreepsEntities.GROWBOT_GREGG.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CreepBase::aboveGroundCreepSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(MoreCreepsEntities.OLDLADY.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CreepBase::aboveGroundCreepSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        event.register(MoreCreepsEntities.HUNCHBACK.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, CreepBase::aboveGroundCreepSpawn, RegisterSpawnPlacementsEvent.Operation.REPLACE);
        // AND adds each species' own crowding limit on top of the rule above.
        event.register(MoreCreepsEntities.THIEF.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Thief::checkSpawnRules, RegisterSpawnPlacementsEvent.Operation.AND);
        // These AND entries come after the REPLACE entries for the same types, so a spawn must
        // pass both the shared check and the class's own checkSpawnRules; a REPLACE for one of
        // these types added below them would discard the extra check.
        event.register(MoreCreepsEntities.SNEAKY_SAL.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, SneakySal::checkSpawnRules, RegisterSpawnPlacementsEvent.Operation.AND);
        event.register(MoreCreepsEntities.BLORP.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Blorp::checkSpawnRules, RegisterSpawnPlacementsEvent.Operation.AND);
        event.register(MoreCreepsEntities.BUM.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Bum::checkSpawnRules, RegisterSpawnPlacementsEvent.Operation.AND);
        event.register(MoreCreepsEntities.KID.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, Kid::checkSpawnRules, RegisterSpawnPlacementsEvent.Operation.AND);
        event.register(MoreCreepsEntities.ROBOT_TODD.get(), SpawnPlacementTypes.ON_GROUND, Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, RobotTodd::checkSpawnRules, RegisterSpawnPlacementsEvent.Operation.AND);
    }

    /**
     * versioned sets the string both sides compare for this channel, so it has to change whenever
     * a codec's wire format changes. optional lets a client or server that lacks this channel
     * still connect, without these payloads. Each payload pairs its TYPE with its STREAM_CODEC and
     * a handler lambda taking the decoded payload and its context.
     */
    private void registerPackets(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(MODID).versioned("1.0.0").optional();
        // playToClient payloads are sent by the server and handled on the client; size updates and
        // the Sal screen go this way.
        registrar.playToClient(UpdateSizePacket.TYPE, UpdateSizePacket.STREAM_CODEC, (p, c) -> UpdateSizePacket.handle(p,c));
        registrar.playToClient(OpenSalScreenPacket.TYPE, OpenSalScreenPacket.STREAM_CODEC, (p, c) -> OpenSalScreenPacket.handle(p,c));
        // playToServer payloads travel from client to server: the two Sal actions here and the pet
        // name, wander state and skill changes below.
        registrar.playToServer(BuyItemFromSalPacket.TYPE, BuyItemFromSalPacket.STREAM_CODEC, (p, c) -> BuyItemFromSalPacket.handle(p,c));
        registrar.playToServer(RipoffSalPacket.TYPE, RipoffSalPacket.STREAM_CODEC, (p, c) -> RipoffSalPacket.handle(p,c));
        // The pet payloads name their handlers for the side they run on: handleClient for the two
        // screen openers, handleServer for the three changes sent back.
        registrar.playToClient(OpenNamePetScreenPacket.TYPE, OpenNamePetScreenPacket.STREAM_CODEC, (p, c) -> OpenNamePetScreenPacket.handleClient(p, c));
        registrar.playToClient(OpenPetScreenPacket.TYPE, OpenPetScreenPacket.STREAM_CODEC, (p, c) -> OpenPetScreenPacket.handleClient(p, c));
        registrar.playToServer(ChangePetNamePacket.TYPE, ChangePetNamePacket.STREAM_CODEC, (p, c) -> ChangePetNamePacket.handleServer(p, c));
        registrar.playToServer(ChangePetWanderStatePacket.TYPE, ChangePetWanderStatePacket.STREAM_CODEC, (p, c) -> ChangePetWanderStatePacket.handleServer(p, c));
        registrar.playToServer(UpgradePetSkillPacket.TYPE, UpgradePetSkillPacket.STREAM_CODEC, (p, c) -> UpgradePetSkillPacket.handleServer(p, c));
    }

    /**
     * Builds an id in this mod's namespace, for example prefix("big_baby") gives
     * morecreeps:big_baby. fromNamespaceAndPath rejects paths with characters outside its allowed
     * set, such as uppercase letters or spaces, by throwing.
     */
    public static ResourceLocation prefix(String path) {
        return ResourceLocation.fromNamespaceAndPath(MODID, path);
    }

    // Black Friday is the day after the fourth Thursday of November.
    public static boolean isBlackFriday() {
        // LocalDate.now() reads the system clock in the JVM's default time zone, so the result
        // depends on that zone and is worked out afresh on every call.
        LocalDate today = LocalDate.now();
        // Starts at November 1 of the current year, moves to the fourth Thursday of that month,
        // then to the following Friday. If November 1 is a Thursday, the fourth Thursday is the
        // 22nd and the result is the 23rd. If November 1 is a Friday, the fourth Thursday is the
        // 28th and the result the 29th.
        LocalDate blackFriday = LocalDate.of(today.getYear(), 11, 1).with(TemporalAdjusters.dayOfWeekInMonth(4, DayOfWeek.THURSDAY)).with(TemporalAdjusters.next(DayOfWeek.FRIDAY));
        // LocalDate equality compares year, month and day, so this is true on exactly one day per
        // year.
        return blackFriday.equals(today);
    }

    /**
     * Called on the game bus whenever the server builds its command dispatcher, which can happen
     * more than once per run, so MoreCreepsCommands.register must register into whichever
     * dispatcher it is handed each time.
     */
    public void registerCommands(RegisterCommandsEvent event) {
        MoreCreepsCommands.register(event.getDispatcher());
    }
}
