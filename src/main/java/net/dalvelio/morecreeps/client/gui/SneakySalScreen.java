package net.dalvelio.morecreeps.client.gui;

import net.dalvelio.morecreeps.common.entity.monster.SneakySal;
import net.dalvelio.morecreeps.common.init.MoreCreepsItems;
import net.dalvelio.morecreeps.common.network.BuyItemFromSalPacket;
import net.dalvelio.morecreeps.common.network.RipoffSalPacket;
import net.dalvelio.morecreeps.util.SalDeals;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * Sal's shop. Each deal is a button showing the offer and the price Sal charges today; pressing it
 * asks the server to buy that deal. The rip-off button tries to steal from him instead.
 */
public class SneakySalScreen extends Screen {

	/**
	 * Deals are laid out in two columns of this width, one row every ROW_HEIGHT pixels.
	 */
	private static final int COLUMN_WIDTH = 150;
	private static final int ROW_HEIGHT = 22;
	private static final int TOP = 50;

	private final SneakySal sal;
	/**
	 * The deals the buttons were built from. A buy sends a button's index into this list, so it
	 * must match Sal's synced stock; tick rebuilds the buttons when the stock changes.
	 */
	private SalDeals deals = new SalDeals();
	private Button ripOffButton;

	public SneakySalScreen(SneakySal sal) {
		super(Component.translatable("screen.morecreeps.sneaky_sal"));
		this.sal = sal;
	}

	@Override
	protected void init() {
		// An empty list is possible on the client (restocking is server-side only); then only the
		// rip-off and done buttons appear.
		this.deals = this.sal.getDeals();
		int left = this.width / 2 - COLUMN_WIDTH - 5;
		for (int i = 0; i < this.deals.size(); ++i) {
			int index = i;
			// The left 20 pixels of each cell hold the item's icon, drawn in render.
			int x = left + (i % 2) * (COLUMN_WIDTH + 10) + 20;
			int y = TOP + (i / 2) * ROW_HEIGHT;
			this.addRenderableWidget(Button.builder(this.dealText(this.deals.get(i)), button -> this.buy(index)).bounds(x, y, COLUMN_WIDTH - 20, 20).build());
		}
		int bottom = TOP + ((this.deals.size() + 1) / 2) * ROW_HEIGHT + 8;
		this.ripOffButton = this.addRenderableWidget(Button.builder(Component.translatable("screen.morecreeps.sneaky_sal.rip_off"), button -> this.ripOff()).bounds(this.width / 2 - 155, bottom, 150, 20).build());
		this.addRenderableWidget(Button.builder(Component.translatable("screen.morecreeps.done"), button -> this.onClose()).bounds(this.width / 2 + 5, bottom, 150, 20).build());
		this.updateRipOff();
	}

	/**
	 * The price shown is the one the server charges: the base price times today's sale ratio,
	 * rounded.
	 */
	private int priceOf(SneakySal.SalDeal deal) {
		return Math.round(deal.getPrice() * this.sal.getSaleRatio());
	}

	private Component dealText(SneakySal.SalDeal deal) {
		ItemStack offer = deal.getOffer();
		return Component.translatable("screen.morecreeps.sneaky_sal.deal", offer.getCount(), offer.getHoverName(), this.priceOf(deal));
	}

	/**
	 * The server reads the index as a position in its own list, and an index past its end would
	 * throw there, so only an index inside the current stock is sent.
	 */
	private void buy(int index) {
		if (index < this.sal.getDeals().size()) {
			PacketDistributor.sendToServer(new BuyItemFromSalPacket(this.sal.getId(), index));
		}
	}

	/**
	 * Win or lose, the shop is over: the player either got away with an item or the rats are
	 * coming.
	 */
	private void ripOff() {
		PacketDistributor.sendToServer(new RipoffSalPacket(this.sal.getId()));
		this.onClose();
	}

	/**
	 * Sal only lets himself be ripped off while his anger is 2 or less.
	 */
	private void updateRipOff() {
		this.ripOffButton.active = this.sal.getAngerLevel() <= 2;
	}

	@Override
	public void tick() {
		// Sal gone, angry enough to stop trading (above 3), or left behind more than 8 blocks:
		// the shop closes.
		if (!this.sal.isAlive() || this.sal.getAngerLevel() > 3 || this.minecraft.player == null || this.minecraft.player.distanceToSqr(this.sal) > 64.0D) {
			this.onClose();
			return;
		}
		if (!this.sameDeals(this.sal.getDeals())) {
			// Restocked while open: the old indexes would buy different items, so re-lay out.
			this.init(this.minecraft, this.width, this.height);
		} else {
			this.updateRipOff();
		}
	}

	private boolean sameDeals(SalDeals current) {
		if (current.size() != this.deals.size()) {
			return false;
		}
		for (int i = 0; i < current.size(); ++i) {
			SneakySal.SalDeal a = current.get(i);
			SneakySal.SalDeal b = this.deals.get(i);
			if (a.getPrice() != b.getPrice() || !ItemStack.matches(a.getOffer(), b.getOffer())) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.render(graphics, mouseX, mouseY, partialTick);
		graphics.drawCenteredString(this.font, this.title, this.width / 2, 10, 0xFFFFFF);
		// Black Friday halves every price; otherwise the day's ratio (75 to 125 percent) is shown.
		Component sale = this.sal.isBlackFriday()
				? Component.translatable("screen.morecreeps.sneaky_sal.black_friday")
				: Component.translatable("screen.morecreeps.sneaky_sal.ratio", Math.round(this.sal.getSaleRatio() * 100.0F) + "%");
		graphics.drawCenteredString(this.font, sale, this.width / 2, 22, this.sal.isBlackFriday() ? 0xFF5555 : 0xAAAAAA);
		int money = this.minecraft.player == null ? 0 : this.minecraft.player.getInventory().countItem(MoreCreepsItems.MONEY.get());
		graphics.drawCenteredString(this.font, Component.translatable("screen.morecreeps.sneaky_sal.money", money), this.width / 2, 34, 0xFFFF55);

		int left = this.width / 2 - COLUMN_WIDTH - 5;
		for (int i = 0; i < this.deals.size(); ++i) {
			// The icon sits in the cell's left 20 pixels, 2 pixels in from the button's top.
			graphics.renderItem(this.deals.get(i).getOffer(), left + (i % 2) * (COLUMN_WIDTH + 10), TOP + (i / 2) * ROW_HEIGHT + 2);
		}
		if (this.deals.isEmpty()) {
			graphics.drawCenteredString(this.font, Component.translatable("screen.morecreeps.sneaky_sal.sold_out"), this.width / 2, TOP, 0xFFFFFF);
		}
	}

	/**
	 * The world keeps running while the shop is open, as at a villager's trades.
	 */
	@Override
	public boolean isPauseScreen() {
		return false;
	}
}
