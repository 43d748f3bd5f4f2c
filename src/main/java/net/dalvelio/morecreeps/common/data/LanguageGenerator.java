/*
 * Builds the English translations during data generation. Entity, spawn egg and item names are
 * derived through name() from the registry ids of every entry in the three deferred registers, so
 * a new registration is named without further work. The remaining keys are written out by hand,
 * and the sound subtitles are copied from SUBTITLE_GENERATOR at the very end. The output therefore
 * depends on that map being filled before addTranslations runs.
 */
package net.dalvelio.morecreeps.common.data;

import java.util.LinkedHashMap;
import java.util.Map;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.common.init.MoreCreepsEntities;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

/**
 * This data-generation provider writes the English language file,
 * assets/morecreeps/lang/en_us.json: names, messages, death messages and the sound subtitles.
 */
public class LanguageGenerator extends LanguageProvider {

    /**
     * Subtitle keys and their texts, put here by SoundGenerator while it registers sounds. The map
     * keeps insertion order, so the subtitles are written in the order SoundGenerator recorded
     * them.
     */
    public static final Map<String, String> SUBTITLE_GENERATOR = new LinkedHashMap<>();

    /**
     * Names that are not just the id with each word capitalised. Achievement icon items ("a_" ids)
     * are named after the part behind the prefix.
     */
    private static final Map<String, String> NAMES = Map.of(
            "horsehead", "Horse Head",
            "dog_house", "Doghouse",
            "ram16k", "16K RAM",
            "blorpcola", "Blorp Cola",
            "ggpig", "Guinea Pig",
            "nonswimmer", "Non-Swimmer",
            "rockmonster", "Rock Monster");

    public LanguageGenerator(PackOutput output) {
        // The locale code en_us sets the file name, and the mod id sets the assets folder it is
        // written to.
        super(output, MoreCreeps.MODID, "en_us");
    }

