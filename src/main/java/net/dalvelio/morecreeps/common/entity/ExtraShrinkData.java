package net.dalvelio.morecreeps.common.entity;

/**
 * Lets an entity choose how much one shrink ray hit takes off its size, and below which size the
 * hit kills it.
 */
public interface ExtraShrinkData {
    float getShrinkInterval();

    /**
     * The entity dies once its size falls below this.
     */
    float getMinSize();

    /**
     * Called after every shrink, also the one that kills.
     */
    void onShrink();
}
