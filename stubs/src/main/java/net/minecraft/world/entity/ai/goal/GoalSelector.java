// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.entity.ai.goal;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/**
 * Runs a mob's goals each tick: stops those that may not go on, starts those that can be used
 * when each of their flags is free or held by an interruptable goal of a later priority (a higher
 * number), and ticks the running ones.
 */
public class GoalSelector {
    private final List<Entry> goals = new ArrayList<>();
    private final Map<Goal.Flag, Entry> lockedFlags = new EnumMap<>(Goal.Flag.class);

    private record Entry(int priority, Goal goal, boolean[] running) {}

    public void addGoal(int priority, Goal goal) { goals.add(new Entry(priority, goal, new boolean[1])); }

    private void stop(Entry entry) {
        entry.running[0] = false;
        entry.goal.stop();
        lockedFlags.values().removeIf(e -> e == entry);
    }

    private boolean flagsFree(Entry entry) {
        for (Goal.Flag flag : entry.goal.getFlags()) {
            Entry holder = lockedFlags.get(flag);
            if (holder != null && !(holder.goal.isInterruptable() && entry.priority < holder.priority)) return false;
        }
        return true;
    }

    public void tick() {
        for (Entry entry : List.copyOf(goals)) {
            if (entry.running[0] && !entry.goal.canContinueToUse()) stop(entry);
        }
        for (Entry entry : List.copyOf(goals)) {
            if (entry.running[0] || !flagsFree(entry) || !entry.goal.canUse()) continue;
            for (Goal.Flag flag : entry.goal.getFlags()) {
                Entry holder = lockedFlags.get(flag);
                if (holder != null) stop(holder);
                lockedFlags.put(flag, entry);
            }
            entry.running[0] = true;
            entry.goal.start();
        }
        for (Entry entry : List.copyOf(goals)) {
            if (entry.running[0]) entry.goal.tick();
        }
    }
}
