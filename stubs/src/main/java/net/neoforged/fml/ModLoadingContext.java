// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.fml;

import java.util.function.Supplier;

/** The context of the mod being loaded: the launcher sets its container before constructing the mod. */
public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private ModContainer activeContainer;

    public static ModLoadingContext get() { return INSTANCE; }

    public ModContainer getActiveContainer() { return activeContainer; }

    public void setActiveContainer(ModContainer container) { this.activeContainer = container; }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        activeContainer.registerExtensionPoint(point, extension);
    }
}
