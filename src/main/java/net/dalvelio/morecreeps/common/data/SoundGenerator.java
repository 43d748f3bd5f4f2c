/*
 * Builds the mod's sound definitions data by extending NeoForge's SoundDefinitionsProvider.
 * registerSounds lists each sound event with a variant count and, for most events, an English
 * subtitle. Every call it makes ends in the four-argument generateNewSound, which builds one
 * SoundDefinition, adds one file entry per variant and hands the result to the base provider's
 * add. When a subtitle is given, createSubtitleAndLangEntry derives a subtitles key from the
 * event's id path, sets that key on the definition and stores the key and text in the static
 * LanguageGenerator.SUBTITLE_GENERATOR, so subtitle text lives in state outside this class. The
 * remaining public builders change the file namespace, take a ready-made subtitle key, or attach
 * the generic footstep subtitle.
 */
package net.dalvelio.morecreeps.common.data;

import javax.annotation.Nullable;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.common.init.MoreCreepsSounds;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.common.data.SoundDefinition;
import net.neoforged.neoforge.common.data.SoundDefinitionsProvider;
import net.neoforged.neoforge.registries.DeferredHolder;

/**
 * The base provider calls registerSounds while data is being generated and writes out every
 * definition passed to add. This subclass keeps no fields of its own; the only state it touches is
 * the static SUBTITLE_GENERATOR.
 */
public class SoundGenerator extends SoundDefinitionsProvider {

    /**
     * The helper is passed straight to the base class, which uses it when checking the file
     * entries it is given.
     */
    public SoundGenerator(PackOutput output, ExistingFileHelper helper) {
        // The literal "morecreeps" is the namespace under which the base provider writes the
        // definitions. Here it is fixed and is not taken from MoreCreeps.prefix.
        super(output, "morecreeps", helper);
    }

    /**
     * MoreCreeps.prefix turns the path into a ResourceLocation, and the base class's static sound
     * helper wraps it as one file entry with default settings. Unlike the loops further down, this
     * helper adds no variant number, so "entity/x/idle" stays exactly that path.
     */
    private static SoundDefinition.Sound addSound(String sound) {
        return sound(MoreCreeps.prefix(sound));
    }

