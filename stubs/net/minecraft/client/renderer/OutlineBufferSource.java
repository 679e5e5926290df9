// Stand-in of Minecraft 1.20.1 (stubs/): only the members that the mod calls.
package net.minecraft.client.renderer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.entity.Entity;

import org.joml.Vector3f;

/** Outlines wait in the batch until it ends; the host prints them then. */
public class OutlineBufferSource {
    private final List<String> batch = new ArrayList<>();
    private String colour = "255 255 255 255";

    public void m_109929_(int r, int g, int b, int a) {
        colour = r + " " + g + " " + b + " " + a;
    }

    /**
     * Records a line of text in the current colour; the real buffer takes vertices and has no such
     * call.
     */
    public void outline(Entity e, Vector3f at) {
        batch.add(String.format("outline %d %s colour %s at %.2f %.2f %.2f", e.id, e.type, colour, at.x, at.y, at.z));
    }

    public void m_109928_() {
        batch.forEach(System.out::println);
        batch.clear();
    }
}
