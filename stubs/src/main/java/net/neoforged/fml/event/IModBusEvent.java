// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.fml.event;

/** Marks the events posted on a mod's own bus; only those may be listened to there. */
public interface IModBusEvent {
}
