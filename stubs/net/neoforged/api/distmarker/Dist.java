// Stand-in for the host's class net.neoforged.api.distmarker.Dist.
package net.neoforged.api.distmarker;

/** The physical side a class is meant for. */
public enum Dist {
    CLIENT,
    DEDICATED_SERVER
}
