// Stand-in of Minecraft 1.20.1 (stubs/): only the members that the mod calls.
package com.mojang.blaze3d.systems;

import java.util.function.Supplier;

public final class RenderSystem {
    public static boolean depthTest = true;
    public static Object shader;

    /**
     * This only clears a flag, whereas Minecraft also switches OpenGL's depth test.
     */
    public static void disableDepthTest() {
        depthTest = false;
    }

    public static void enableDepthTest() {
        depthTest = true;
    }

    public static void setShader(Supplier<?> shader) {
        RenderSystem.shader = shader.get();
    }
}
