/*
 * Forge constructs this entry point when it loads the mod; it registers the client config spec and
 * a factory that opens the settings GUI from the mods list.
 */
package com.vellevex;

import com.vellevex.client.gui.ConfigScreen;
import com.mojang.logging.LogUtils;

import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

import org.slf4j.Logger;

@Mod(AutoAimMod.MODID)
public class AutoAimMod {

    public static final String MODID = "autoaim";
    public static final Logger LOGGER = LogUtils.getLogger();

    public AutoAimMod() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.CLIENT, Config.SPEC);
        // Each request builds a new ConfigScreen, passing the current screen as its parent.
        ModLoadingContext.get().registerExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class,
            () -> new ConfigScreenHandler.ConfigScreenFactory((mc, parent) -> new ConfigScreen(parent)));
    }
}
