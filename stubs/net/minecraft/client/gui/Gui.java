// Stand-in for the host's class Gui.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** The HUD, reduced to the title it last showed. */
public class Gui {
    private Component title;

    public void setTitle(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }
}
