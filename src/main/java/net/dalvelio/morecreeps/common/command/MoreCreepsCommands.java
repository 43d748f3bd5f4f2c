/*
 * Registers two commands with Brigadier. /morecreeps genStructure needs permission level 3 and
 * builds a guinea pig hotel for the one accepted name at the source's floored position.
 * /setpetlevel needs level 2 and sets the level of the caller's tamed pets nearby. genStructure
 * returns 1 on success, and setPetLevel returns the number of pets changed or 0. Failures come
 * back as chat messages or as a command error.
 */
package net.dalvelio.morecreeps.common.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.List;

import net.dalvelio.morecreeps.common.entity.CommandableCreepPet;
import net.dalvelio.morecreeps.util.HotelManager;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;

public class MoreCreepsCommands {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {

        dispatcher.register(Commands.literal("morecreeps")
                .then(Commands.literal("genStructure").requires(commandSourceStack -> commandSourceStack.hasPermission(3))
                        .then(Commands.argument("structure", StringArgumentType.string())
                                .suggests((commandContext, suggestionsBuilder) -> SharedSuggestionProvider.suggest(
                                        new String[] {"guineapighotel"}, suggestionsBuilder))
                                .executes(commandContext -> genStructure(commandContext.getSource(),
                                        StringArgumentType.getString(commandContext, "structure"))))));

        dispatcher.register(Commands.literal("setpetlevel")
                .requires(source -> source.hasPermission(2)) // OP permission level 2 or higher
                .then(Commands.argument("level", IntegerArgumentType.integer(1, 100))
                        .executes(context -> {
                            int level = IntegerArgumentType.getInteger(context, "level");
                            return setPetLevel(context, level);
                        })));
    }

    private static int genStructure(CommandSourceStack stack, String structure) throws CommandSyntaxException {
        MutableComponent error = Component.literal("Not a valid Structure name: " + structure);

        switch (structure) {
            case "guineapighotel" -> {
                // getPlayerOrException throws a CommandSyntaxException when the source is not a
                // player, such as the console. Coordinates are floored, so x = −3.4 becomes −4.
                HotelManager.createHotel(null, stack.getLevel(), stack.getPlayerOrException(),
                        Mth .floor(stack.getPosition().x()),
                        Mth .floor(stack.getPosition().y()),
                        Mth .floor(stack.getPosition().z()));
            }
            default -> {
                // Unknown names end as a command error that carries the message built above.
                throw new CommandSyntaxException(
                        new SimpleCommandExceptionType(error), error);
            }
        }
        return 1;
    }

    private static int setPetLevel(CommandContext<CommandSourceStack> context, int level) {
        CommandSourceStack source = context.getSource();

        if (source.getEntity() instanceof Player player) {
            // The area is a box grown 50 blocks on every side of the player, not a radius, so pets
            // near its corners count too.
            AABB searchBox = player.getBoundingBox().inflate(50.0D);
            List<? extends Mob> nearbyEntities = player.level().getEntitiesOfClass(Mob.class, searchBox);
            
            int petsUpdated = 0;
            for (Mob entity : nearbyEntities) {
                // Only tamed pets whose owner is this player are changed, and every other mob in
                // the box is skipped.
                if (entity instanceof CommandableCreepPet pet && pet.isTame() && pet.getOwner() == player) {
                    // Limit to max level 20
                    int cappedLevel = Math.min(level, 20);
                    pet.setCreepLevel(cappedLevel);
                    petsUpdated++;
                }
            }
            
            if (petsUpdated > 0) {
                // The copy is needed because the sendSuccess lambda can only capture effectively
                // final locals. Passing true also broadcasts the message to other operators.
                int finalPetsUpdated = petsUpdated;
                source.sendSuccess(() -> Component.literal("Set " + finalPetsUpdated + " pet(s) to level " + Math.min(level, 20)), true);
                return petsUpdated;
            } else {
                source.sendFailure(Component.literal("No tamed pets found nearby"));
                return 0;
            }
        } else {
            // Sources with no entity, or with an entity that is not a player, end here and return
            // 0.
            source.sendFailure(Component.literal("Only players can use this command"));
            return 0;
        }
    }
}
