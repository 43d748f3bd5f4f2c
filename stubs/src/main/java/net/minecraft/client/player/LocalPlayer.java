// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.client.player;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Abilities;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

// One process: the client's player is the server's player seen from the client, so it reads that player's state.
public class LocalPlayer extends Player {
    private final Player player;

    public LocalPlayer(ClientLevel level, Player player) {
        super(level, player.getName().getString());
        this.player = player;
        this.uuid = player.getUUID();
    }

    @Override
    public int getId() { return player.getId(); }

    @Override
    public Inventory getInventory() { return player.getInventory(); }

    @Override
    public Abilities getAbilities() { return player.getAbilities(); }

    @Override
    public Entity getVehicle() { return player.getVehicle(); }

    @Override
    public Vec3 position() { return player.position(); }

    @Override
    public double distanceToSqr(Vec3 pos) { return player.distanceToSqr(pos); }
}
