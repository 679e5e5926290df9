// Stand-in of Forge 1.20.1 (stubs/): only the members that the mod calls.
package net.minecraftforge.api.distmarker;

public enum Dist { CLIENT, DEDICATED_SERVER }
