// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.neoforge.fluids;

public class FluidType {
}
