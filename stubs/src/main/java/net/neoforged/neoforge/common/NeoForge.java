// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.neoforge.common;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.event.IModBusEvent;

public class NeoForge {
    /** The game bus; it refuses listeners for mod-bus events. */
    public static final IEventBus EVENT_BUS = BusBuilder.builder().classChecker(type -> {
        if (IModBusEvent.class.isAssignableFrom(type)) {
            throw new IllegalArgumentException(type.getName() + " is a mod-bus event (IModBusEvent) and can't be listened to on NeoForge.EVENT_BUS");
        }
    }).build();
}
