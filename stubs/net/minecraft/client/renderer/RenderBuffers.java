// Stand-in of Minecraft 1.20.1 (stubs/): only the members that the mod calls.
package net.minecraft.client.renderer;

public class RenderBuffers {
    private final OutlineBufferSource outline = new OutlineBufferSource();

    public OutlineBufferSource m_110109_() {
        return outline;
    }
}
