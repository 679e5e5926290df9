// Stand-in of Forge 1.20.1 (stubs/): only the members that the mod calls.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/** Values live in the loaded NightConfig file; loading writes what is missing or wrong, then saves. */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig file;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /**
     * This method is not part of the real spec, which Forge loads once the config is registered.
     * Here the caller passes a path, and until it does, every get, set or save fails on the null
     * file.
     */
    public void load(Path path) {
        try {
            Files.createDirectories(path.getParent());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        file = CommentedFileConfig.builder(path).sync().preserveInsertionOrder().build();
        file.load();
        for (ConfigValue<?> v : values) {
            v.store(v.fix.apply(file.get(v.path)));
            file.setComment(v.path, v.comment);
        }
        save();
    }

    public void save() {
        file.save();
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = " " + String.join("\n ", lines);
            return this;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }

        public IntValue defineInRange(String path, int def, int min, int max) {
            return add(new IntValue(path, comment, o -> o instanceof Number n ? Math.max(min, Math.min(max, n.intValue())) : def));
        }

        public DoubleValue defineInRange(String path, double def, double min, double max) {
            return add(new DoubleValue(path, comment, o -> o instanceof Number n ? Math.max(min, Math.min(max, n.doubleValue())) : def));
        }

        public BooleanValue define(String path, boolean def) {
            return add(new BooleanValue(path, comment, o -> o instanceof Boolean b ? b : def));
        }

        public <T extends Enum<T>> EnumValue<T> defineEnum(String path, T def) {
            return add(new EnumValue<>(path, comment, o -> Arrays.stream(def.getDeclaringClass().getEnumConstants())
                    .filter(c -> c == o || c.name().equals(o)).findFirst().orElse(def)));
        }

        public ForgeConfigSpec build() {
            final ForgeConfigSpec spec = new ForgeConfigSpec(values);
            values.forEach(v -> v.spec = spec);
            return spec;
        }
    }

    public static class ConfigValue<T> {
        private final String path, comment;
        private final Function<Object, T> fix;
        private ForgeConfigSpec spec;

        ConfigValue(String path, String comment, Function<Object, T> fix) {
            this.path = path;
            this.comment = comment;
            this.fix = fix;
        }

        /**
         * Reads and fixes the file's value on every call; the real value is cached after the first
         * read, and reading before the config loads throws an IllegalStateException.
         */
        public T get() {
            return fix.apply(spec.file.get(path));
        }

        public void set(T value) {
            store(value);
        }

        private void store(Object value) {
            spec.file.set(path, value instanceof Enum<?> e ? e.name() : value);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(String path, String comment, Function<Object, Integer> fix) {
            super(path, comment, fix);
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(String path, String comment, Function<Object, Double> fix) {
            super(path, comment, fix);
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(String path, String comment, Function<Object, Boolean> fix) {
            super(path, comment, fix);
        }
    }

    public static class EnumValue<T extends Enum<T>> extends ConfigValue<T> {
        EnumValue(String path, String comment, Function<Object, T> fix) {
            super(path, comment, fix);
        }
    }
}
