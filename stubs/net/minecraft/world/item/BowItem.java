// Stand-in of Minecraft 1.20.1 (stubs/): only the members that the mod calls.
package net.minecraft.world.item;

public class BowItem extends Item {
    public BowItem(String name, int useDuration) {
        super(name, useDuration);
    }

    /** Power for the ticks drawn: 0..20 ticks give 0..1.0. */
    public static float m_40661_(int ticks) {
        // Linear here: 10 ticks give 0.5. The real power is (f*f + 2f)/3 for f = ticks/20, capped
        // at 1, so 10 ticks give about 0.42.
        return Math.max(0, Math.min(1, ticks / 20f));
    }
}
