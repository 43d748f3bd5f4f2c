package net.dalvelio.morecreeps.common.entity;

/**
 * Lets an entity choose how much one grow ray hit adds to its size, and react to it. Entities
 * without it grow by 0.25.
 */
public interface ExtraGrowData {
    float getGrowInterval();

    /**
     * Called after the size has been raised.
     */
    void onGrow();
}
