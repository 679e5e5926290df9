// Stand-in of Minecraft 1.20.1 (stubs/): only the members that the mod calls.
package com.mojang.blaze3d.vertex;

public class VertexFormat {
    /**
     * Minecraft's Mode enum has more modes than this one.
     */
    public enum Mode { DEBUG_LINES }
}
