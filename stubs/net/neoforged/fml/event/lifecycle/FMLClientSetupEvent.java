// Stand-in for the host's class net.neoforged.fml.event.lifecycle.FMLClientSetupEvent.
package net.neoforged.fml.event.lifecycle;

import net.neoforged.bus.api.Event;

/** Posted on the mod bus once, on the client, after the registries are filled. */
public class FMLClientSetupEvent extends Event {
}
