// Stand-in for the NeoForge host start (plain behaviour for this project): the client's part.
package net.neoforged.fml.loading;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.client.event.ClientTickEvent;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.extensions.common.RegisterClientExtensionsEvent;
import net.neoforged.neoforge.common.NeoForge;

public class ClientActions {
    public static void postClientEvents(IEventBus modBus) {
        Minecraft mc = Minecraft.getInstance();
        modBus.post(new EntityRenderersEvent.RegisterLayerDefinitions(mc.entityRenderDispatcher.modelSet));
        modBus.post(new EntityRenderersEvent.RegisterRenderers(mc.entityRenderDispatcher));
        modBus.post(new RegisterParticleProvidersEvent(mc.particleEngine));
        modBus.post(new RegisterClientExtensionsEvent());
    }

    public static void joinWorld(Level level, Player player) {
        Minecraft mc = Minecraft.getInstance();
        // ClientLevel and LocalPlayer are built here straight from the given level and player; in
        // Minecraft both come from the network connection to a server instead.
        mc.setLevel(new ClientLevel(level));
        mc.player = new LocalPlayer(mc.level, player);
        // A screen of the world left behind closes with it.
        mc.setScreen(null);
    }

    public static void tick() {
        Minecraft mc = Minecraft.getInstance();
        if (mc.screen != null) mc.screen.tick();
        mc.particleEngine.tick();
        NeoForge.EVENT_BUS.post(new ClientTickEvent.Post());
    }

    public static String run(String verb, String arg) {
        Minecraft mc = Minecraft.getInstance();
        Screen screen = mc.screen;
        if (verb.equals("render")) return render(mc);
        if (verb.equals("jump")) {
            mc.options.keyJump.click();
            tick();
            return "Pressed jump.";
        }
        if (screen == null) return "No screen is open.";
        String title = screen.getTitle().getString();
        switch (verb) {
            case "screen":
                return describe(screen);
            case "close":
                screen.onClose();
                return "Closed \"" + title + "\"." + after(mc, screen);
            case "click":
                AbstractWidget w = find(screen.children(), arg);
                if (w == null) return "No widget \"" + arg + "\" on \"" + title + "\".";
                String name = w.getMessage().getString();
                if (!w.mouseClicked(w.getX() + w.getWidth() / 2.0, w.getY() + w.getHeight() / 2.0, 0)) return "\"" + name + "\" is not active.";
                return "Clicked \"" + name + "\"." + after(mc, screen);
            case "type":
                EditBox box = screen.getFocused() instanceof EditBox f ? f : null;
                for (AbstractWidget c : screen.children()) if (box == null && c instanceof EditBox b) box = b;
                if (box == null) return "No text field on \"" + title + "\".";
                box.insertText(arg);
                return "Text field now holds \"" + box.getValue() + "\".";
            default:
                return "Unknown client action " + verb + ".";
        }
    }

    private static String after(Minecraft mc, Screen before) {
        if (mc.screen == null) return " No screen is open now.";
        return mc.screen == before ? "" : " Now open: \"" + mc.screen.getTitle().getString() + "\".";
    }

    private static AbstractWidget find(List<AbstractWidget> widgets, String key) {
        if (key.matches("\\d+")) return Integer.parseInt(key) < widgets.size() ? widgets.get(Integer.parseInt(key)) : null;
        for (int pass = 0; pass < 2; pass++) {
            for (AbstractWidget w : widgets) {
                String m = w.getMessage().getString().toLowerCase();
                if (pass == 0 ? m.equals(key.toLowerCase()) : m.contains(key.toLowerCase())) return w;
            }
        }
        return null;
    }

    private static String describe(Screen screen) {
        StringBuilder out = new StringBuilder("Screen \"" + screen.getTitle().getString() + "\" (" + screen.getClass().getSimpleName() + ")");
        List<AbstractWidget> widgets = screen.children();
        for (int i = 0; i < widgets.size(); i++) {
            AbstractWidget w = widgets.get(i);
            out.append("\n  [").append(i).append("] ").append(w.getClass().getSimpleName()).append(" \"").append(w.getMessage().getString()).append('"');
            if (w instanceof EditBox box) out.append(" value \"").append(box.getValue()).append('"');
            if (!w.isActive()) out.append(" (inactive)");
            if (w.isFocused()) out.append(" (focused)");
        }

        // This GuiGraphics records drawing as text lines that drawn reads back; Minecraft's draws
        // into render buffers and has no such method.
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, -1, -1, 0f);
        for (String line : graphics.drawn()) out.append("\n  ").append(line);
        return out.toString();
    }

    private static String render(Minecraft mc) {
        if (mc.level == null) return "No level.";
        StringBuilder out = new StringBuilder();
        for (Entity entity : mc.level.entitiesForRendering()) {
            out.append(out.isEmpty() ? "" : "\n").append(BuiltInRegistries.ENTITY_TYPE.getKey(entity.getType())).append(" #").append(entity.getId()).append(": ");
            if (!mc.entityRenderDispatcher.hasRenderer(entity.getType())) {
                out.append("no renderer registered");
                continue;
            }

            Map<RenderType, int[]> counts = new LinkedHashMap<>();
            PoseStack poseStack = new PoseStack();
            try {
                mc.entityRenderDispatcher.render(entity, 0, 0, 0, entity.getYRot(), 1f, poseStack, type -> {
                    int[] n = counts.computeIfAbsent(type, t -> new int[1]);
                    return (VertexConsumer) (x, y, z, color, u, v, overlay, light, nx, ny, nz) -> n[0]++;
                }, LightTexture.FULL_BRIGHT);
            } catch (RuntimeException e) {
                out.append("ERROR ").append(e).append("; ");
            }
            if (!poseStack.clear()) out.append("ERROR pose stack left unbalanced; ");
            out.append(counts.values().stream().mapToInt(n -> n[0]).sum()).append(" vertices");
            counts.forEach((type, n) -> {
                out.append("\n  ").append(n[0]).append(" with ").append(type);
                // The game's own (minecraft:) textures are not on this class path.
                if (type.texture() != null && !type.texture().getNamespace().equals("minecraft") && mc.getTextureManager().getTexture(type.texture()) == null) {
                    // A null texture counts as a missing PNG; Minecraft's texture manager never
                    // gives null there but registers a new texture for an unknown location.
                    out.append(" ERROR missing texture (no PNG at assets/").append(type.texture().getNamespace()).append('/').append(type.texture().getPath()).append(')');
                }
            });
        }
        return out.isEmpty() ? "No entities." : out.toString();
    }
}
