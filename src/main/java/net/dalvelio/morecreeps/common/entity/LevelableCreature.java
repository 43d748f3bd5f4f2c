package net.dalvelio.morecreeps.common.entity;

/**
 * A creature that carries a level, such as a Goo Goat or a commandable pet. Levels start at 1.
 */
public interface LevelableCreature {
    int getCreepLevel();

    void setCreepLevel(int level);
}
