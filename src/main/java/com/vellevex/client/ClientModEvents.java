/*
 * Forge finds this class through its annotation and, on the client mod bus only, forwards the
 * key-mapping registration event to KeyBindings during startup.
 */
package com.vellevex.client;

import com.vellevex.AutoAimMod;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = AutoAimMod.MODID, value = Dist.CLIENT, bus = Mod.EventBusSubscriber.Bus.MOD)
public final class ClientModEvents {

    /**
     * Only static handlers live here, so the class is never instantiated.
     */
    private ClientModEvents() {}

    @SubscribeEvent
    public static void onKeyMappings(RegisterKeyMappingsEvent event) {
        KeyBindings.registerAll(event);
    }
}
