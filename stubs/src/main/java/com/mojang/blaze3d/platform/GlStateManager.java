// Stand-in for the Minecraft host API (plain behaviour for this project).
package com.mojang.blaze3d.platform;

public class GlStateManager {
    public enum SourceFactor { SRC_ALPHA }

    public enum DestFactor { ONE, ONE_MINUS_SRC_ALPHA }
}
