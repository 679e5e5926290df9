// Stand-in of Minecraft 1.20.1 (stubs/): only the members that the mod calls.
package net.minecraft.client.renderer;

public class GameRenderer {
    /**
     * Gives a fixed name string; the real getter gives a shader.
     */
    public static String m_172811_() {
        return "position_color";
    }
}
