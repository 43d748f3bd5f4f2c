package net.dalvelio.morecreeps.common.config;

/**
 * The config values as the game code reads them. ConfigSetup copies them in from the config file
 * when it loads and again whenever it is reloaded, so code reading a field sees the value current
 * at that moment.
 */
public class MoreCreepsConfig {
    /**
     * Blorps get the goal to eat leaves. Read when a Blorp registers its goals.
     */
    public static boolean BLORPS_EATS_TREES;

    /**
     * A Floob Ship killed before its time is up explodes (without breaking blocks).
     */
    public static boolean FLOOB_SHIP_EXPLODES;

    /**
     * Ray gun shots may destroy the block they hit.
     */
    public static boolean RAYGUN_DESTROY;
}
