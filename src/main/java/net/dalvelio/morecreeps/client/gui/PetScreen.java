package net.dalvelio.morecreeps.client.gui;

import net.dalvelio.morecreeps.common.entity.CommandableCreepPet;
import net.dalvelio.morecreeps.common.entity.passive.Hotdog;
import net.dalvelio.morecreeps.common.network.ChangePetWanderStatePacket;
import net.dalvelio.morecreeps.common.network.UpgradePetSkillPacket;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The owner's view of a trained pet: its level and progress, health, orders and skills. The
 * order buttons and the train buttons send their choice to the server; the labels are refreshed
 * every tick from the pet's synced data, so they show the server's answer.
 */
public class PetScreen extends Screen {

	/**
	 * Wander states in the order of CommandableCreepPet's FOLLOW, WANDER and STAY constants, and
	 * skills in the order of its skill numbers.
	 */
	private static final String[] STATES = {"follow", "wander", "stay"};
	private static final String[] SKILLS = {"speed", "fire", "glowing", "underwater", "jump"};
	private static final int SKILL_TOP = 88;

	private final CommandableCreepPet pet;
	private final Button[] stateButtons = new Button[STATES.length];
	private final Button[] skillButtons = new Button[SKILLS.length];

	public PetScreen(CommandableCreepPet pet) {
		super(pet.getDisplayName());
		this.pet = pet;
	}

	@Override
	protected void init() {
		int left = this.width / 2 - 155;
		// Three order buttons, 100 wide, side by side.
		for (int i = 0; i < STATES.length; ++i) {
			int state = i;
			this.stateButtons[i] = this.addRenderableWidget(Button.builder(Component.translatable("screen.morecreeps.pet." + STATES[i]), button -> PacketDistributor.sendToServer(new ChangePetWanderStatePacket(this.pet.getId(), state))).bounds(left + i * 105, 60, 100, 20).build());
		}
		// One train button per skill, on the right half of each skill row.
		for (int i = 0; i < SKILLS.length; ++i) {
			int skill = i;
			this.skillButtons[i] = this.addRenderableWidget(Button.builder(Component.empty(), button -> PacketDistributor.sendToServer(new UpgradePetSkillPacket(this.pet.getId(), skill))).bounds(this.width / 2 + 5, SKILL_TOP + i * 22, 150, 20).build());
		}
		int bottom = SKILL_TOP + SKILLS.length * 22 + 6;
		// Renaming goes through the name screen; its Done sends the new name.
		this.addRenderableWidget(Button.builder(Component.translatable("screen.morecreeps.pet.rename"), button -> this.minecraft.setScreen(new NamePetScreen(this.pet))).bounds(left, bottom, 150, 20).build());
		this.addRenderableWidget(Button.builder(Component.translatable("screen.morecreeps.done"), button -> this.onClose()).bounds(this.width / 2 + 5, bottom, 150, 20).build());
		this.updateButtons();
	}

	/**
	 * The current order's button is greyed out, which marks it as chosen. A train button names
	 * the skill and what the next level costs: as many skill items as that level's number. It is
	 * greyed out at the top level, or when the player has too few items and is not in creative.
	 */
	private void updateButtons() {
		int current = this.pet.getWanderState();
		for (int i = 0; i < STATES.length; ++i) {
			this.stateButtons[i].active = i != current;
		}
		int owned = this.minecraft.player == null ? 0 : this.minecraft.player.getInventory().countItem(this.pet.getSkillItem());
		boolean creative = this.minecraft.player != null && this.minecraft.player.getAbilities().instabuild;
		for (int i = 0; i < SKILLS.length; ++i) {
			Component skillName = Component.translatable("screen.morecreeps.pet.skill." + SKILLS[i]);
			int next = this.pet.getSkillLevel(i) + 1;
			Button button = this.skillButtons[i];
			if (next > CommandableCreepPet.MAX_SKILL_LEVEL) {
				button.setMessage(Component.translatable("screen.morecreeps.pet.trained", skillName));
				button.active = false;
			} else {
				button.setMessage(Component.translatable("screen.morecreeps.pet.train", skillName, next, this.pet.getSkillItem().getDescription()));
				button.active = creative || owned >= next;
			}
		}
	}

	@Override
	public void tick() {
		if (!this.pet.isAlive()) {
			this.onClose();
			return;
		}
		this.updateButtons();
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.render(graphics, mouseX, mouseY, partialTick);
		int left = this.width / 2 - 155;
		graphics.drawCenteredString(this.font, this.pet.getDisplayName(), this.width / 2, 8, 0xFFFFFF);
		int level = this.pet.getCreepLevel();
		graphics.drawString(this.font, Component.translatable("screen.morecreeps.pet.level", level, this.pet.getMaxLevel(), this.pet.getLevelName()), left, 20, 0xFFFF55);

		// Level n is reached at getLevelDamages()[n - 1] total damage, so the next goal is the
		// entry at index n, while there is one and the level is below the maximum.
		int[] thresholds = this.pet.getLevelDamages();
		Component progress = level < this.pet.getMaxLevel() && level < thresholds.length
				? Component.translatable("screen.morecreeps.pet.experience", Mth.floor(this.pet.getTotalDamage()), thresholds[level])
				: Component.translatable("screen.morecreeps.pet.max_level");
		graphics.drawString(this.font, progress, left, 30, 0xAAAAAA);
		graphics.drawString(this.font, Component.translatable("screen.morecreeps.pet.health", Mth.ceil(this.pet.getHealth()), Mth.ceil(this.pet.getMaxHealth())), left, 40, 0xFF5555);
		if (this.pet instanceof Hotdog hotdog && hotdog.getHeavenBuilt()) {
			graphics.drawString(this.font, Component.translatable("screen.morecreeps.pet.heaven"), this.width / 2 + 5, 40, 0x55FFFF);
		}
		graphics.drawString(this.font, Component.translatable("screen.morecreeps.pet.orders", Component.translatable("screen.morecreeps.pet." + STATES[Mth.clamp(this.pet.getWanderState(), 0, STATES.length - 1)])), left, 50, 0xFFFFFF);
		for (int i = 0; i < SKILLS.length; ++i) {
			// The skill's level, left of its train button and level with the button's text.
			graphics.drawString(this.font, Component.translatable("screen.morecreeps.pet.skill_level", Component.translatable("screen.morecreeps.pet.skill." + SKILLS[i]), this.pet.getSkillLevel(i), CommandableCreepPet.MAX_SKILL_LEVEL), left, SKILL_TOP + i * 22 + 6, 0xFFFFFF);
		}
	}

	@Override
	public boolean isPauseScreen() {
		return false;
	}
}
