package net.dalvelio.morecreeps.client.gui;

import net.dalvelio.morecreeps.common.entity.CreepPet;
import net.dalvelio.morecreeps.common.network.ChangePetNamePacket;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Lets the owner type a name for a pet. Done sends the text to the server, which trims it and
 * clears the name when nothing is left; the random button fills in one of the pet's stock names.
 */
public class NamePetScreen extends Screen {

	/**
	 * Same limit as a name typed at an anvil.
	 */
	private static final int MAX_NAME_LENGTH = 50;

	private final CreepPet pet;
	private EditBox nameField;

	public NamePetScreen(CreepPet pet) {
		super(Component.translatable("screen.morecreeps.name_pet", pet.getType().getDescription()));
		this.pet = pet;
	}

	@Override
	protected void init() {
		int y = this.height / 2 - 30;
		this.nameField = new EditBox(this.font, this.width / 2 - 100, y, 200, 20, Component.translatable("screen.morecreeps.name_pet.name"));
		this.nameField.setMaxLength(MAX_NAME_LENGTH);
		// Starts from the pet's current name, so Done without typing keeps it.
		this.nameField.setValue(this.pet.hasCustomName() ? this.pet.getCustomName().getString() : "");
		this.addRenderableWidget(this.nameField);
		this.setFocused(this.nameField);

		String[] names = this.pet.getTameNames();
		Button random = this.addRenderableWidget(Button.builder(Component.translatable("screen.morecreeps.name_pet.random"), button -> this.nameField.setValue(names[this.pet.getRandom().nextInt(names.length)])).bounds(this.width / 2 - 100, y + 24, 200, 20).build());
		random.active = names.length > 0;

		this.addRenderableWidget(Button.builder(Component.translatable("screen.morecreeps.done"), button -> this.confirm()).bounds(this.width / 2 - 100, y + 52, 98, 20).build());
		this.addRenderableWidget(Button.builder(Component.translatable("screen.morecreeps.cancel"), button -> this.onClose()).bounds(this.width / 2 + 2, y + 52, 98, 20).build());
	}

	private void confirm() {
		PacketDistributor.sendToServer(new ChangePetNamePacket(this.pet.getId(), this.nameField.getValue()));
		this.onClose();
	}

	@Override
	public void tick() {
		if (!this.pet.isAlive()) {
			this.onClose();
		}
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.render(graphics, mouseX, mouseY, partialTick);
		graphics.drawCenteredString(this.font, this.title, this.width / 2, this.height / 2 - 50, 0xFFFFFF);
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}
}
