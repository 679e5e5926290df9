// Stand-in host (stubs/): does the part of Minecraft 1.20.1 with Forge that loads and runs the mod, driven by typed commands.
package net.minecraft.client.main;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.json.JsonFormat;
import com.electronwill.nightconfig.toml.TomlFormat;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.PoseStack;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraft.client.Camera;
import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.EggItem;
import net.minecraft.world.item.EnderpearlItem;
import net.minecraft.world.item.ExperienceBottleItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PotionItem;
import net.minecraft.world.item.SnowballItem;
import net.minecraft.world.item.ThrowablePotionItem;
import net.minecraft.world.item.TridentItem;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.config.ModConfigEvent;

import org.lwjgl.glfw.GLFW;

public final class Main {
    private static final List<Method> MOD_BUS = new ArrayList<>(), FORGE_BUS = new ArrayList<>();
    private static final Map<String, ModLoadingContext> MODS = new LinkedHashMap<>();
    private static final List<String> MOD_LINES = new ArrayList<>();
    private static final List<KeyMapping> KEYS = new ArrayList<>();
    private static Minecraft mc;

    public static void main(String[] args) throws Exception {
        System.setOut(new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8));
        // Only a leading --gameDir pair is read, and the folder defaults to run. Minecraft's own
        // Main parses its options in any order and defaults the game folder to the current
        // directory.
        start(Path.of(args.length > 1 && args[0].equals("--gameDir") ? args[1] : "run"));
        final BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.isBlank()) continue;
            try {
                command(line.trim());
            } catch (Exception e) {
                final Throwable cause = e instanceof InvocationTargetException ? e.getCause() : e;
                System.out.println("error: " + cause);
                cause.printStackTrace();
            }
        }
    }

    /** Loads each mod of META-INF/mods.toml as Forge would, then puts the player in a level. */
    private static void start(Path gameDir) throws Exception {
        mc = new Minecraft();
        final URL toml = Main.class.getClassLoader().getResource("META-INF/mods.toml");
        // Classes are found by walking the folder two levels above META-INF/mods.toml, so they
        // must be unpacked in a directory. Forge also loads mods from jars.
        final Path root = Path.of(toml.toURI()).getParent().getParent();
        final List<Class<?>> classes = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                final String name = root.relativize(p).toString().replace('/', '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, Main.class.getClassLoader()));
            }
        }
        final List<Config> mods = TomlFormat.instance().createParser().parse(toml).get("mods");
        for (Config mod : mods) {
            final String id = mod.get("modId");
            ModLoadingContext.current = new ModLoadingContext(id);
            MODS.put(id, ModLoadingContext.current);
            for (Class<?> c : classes) {
                final Mod.EventBusSubscriber sub = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (c.isAnnotationPresent(Mod.class) && c.getAnnotation(Mod.class).value().equals(id)) {
                    c.getConstructor().newInstance();
                } else if (sub != null && sub.modid().equals(id) && Arrays.asList(sub.value()).contains(Dist.CLIENT)) {
                    for (Method m : c.getMethods()) {
                        if (Modifier.isStatic(m.getModifiers()) && m.isAnnotationPresent(SubscribeEvent.class)) {
                            (sub.bus() == Mod.EventBusSubscriber.Bus.MOD ? MOD_BUS : FORGE_BUS).add(m);
                        }
                    }
                }
            }
            MOD_LINES.add("mod " + id + " " + mod.get("version") + " " + mod.get("displayName"));
            System.out.println(MOD_LINES.get(MOD_LINES.size() - 1));
        }
        for (ModLoadingContext context : MODS.values()) {
            for (ModConfig config : context.configs) {
                final Path file = gameDir.resolve("config").resolve(config.getFileName());
                config.getSpec().load(file);
                System.out.println("config " + file);
                post(MOD_BUS, new ModConfigEvent.Loading(config));
            }
        }
        final RegisterKeyMappingsEvent keys = new RegisterKeyMappingsEvent();
        post(MOD_BUS, keys);
        KEYS.addAll(keys.mappings);
        for (String id : MODS.keySet()) {
            final URL lang = Main.class.getClassLoader().getResource("assets/" + id + "/lang/en_us.json");
            if (lang != null) {
                // Only en_us.json is read, whereas Minecraft loads the selected language on top of
                // en_us.
                JsonFormat.minimalInstance().createParser().parse(lang).valueMap()
                        .forEach((k, v) -> Component.LANG.put(k, String.valueOf(v)));
            }
        }
        for (KeyMapping k : KEYS) {
            System.out.println("key " + Component.m_237115_(k.name).getString() + ": " + keyName(k.key)
                    + " (" + Component.m_237115_(k.category).getString() + ")");
        }
        mc.f_91073_ = new ClientLevel();
        mc.f_91074_ = new LocalPlayer();
        mc.f_91073_.entities.add(mc.f_91074_);
    }

    /**
     * Listeners run in registration order and are matched by parameter type alone, with none of
     * the priorities or cancellation of Forge's event bus.
     */
    private static void post(List<Method> bus, Object event) throws ReflectiveOperationException {
        for (Method m : bus) {
            if (m.getParameterTypes()[0].isInstance(event)) m.invoke(null, event);
        }
    }

    private static void command(String line) throws Exception {
        final String[] a = line.split("\\s+");
        final LocalPlayer me = mc.f_91074_;
        final Screen screen = mc.f_91080_;
        switch (a[0]) {
            case "spawn" -> {
                final Entity e = switch (a[1]) {
                    case "zombie" -> new Monster("zombie", 0.6f, 1.95f, 1.74f);
                    case "skeleton" -> new Monster("skeleton", 0.6f, 1.99f, 1.74f);
                    case "pig" -> new LivingEntity("pig", 0.9f, 0.9f, 0.765f);
                    case "cow" -> new LivingEntity("cow", 0.9f, 1.4f, 1.3f);
                    case "player" -> new Player();
                    default -> throw new IllegalArgumentException("unknown type " + a[1]);
                };
                place(e, a);
                mc.f_91073_.entities.add(e);
                System.out.println("spawned " + e.id);
            }
            case "world" -> { // leaves the level and joins a new one at game time 0
                mc.f_91073_ = new ClientLevel();
                mc.f_91073_.entities.add(me);
            }
            case "move" -> place(entity(a[1]), a);
            case "vel" -> entity(a[1]).velocity = new Vec3(Double.parseDouble(a[2]), Double.parseDouble(a[3]), Double.parseDouble(a[4]));
            case "kill" -> ((LivingEntity) entity(a[1])).health = 0;
            case "remove" -> {
                final Entity e = entity(a[1]);
                e.removalReason = Entity.RemovalReason.DISCARDED;
                mc.f_91073_.entities.remove(e);
            }
            case "look" -> {
                me.m_146922_(Float.parseFloat(a[1]));
                me.m_146926_(Float.parseFloat(a[2]));
            }
            case "hold" -> {
                me.mainHand = a[1].equals("air") ? ItemStack.EMPTY : new ItemStack(switch (a[1]) {
                    case "bow" -> new BowItem("bow", 72000);
                    case "crossbow" -> new CrossbowItem("crossbow", 28);
                    case "trident" -> new TridentItem("trident", 72000);
                    case "snowball" -> new SnowballItem("snowball", 0);
                    case "egg" -> new EggItem("egg", 0);
                    case "ender_pearl" -> new EnderpearlItem("ender_pearl", 0);
                    case "experience_bottle" -> new ExperienceBottleItem("experience_bottle", 0);
                    case "potion" -> new PotionItem("potion", 32);
                    case "splash_potion" -> new ThrowablePotionItem("splash_potion", 0);
                    case "stick" -> new Item("stick", 0);
                    default -> throw new IllegalArgumentException("unknown item " + a[1]);
                });
                me.using = false;
            }
            case "draw" -> {
                me.using = true;
                me.useRemaining = me.mainHand.m_41779_() - Integer.parseInt(a[1]);
            }
            case "key" -> {
                final int code = GLFW.class.getField("GLFW_KEY_" + a[1]).getInt(null);
                for (int i = a.length > 2 ? Integer.parseInt(a[2]) : 1; i > 0; i--) {
                    if (mc.f_91080_ != null) {
                        mc.f_91080_.m_7933_(code, 0, 0);
                    } else {
                        KEYS.stream().filter(k -> k.key == code).forEach(k -> k.clicks++);
                    }
                }
            }
            case "tick" -> {
                for (int i = a.length > 1 ? Integer.parseInt(a[1]) : 1; i > 0; i--) tick();
            }
            case "render" -> {
                final Camera camera = new Camera(me.m_20299_(1f));
                // A fresh identity pose, so nothing is rotated to the view. In Minecraft, the
                // stage events get a pose stack that already carries the camera's rotation.
                final PoseStack poseStack = new PoseStack();
                // All stages are posted back to back with partial tick 1. Minecraft posts each one
                // at its own point in the frame with the real partial tick.
                for (RenderLevelStageEvent.Stage stage : RenderLevelStageEvent.Stage.values()) {
                    post(FORGE_BUS, new RenderLevelStageEvent(stage, camera, poseStack, 1f));
                }
                if (!RenderSystem.depthTest) System.out.println("depth test left off");
            }
            case "screen" -> {
                if (screen == null) {
                    System.out.println("no screen");
                    return;
                }
                final GuiGraphics g = new GuiGraphics();
                screen.m_88315_(g, 0, 0, 1f);
                System.out.println("screen " + screen.f_96539_.getString());
                g.strings.forEach(s -> System.out.println("  text " + s));
                for (int i = 0; i < g.widgets.size(); i++) {
                    final AbstractWidget w = g.widgets.get(i);
                    System.out.println("  [" + i + "] " + (w instanceof EditBox box ? "box " + box.m_94155_()
                            : "button " + w.message.getString()) + (w == screen.focused ? " (focused)" : ""));
                }
            }
            case "click" -> {
                final AbstractWidget w = screen.widgets.get(Integer.parseInt(a[1]));
                if (w instanceof Button b) b.press();
                else screen.focused = w;
            }
            case "type" -> line.substring(5).chars().forEach(c -> ((EditBox) screen.focused).charTyped((char) c));
            case "mods" -> {
                // A bare screen titled Mods, with the mod lines printed, stands in for Forge's mod
                // list screen.
                mc.m_91152_(new Screen(Component.m_237113_("Mods")) {});
                MOD_LINES.forEach(System.out::println);
            }
            case "config" -> mc.m_91152_(((ConfigScreenHandler.ConfigScreenFactory) MODS.get(a[1]).extensions
                    .get(ConfigScreenHandler.ConfigScreenFactory.class).get()).screenFunction().apply(mc, screen));
            case "status" -> {
                System.out.println("time " + mc.f_91073_.m_46467_());
                System.out.printf("me %.2f %.2f %.2f yaw %.2f pitch %.2f holding %s%s%n", me.x, me.y, me.z,
                        me.m_146908_(), me.m_146909_(), me.mainHand.m_41720_().name,
                        me.using ? " drawing " + (me.mainHand.m_41779_() - me.useRemaining) : "");
                for (Entity e : mc.f_91073_.entities) {
                    System.out.printf("%d %s %.2f %.2f %.2f %s%n", e.id, e == me ? "me" : e.type, e.x, e.y, e.z,
                            e.m_6084_() ? "alive" : "dead");
                }
                System.out.println("screen " + (screen == null ? "none" : screen.f_96539_.getString()));
            }
            default -> System.out.println("unknown command " + a[0]);
        }
    }

    private static Entity entity(String id) {
        if (id.equals("me")) return mc.f_91074_;
        return mc.f_91073_.entities.stream().filter(e -> String.valueOf(e.id).equals(id)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException("no entity " + id));
    }

    private static void place(Entity e, String[] a) {
        e.x = Double.parseDouble(a[2]);
        e.y = Double.parseDouble(a[3]);
        e.z = Double.parseDouble(a[4]);
    }

    /** Game time +1, entities move by their velocity, item use advances, then ClientTickEvent START and END. */
    private static void tick() throws ReflectiveOperationException {
        mc.f_91073_.gameTime++;
        for (Entity e : mc.f_91073_.entities) {
            e.x += e.velocity.f_82479_;
            e.y += e.velocity.f_82480_;
            e.z += e.velocity.f_82481_;
        }
        if (mc.f_91074_.using && --mc.f_91074_.useRemaining <= 0) mc.f_91074_.using = false;
        // Both phases fire after time and entities have advanced. In Forge, START is posted before
        // Minecraft runs its tick and END after it.
        post(FORGE_BUS, new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        post(FORGE_BUS, new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    private static String keyName(int code) throws IllegalAccessException {
        for (Field f : GLFW.class.getFields()) {
            if (f.getName().startsWith("GLFW_KEY_") && f.getInt(null) == code) return f.getName().substring(9);
        }
        return String.valueOf(code);
    }
}
