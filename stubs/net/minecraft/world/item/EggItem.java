// Stand-in of Minecraft 1.20.1 (stubs/): only the members that the mod calls.
package net.minecraft.world.item;

public class EggItem extends Item {
    public EggItem(String name, int useDuration) {
        super(name, useDuration);
    }
}
