package net.dalvelio.morecreeps;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.neoforged.fml.loading.HostLauncher;

import org.junit.jupiter.api.BeforeEach;

/**
 * Starts the mod through the launcher's loader, as a run does, and opens a fresh world with one
 * player for each test.
 */
public abstract class HostTest {
    protected HostLauncher host;
    protected ServerLevel level;
    protected ServerPlayer player;

    @BeforeEach
    void openWorld() {
        host = HostLauncher.load();
        level = host.level();
        player = host.player();
    }

    /** Runs a typed line as at the console and returns what it printed. */
    protected String run(String line) {
        return host.run(line);
    }

    protected void tick(int ticks) {
        run("/tick " + ticks);
    }

    /** Summons as /summon does and returns the new entity. */
    @SuppressWarnings("unchecked")
    protected <T extends Entity> T summon(EntityType<T> type, double x, double y, double z) {
        run("/summon " + EntityType.getKey(type) + " " + x + " " + y + " " + z);
        return (T) level.getAllEntities().stream().filter(e -> e.getType() == type)
                .max((a, b) -> Integer.compare(a.getId(), b.getId())).orElseThrow();
    }

    /** Puts the stack in the player's main hand. */
    protected ItemStack hold(ItemLike item, int count) {
        ItemStack stack = new ItemStack(item, count);
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }
}
