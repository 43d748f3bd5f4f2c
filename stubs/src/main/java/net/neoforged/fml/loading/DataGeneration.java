// Stand-in for the NeoForge host API (plain behaviour for this project).
package net.neoforged.fml.loading;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.DataGenerator;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public final class DataGeneration {
    private DataGeneration() {
    }

    public static void run(IEventBus modBus, Path out) {
        DataGenerator generator = new DataGenerator(out);
        // Only built-in registries are offered; NeoForge's data run also supplies datapack
        // registries such as biomes.
        HolderLookup.Provider registries = RegistryAccess.fromRegistryOfRegistries(BuiltInRegistries.REGISTRY);
        modBus.post(new GatherDataEvent(generator, new ExistingFileHelper(), CompletableFuture.completedFuture(registries)));
        generator.run();
    }
}
