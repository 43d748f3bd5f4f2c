// Stand-in host start (not NeoForge's or Minecraft's launcher): loads the mod as NeoForge would, opens a world, reads lines.
package net.neoforged.fml.loading;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModLoadingContext;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.event.entity.RegisterSpawnPlacementsEvent;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * The stand-in host's start. {@link #load()} loads the mod as NeoForge would (once per JVM: the
 * registries are global), then opens a new world with one player and a new command dispatcher.
 * {@link #run(String)} performs one typed line. Tests use the same calls.
 */
public class HostLauncher {
    private static final String TOML = "META-INF/neoforge.mods.toml";
    private static IEventBus modBus;
    private static ModContainer container;
    private final CommandDispatcher<CommandSourceStack> dispatcher = new CommandDispatcher<>();
    private ServerLevel level;
    private ServerPlayer player;

    static {
        // The event bus logs through log4j-api; without this it complains that log4j-core is missing.
        System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
    }

    /** {@code --data DIR}: data generation into DIR, then exit. Otherwise one line at a time from standard input. */
    public static void main(String[] args) throws IOException {
        int data = Arrays.asList(args).indexOf("--data");
        if (data >= 0) {
            loadMod();
            DataGeneration.run(modBus, Path.of(args.length > data + 1 ? args[data + 1] : "src/generated/resources"));
            return;
        }
        HostLauncher host = load();
        System.out.println("Type a command (/summon, /give, /tick, /kill or the mod's) or an action (help lists them).");
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            System.out.println("> " + line);
            host.run(line);
        }
    }

    public static HostLauncher load() {
        loadMod();
        HostLauncher host = new HostLauncher();
        host.openWorld();
        return host;
    }

    public ServerLevel level() { return level; }

    public ServerPlayer player() { return player; }

    public CommandDispatcher<CommandSourceStack> dispatcher() { return dispatcher; }

    // ---- loading the mod

    private static synchronized void loadMod() {
        if (modBus != null) return;
        modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
        // What Minecraft's bootstrap does: the vanilla registries are filled before any mod loads.
        for (String name : List.of("net.minecraft.sounds.SoundEvents", "net.minecraft.world.level.block.Blocks", "net.minecraft.world.entity.EntityType",
                "net.minecraft.world.item.Items", "net.minecraft.core.particles.ParticleTypes", "net.neoforged.neoforge.registries.NeoForgeRegistries")) {
            try {
                Class.forName(name);
            } catch (ClassNotFoundException e) {
                // not part of this stand-in
            }
        }
        URL toml = Thread.currentThread().getContextClassLoader().getResource(TOML);
        Matcher id = Pattern.compile("modId\\s*=\\s*\"([^\"]+)\"").matcher(toml == null ? "" : read(toml));
        if (!id.find()) {
            System.out.println("[loading] No " + TOML + " on the class path: running the host alone.");
            return;
        }
        String modId = id.group(1);
        container = new ModContainer(modId, modBus);
        ModLoadingContext.get().setActiveContainer(container);
        // The classes beside the mods.toml that carry @Mod or @EventBusSubscriber.
        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        for (Class<?> c : annotatedClasses(toml)) {
            if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(modId)) modClass = c;
            if (c.isAnnotationPresent(EventBusSubscriber.class)) subscribers.add(c);
        }
        if (modClass == null) {
            System.out.println("[loading] No @Mod(\"" + modId + "\") class on the class path: running the host alone.");
            return;
        }
        attempt("enum extensions", () -> EnumExtensions.apply(toml));
        try {
            Constructor<?> constructor = modClass.getConstructors()[0];
            // Only the first public constructor is used, a parameter of any type but IEventBus,
            // Dist or ModContainer gets null, and Dist is always CLIENT; NeoForge passes the side
            // it runs on and reports a constructor parameter it cannot supply as an error.
            constructor.newInstance(Arrays.stream(constructor.getParameterTypes())
                    .map(t -> t == IEventBus.class ? modBus : t == Dist.class ? Dist.CLIENT : t == ModContainer.class ? container : null).toArray());
        } catch (InvocationTargetException e) {
            error("constructing " + modClass.getName(), e.getCause());
        } catch (ReflectiveOperationException | RuntimeException | LinkageError e) {
            error("constructing " + modClass.getName(), e);
        }
        for (Class<?> c : subscribers) {
            EventBusSubscriber s = c.getAnnotation(EventBusSubscriber.class);
            // Subscribers are kept only when they list the client side, matching the fixed
            // Dist.CLIENT above; on a dedicated server NeoForge registers those that list
            // DEDICATED_SERVER instead.
            if (!(s.modid().isEmpty() || s.modid().equals(modId)) || !Arrays.asList(s.value()).contains(Dist.CLIENT)) continue;
            attempt("@EventBusSubscriber " + c.getName() + " on the " + s.bus() + " bus", () -> (s.bus() == EventBusSubscriber.Bus.MOD ? modBus : NeoForge.EVENT_BUS).register(c));
        }
        for (Registry<?> registry : BuiltInRegistries.REGISTRY) post(new RegisterEvent(registry.key(), registry));
        post(new EntityAttributeCreationEvent());
        post(new RegisterSpawnPlacementsEvent());
        post(new RegisterPayloadHandlersEvent());
        container.getConfigs().forEach(config -> attempt("loading config " + config.getFullPath(), config::load));
        attempt("client setup", () -> ClientActions.postClientEvents(modBus));
        System.out.println("[loading] Loaded " + modId + " (" + modClass.getName() + ")");
    }

    private static void post(Event event) { attempt("posting " + event.getClass().getSimpleName(), () -> modBus.post(event)); }

    private static void attempt(String what, Runnable action) {
        try {
            action.run();
        } catch (RuntimeException | LinkageError e) {
            error(what, e);
        }
    }

    /** NeoForge would stop at a loading error; the stand-in reports it and goes on. */
    private static void error(String what, Throwable e) {
        System.out.println("[loading] ERROR " + what + ": " + e);
        e.printStackTrace();
    }

    /** Classes of the class-path folder holding the mods.toml whose bytes name the @Mod or @EventBusSubscriber annotation. */
    private static List<Class<?>> annotatedClasses(URL toml) {
        List<Class<?>> classes = new ArrayList<>();
        try {
            Path root = Path.of(toml.toURI()).getParent().getParent();
            try (Stream<Path> files = Files.walk(root)) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                    if (!bytes.contains("Lnet/neoforged/fml/common/Mod;") && !bytes.contains("Lnet/neoforged/fml/common/EventBusSubscriber;")) continue;
                    String name = root.relativize(file).toString().replace(file.getFileSystem().getSeparator(), ".");
                    try {
                        classes.add(Class.forName(name.substring(0, name.length() - 6), false, Thread.currentThread().getContextClassLoader()));
                    } catch (ClassNotFoundException | LinkageError e) {
                        error("loading " + name, e);
                    }
                }
            }
        } catch (Exception e) {
            error("scanning the classes beside " + toml, e);
        }
        return classes;
    }

    private static String read(URL url) {
        try (var in = url.openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new java.io.UncheckedIOException(e);
        }
    }

    // ---- the world and the host's commands

    private void openWorld() {
        level = ServerLevel.create();
        player = new ServerPlayer(level);
        player.setPos(0.5, Level.GROUND_Y + 1, 0.5);
        level.addFreshEntity(player);
        ClientActions.joinWorld(level, player);
        ArgumentType<String> id = reader -> {
            int start = reader.getCursor();
            while (reader.canRead() && reader.peek() != ' ') reader.skip();
            return reader.getString().substring(start, reader.getCursor());
        };
        ArgumentType<Double> coordinate = StringReader::readDouble;
        // Unlike Minecraft's /summon, coordinates here are plain numbers with no ~ or ^ forms, and
        // no NBT argument follows; without coordinates the entity appears at the source's
        // position, which perform sets to the player's.
        dispatcher.register(Commands.literal("summon").requires(s -> s.hasPermission(2))
                .then(Commands.argument("entity", id).suggests((c, b) -> SharedSuggestionProvider.suggest(names(BuiltInRegistries.ENTITY_TYPE), b))
                        .executes(c -> summon(c, c.getSource().getPosition()))
                        .then(Commands.argument("x", coordinate).then(Commands.argument("y", coordinate).then(Commands.argument("z", coordinate)
                                .executes(c -> summon(c, new Vec3(c.getArgument("x", Double.class), c.getArgument("y", Double.class), c.getArgument("z", Double.class)))))))));
        // Minecraft's /give names target players before the item; here the item always goes to the
        // one player.
        dispatcher.register(Commands.literal("give").requires(s -> s.hasPermission(2))
                .then(Commands.argument("item", id).suggests((c, b) -> SharedSuggestionProvider.suggest(names(BuiltInRegistries.ITEM), b))
                        .executes(c -> give(c, 1))
                        .then(Commands.argument("count", IntegerArgumentType.integer(1, 6400)).executes(c -> give(c, IntegerArgumentType.getInteger(c, "count"))))));
        // Minecraft's /tick takes subcommands such as step and freeze; this one takes only a count
        // and runs that many ticks at once, each a world tick followed by the client's.
        dispatcher.register(Commands.literal("tick").requires(s -> s.hasPermission(3))
                .then(Commands.argument("ticks", IntegerArgumentType.integer(1, 1000000)).executes(c -> {
                    int ticks = IntegerArgumentType.getInteger(c, "ticks");
                    for (int i = 0; i < ticks; i++) tick();
                    c.getSource().sendSuccess(() -> Component.literal("Ran " + ticks + " ticks (game time " + level.getGameTime() + ")"), false);
                    return ticks;
                })));
        // Minecraft's /kill takes entity selectors; this one takes one id number or an entity
        // type, which entity() resolves to the nearest living match other than the player.
        dispatcher.register(Commands.literal("kill").requires(s -> s.hasPermission(2))
                .then(Commands.argument("entity", id).executes(c -> {
                    Entity target = entity(c.getArgument("entity", String.class));
                    target.kill();
                    c.getSource().sendSuccess(() -> Component.literal("Killed " + describe(target)), false);
                    return 1;
                })));
        NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(dispatcher));
    }

    private static List<String> names(Registry<?> registry) {
        return registry.keySet().stream().map(ResourceLocation::toString).sorted().toList();
    }

    private int summon(CommandContext<CommandSourceStack> c, Vec3 pos) {
        String name = c.getArgument("entity", String.class);
        ResourceLocation key = ResourceLocation.tryParse(name);
        EntityType<?> type = key == null ? null : BuiltInRegistries.ENTITY_TYPE.get(key);
        Entity entity = type == null ? null : type.create(level);
        if (entity == null) {
            c.getSource().sendFailure(Component.literal("Can't summon " + name));
            return 0;
        }
        entity.moveTo(pos.x, pos.y, pos.z, level.getRandom().nextFloat() * 360F, 0F);
        if (entity instanceof Mob mob) mob.finalizeSpawn(level, level.getCurrentDifficultyAt(entity.blockPosition()), MobSpawnType.COMMAND, null);
        level.addFreshEntity(entity);
        c.getSource().sendSuccess(() -> Component.literal("Summoned " + describe(entity)), false);
        return 1;
    }

    private int give(CommandContext<CommandSourceStack> c, int count) {
        String name = c.getArgument("item", String.class);
        ResourceLocation key = ResourceLocation.tryParse(name);
        Item item = key == null ? null : BuiltInRegistries.ITEM.get(key);
        if (item == null) {
            c.getSource().sendFailure(Component.literal("Unknown item " + name));
            return 0;
        }
        ItemStack stack = new ItemStack(item, count);
        String given = stack.toString();
        // Inventory.add shrinks the stack by what it places, so whatever stays in it did not fit;
        // Minecraft's /give drops that rest at the player, while here it is only reported.
        player.getInventory().add(stack);
        c.getSource().sendSuccess(() -> Component.literal("Gave " + given + (stack.isEmpty() ? "" : " (" + stack.getCount() + " did not fit)")), false);
        return count;
    }

    /** One game tick: the world, then the client's part. */
    private void tick() {
        level.tick();
        ClientActions.tick();
    }

    // ---- a typed line

    /** Performs one typed line; returns what it printed (it is printed to standard output as well). */
    public String run(String line) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                printed.write(b);
            }
        }, true, StandardCharsets.UTF_8));
        try {
            if (container != null) container.getConfigs().forEach(ModConfig::reloadIfChanged);
            perform(line.stripLeading());
        } catch (CommandSyntaxException e) {
            System.out.println(e.getMessage());
        } catch (RuntimeException e) {
            System.out.println("Error: " + e);
            e.printStackTrace();
        } finally {
            System.out.flush();
            System.setOut(out);
        }
        return printed.toString(StandardCharsets.UTF_8);
    }

    private void perform(String line) throws CommandSyntaxException {
        if (line.isEmpty()) return;
        CommandSourceStack source = new CommandSourceStack(level, player.position(), player, 4);
        if (line.startsWith("/")) {
            dispatcher.execute(line.substring(1).strip(), source);
            return;
        }
        String verb = line.split(" ", 2)[0];
        String arg = line.substring(verb.length()).trim();
        ItemStack held = player.getMainHandItem();
        switch (verb) {
            case "use" -> {
                // As holding the use button: the world ticks until the player stops using the item.
                String before = held.toString();
                InteractionResultHolder<ItemStack> result = held.use(level, player, InteractionHand.MAIN_HAND);
                player.setItemInHand(InteractionHand.MAIN_HAND, result.getObject());
                System.out.println("Used " + before + ": " + result.getResult());
                int ticks = 0;
                while (player.isUsingItem() && ticks++ < 72000) tick();
                if (ticks > 0) System.out.println("Held for " + ticks + " ticks");
                System.out.println("Main hand: " + player.getMainHandItem());
            }
            case "useon" -> {
                BlockPos pos = pos(arg);
                String on = level.getBlockState(pos) + " at " + pos.toShortString();
                BlockHitResult hit = new BlockHitResult(Vec3.atCenterOf(pos).add(0, 0.5, 0), Direction.UP, pos, false);
                System.out.println("Used " + held + " on " + on + ": " + held.useOn(new UseOnContext(player, InteractionHand.MAIN_HAND, hit)));
                System.out.println("Main hand: " + player.getMainHandItem());
            }
            case "interact" -> {
                Entity target = entity(arg);
                System.out.println("Interacted with " + describe(target) + " holding " + held + ": " + player.interactOn(target, InteractionHand.MAIN_HAND));
                System.out.println("Main hand: " + player.getMainHandItem());
            }
            case "attack" -> {
                Entity target = entity(arg);
                player.attack(target);
                System.out.println("Attacked with " + held + ": " + describe(target));
            }
            case "sneak" -> {
                player.setShiftKeyDown(!player.isShiftKeyDown());
                System.out.println(player.isShiftKeyDown() ? "Sneaking" : "Standing");
            }
            case "select" -> {
                player.getInventory().selected = Integer.parseInt(arg);
                System.out.println("Selected slot " + arg + ": " + player.getMainHandItem());
            }
            case "entities" -> level.getAllEntities().forEach(e -> System.out.println(describe(e)));
            case "inventory" -> {
                Inventory inventory = player.getInventory();
                for (int i = 0; i < inventory.getContainerSize(); i++) {
                    if (!inventory.getItem(i).isEmpty()) System.out.println("slot " + i + (i == inventory.selected ? " (selected)" : "") + ": " + inventory.getItem(i));
                }
            }
            case "block" -> System.out.println(pos(arg).toShortString() + ": " + level.getBlockState(pos(arg)));
            // A trailing space is kept: it asks for the next word rather than the rest of the last one.
            case "suggest" -> System.out.println(dispatcher.getCompletionSuggestions(dispatcher.parse(line.substring(verb.length()).stripLeading().replaceFirst("^/", ""), source)).join());
            case "screen", "click", "type", "close", "render", "jump" -> System.out.println(ClientActions.run(verb, arg));
            default -> System.out.println("Actions: use, useon <x y z>, interact <entity>, attack <entity>, select <slot>, sneak, entities, inventory, block <x y z>, "
                    + "suggest <command>, screen, click <button>, jump, type <text>, close, render; <entity> is an id or a type such as morecreeps:thief (the nearest)");
        }
    }

    private static BlockPos pos(String arg) {
        String[] p = arg.split("\\s+");
        return BlockPos.containing(Double.parseDouble(p[0]), Double.parseDouble(p[1]), Double.parseDouble(p[2]));
    }

    /** An entity by id number, or the nearest one of a type such as morecreeps:thief. */
    private Entity entity(String arg) throws CommandSyntaxException {
        ResourceLocation type = ResourceLocation.tryParse(arg);
        Entity found = arg.matches("\\d+") ? level.getEntity(Integer.parseInt(arg))
                : level.getAllEntities().stream().filter(e -> e != player && !e.isRemoved() && EntityType.getKey(e.getType()).equals(type))
                .min(Comparator.comparingDouble(e -> e.distanceToSqr(player))).orElse(null);
        if (found == null) throw new SimpleCommandExceptionType(Component.literal("No entity " + arg)).create();
        return found;
    }

    private static String describe(Entity e) {
        String text = "#" + e.getId() + " " + EntityType.getKey(e.getType()) + " \"" + e.getName().getString() + "\""
                + String.format(" at (%.2f, %.2f, %.2f)", e.getX(), e.getY(), e.getZ());
        if (e instanceof LivingEntity living) text += String.format(" health %.1f/%.1f", living.getHealth(), living.getMaxHealth());
        return e.isRemoved() ? text + " (removed)" : text;
    }
}
