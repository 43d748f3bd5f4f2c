// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.neoforge.common.data;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

/** Tells data providers whether a file they refer to exists (on the class path). */
public class ExistingFileHelper {
    /** loc names the file by its full path inside the pack type's folder, e.g. morecreeps:sounds/x.ogg. */
    public boolean exists(ResourceLocation loc, PackType packType) {
        return getClass().getClassLoader().getResource(packType.getDirectory() + "/" + loc.getNamespace() + "/" + loc.getPath()) != null;
    }
}
