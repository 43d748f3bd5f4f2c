// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.advancements;

/** The conditions of one criterion, as read from an advancement. */
public interface CriterionTriggerInstance {
}
