/*
 * Builds a client settings screen whose rows each edit one Forge config value in place: numeric
 * rows through a text box, boolean rows through an on/off button, and the lock-part row by cycling
 * an enum. Rows are created in the constructor, given widgets and positions in m_7856_, drawn with
 * their labels in m_88315_, and applied once more in m_7379_ before the parent screen is shown
 * again. Each button press or Enter that writes values then calls Config.refresh and Config.save,
 * so the cached fields and the stored config stay in step.
 */
package com.vellevex.client.gui;

import com.vellevex.Config;
import com.vellevex.client.LockPart;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.EditBox;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraftforge.common.ForgeConfigSpec;

/**
 * Client config GUI. Each row edits one config value directly: numeric rows have a
 * text box, boolean rows a toggle button, and the lock part cycles on click. Toggles
 * and confirmed numbers are saved immediately; all rows are applied and saved again
 * when the screen closes, and a single "恢复默认" button resets every row to its default.
 */
public class ConfigScreen extends Screen {
    /**
     * Screen restored on close; null when built through the no-argument constructor.
     */
    private final Screen parent;
    private final List<Row> rows = new ArrayList<>();

    public ConfigScreen(Screen parent) {
        super(Component.m_237113_("Auto-Aim 设置"));
        this.parent = parent;

        // Rows are laid out top to bottom in this order. For numeric rows the two numbers are the
        // clamp bounds used by apply, and the last argument is the reset default: reset casts it
        // to Integer for IntValue rows and reads it as any Number for DoubleValue rows.
        rows.add(new NumRow(Config.DISPLAY_RANGE, "显示范围（格）", 8, 128, 24));
        rows.add(new NumRow(Config.LOCK_RANGE, "锁定范围（格）", 8, 128, 24));
        rows.add(new NumRow(Config.LOCK_ANGLE, "准星容差角（度）", 1, 60, 15.0));
        rows.add(new NumRow(Config.AIM_SPEED, "瞄准速度（1=立即）", 0.02, 1.0, 1.0));
        rows.add(new LockPartRow(Config.LOCK_PART, "锁定部位", LockPart.CENTER));
        rows.add(new NumRow(Config.HEAD_OFFSET, "头部微调（正=上，格）", -0.3, 0.3, 0.0));
        rows.add(new BoolRow(Config.TARGET_HOSTILES_ONLY, "仅锁定敌对生物", false));
        rows.add(new BoolRow(Config.INCLUDE_PLAYERS, "包含玩家", false));
        rows.add(new BoolRow(Config.SHOW_LOCKED_TARGET, "锁定目标高亮", true));
        rows.add(new BoolRow(Config.SHOW_TRAJECTORY, "显示弹道轨迹", true));
    }

    public ConfigScreen() {
        this(null);
    }

