// Stand-in of Minecraft 1.20.1 (stubs/): only the members that the mod calls.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;

/** Records what is drawn: the strings, then the widgets. */
public class GuiGraphics {
    public final List<String> strings = new ArrayList<>();
    public final List<AbstractWidget> widgets = new ArrayList<>();

    public void m_280653_(Font font, Component text, int x, int y, int colour) {
        strings.add(text.getString());
    }

    public void m_280488_(Font font, String text, int x, int y, int colour) {
        strings.add(text);
    }
}
