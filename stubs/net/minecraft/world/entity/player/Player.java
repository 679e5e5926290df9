// Stand-in of Minecraft 1.20.1 (stubs/): only the members that the mod calls.
package net.minecraft.world.entity.player;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

public class Player extends LivingEntity {
    public boolean spectator;

    public Player() {
        super("player", 0.6f, 1.8f, 1.62f);
    }

    public boolean m_5833_() {
        return spectator;
    }

    public void m_5661_(Component message, boolean actionBar) {
        // Prints to standard output rather than showing the message in chat or the action bar.
        System.out.println((actionBar ? "[action bar] " : "[chat] ") + message.getString());
    }
}
