/*
 * Produces a client-side confetti effect from dye item particles. spawnConfetti records a burst in
 * a shared list and at once emits 800 particles around the point; each later call to tick emits 50
 * more around every recorded burst and drops bursts older than 7.5 seconds of wall-clock time.
 * Both methods read the current client level and emit nothing while it is null, and both touch the
 * list without locking, which relies on both running on one thread.
 */
package net.dalvelio.morecreeps.common.network;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.particles.ItemParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

public class ConfettiParticleHandler {
	/**
	 * Entries are added only by spawnConfetti and removed only by tick, so while no level is
	 * loaded they stay here untouched.
	 */
	private static final List<ConfettiInstance> activeConfetti = new ArrayList<>();
	
	// Confetti items - mix of dye colors
	private static final ItemStack[] CONFETTI_ITEMS = {
			new ItemStack(Items.RED_DYE),
			new ItemStack(Items.ORANGE_DYE),
			new ItemStack(Items.YELLOW_DYE),
			new ItemStack(Items.LIME_DYE),
			new ItemStack(Items.LIGHT_BLUE_DYE),
			new ItemStack(Items.BLUE_DYE),
			new ItemStack(Items.PURPLE_DYE),
			new ItemStack(Items.MAGENTA_DYE),
			new ItemStack(Items.PINK_DYE),
			new ItemStack(Items.WHITE_DYE),
			new ItemStack(Items.LIGHT_GRAY_DYE),
			new ItemStack(Items.CYAN_DYE)
	};
	
	public static void spawnConfetti(double x, double y, double z) {
		// The burst is recorded even when level is null, so tick can still pick it up if it runs
		// within 7500 ms.
		activeConfetti.add(new ConfettiInstance(x, y, z, System.currentTimeMillis()));
		
		// Spawn confetti particles immediately
		var level = Minecraft.getInstance().level;
		if (level != null) {
			for (int i = 0; i < 800; i++) {
				// Offsets fill a box from -5 to 5 on x and z around the point and from 0 to 6
				// upward.
				double offsetX = (level.random.nextDouble() - 0.5) * 10.0;
				double offsetY = level.random.nextDouble() * 6.0;
				double offsetZ = (level.random.nextDouble() - 0.5) * 10.0;
				
				double px = x + offsetX;
				double py = y + offsetY;
				double pz = z + offsetZ;
				
				// Pick random confetti item
				var randomItem = CONFETTI_ITEMS[level.random.nextInt(CONFETTI_ITEMS.length)];
				var particleType = new ItemParticleOption(ParticleTypes.ITEM, randomItem);
				
				// Explosion spread velocity
				double velX = (level.random.nextDouble() - 0.5) * 0.2;
				double velY = level.random.nextDouble() * 0.3;
				double velZ = (level.random.nextDouble() - 0.5) * 0.2;
				
				level.addParticle(particleType, px, py, pz, velX, velY, velZ);
			}
		}
	}
	
	public static void tick() {
		var level = Minecraft.getInstance().level;
		if (level == null) {
			return;
		}
		
		long currentTime = System.currentTimeMillis();
		Iterator<ConfettiInstance> iterator = activeConfetti.iterator();
		while (iterator.hasNext()) {
			ConfettiInstance confetti = iterator.next();
			// System.currentTimeMillis makes the lifetime real time, not game ticks.
			long elapsed = currentTime - confetti.startTime;
			
			// A burst aged exactly 7500 ms still emits once more; past that it is removed before
			// emitting.
			if (elapsed > 7500) {
				iterator.remove();
				continue;
			}
			
			// Spawn new particles each tick for continuing effect
			for (int i = 0; i < 50; i++) {
				// The follow-up box is smaller: -4 to 4 on x and z and 0 to 5 upward.
				double offsetX = (level.random.nextDouble() - 0.5) * 8.0;
				double offsetY = level.random.nextDouble() * 5.0;
				double offsetZ = (level.random.nextDouble() - 0.5) * 8.0;
				
				double px = confetti.x + offsetX;
				double py = confetti.y + offsetY;
				double pz = confetti.z + offsetZ;
				
				var randomItem = CONFETTI_ITEMS[level.random.nextInt(CONFETTI_ITEMS.length)];
				var particleType = new ItemParticleOption(ParticleTypes.ITEM, randomItem);
				
				// Gentle falling motion
				double velX = (level.random.nextDouble() - 0.5) * 0.15;
				// Vertical speed ranges from -0.005 to 0.015, so these particles start nearly
				// still instead of being thrown upward.
				double velY = -0.005 + level.random.nextDouble() * 0.02;
				double velZ = (level.random.nextDouble() - 0.5) * 0.15;
				
				level.addParticle(particleType, px, py, pz, velX, velY, velZ);
			}
		}
	}
	
	private record ConfettiInstance(double x, double y, double z, long startTime) {
	}
}
