// Stand-in of Minecraft 1.20.1 (stubs/): only the members that the mod calls.
package net.minecraft.world.item;

public class Item {
    public final String name;
    final int useDuration;

    public Item(String name, int useDuration) {
        this.name = name;
        this.useDuration = useDuration;
    }
}
