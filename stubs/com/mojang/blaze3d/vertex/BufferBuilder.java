// Stand-in of Minecraft 1.20.1 (stubs/): only the members that the mod calls.
package com.mojang.blaze3d.vertex;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix4f;
import org.joml.Vector3f;

/** Draws by printing each batch: its segment count, colour, first and last point. */
public class BufferBuilder {
    private final List<Vector3f> vertices = new ArrayList<>();
    private Vector3f vertex;
    private String colour;

    /**
     * Mode and format are ignored here, and nothing checks for a batch already in progress, unlike
     * Minecraft, which throws when building twice.
     */
    public void m_166779_(VertexFormat.Mode mode, VertexFormat format) {
        vertices.clear();
    }

    public BufferBuilder m_252986_(Matrix4f pose, float x, float y, float z) {
        vertex = pose.transformPosition(x, y, z, new Vector3f());
        return this;
    }

    public BufferBuilder m_85950_(float r, float g, float b, float a) {
        colour = r + " " + g + " " + b + " " + a;
        return this;
    }

    public void m_5752_() {
        vertices.add(vertex);
    }

    void draw() {
        final Vector3f first = vertices.get(0), last = vertices.get(vertices.size() - 1);
        System.out.printf("lines %d colour %s from %.2f %.2f %.2f to %.2f %.2f %.2f shader %s depth test %s%n",
                vertices.size() / 2, colour, first.x, first.y, first.z, last.x, last.y, last.z,
                RenderSystem.shader, RenderSystem.depthTest ? "on" : "off");
        vertices.clear();
    }
}
