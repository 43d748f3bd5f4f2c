/*
 * Opens one of the mod's client screens for a given entity, replacing whatever screen Minecraft is
 * showing. The open-screen packet handlers call these from their queued main-thread work.
 */
package net.dalvelio.morecreeps.common.network;

import net.dalvelio.morecreeps.client.gui.NamePetScreen;
import net.dalvelio.morecreeps.client.gui.PetScreen;
import net.dalvelio.morecreeps.client.gui.SneakySalScreen;
import net.dalvelio.morecreeps.common.entity.CommandableCreepPet;
import net.dalvelio.morecreeps.common.entity.CreepPet;
import net.dalvelio.morecreeps.common.entity.monster.SneakySal;
import net.minecraft.client.Minecraft;

public class ClientScreenHandler {
	public static void openSalScreen(SneakySal sal) {
		Minecraft.getInstance().setScreen(new SneakySalScreen(sal));
	}
	
	public static void openNamePetScreen(CreepPet pet) {
		Minecraft.getInstance().setScreen(new NamePetScreen(pet));
	}
	
	public static void openPetScreen(CommandableCreepPet pet) {
		Minecraft.getInstance().setScreen(new PetScreen(pet));
	}
}
