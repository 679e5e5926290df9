// Stand-in of Forge 1.20.1 (stubs/): only the members that the mod calls.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/** What a mod registers while it is constructed; the host makes one per mod. */
public class ModLoadingContext {
    public static ModLoadingContext current;
    public final String modId;
    public final List<ModConfig> configs = new ArrayList<>();
    public final Map<Class<?>, Supplier<?>> extensions = new HashMap<>();

    public ModLoadingContext(String modId) {
        this.modId = modId;
    }

    /**
     * Returns the static field, null until the host sets it, unlike Forge, which keeps the context
     * per thread.
     */
    public static ModLoadingContext get() {
        return current;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }

    public <T> void registerExtensionPoint(Class<T> point, Supplier<T> extension) {
        extensions.put(point, extension);
    }
}
