// Stand-in of Minecraft 1.20.1 (stubs/): only the members that the mod calls.
package net.minecraft.world.entity.monster;

import net.minecraft.world.entity.LivingEntity;

public class Monster extends LivingEntity {
    /**
     * This class is concrete here; the real Monster is abstract.
     */
    public Monster(String type, float width, float height, float eyeHeight) {
        super(type, width, height, eyeHeight);
    }
}
