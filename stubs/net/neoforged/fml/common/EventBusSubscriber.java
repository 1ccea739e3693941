// Stand-in for the host's class net.neoforged.fml.common.EventBusSubscriber.
package net.neoforged.fml.common;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import net.neoforged.api.distmarker.Dist;

/** Registers a class's static @SubscribeEvent methods on the bus it names when the mod loads. */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EventBusSubscriber {
    /** The owning mod id. */
    String modid() default "";

    /** The sides on which the class is registered. */
    Dist[] value() default {Dist.CLIENT, Dist.DEDICATED_SERVER};

    /** The bus: the game bus (NeoForge.EVENT_BUS) or the mod's own bus. */
    Bus bus() default Bus.GAME;

    /** The two buses a subscriber can be put on. */
    enum Bus {
        GAME,
        MOD
    }
}
