// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.advancements;

import com.mojang.serialization.Codec;

/** A kind of event advancements listen for; its instances are read from advancement JSON. */
public interface CriterionTrigger<T extends CriterionTriggerInstance> {
    Codec<T> codec();
}
