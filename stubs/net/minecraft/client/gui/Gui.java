// Stand-in for the host's class net.minecraft.client.gui.Gui.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** The in-game HUD, reduced to the title it was last asked to show. */
public class Gui {
    private Component title;

    public void setTitle(Component title) {
        this.title = title;
    }

    public Component getTitle() {
        return title;
    }
}
