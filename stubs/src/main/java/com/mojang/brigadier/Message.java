// Stand-in for Mojang's brigadier library (plain behaviour for this project).
package com.mojang.brigadier;

/** A text shown to the user, such as an error. */
public interface Message {
    String getString();
}
