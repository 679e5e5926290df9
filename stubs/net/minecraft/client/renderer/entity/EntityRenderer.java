// Stand-in of Minecraft 1.20.1 (stubs/): only the members that the mod calls.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.OutlineBufferSource;
import net.minecraft.world.entity.Entity;

import org.joml.Vector3f;

public class EntityRenderer<T extends Entity> {
    /** Draws the entity's outline in the buffer's colour at the pose's translation. */
    public void m_7392_(T entity, float yaw, float partialTick, PoseStack poseStack, OutlineBufferSource buffer, int light) {
        // Yaw, partial tick and light are ignored; the real renderer draws the model.
        buffer.outline(entity, poseStack.m_85850_().m_252922_().getTranslation(new Vector3f()));
    }
}
