// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.neoforge.common.data;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;

public class ExistingFileHelper {
    public boolean exists(ResourceLocation loc, PackType packType) {
        return getClass().getClassLoader().getResource(packType.getDirectory() + "/" + loc.getNamespace() + "/" + loc.getPath()) != null;
    }
}