    @Override
    protected void addTranslations() {
        add("itemGroup.morecreeps", "More Creeps");

        // Entity and item names follow their registry ids, so a new registration is named here too.
        MoreCreepsEntities.ENTITY_TYPES.getEntries().forEach(entity -> add("entity.morecreeps." + entity.getId().getPath(), name(entity.getId().getPath())));
        // Added by hand because no registry loop produces it. LanguageProvider rejects a key that
        // is added twice, so an entity registered with the id baby would clash with this line.
        add("entity.morecreeps.baby", "Baby");
        MoreCreepsEntities.SPAWN_EGGS.getEntries().forEach(egg -> {
            // The code treats every egg id as ending in _spawn_egg and cuts those ten characters
            // off before naming, so "big_baby_spawn_egg" becomes "big_baby" and then "Big Baby
            // Spawn Egg".
            String id = egg.getId().getPath();
            add("item.morecreeps." + id, name(id.substring(0, id.length() - "_spawn_egg".length())) + " Spawn Egg");
        });
        MoreCreepsItems.ITEMS.getEntries().forEach(item -> {
            String id = item.getId().getPath();
            // An "a_" prefix marks an achievement icon. For example, "a_blorpcola" loses its two
            // prefix characters, NAMES maps "blorpcola" to "Blorp Cola", and the result is "Blorp
            // Cola Achievement".
            add("item.morecreeps." + id, id.startsWith("a_") ? name(id.substring(2)) + " Achievement" : name(id));
        });

        // The damage type message ids are morecreeps.shrunk and morecreeps.shot; the .player form
        // is used when a killer is known.
        add("death.attack.morecreeps.shrunk", "%1$s was shrunk out of existence");
        // In death messages %1$s is the entity that died and %2$s the killer. The explicit
        // positions let a translation put them in either order.
        add("death.attack.morecreeps.shrunk.player", "%1$s was shrunk out of existence by %2$s");
        add("death.attack.morecreeps.shot", "%1$s was shot");
        add("death.attack.morecreeps.shot.player", "%1$s was shot by %2$s");

        add("message.morecreeps.entity.dismount", "Press Sneak to dismount");
        add("message.morecreeps.big_baby.schlump", "You caught the baby! Take it home and it will grow into a Schlump.");
        add("message.morecreeps.big_baby.too_big", "The baby is too big for the jar. Shrink it first!");
        add("message.morecreeps.old_lady.stop_riding", "You can't carry the Old Lady while you are riding.");
        add("message.morecreeps.sneaky_sal.stole_item", "You ripped off Sneaky Sal and got: %s");
        add("message.morecreeps.hotdog.heaven_riding", "Your Hotdog can't build Hotdog Heaven while riding.");
        add("message.morecreeps.hotdog.heaven_level", "Only a fully trained Hotdog can build Hotdog Heaven.");
        add("message.morecreeps.hotdog.heaven_level2", "%s is level %s and needs level 25.");
        add("message.morecreeps.hotdog.heaven_built", "%s has already built Hotdog Heaven.");
        add("message.morecreeps.guinea_pig.hotel_level", "%s is level %s and needs level %s to build the Guinea Pig Hotel.");
        add("message.morecreeps.guinea_pig.hotel_built", "%s has already built the Guinea Pig Hotel.");
        // CommandableCreepPet.addDamageDealt fills the three %s with the pet's display name, its
        // new level and the title for that level. A pet reaching level 3 therefore reads "<name>
        // reached level 3: " followed by the level 3 title.
        add("message.morecreeps.pet.level_up", "%s reached level %s: %s!");
        add("message.morecreeps.schlump.overload", "There are too many Schlumps around here!");
        add("message.morecreeps.schlump.indoors", "The Schlump wants a roof over its head.");
        add("message.morecreeps.schlump.bright", "It is too bright in here for the Schlump.");
        add("message.morecreeps.schlump.room", "The Schlump needs more room.");
        add("message.morecreeps.schlump.ok", "The Schlump likes its new home!");
        add("message.morecreeps.schlump.fixed", "The Schlump's home is fine now.");
        add("message.morecreeps.schlump.bad_location", "The Schlump doesn't like this house. It needs more furniture!");
        add("message.morecreeps.schlump.too_big", "This Schlump is too big for the jar.");

        // Entries of the config screen, keyed by the value names in ConfigSetup.
        add("morecreeps.configuration.title", "More Creeps Config");
        // Each key ends in the name given to define() in ConfigSetup, not the Java field name. The
        // RAYGUN_DESTROY value is defined as raygunDestroysBlocks, so that is the suffix used
        // here.
        add("morecreeps.configuration.blorpsEatTrees", "Blorps eat trees");
        add("morecreeps.configuration.floobShipExplodes", "Floob Ships explode");
        add("morecreeps.configuration.raygunDestroysBlocks", "Ray gun destroys blocks");

        // Texts of the client screens in client.gui.
        add("screen.morecreeps.done", "Done");
        add("screen.morecreeps.cancel", "Cancel");
        add("screen.morecreeps.sneaky_sal", "Sneaky Sal's Deals");
        add("screen.morecreeps.sneaky_sal.deal", "%s %s for %s");
        add("screen.morecreeps.sneaky_sal.ratio", "Prices today: %s of the usual");
        add("screen.morecreeps.sneaky_sal.black_friday", "BLACK FRIDAY! Everything half price!");
        add("screen.morecreeps.sneaky_sal.money", "Your money: %s");
        add("screen.morecreeps.sneaky_sal.sold_out", "Sal has nothing to sell right now.");
        add("screen.morecreeps.sneaky_sal.rip_off", "Rip Off Sal");
        add("screen.morecreeps.name_pet", "Name your %s");
        add("screen.morecreeps.name_pet.name", "Name");
        add("screen.morecreeps.name_pet.random", "Random Name");
        add("screen.morecreeps.pet.level", "Level %s of %s: %s");
        add("screen.morecreeps.pet.experience", "Damage dealt: %s, next level at %s");
        add("screen.morecreeps.pet.max_level", "Top level reached");
        add("screen.morecreeps.pet.health", "Health: %s of %s");
        add("screen.morecreeps.pet.heaven", "Hotdog Heaven built");
        add("screen.morecreeps.pet.orders", "Orders: %s");
        add("screen.morecreeps.pet.follow", "Follow");
        add("screen.morecreeps.pet.wander", "Wander");
        add("screen.morecreeps.pet.stay", "Stay");
        add("screen.morecreeps.pet.skill.speed", "Speed");
        add("screen.morecreeps.pet.skill.fire", "Fire");
        add("screen.morecreeps.pet.skill.glowing", "Glowing");
        add("screen.morecreeps.pet.skill.underwater", "Underwater");
        add("screen.morecreeps.pet.skill.jump", "Jump");
        add("screen.morecreeps.pet.skill_level", "%s: %s of %s");
        add("screen.morecreeps.pet.train", "Train %s (%s %s)");
        add("screen.morecreeps.pet.trained", "%s fully trained");
        add("screen.morecreeps.pet.rename", "Rename");

        // Comes last and adds each recorded subtitle key with its text, in recording order. If
        // SoundGenerator had not registered its sounds earlier in the same run, the map would be
        // empty and no subtitle lines would be written.
        SUBTITLE_GENERATOR.forEach(this::add);
    }

    /**
     * Turns an id such as "big_baby" into "Big Baby", unless NAMES holds a name for it.
     */
    private static String name(String id) {
        // An override in NAMES must match the whole id, and it wins outright. This covers ids that
        // plain capitalising gets wrong, such as "ram16k", which would otherwise come out as
        // "Ram16k" rather than "16K RAM".
        if (NAMES.containsKey(id)) {
            return NAMES.get(id);
        }
        StringBuilder name = new StringBuilder();
        for (String word : id.split("_")) {
            // The first word gets no leading space because the builder is still empty, and every
            // later word gets one. Only the first character of each word is upper-cased and the
            // rest is copied unchanged, so "big_baby" gives "Big" and then " Baby".
            name.append(name.isEmpty() ? "" : " ").append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
        }
        return name.toString();
    }
}