    @Override
    protected void m_7856_() {
        int cx = this.f_96543_ / 2;
        int left = cx - 150;
        int right = cx + 150;
        int top = 18;
        int bottom = this.f_96544_ - 26;
        // Spreads the rows between top and the bottom buttons, clamped to 14..24 px. For example,
        // with height 240, bottom is 214 and (214 - 18 - 22) / 9 = 19 px. The inner max(1, ...)
        // avoids dividing by zero when there is only one row.
        int spacing = Math.max(14, Math.min(24, (bottom - top - 22) / Math.max(1, rows.size() - 1)));

        int y = top;
        for (Row row : rows) {
            // y must be set before build, because each row places its widget at its own y.
            row.y = y;
            row.build(this, left, right);
            y += spacing;
        }

        // Bottom: reset-all + close.
        m_142416_(Button.m_253074_(Component.m_237113_("恢复默认"), b -> {
            // Each reset writes the default and updates that row's widget, but no row saves by
            // itself; refresh and save run once after the loop.
            for (Row r : rows) {
                r.reset();
            }
            Config.refresh();
            Config.save();
        }).m_252987_(left, this.f_96544_ - 26, 96, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("关闭"), b -> m_7379_())
                .m_252987_(right - 96, this.f_96544_ - 26, 96, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(g);
        g.m_280653_(this.f_96547_, this.f_96539_, this.f_96543_ / 2, 8, 0xFFFFFF);
        for (Row r : rows) {
            // Labels start 138 px left of centre, 12 px inside the left edge used for the widgets.
            r.render(g, this.f_96547_, this.f_96543_ / 2 - 138);
        }
        super.m_88315_(g, mouseX, mouseY, partialTick);
    }

    @Override
    public void m_7379_() {
        // Only NumRow overrides apply, so closing commits any typed number that was never
        // confirmed with Enter; toggle rows are already saved on click and do nothing here.
        for (Row r : rows) {
            r.apply();
        }
        Config.refresh();
        Config.save();
        this.f_96541_.m_91152_(parent);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }

    // ----- Rows -----

    private abstract static class Row {
        final ForgeConfigSpec.ConfigValue<?> value;
        final String label;
        final Object defaultValue;
        int y;

        Row(ForgeConfigSpec.ConfigValue<?> value, String label, Object defaultValue) {
            this.value = value;
            this.label = label;
            this.defaultValue = defaultValue;
        }

        abstract void build(ConfigScreen screen, int left, int right);

        void apply() {}

        abstract void reset();

        void render(GuiGraphics g, Font font, int x) {
            g.m_280488_(font, label, x, y, 0xFFFFFF);
        }
    }

    private static class NumRow extends Row {
        final double min, max;
        EditBox box;

        NumRow(ForgeConfigSpec.ConfigValue<?> value, String label, double min, double max, Object defaultValue) {
            super(value, label, defaultValue);
            this.min = min;
            this.max = max;
        }

        @Override
        void build(ConfigScreen screen, int left, int right) {
            int w = 88;
            // The 88 px box is centred between left and right, leaving the label on the left and
            // room for toggles on the right.
            int bx = (left + right) / 2 - w / 2;
            box = new EditBox(screen.f_96547_, bx, y, w, 20, Component.m_237113_(label)) {
                @Override
                public boolean m_7933_(int keyCode, int scanCode, int modifiers) {
                    // Enter applies immediately (and persists).
                    if (keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_ENTER
                            || keyCode == org.lwjgl.glfw.GLFW.GLFW_KEY_KP_ENTER) {
                        // Returns true so Enter is consumed here and does not reach the default
                        // key handling.
                        NumRow.this.apply();
                        return true;
                    }
                    return super.m_7933_(keyCode, scanCode, modifiers);
                }
            };
            box.m_94144_(textOfCurrent());
            // The filter allows only minus signs, digits and dots; text such as "-" or "1.2.3"
            // still passes and is rejected when apply fails to parse it.
            box.m_94153_(s -> s.matches("-?[0-9.]*"));
            screen.m_142416_(box);
        }

        /**
         * An IntValue is widened to double; any other value is cast to DoubleValue.
         */
        double currentValue() {
            return value instanceof ForgeConfigSpec.IntValue iv
                    ? iv.get() : ((ForgeConfigSpec.DoubleValue) value).get();
        }

        /**
         * Doubles are shown rounded to two places, e.g. a stored 0.157 shows as 0.16.
         */
        String textOfCurrent() {
            return value instanceof ForgeConfigSpec.IntValue iv
                    ? String.valueOf(iv.get())
                    : String.valueOf(Math.round(((ForgeConfigSpec.DoubleValue) value).get() * 100.0) / 100.0);
        }

        @Override
        void apply() {
            String s = box.m_94155_().trim();
            // Blank text restores the stored value and saves nothing.
            if (s.isEmpty()) {
                box.m_94144_(textOfCurrent());
                return;
            }
            try {
                // Clamps to the row's bounds: typing 200 on a 8..128 row stores 128, and 0.005 for
                // aim speed becomes 0.02.
                double nv = Math.max(min, Math.min(max, Double.parseDouble(s)));
                if (value instanceof ForgeConfigSpec.IntValue iv) {
                    iv.set((int) Math.round(nv));
                } else if (value instanceof ForgeConfigSpec.DoubleValue dv) {
                    // Rounded to two places so the stored value matches what textOfCurrent
                    // displays.
                    dv.set(Math.round(nv * 100.0) / 100.0);
                }
                box.m_94144_(textOfCurrent());
                Config.refresh();
                Config.save();
            } catch (NumberFormatException ex) {
                // Unparsable text reverts the box to the stored value without saving.
                box.m_94144_(textOfCurrent());
            }
        }

        @Override
        void reset() {
            if (value instanceof ForgeConfigSpec.IntValue iv) {
                // Only writes the value and the box text; the reset button's handler refreshes and
                // saves.
                iv.set((Integer) defaultValue);
            } else if (value instanceof ForgeConfigSpec.DoubleValue dv) {
                dv.set(((Number) defaultValue).doubleValue());
            }
            box.m_94144_(textOfCurrent());
        }
    }

    private static class BoolRow extends Row {
        Button toggle;

        BoolRow(ForgeConfigSpec.ConfigValue<?> value, String label, boolean defaultValue) {
            super(value, label, defaultValue);
        }

        @Override
        void build(ConfigScreen screen, int left, int right) {
            toggle = Button.m_253074_(Component.m_237113_(currentText()), b -> {
                ((ForgeConfigSpec.BooleanValue) value).set(!((ForgeConfigSpec.BooleanValue) value).get());
                b.m_93666_(Component.m_237113_(currentText()));
                Config.refresh();
                Config.save();
            }).m_252987_(right - 60, y, 60, 20).m_253136_();
            screen.m_142416_(toggle);
        }

        @Override
        void reset() {
            ((ForgeConfigSpec.BooleanValue) value).set((Boolean) defaultValue);
            toggle.m_93666_(Component.m_237113_(currentText()));
        }

        String currentText() {
            // Shows the on label when the stored value is true, otherwise the off label.
            return ((ForgeConfigSpec.BooleanValue) value).get() ? "开" : "关";
        }
    }

    private static class LockPartRow extends Row {
        private final ForgeConfigSpec.EnumValue<LockPart> enumValue;
        private Button toggle;

        LockPartRow(ForgeConfigSpec.EnumValue<LockPart> value, String label, LockPart defaultValue) {
            super(value, label, defaultValue);
            this.enumValue = value;
        }

        @Override
        void build(ConfigScreen screen, int left, int right) {
            toggle = Button.m_253074_(Component.m_237115_(current().translationKey()), b -> {
                // Each click stores the part returned by next() of the current one; the label
                // comes from its translation key, so its text is looked up, not literal.
                enumValue.set(current().next());
                b.m_93666_(Component.m_237115_(current().translationKey()));
                Config.refresh();
                Config.save();
            }).m_252987_(right - 72, y, 72, 20).m_253136_();
            screen.m_142416_(toggle);
        }

        LockPart current() {
            return enumValue.get();
        }

        @Override
        void reset() {
            // Like the other rows, resetting does not save; the caller does.
            enumValue.set((LockPart) defaultValue);
            toggle.m_93666_(Component.m_237115_(current().translationKey()));
        }
    }
}
