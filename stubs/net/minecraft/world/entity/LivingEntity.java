// Stand-in of Minecraft 1.20.1 (stubs/): only the members that the mod calls.
package net.minecraft.world.entity;

import net.minecraft.world.item.ItemStack;

public class LivingEntity extends Entity {
    public float health = 20;
    public float f_20883_;
    public ItemStack mainHand = ItemStack.EMPTY;
    public boolean using;
    public int useRemaining;

    public LivingEntity(String type, float width, float height, float eyeHeight) {
        super(type, width, height, eyeHeight);
    }

    @Override
    public boolean m_6084_() {
        return super.m_6084_() && health > 0;
    }

    public boolean m_21224_() {
        return health <= 0;
    }

    public ItemStack m_21205_() {
        return mainHand;
    }

    public boolean m_6117_() {
        return using;
    }

    public ItemStack m_21211_() {
        // The item in use is always the main-hand item here; the real entity can also use the
        // offhand.
        return using ? mainHand : ItemStack.EMPTY;
    }

    public int m_21212_() {
        return useRemaining;
    }
}
