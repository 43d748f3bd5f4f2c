// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.world.food;

/** A player's hunger: food level (full at 20) and saturation. */
public class FoodData {
    private int foodLevel = 20;
    private float saturationLevel = 5.0F;

    public void eat(FoodProperties food) {
        this.foodLevel = Math.min(foodLevel + food.nutrition(), 20);
        this.saturationLevel = Math.min(saturationLevel + food.saturation(), foodLevel);
    }

    public boolean needsFood() { return foodLevel < 20; }
}
