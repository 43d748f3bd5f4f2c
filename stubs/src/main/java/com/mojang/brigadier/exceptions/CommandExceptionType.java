// Stand-in for Mojang's brigadier library (plain behaviour for this project).
package com.mojang.brigadier.exceptions;

public interface CommandExceptionType {
}
