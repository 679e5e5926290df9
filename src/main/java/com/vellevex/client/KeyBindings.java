package com.vellevex.client;

import net.minecraft.client.KeyMapping;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;

import org.lwjgl.glfw.GLFW;

/**
 * 客户端键位注册。通过 {@link RegisterKeyMappingsEvent} 完成，由
 * {@link com.vellevex.client.ClientEvents} 轮询触发。
 */
public final class KeyBindings {

    public static final String CATEGORY = "key.categories.autoaim";

    public static final KeyMapping TOGGLE_DISPLAY = new KeyMapping(
            "key.autoaim.toggle_display", GLFW.GLFW_KEY_H, CATEGORY);

    public static final KeyMapping LOCK = new KeyMapping(
            "key.autoaim.lock", GLFW.GLFW_KEY_K, CATEGORY);

    public static final KeyMapping UNLOCK = new KeyMapping(
            "key.autoaim.unlock", GLFW.GLFW_KEY_L, CATEGORY);

    public static final KeyMapping TOGGLE_LOCK_PART = new KeyMapping(
            "key.autoaim.toggle_lock_part", GLFW.GLFW_KEY_J, CATEGORY);

    public static final KeyMapping OPEN_CONFIG = new KeyMapping(
            "key.autoaim.open_config", GLFW.GLFW_KEY_O, CATEGORY);

    private KeyBindings() {}

    public static void registerAll(RegisterKeyMappingsEvent event) {
        event.register(TOGGLE_DISPLAY);
        event.register(LOCK);
        event.register(UNLOCK);
        event.register(TOGGLE_LOCK_PART);
        event.register(OPEN_CONFIG);
    }
}
