// Stand-in for the host's class net.minecraft.client.gui.Gui.
package net.minecraft.client.gui;

import net.minecraft.network.chat.Component;

/** The in-game HUD, reduced to the title it was last asked to show. */
public class Gui {
    private Component title;

    /** Shows a title (replacing the previous one). */
    public void setTitle(Component title) {
        this.title = title;
    }

    /** Stand-in accessor: the last title set, or null when none was. */
    public Component getTitle() {
        return title;
    }
}
