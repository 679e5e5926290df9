package com.vellevex;

import com.vellevex.client.gui.ConfigScreen;
import com.mojang.logging.LogUtils;

import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.client.gui.IConfigScreenFactory;

import org.slf4j.Logger;

@Mod(value = AutoAimMod.MODID, dist = Dist.CLIENT)
public class AutoAimMod {

    public static final String MODID = "autoaim";
    public static final Logger LOGGER = LogUtils.getLogger();

    public AutoAimMod(ModContainer modContainer) {
        // A CLIENT config is stored per game install and is never synced from a server.
        modContainer.registerConfig(ModConfig.Type.CLIENT, Config.SPEC);
        // Supplies the mods list's settings screen; parent is the screen to return to on close.
        modContainer.registerExtensionPoint(IConfigScreenFactory.class,
            (container, parent) -> new ConfigScreen(parent));
    }
}
