// Stand-in for the Minecraft host API (plain behaviour for this project).
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;

/** A chat text: a literal or a translation key with arguments, followed by siblings. */
public interface Component extends Message {
    /** The plain text, with translation keys resolved through the loaded en_us language files. */
    @Override
    String getString();

    static MutableComponent literal(String text) { return new MutableComponent(text, null, new Object[0]); }

    static MutableComponent translatable(String key) { return new MutableComponent(null, key, new Object[0]); }

    static MutableComponent translatable(String key, Object... args) { return new MutableComponent(null, key, args); }

    static MutableComponent empty() { return literal(""); }

    default MutableComponent copy() { return Component.empty().append(this); }
}
