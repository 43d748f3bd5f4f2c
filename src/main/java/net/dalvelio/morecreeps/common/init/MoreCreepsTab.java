/*
 * Registers one creative-mode tab whose icon, title and contents are all built lazily from the
 * handles in MoreCreepsItems and MoreCreepsEntities. The tab supplier runs when TABS handles the
 * creative tab registry event. displayItems runs later, whenever the tab's contents are rebuilt,
 * so every handle it reads has already been registered.
 */
package net.dalvelio.morecreeps.common.init;

import java.util.function.Supplier;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.DeferredRegister;

public class MoreCreepsTab {
    public static final DeferredRegister<CreativeModeTab> TABS = DeferredRegister.create(
            Registries.CREATIVE_MODE_TAB, "morecreeps"
    );

    /**
     * The icon is a supplier, so A_FLOOB is resolved only when the tab is drawn. The title is a
     * translation key looked up in the language files.
     */
    public static final Supplier<CreativeModeTab> MORE_CREEPS_TAB = TABS.register("more_creeps_tab",
            () -> CreativeModeTab.builder()
                    .icon(() -> new ItemStack(MoreCreepsItems.A_FLOOB.get()))
                    .title(Component.translatable("itemGroup.morecreeps"))
                    .displayItems((itemDisplayParameters, output) -> {
                        // Items appear in the order they are accepted. output.accept takes each
                        // DeferredItem as an ItemLike, so no get() call is needed. Vanilla throws
                        // if the same item is accepted twice, so each entry must appear only once.
                        output.accept(MoreCreepsItems.RAM);
                        output.accept(MoreCreepsItems.BLORPCOLA);
                        output.accept(MoreCreepsItems.DONUT);
                        output.accept(MoreCreepsItems.LOLLY);
                        output.accept(MoreCreepsItems.GOO_DONUT);
                        output.accept(MoreCreepsItems.MONEY);
                        output.accept(MoreCreepsItems.BATTERY);
                        output.accept(MoreCreepsItems.EVIL_EGG);
                        output.accept(MoreCreepsItems.EMPTY_BABY_JAR);
                        output.accept(MoreCreepsItems.FULL_BABY_JAR);
                        output.accept(MoreCreepsItems.GROW_RAY);
                        output.accept(MoreCreepsItems.SHRINK_RAY);
                        output.accept(MoreCreepsItems.GUN);
                        output.accept(MoreCreepsItems.RAYGUN);
                        output.accept(MoreCreepsItems.LUCKY_DRESS);
                        output.accept(MoreCreepsItems.SLOT_MACHINE);
                        output.accept(MoreCreepsItems.SUNDAE);
                        output.accept(MoreCreepsItems.LEATHER_PET_ARMOR);
                        output.accept(MoreCreepsItems.IRON_PET_ARMOR);
                        output.accept(MoreCreepsItems.GOLD_PET_ARMOR);
                        output.accept(MoreCreepsItems.DIAMOND_PET_ARMOR);
                        output.accept(MoreCreepsItems.NETHERITE_PET_ARMOR);
                        output.accept(MoreCreepsItems.FIRE_GEM);
                        output.accept(MoreCreepsItems.SKY_GEM);
                        output.accept(MoreCreepsItems.EARTH_GEM);
                        output.accept(MoreCreepsItems.LIFE_GEM);
                        output.accept(MoreCreepsItems.HORSE_HEAD_GEM);
                        output.accept(MoreCreepsItems.MINING_GEM);
                        output.accept(MoreCreepsItems.PEEBUCKET);
                        // Every spawn egg in MoreCreepsEntities.SPAWN_EGGS is appended after the
                        // items, in the register's entry order. New eggs therefore show up without
                        // editing this list.
                        MoreCreepsEntities.SPAWN_EGGS.getEntries().forEach(egg -> output.accept(egg.get()));
                    })
                    .build());
}
