package net.dalvelio.morecreeps.common.data;

import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.dalvelio.morecreeps.MoreCreeps;
import net.dalvelio.morecreeps.common.init.MoreCreepsDamageTypes;
import net.dalvelio.morecreeps.common.world.MoreCreepsBiomeModifiers;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistrySetBuilder;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.common.data.DatapackBuiltinEntriesProvider;
import net.neoforged.neoforge.common.data.ExistingFileHelper;
import net.neoforged.neoforge.data.event.GatherDataEvent;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

/**
 * The data-generation entry point. GatherDataEvent is posted on the mod bus, only in a data run.
 */
@EventBusSubscriber(modid = MoreCreeps.MODID, bus = EventBusSubscriber.Bus.MOD)
public class MoreCreepsDataGenerators {

    @SubscribeEvent
    public static void gatherData(GatherDataEvent event) {
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();
        ExistingFileHelper helper = event.getExistingFileHelper();

        // Providers run in the order they are added. SoundGenerator fills
        // LanguageGenerator.SUBTITLE_GENERATOR while it registers its sounds, so it has to come
        // before LanguageGenerator, which writes those subtitles.
        generator.addProvider(event.includeClient(), new SoundGenerator(output, helper));
        generator.addProvider(event.includeClient(), new LanguageGenerator(output));
        generator.addProvider(event.includeServer(), new EntityTagGenerator(output, lookupProvider, helper));

        // The damage types and biome modifiers are built on top of the vanilla lookup, so the
        // biomes MoreCreepsBiomeModifiers.bootstrap looks up already exist there. Only entries of
        // this mod are written.
        RegistrySetBuilder builder = new RegistrySetBuilder()
                .add(Registries.DAMAGE_TYPE, MoreCreepsDamageTypes::bootstrap)
                .add(NeoForgeRegistries.Keys.BIOME_MODIFIERS, MoreCreepsBiomeModifiers::bootstrap);
        generator.addProvider(event.includeServer(), new DatapackBuiltinEntriesProvider(output, lookupProvider, builder, Set.of(MoreCreeps.MODID)));
    }
}
