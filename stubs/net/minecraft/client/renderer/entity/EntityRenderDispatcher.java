// Stand-in of Minecraft 1.20.1 (stubs/): only the members that the mod calls.
package net.minecraft.client.renderer.entity;

import net.minecraft.world.entity.Entity;

public class EntityRenderDispatcher {
    /**
     * Gives a new generic renderer on every call, not the renderer registered for the entity's
     * type.
     */
    public <T extends Entity> EntityRenderer<? super T> m_114382_(T entity) {
        return new EntityRenderer<>();
    }
}
