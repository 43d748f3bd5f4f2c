/*
 * Declares six custom advancement criterion triggers in a deferred register under the "morecreeps"
 * namespace. register must be given the mod event bus during startup, before any holder is read,
 * so the triggers exist when advancements load. Other code gets a trigger through its holder to
 * fire it.
 */
package net.dalvelio.morecreeps.common.init;

import net.dalvelio.morecreeps.common.advancements.BlorpColaDrinkTrigger;
import net.dalvelio.morecreeps.common.advancements.BuildHotelTrigger;
import net.dalvelio.morecreeps.common.advancements.KillCountTrigger;
import net.dalvelio.morecreeps.common.advancements.KillEntityCountTrigger;
import net.dalvelio.morecreeps.common.advancements.PetLevelTrigger;
import net.dalvelio.morecreeps.common.advancements.TamePetTrigger;
import net.minecraft.advancements.CriterionTrigger;
import net.minecraft.core.registries.Registries;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MoreCreepsAdvancements {
    /**
     * The namespace given here, combined with each name below, forms the trigger id that
     * advancement JSON files refer to.
     */
    public static final DeferredRegister<CriterionTrigger<?>> TRIGGERS = DeferredRegister.create(
            Registries.TRIGGER_TYPE,
            "morecreeps"
    );

    /**
     * The registry name is "build_guinea_pig_hotel", not the field name, so advancement files must
     * use that id.
     */
    public static final DeferredHolder<CriterionTrigger<?>, BuildHotelTrigger> BUILD_HOTEL = TRIGGERS.register(
            "build_guinea_pig_hotel",
            BuildHotelTrigger::new
    );

    public static final DeferredHolder<CriterionTrigger<?>, PetLevelTrigger> PET_LEVEL = TRIGGERS.register(
            "pet_level",
            PetLevelTrigger::new
    );

    public static final DeferredHolder<CriterionTrigger<?>, KillEntityCountTrigger> KILL_ENTITY_COUNT = TRIGGERS.register(
            "kill_entity_count",
            KillEntityCountTrigger::new
    );

    public static final DeferredHolder<CriterionTrigger<?>, TamePetTrigger> TAME_PET = TRIGGERS.register(
            "tame_pet",
            TamePetTrigger::new
    );

    public static final DeferredHolder<CriterionTrigger<?>, BlorpColaDrinkTrigger> BLORP_COLA_DRINK = TRIGGERS.register(
            "blorp_cola_drink",
            BlorpColaDrinkTrigger::new
    );

    public static final DeferredHolder<CriterionTrigger<?>, KillCountTrigger> KILL_COUNT = TRIGGERS.register(
            "kill_count",
            KillCountTrigger::new
    );

    /**
     * Registers every trigger declared above; the holders can be read only after the registry has
     * fired.
     */
    public static void register(IEventBus bus) {
        TRIGGERS.register(bus);
    }

}
