// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.advancements;

public interface CriterionTriggerInstance {
}
