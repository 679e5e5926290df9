// Stand-in of Minecraft 1.20.1 (stubs/): only the members that the mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public enum RemovalReason { DISCARDED }

    private static int nextId;
    public final int id = nextId++;
    public final String type;
    public final float width, height, eyeHeight;
    public double x, y, z;
    public Vec3 velocity = new Vec3(0, 0, 0);
    public RemovalReason removalReason;
    private float yaw, pitch, headYaw;

    public Entity(String type, float width, float height, float eyeHeight) {
        this.type = type;
        this.width = width;
        this.height = height;
        this.eyeHeight = eyeHeight;
    }

    public boolean m_6084_() {
        return removalReason == null;
    }

    public RemovalReason m_146911_() {
        return removalReason;
    }

    public double m_20280_(Entity o) {
        return (x - o.x) * (x - o.x) + (y - o.y) * (y - o.y) + (z - o.z) * (z - o.z);
    }

    /**
     * A fresh box is built from position and size on each call; the real entity keeps a stored box
     * that moves with it.
     */
    public AABB m_20191_() {
        return new AABB(x - width / 2, y, z - width / 2, x + width / 2, y + height, z + width / 2);
    }

    public double m_20185_() {
        return x;
    }

    public double m_20186_() {
        return y;
    }

    public double m_20189_() {
        return z;
    }

    public float m_20206_() {
        return height;
    }

    public float m_20192_() {
        return eyeHeight;
    }

    /**
     * partialTick is ignored here and in the view vector; the real methods interpolate from the
     * previous tick.
     */
    public Vec3 m_20299_(float partialTick) {
        return new Vec3(x, y + eyeHeight, z);
    }

    public Vec3 m_20252_(float partialTick) {
        final double p = Math.toRadians(pitch), w = Math.toRadians(yaw);
        return new Vec3(-Math.cos(p) * Math.sin(w), -Math.sin(p), Math.cos(p) * Math.cos(w));
    }

    public Vec3 m_20184_() {
        return velocity;
    }

    public float m_146908_() {
        return yaw;
    }

    public float m_146909_() {
        return pitch;
    }

    public void m_146922_(float yaw) {
        this.yaw = yaw;
    }

    public void m_146926_(float pitch) {
        this.pitch = pitch;
    }

    public void m_5616_(float headYaw) {
        this.headYaw = headYaw;
    }
}
