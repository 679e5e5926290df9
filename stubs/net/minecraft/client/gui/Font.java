// Stand-in of Minecraft 1.20.1 (stubs/): only the members that the mod calls.
package net.minecraft.client.gui;

public class Font {
}