    /**
     * Each call below builds and adds exactly one definition, keyed by its event holder. The
     * section headings are only grouping. The first block sets both a subtitle and a translation.
     * The block starting with ACHIEVEMENT sets no subtitle. The last block points events at file
     * paths that other events also use.
     */
    @Override
    public void registerSounds() {
        // --- Mobs & Entities ---

        // Army Guy
        generateNewSoundWithSubtitle(MoreCreepsSounds.ARMY_GUY_AMBIENT, 5, "Army Guy mumbles");
        // The variant count becomes a suffix on the path derived from the id. Here 6 gives six
        // entries, with 1 through 6 appended and no separator, all in one definition; when the
        // event plays, the sound system picks one entry from that definition.
        generateNewSoundWithSubtitle(MoreCreepsSounds.ARMY_GUY_ARM, 6, "Army Guy loses arm");
        generateNewSoundWithSubtitle(MoreCreepsSounds.ARMY_GUY_BOTH_LEGS, 3, "Army Guy loses both legs");
        generateNewSoundWithSubtitle(MoreCreepsSounds.ARMY_GUY_DEATH, 4, "Army Guy dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.ARMY_GUY_HEAD, 5, "Army Guy loses head");
        // A count of 1 takes the other branch of the suffix rule. No number is appended, so the
        // single entry is the derived path itself, not the path with 1 on the end.
        generateNewSoundWithSubtitle(MoreCreepsSounds.ARMY_GUY_HELMET, 1, "Army Guy loses helmet");
        generateNewSoundWithSubtitle(MoreCreepsSounds.ARMY_GUY_HURT, 4, "Army Guy hurts");
        generateNewSoundWithSubtitle(MoreCreepsSounds.ARMY_GUY_LEG, 4, "Army Guy loses leg");
        generateNewSoundWithSubtitle(MoreCreepsSounds.ARMY_GUY_SUMMON, 1, "Army Guy spawns");

        // Atom
        generateNewSoundWithSubtitle(MoreCreepsSounds.ATOM_AMBIENT, 1, "Atom buzzes");
        generateNewSoundWithSubtitle(MoreCreepsSounds.ATOM_BLOW, 1, "Atom explodes");
        generateNewSoundWithSubtitle(MoreCreepsSounds.ATOM_DEATH, 1, "Atom dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.ATOM_HURT, 1, "Atom hurts");
        generateNewSoundWithSubtitle(MoreCreepsSounds.ATOM_SUCK, 1, "Atom pulls in objects");

        // Big Baby
        generateNewSoundWithSubtitle(MoreCreepsSounds.BIG_BABY_AMBIENT, 4, "Big Baby coos");
        // The death event names its file path explicitly rather than deriving it from its own id.
        // It therefore plays "entity/big_baby/hurt" (count 1, so no suffix), while its subtitle
        // key still comes from BIG_BABY_DEATH's own id path.
        generateNewSound(MoreCreepsSounds.BIG_BABY_DEATH, "entity/big_baby/hurt", 1, "Big Baby dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BIG_BABY_HURT, 1, "Big Baby hurts");

        // Black Soul
        generateNewSoundWithSubtitle(MoreCreepsSounds.BLACK_SOUL_AMBIENT, 3, "Black Soul whispers");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BLACK_SOUL_DEATH, 3, "Black Soul dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BLACK_SOUL_HURT, 3, "Black Soul hurts");

        // Blorp
        generateNewSoundWithSubtitle(MoreCreepsSounds.BLORP_AMBIENT, 5, "Blorp blorps");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BLORP_BOUNCE, 6, "Blorp bounces");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BLORP_DEATH, 2, "Blorp dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BLORP_EAT, 1, "Blorp eats");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BLORP_GROW, 1, "Blorp grows");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BLORP_HURT, 3, "Blorp hurts");

        // Bubble Scum
        generateNewSoundWithSubtitle(MoreCreepsSounds.BUBBLE_SCUM_AMBIENT, 5, "Bubble Scum bubbles");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BUBBLE_SCUM_DEATH, 2, "Bubble Scum dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BUBBLE_SCUM_HURT, 1, "Bubble Scum hurts");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BUBBLE_SCUM_PICK_UP, 1, "Bubble Scum gets picked up");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BUBBLE_SCUM_PUT_DOWN, 1, "Bubble Scum gets put down");

        // Bullet
        generateNewSoundWithSubtitle(MoreCreepsSounds.BULLET_FIRE, 5, "Bullet fires");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BULLET_HIT, 3, "Bullet pirces");

        // Bum
        generateNewSoundWithSubtitle(MoreCreepsSounds.BUM_AMBIENT, 6, "Bum mumbles");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BUM_DEATH, 1, "Bum dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BUM_DONT_WANT, 1, "Bum rejects item");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BUM_HURT, 3, "Bum hurts");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BUM_LEAVE_ALONE, 1, "Bum rejects offer");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BUM_LIVING_PEE, 1, "Bum pees");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BUM_PEE, 5, "Bum grumbles");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BUM_PEE_DONE, 1, "Bum stops peeing");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BUM_SUCKER, 1, "Bum steals item");
        // Both of these pass the same subtitle text. Each event still gets its own key built from
        // its own id path, so the same text is stored under two keys unless the first three parts
        // of the two ids match.
        generateNewSoundWithSubtitle(MoreCreepsSounds.BUM_THANK_YOU, 1, "Bum thanks");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BUM_THANKS, 1, "Bum thanks");

        // Camel
        generateNewSoundWithSubtitle(MoreCreepsSounds.CAMEL_AMBIENT, 3, "Camel groans");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CAMEL_DEATH, 1, "Camel dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CAMEL_HURT, 1, "Camel hurts");

        // Camel Jockey
        generateNewSoundWithSubtitle(MoreCreepsSounds.CAMEL_JOCKEY_AMBIENT, 6, "Camel Jockey complains");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CAMEL_JOCKEY_DEATH, 3, "Camel Jockey dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CAMEL_JOCKEY_GET, 5, "Camel Jockey mumbles");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CAMEL_JOCKEY_HURT, 4, "Camel Jockey hurts");

        // Castle Critter
        generateNewSoundWithSubtitle(MoreCreepsSounds.CASTLE_CRITTER_AMBIENT, 4, "Castle Critter squeals");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CASTLE_CRITTER_DEATH, 1, "Castle Critter dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CASTLE_CRITTER_HURT, 3, "Castle Critter hurts");

        // Castle Guard
        generateNewSoundWithSubtitle(MoreCreepsSounds.CASTLE_GUARD_AMBIENT, 20, "Castle Guard mumbles");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CASTLE_GUARD_DEATH, 9, "Castle Guard dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CASTLE_GUARD_HURT, 17, "Castle Guard hurts");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CASTLE_GUARD_MAD, 9, "Castle Guard mumbles angrily");

        generateNewSoundWithSubtitle(MoreCreepsSounds.CASTLE_KING_AMBIENT, 7, "Castle King mumbles");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CASTLE_KING_DEATH, 1, "Castle King dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CASTLE_KING_HURT, 5, "Castle King hurts");

        // Caveman/Caveperson
        generateNewSoundWithSubtitle(MoreCreepsSounds.CAVEMAN_BUILD, 2, "Caveman builds");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CAVEMAN_DEATH, 1, "Caveman dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CAVEMAN_EVIL_AMBIENT, 7, "Caveman snickers");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CAVEMAN_FREE, 3, "Caveman mumbles");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CAVEMAN_FROZEN, 6, "Caveman complains");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CAVEMAN_HURT, 8, "Caveman hurts");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CAVEMAN_ICE, 4, "Ice breaks");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CAVEMAN_ICE_FINISHED, 1, "Caveperson unfreezes");

        generateNewSoundWithSubtitle(MoreCreepsSounds.CAVEWOMAN_DEATH, 2, "Cavewoman dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CAVEWOMAN_FREE, 3, "Cavewoman mumbles");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CAVEWOMAN_FROZEN, 4, "Cavewoman complains");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CAVEWOMAN_HURT, 2, "Cavewoman hurts");

        // Desert Lizard
        generateNewSoundWithSubtitle(MoreCreepsSounds.DESERT_LIZARD_AMBIENT, 2, "Desert Lizard groans");
        generateNewSoundWithSubtitle(MoreCreepsSounds.DESERT_LIZARD_DEATH, 1, "Desert Lizard dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.DESERT_LIZARD_FIREBALL, 1, "Desert Lizard shoots fireball");
        generateNewSoundWithSubtitle(MoreCreepsSounds.DESERT_LIZARD_HURT, 2, "Desert Lizard hurts");

        // Dig Bug
        generateNewSoundWithSubtitle(MoreCreepsSounds.DIG_BUG_CALL, 1, "Dig Bug signals");
        generateNewSoundWithSubtitle(MoreCreepsSounds.DIG_BUG_DEATH, 1, "Dig Bug dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.DIG_BUG_DIG, 1, "Dig Bug digs");
        generateNewSoundWithSubtitle(MoreCreepsSounds.DIG_BUG_EAT, 1, "Dig Bug eats");
        generateNewSoundWithSubtitle(MoreCreepsSounds.DIG_BUG_FULL, 1, "Dig Bug burps");
        generateNewSoundWithSubtitle(MoreCreepsSounds.DIG_BUG_HURT, 3, "Dig Bug hurts");

        // Disco Mole
        generateNewSoundWithSubtitle(MoreCreepsSounds.DISCO_MOLE_AMBIENT, 3, "Disco Mole approaches menacingly");
        generateNewSoundWithSubtitle(MoreCreepsSounds.DISCO_MOLE_DEATH, 2, "Disco Mole dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.DISCO_MOLE_HURT, 4, "Disco Mole hurts");

        // Evil Creature
        generateNewSoundWithSubtitle(MoreCreepsSounds.EVIL_CREATURE_AMBIENT, 7, "Evil Creature mumbles");
        generateNewSoundWithSubtitle(MoreCreepsSounds.EVIL_CREATURE_DEATH, 2, "Evil Creature dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.EVIL_CREATURE_HURT, 6, "Evil Creature hurts");
        generateNewSoundWithSubtitle(MoreCreepsSounds.EVIL_CREATURE_JUMP, 1, "Evil Creature jumps");

        // Evil Egg/Light/Scientist
        generateNewSoundWithSubtitle(MoreCreepsSounds.EVIL_EGG_CLUCK, 1, "Evil Egg clucks");
        generateNewSoundWithSubtitle(MoreCreepsSounds.EVIL_EGG_BIRTH, 1, "Evil Chicken gives birth");
        generateNewSoundWithSubtitle(MoreCreepsSounds.EVIL_LIGHT_IDLE, 3, "Evil Light sparks");
        // The call is wrapped over two lines, but it is still one definition: 13 numbered entries
        // plus one subtitle key.
        generateNewSoundWithSubtitle(MoreCreepsSounds.EVIL_SCIENTIST_EXPLOSION, 13,
                "Evil Scientist conducts experiment");
        generateNewSoundWithSubtitle(MoreCreepsSounds.EVIL_SCIENTIST_HURT, 5, "Evil Scientist hurts");
        generateNewSoundWithSubtitle(MoreCreepsSounds.EVIL_SCIENTIST_LAUGH, 5, "Evil Scientist laughs");

        // These Lolliman and Kid entries are not under a heading of their own. They take the same
        // subtitle path as the rest, and each one gets its own key derived from its id.
        generateNewSoundWithSubtitle(MoreCreepsSounds.LOLLIMAN_AMBIENT, 7, "Lolliman Idle");
        generateNewSoundWithSubtitle(MoreCreepsSounds.LOLLIMAN_HURT, 7, "Lolliman Hurt");
        generateNewSoundWithSubtitle(MoreCreepsSounds.LOLLIMAN_DEATH, 2, "Lolliman Dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.LOLLIMAN_EXPLODE, 1, "Lolliman Explodes");
        generateNewSoundWithSubtitle(MoreCreepsSounds.LOLLIMAN_TAKE_OFF, 1, "Lolliman Takes Off");

        generateNewSoundWithSubtitle(MoreCreepsSounds.KID_AMBIENT, 6, "Kid Idle");
        generateNewSoundWithSubtitle(MoreCreepsSounds.KID_HURT, 3, "Kid Hurt");
        generateNewSoundWithSubtitle(MoreCreepsSounds.KID_DEATH, 4, "Kid Dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.KID_COLD, 4, "Kid is Cold");
        generateNewSoundWithSubtitle(MoreCreepsSounds.KID_FOUND, 2, "Kid is Found");
        generateNewSoundWithSubtitle(MoreCreepsSounds.KID_MOUNT, 2, "Kid Mounts Lolliman");
        generateNewSoundWithSubtitle(MoreCreepsSounds.KID_NO_PICKUP, 1, "Kid Doesn't Get Picked Up");
        generateNewSoundWithSubtitle(MoreCreepsSounds.KID_RIDE, 3, "Kid Rides Lolliman");
        generateNewSoundWithSubtitle(MoreCreepsSounds.KID_UNMOUNT, 1, "Kid gets off Lolliman");

        // Snowman/Floob
        generateNewSoundWithSubtitle(MoreCreepsSounds.SNOWMAN_AMBIENT, 3, "Evil Snowman bounces");
        generateNewSoundWithSubtitle(MoreCreepsSounds.SNOWMAN_BOUNCE, 1, "Evil Snowman squelches");
        generateNewSoundWithSubtitle(MoreCreepsSounds.SNOWMAN_DEATH, 1, "Evil Snowman dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.SNOWMAN_HURT, 1, "Evil Snowman hurts");
        generateNewSoundWithSubtitle(MoreCreepsSounds.FLOOB_AMBIENT, 6, "Floob rambles");
        generateNewSoundWithSubtitle(MoreCreepsSounds.FLOOB_DEATH, 3, "Floob dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.FLOOB_HURT, 5, "Floob hurts");
        generateNewSoundWithSubtitle(MoreCreepsSounds.FLOOB_SHIP_AMBIENT, 5, "Floob Ship zaps");
        generateNewSoundWithSubtitle(MoreCreepsSounds.FLOOB_SHIP_CLANG, 1, "Floob Ship clangs");
        generateNewSoundWithSubtitle(MoreCreepsSounds.FLOOB_SHIP_EXPLODE, 1, "Floob Ship explodes");
        generateNewSoundWithSubtitle(MoreCreepsSounds.FLOOB_SHIP_SPAWN, 1, "Floob Ship spawns Floobs");

        // G
        generateNewSoundWithSubtitle(MoreCreepsSounds.G_AMBIENT, 4, "G mumbles");
        generateNewSoundWithSubtitle(MoreCreepsSounds.G_DEATH, 3, "G dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.G_HURT, 5, "G hurts");

        // Goo Goat
        generateNewSoundWithSubtitle(MoreCreepsSounds.GOO_GOAT_AMBIENT, 4, "Goo Goat baahs");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GOO_GOAT_DEATH, 2, "Goo Goat dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GOO_GOAT_HURT, 3, "Goo Goat hurts");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GOO_GOAT_STRETCH, 1, "Goo Goat stretches");

        // Rat Man
        generateNewSoundWithSubtitle(MoreCreepsSounds.RAT_MAN_AMBIENT, 14, "Rat Man mumbles");
        generateNewSoundWithSubtitle(MoreCreepsSounds.RAT_MAN_HURT, 3, "Rat Man screeches");
        generateNewSoundWithSubtitle(MoreCreepsSounds.RAT_MAN_SCRATCH, 1, "Rat Man scratches");

        // Sneaky Sal
        generateNewSoundWithSubtitle(MoreCreepsSounds.SAL_DEATH, 2, "Sneaky Sal dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.SAL_GREETING, 3, "Sneaky Sal offers deals");
        generateNewSoundWithSubtitle(MoreCreepsSounds.SAL_HURT, 5, "Sneaky Sal hurts");
        generateNewSoundWithSubtitle(MoreCreepsSounds.SAL_NO_MONEY, 9, "Sneaky Sal complains");
        generateNewSoundWithSubtitle(MoreCreepsSounds.SAL_NOBODY_SHRINKS, 1, "Sneaky Sal gets mad");
        generateNewSoundWithSubtitle(MoreCreepsSounds.SAL_RATS, 3, "Sneaky Sal summons rats");
        generateNewSoundWithSubtitle(MoreCreepsSounds.SAL_SALE, 9, "Sneaky Sal makes deal");

        // Schlump
        generateNewSoundWithSubtitle(MoreCreepsSounds.SCHLUMP_AMBIENT, 12, "Schlump giggles");
        generateNewSoundWithSubtitle(MoreCreepsSounds.SCHLUMP_DEATH, 2, "Schlump dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.SCHLUMP_HURT, 3, "Schlump hurts");
        generateNewSoundWithSubtitle(MoreCreepsSounds.SCHLUMP_REWARD, 1, "Schlump gives reward");

        // Ted, Todd, robots and thieves
        generateNewSoundWithSubtitle(MoreCreepsSounds.TED_INSULT, 13, "Ted Insult");
        generateNewSoundWithSubtitle(MoreCreepsSounds.TED_DEATH, 1, "Ted Death");

        generateNewSoundWithSubtitle(MoreCreepsSounds.TODD_INSULT, 9, "Todd Insult");
        generateNewSoundWithSubtitle(MoreCreepsSounds.TODD_DEATH, 1, "Todd Death");

        generateNewSoundWithSubtitle(MoreCreepsSounds.ROBOT_HURT, 8, "Robot Damaged");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GREGG_AMBIENT, 9, "Growbot Gregg Idle");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GREGG_DEATH, 2, "Growbot Gregg Death");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GREGG_HURT, 2, "Growbot Gregg Hurt");
        generateNewSoundWithSubtitle(MoreCreepsSounds.THIEF_AMBIENT, 1, "Thief Idle");
        generateNewSoundWithSubtitle(MoreCreepsSounds.THIEF_DEATH, 1, "Thief Death");
        generateNewSoundWithSubtitle(MoreCreepsSounds.THIEF_HURT, 4, "Thief Hurt");
        generateNewSoundWithSubtitle(MoreCreepsSounds.THIEF_STEAL, 1, "Thief Steal");
        generateNewSoundWithSubtitle(MoreCreepsSounds.THIEF_FIND_PLAYER, 1, "Thief Found Player");

        // Pet Sounds
        generateNewSoundWithSubtitle(MoreCreepsSounds.PET_ARMOR, 1, "Pet Armor");
        generateNewSoundWithSubtitle(MoreCreepsSounds.PET_CRIT, 2, "Pet Critical Hit");
        generateNewSoundWithSubtitle(MoreCreepsSounds.PET_FULL, 1, "Pet Full");
        generateNewSoundWithSubtitle(MoreCreepsSounds.PET_LEVEL_UP, 1, "Pet Level Up");

        // Hunchback
        generateNewSoundWithSubtitle(MoreCreepsSounds.HUNCHBACK_ARMY, 1, "Hunchback Army!");
        generateNewSoundWithSubtitle(MoreCreepsSounds.HUNCHBACK_CAKE, 4, "Hunchback asking for Cake.");
        generateNewSoundWithSubtitle(MoreCreepsSounds.HUNCHBACK_DEATH, 2, "Hunchback fucking dies.");
        generateNewSoundWithSubtitle(MoreCreepsSounds.HUNCHBACK_HURT, 4, "Hunchback Hurts");
        generateNewSoundWithSubtitle(MoreCreepsSounds.HUNCHBACK_THANK_YOU, 1, "Thank you.");
        generateNewSoundWithSubtitle(MoreCreepsSounds.HUNCHBACK_THANKS, 10, "Hunchback thank's you.");

        // Guinea Pig
        generateNewSoundWithSubtitle(MoreCreepsSounds.GUINEA_PIG_AMBIENT, 13, "Guinea Pig Idle");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GUINEA_PIG_ANGRY, 1, "Guinea Pig Angry");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GUINEA_PIG_DEATH, 1, "Guinea Pig Died");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GUINEA_PIG_EAT, 1, "Guinea Pig Ate");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GUINEA_PIG_HOTEL, 1, "Guinea Pig Hotel");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GUINEA_PIG_MOUNT, 1, "Guinea Pig Mounted");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GUINEA_PIG_UNMOUNT, 1, "Guinea Pig Dismounted");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GUINEA_PIG_SPEED_DOWN, 1, "Guinea Pig Speed Down");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GUINEA_PIG_SPEED_UP, 1, "Guinea Pig Speed Up");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GUINEA_PIG_TRAIN, 1, "Guinea Pig Training");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GUINEA_PIG_LV5, 1, "Guinea Pig Level 5!");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GUINEA_PIG_LV10, 1, "Guinea Pig Level 10!");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GUINEA_PIG_LV15, 1, "Guinea Pig Level 15!");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GUINEA_PIG_LV20, 1, "Guinea Pig Level 20!");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GUINEA_PIG_NO_WHEAT, 1, "Guinea Pig No Wheat!");

        // Hotdog
        generateNewSoundWithSubtitle(MoreCreepsSounds.HOTDOG_AMBIENT, 14, "Hotdog Idle");
        generateNewSoundWithSubtitle(MoreCreepsSounds.HOTDOG_ATTACK, 7, "Hotdog Attacks");
        generateNewSoundWithSubtitle(MoreCreepsSounds.HOTDOG_DEATH, 1, "Hotdog Dies");
        generateNewSoundWithSubtitle(MoreCreepsSounds.HOTDOG_EAT, 1, "Hotdog Eats");
        generateNewSoundWithSubtitle(MoreCreepsSounds.HOTDOG_HURT, 2, "Hotdog Hurt");
        generateNewSoundWithSubtitle(MoreCreepsSounds.HOTDOG_PICK_UP, 1, "Hotdog Picked Up");
        generateNewSoundWithSubtitle(MoreCreepsSounds.HOTDOG_PUT_DOWN, 1, "Hotdog Put Down");
        generateNewSoundWithSubtitle(MoreCreepsSounds.HOTDOG_KILL, 1, "Hotdog Kill");
        generateNewSoundWithSubtitle(MoreCreepsSounds.HOTDOG_REDSTONE, 1, "Hotdog Redstone");
        generateNewSoundWithSubtitle(MoreCreepsSounds.HOTDOG_TAME, 1, "Hotdog Tamed");
        generateNewSoundWithSubtitle(MoreCreepsSounds.HOTDOG_TRAIN, 1, "Hotdog Trained");
        generateNewSoundWithSubtitle(MoreCreepsSounds.HOTDOG_WHOOSH, 1, "Hotdog Whoosh");

        generateNewSoundWithSubtitle(MoreCreepsSounds.HORSE_HEAD_AMBIENT, 6, "Horsehead Idle");
        generateNewSoundWithSubtitle(MoreCreepsSounds.HORSE_HEAD_BLAST_OFF, 1, "Horsehead Blastoff");

        generateNewSoundWithSubtitle(MoreCreepsSounds.GIRAFFE_AMBIENT, 1, "Giraffe Idle");
        // From here to OLD_LADY_PUT_DOWN the two-argument generateNewSound passes a null subtitle.
        // These definitions carry no subtitle key, and nothing is written to SUBTITLE_GENERATOR
        // for them.
        generateNewSound(MoreCreepsSounds.ACHIEVEMENT, 1);
        generateNewSound(MoreCreepsSounds.JINGLE, 1);
        generateNewSound(MoreCreepsSounds.BABY_JAR_EMPTY, 1);
        generateNewSound(MoreCreepsSounds.BABY_SHRINK, 3);
        generateNewSound(MoreCreepsSounds.BABY_TAKE_HOME, 1);
        generateNewSound(MoreCreepsSounds.BATTLE_CASTLE, 1);

        generateNewSound(MoreCreepsSounds.HOTDOG_LV5, 1);
        generateNewSound(MoreCreepsSounds.HOTDOG_LV10, 1);
        generateNewSound(MoreCreepsSounds.HOTDOG_LV15, 1);
        generateNewSound(MoreCreepsSounds.HOTDOG_LV20, 1);
        generateNewSound(MoreCreepsSounds.HOTDOG_NO_BONES, 1);
        generateNewSound(MoreCreepsSounds.HOTDOG_HEAVEN, 1);
        // Two variants, so the derived path gets 1 and 2 appended. A count of 1, as on most
        // neighbouring lines, gives the bare path.
        generateNewSound(MoreCreepsSounds.PONY_GROWN_UP, 2);
        generateNewSound(MoreCreepsSounds.PONY_NO_EXPERIENCE, 1);
        generateNewSound(MoreCreepsSounds.PONY_LEVEL5, 1);
        generateNewSound(MoreCreepsSounds.PONY_LEVEL10, 1);
        generateNewSound(MoreCreepsSounds.PONY_LEVEL15, 1);
        generateNewSound(MoreCreepsSounds.PONY_LEVEL20, 1);
        generateNewSound(MoreCreepsSounds.PONY_PRIVACY, 1);
        generateNewSound(MoreCreepsSounds.PONY_ROMANCE_OVER, 1);
        generateNewSound(MoreCreepsSounds.PONY_SICK, 1);
        generateNewSound(MoreCreepsSounds.PONY_DRINK, 1);
        generateNewSound(MoreCreepsSounds.PONY_TRAIN, 1);
        generateNewSound(MoreCreepsSounds.PONY_MATING, 1);
        generateNewSound(MoreCreepsSounds.PONY_KISS, 1);
        // Seventeen ambient variants in one definition, numbered 1 to 17. With no subtitle passed,
        // the event still plays but has no subtitle line attached here.
        generateNewSound(MoreCreepsSounds.PONY_AMBIENT, 17);
        generateNewSound(MoreCreepsSounds.PONY_DROP_OFF, 1);
        generateNewSound(MoreCreepsSounds.PONY_DEATH, 1);
        generateNewSound(MoreCreepsSounds.PONY_ATTACK, 1);
        generateNewSound(MoreCreepsSounds.PONY_FULL, 1);
        generateNewSound(MoreCreepsSounds.PONY_CLOUD_AMBIENT, 8);
        generateNewSound(MoreCreepsSounds.PONY_CLOUD_BLOW, 1);
        generateNewSound(MoreCreepsSounds.PONY_CLOUD_LIVING, 1);
        generateNewSound(MoreCreepsSounds.PONY_CLOUD_KILL, 1);
        generateNewSound(MoreCreepsSounds.PONY_GIRL_BUY, 7);
        generateNewSound(MoreCreepsSounds.PONY_GIRL_CELL, 3);
        generateNewSound(MoreCreepsSounds.PONY_GIRL_DEATH, 2);
        generateNewSound(MoreCreepsSounds.PONY_GIRL_HURT, 10);
        generateNewSound(MoreCreepsSounds.PONY_GIRL_MONEY, 1);
        generateNewSound(MoreCreepsSounds.PONY_GIRL_NO_THANKS, 1);
        generateNewSound(MoreCreepsSounds.PONY_GIRL_WAIT_HERE, 1);
        generateNewSound(MoreCreepsSounds.PYRAMID_FOUND, 1);
        generateNewSound(MoreCreepsSounds.SCHLUMP_BIG, 1);
        generateNewSound(MoreCreepsSounds.SCHLUMP_BRIGHT, 1);
        generateNewSound(MoreCreepsSounds.SCHLUMP_INDOORS, 1);
        generateNewSound(MoreCreepsSounds.SCHLUMP_OK, 1);
        generateNewSound(MoreCreepsSounds.SCHLUMP_OVERLOAD, 1);
        generateNewSound(MoreCreepsSounds.SCHLUMP_ROOM, 1);
        generateNewSound(MoreCreepsSounds.SCHLUMP_SUCKS, 5);
        // Twenty entries with no subtitle. The count alone decides how many numbered paths go into
        // the definition.
        generateNewSound(MoreCreepsSounds.WELCOME, 20);
        generateNewSound(MoreCreepsSounds.PREACHER_AMBIENT, 20);
        generateNewSound(MoreCreepsSounds.PREACHER_RAISE, 1);
        generateNewSound(MoreCreepsSounds.PREACHER_BURN, 7);
        generateNewSound(MoreCreepsSounds.PREACHER_DEATH, 1);
        generateNewSound(MoreCreepsSounds.PREACHER_HURT, 6);
        generateNewSound(MoreCreepsSounds.INVISIBLE_MAN_DEATH, 2);
        generateNewSound(MoreCreepsSounds.INVISIBLE_MAN_AMBIENT, 4);
        generateNewSound(MoreCreepsSounds.INVISIBLE_MAN_ANGRY, 11);
        generateNewSound(MoreCreepsSounds.INVISIBLE_MAN_HURT, 6);
        generateNewSound(MoreCreepsSounds.INVISIBLE_MAN_FORGET_IT, 1);
        generateNewSound(MoreCreepsSounds.OLD_LADY_AMBIENT, 20);
        generateNewSound(MoreCreepsSounds.OLD_LADY_DEATH, 1);
        generateNewSound(MoreCreepsSounds.OLD_LADY_HURT, 5);
        generateNewSound(MoreCreepsSounds.OLD_LADY_PICK_UP, 3);
        generateNewSound(MoreCreepsSounds.OLD_LADY_PUT_DOWN, 2);

        // --- ITEMS and TOOLS ---

        generateNewSoundWithSubtitle(MoreCreepsSounds.ARMY_GEM, 2, "Army Gem used");
        // Item and tool sounds use the same subtitle path as the mob sounds. The file path comes
        // from the id, with dots turned into slashes, and the count becomes a suffix when it is
        // above 1.
        generateNewSoundWithSubtitle(MoreCreepsSounds.BANDAID, 1, "Bandaid heals");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BARF, 1, "Barfing");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BLORP_COLA, 1, "Blorp Cola opens");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BOOMBOX, 2, "Boombox plays");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CAVE_DRUMS, 1, "Cave Drums play");
        generateNewSoundWithSubtitle(MoreCreepsSounds.CHEW, 1, "Chewing");
        generateNewSoundWithSubtitle(MoreCreepsSounds.DIODE, 2, "Diode sparks");
        generateNewSoundWithSubtitle(MoreCreepsSounds.EARTH_GEM, 1, "Earth Gem shines");
        generateNewSoundWithSubtitle(MoreCreepsSounds.EXTINGUISHER, 1, "Fire Extinguisher sprays");
        generateNewSoundWithSubtitle(MoreCreepsSounds.FIRE_GEM, 1, "Fire Gem ignites");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GEM_SWORD, 1, "Gem Sword swings");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GROW_RAY, 1, "Grow Ray fires");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GUINEA_PIG_RADIO, 1, "Guinea Pig Radio calls");
        generateNewSoundWithSubtitle(MoreCreepsSounds.GUM, 1, "Gum is chewed");
        generateNewSoundWithSubtitle(MoreCreepsSounds.HARD_CANDY, 1, "Hard candle cracks");
        generateNewSoundWithSubtitle(MoreCreepsSounds.HEALING_GEM, 1, "Healing Gem heals");
        generateNewSoundWithSubtitle(MoreCreepsSounds.HORSE_HEAD_GEM, 1, "Horse Head summoned");
        generateNewSoundWithSubtitle(MoreCreepsSounds.LICK, 1, "Licking");
        // This passes the same text as LICK on the previous line but has a count of 2. Its key
        // comes from LOLLY's own id, and its two entries are the derived path with 1 and 2
        // appended.
        generateNewSoundWithSubtitle(MoreCreepsSounds.LOLLY, 2, "Licking");
        generateNewSoundWithSubtitle(MoreCreepsSounds.MEDICINE, 3, "Medicine heals");
        generateNewSoundWithSubtitle(MoreCreepsSounds.MINING_GEM, 1, "Mining Gem spawns ore");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BAD_MINING_GEM, 1, "Mining Gem fails");
        // Fifteen variants for one event, numbered 1 to 15. There is still only one subtitle key
        // and one text entry for the event.
        generateNewSoundWithSubtitle(MoreCreepsSounds.PHONE, 15, "Mobile phone picks up signal");
        generateNewSoundWithSubtitle(MoreCreepsSounds.PASTA_EAT, 1, "Pasta eaten");
        generateNewSoundWithSubtitle(MoreCreepsSounds.PET_RADIO_DROP, 1, "Pet Radio drops pets");
        generateNewSoundWithSubtitle(MoreCreepsSounds.PET_RADIO_PICK_UP, 1, "Pet Radio summons pets");
        generateNewSoundWithSubtitle(MoreCreepsSounds.RAY_GUN, 4, "Ray Gun shoots");
        generateNewSoundWithSubtitle(MoreCreepsSounds.SHRINK_KILL, 1, "Shrink Ray kills entity");
        generateNewSoundWithSubtitle(MoreCreepsSounds.SHRINK_RAY, 1, "Shrink Ray fires");
        generateNewSoundWithSubtitle(MoreCreepsSounds.SKY_GEM, 1, "Sky Gem levitates");
        generateNewSoundWithSubtitle(MoreCreepsSounds.SKY_GEM_DOWN, 1, "Sky Gem lowers");
        generateNewSoundWithSubtitle(MoreCreepsSounds.SKY_GEM_UP, 1, "Sky Gem raises");
        generateNewSoundWithSubtitle(MoreCreepsSounds.ROCKET_EXPLODE, 1, "Rocket Explodes");
        generateNewSoundWithSubtitle(MoreCreepsSounds.ROCKET_FIRE, 1, "Rocket Fires");
        generateNewSoundWithSubtitle(MoreCreepsSounds.BATTERY, 1, "Battery Sparks");
        generateNewSoundWithSubtitle(MoreCreepsSounds.SLOT_MACHINE_SPIN, 3, "Slot Machine Spins");

        // --- Sounds reusing other sound files of the mod ---
        generateNewSound(MoreCreepsSounds.PET_TAME, "entity/pet/level_up", 1, "Pet becomes tamed");
        // In this block the file path is given explicitly. The subtitle key is still built from
        // the event's own id, not from the path. The three gallop events share one file with a
        // count of 1, so all three play the bare "entity/rocket_giraffe/gallop" while each has its
        // own subtitle key.
        generateNewSound(MoreCreepsSounds.CAMEL_GALLOP, "entity/rocket_giraffe/gallop", 1, "Camel gallops");
        generateNewSound(MoreCreepsSounds.HORSE_HEAD_GALLOP, "entity/rocket_giraffe/gallop", 1, "Horse Head gallops");
        generateNewSound(MoreCreepsSounds.ZEBRA_GALLOP, "entity/rocket_giraffe/gallop", 1, "Zebra gallops");
        generateNewSound(MoreCreepsSounds.HORSE_HEAD_DEATH, "entity/hippo/death", 1, "Horse Head dies");
        // A count of 2 on a shared path gives the entries "entity/hippo/hurt1" and
        // "entity/hippo/hurt2". These must exist as files whichever event uses them, because the
        // suffix rule is the same here as for derived paths.
        generateNewSound(MoreCreepsSounds.HORSE_HEAD_HURT, "entity/hippo/hurt", 2, "Horse Head hurts");
        // The zebra reuses the horse head's idle path with six variants, giving idle1 to idle6
        // under "entity/horse_head/". The subtitle key comes from ZEBRA_AMBIENT's own id.
        generateNewSound(MoreCreepsSounds.ZEBRA_AMBIENT, "entity/horse_head/idle", 6, "Zebra neighs");
        generateNewSound(MoreCreepsSounds.ZEBRA_DEATH, "entity/hippo/death", 1, "Zebra dies");
        generateNewSound(MoreCreepsSounds.ZEBRA_HURT, "entity/hippo/hurt", 2, "Zebra hurts");
        // The grow and shrink events both point at "item/raygun" with a count of 4. Each
        // definition gets raygun1 to raygun4, and each event gets its own subtitle key and text.
        generateNewSound(MoreCreepsSounds.ENTITY_GROWS, "item/raygun", 4, "Creature grows");
        generateNewSound(MoreCreepsSounds.ENTITY_SHRINKS, "item/raygun", 4, "Creature shrinks");

    }

    /**
     * Generates a new sound event with a required subtitle and registers the
     * subtitle key/translation.
     */
    public void generateNewSoundWithSubtitle(DeferredHolder<SoundEvent, SoundEvent> sound, int samples,
                                             String subtitleText) {
        // Use the sound's ID path, with dots replaced by slashes, as the file location
        generateNewSound(sound, sound.getId().getPath().replace('.', '/'), samples, subtitleText);
    }

    /**
     * Generates a new sound event without a subtitle.
     */
    public void generateNewSound(DeferredHolder<SoundEvent, SoundEvent> sound, int samples) {
        // Use the sound's ID path, with dots replaced by slashes, as the file location
        generateNewSound(sound, sound.getId().getPath().replace('.', '/'), samples, null);
    }

    /**
     * Generates a sound definition, handling multiple variants (1.ogg, 2.ogg, etc.)
     * and links the subtitle key if a subtitle is given.
     *
     * @param sound         The DeferredHolder of the SoundEvent.
     * @param sounddir      The path to the sound file (e.g., "entity/mob/ambient").
     * @param samples       The number of sound variants (e.g., 5 for 1.ogg to 5.ogg).
     * @param subtitleText  The plain text subtitle, or null if no new key/lang
     *                      entry is needed.
     */
    public void generateNewSound(DeferredHolder<SoundEvent, SoundEvent> sound, String sounddir, int samples,
                                 @Nullable String subtitleText) {
        // A new definition is built on every call, so nothing is shared between events. The same
        // sounddir can appear in many definitions, as it does in the reuse block above.
        SoundDefinition definition = SoundDefinition.definition();

        // If a subtitle text is provided, generate a key and add the data to
        // SUBTITLE_GENERATOR
        if (subtitleText != null) {
            // Only a non-null text leads to a key. For a null text the definition is added with no
            // subtitle and SUBTITLE_GENERATOR is left unchanged. An empty string still counts as
            // non-null, so it goes through key creation.
            createSubtitleAndLangEntry(sound, definition, subtitleText);
        }

        // The suffix expression mixes an int and a String in a ternary. Concatenation turns it
        // into text: with sounddir "entity/hippo/hurt" and samples 2, the entries are
        // "entity/hippo/hurt1" and "entity/hippo/hurt2". With samples 1 the suffix is empty. With
        // samples 0 or below the loop never runs and the definition reaches add with no file
        // entries.
        for (int i = 1; i <= samples; i++) {
            // Appends the sample number (1, 2, 3...) to the file name
            definition.with(SoundDefinition.Sound.sound(MoreCreeps.prefix(sounddir + (samples > 1 ? i : "")),
                    SoundDefinition.SoundType.SOUND));
        }

        // Hands the finished definition to the base provider under the holder's event. Anything
        // set on the definition after this line would not be part of this call's result.
        add(sound, definition);
    }

    /**
     * Generates a sound definition for a Minecraft vanilla sound, handling multiple
     * variants.
     */
    public void generateNewSoundMC(DeferredHolder<SoundEvent, SoundEvent> sound, String sounddir, int samples,
                                   @Nullable String subtitleText) {
        // Same structure as generateNewSound, including the same subtitle handling. The only
        // difference is the namespace of the file entries built in the loop.
        SoundDefinition definition = SoundDefinition.definition();

        // A non-null text creates a key and text entry in this mod's subtitles.morecreeps space,
        // even though the files themselves sit in the default namespace.
        if (subtitleText != null) {
            createSubtitleAndLangEntry(sound, definition, subtitleText);
        }

        // withDefaultNamespace puts the path in the minecraft namespace instead of going through
        // MoreCreeps.prefix. For example, sounddir "x/y" with samples 3 yields minecraft:x/y1,
        // x/y2 and x/y3, while samples 1 yields minecraft:x/y.
        for (int i = 1; i <= samples; i++) {
            // Uses ResourceLocation.withDefaultNamespace for minecraft assets
            definition.with(SoundDefinition.Sound
                    .sound(ResourceLocation.withDefaultNamespace(sounddir + (samples > 1 ? i : "")), SoundDefinition.SoundType.SOUND));
        }
        // As in the other builders, the definition is added once, after every entry has been
        // appended.
        add(sound, definition);
    }

    /**
     * Generates a sound definition using a subtitle key that already exists in
     * LanguageGenerator.SUBTITLE_GENERATOR.
     */
    public void generateSoundWithExistingSubtitle(DeferredHolder<SoundEvent, SoundEvent> sound, String sounddir, int samples,
                                                  String subtitleKey) {
        // This method relies on the LanguageGenerator having the key's translation
        SoundDefinition soundDef = SoundDefinition.definition().subtitle(subtitleKey);
        // The key is set as given, with no derivation and no call to createSubtitleAndLangEntry,
        // so nothing is stored in SUBTITLE_GENERATOR here. The key's text has to come from
        // wherever that key is already defined. Files use the same numbering rule as
        // generateNewSound.
        for (int i = 1; i <= samples; i++) {
            soundDef.with(SoundDefinition.Sound.sound(MoreCreeps.prefix(sounddir + (samples > 1 ? i : "")), SoundDefinition.SoundType.SOUND));
        }
        // Adds the definition under the holder's event, with the caller's key attached as its
        // subtitle.
        add(sound, soundDef);
    }

    /** Creates a sound definition intended for footsteps. */
    public void makeNewStepSound(DeferredHolder<SoundEvent, SoundEvent> footSound, String dirName, int numOfSamples) {
        // Builds a definition without a text argument. The subtitle is fixed to the generic block
        // footsteps key, so no key is derived from the event id and no text is stored.
        SoundDefinition footstepSound = SoundDefinition.definition();

        // Uses the same numbering rule as the other builders. numOfSamples 4 gives dirName with 1
        // to 4 appended, 1 gives dirName bare, and 0 or below adds no entries before the subtitle
        // is set and the definition is added.
        for (int i = 1; i <= numOfSamples; i++) {
            // Appends the sample number (1, 2, 3...) to the file name
            footstepSound.with(SoundDefinition.Sound.sound(MoreCreeps.prefix(dirName + (numOfSamples > 1 ? i : "")), SoundDefinition.SoundType.SOUND));
        }
        // Uses the vanilla generic footstep subtitle
        add(footSound, footstepSound.subtitle("subtitles.block.generic.footsteps"));
    }

    /**
     * Private helper method to create a subtitle key, assign it to the
     * SoundDefinition, and register the plain text translation.
     */
    private void createSubtitleAndLangEntry(DeferredHolder<SoundEvent, SoundEvent> sound, SoundDefinition definition, String subtitleText) {
        // Only the id's path is used; the namespace part of the id plays no role in the key.
        String soundID = sound.getId().getPath();
        // split takes a regular expression, so the dot is escaped; "entity.army_guy.ambient"
        // becomes three parts. The next line reads names[1], so an id path with no dot fails there
        // with ArrayIndexOutOfBoundsException before anything is set or stored.
        String[] names = soundID.split("\\.");

        // Generate a readable subtitle key from at most three parts of the sound ID
        // e.g., subtitles.morecreeps.entity.army_guy.ambient
        String subKey = "subtitles.morecreeps." + names[0] + "." + names[1];
        // A fourth or later part is dropped. For example, "a.b.c.d" gives
        // "subtitles.morecreeps.a.b.c", so ids that differ only after their third part get the
        // same key on their definitions and make two puts for that one key. A two-part id such as
        // "a.b" gives "subtitles.morecreeps.a.b". After this line, the key is set on the
        // definition and the key and text are put into the static SUBTITLE_GENERATOR.
        if (names.length > 2) {
            subKey = subKey + "." + names[2];
        }

        // 1. Assign the generated key to the SoundDefinition object
        definition.subtitle(subKey);

        // 2. Register the plain text translation (required for LanguageGenerator)
        LanguageGenerator.SUBTITLE_GENERATOR.put(subKey, subtitleText);
    }

}
