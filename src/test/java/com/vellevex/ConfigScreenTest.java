/*
 * Drives the mod's settings screen through the launcher with key, click and type commands, in one
 * empty game folder per test. Each test checks two things: the indented rows that the screen
 * command prints, and the TOML file the screen saved. Every run is a new process, so that file is
 * the only state that outlives a run.
 */
package com.vellevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** The settings screen, driven through the launcher by keys, clicks and typing. */
class ConfigScreenTest {

    @TempDir
    Path dir;

    /**
     * Call this only after Launch.run returns. The launcher has exited by then, so its last save
     * is on disk.
     */
    private String file() throws Exception {
        return Files.readString(dir.resolve("config/autoaim-client.toml"));
    }

    /**
     * The screen command prints its title with no indent and every label and widget with two
     * leading spaces, so only those rows are kept.
     */
    private static List<String> screen(String out) {
        return out.lines().filter(l -> l.startsWith("  ")).toList();
    }

    @Test
    void opensFromOWithNoParentOrOverTheModsListAndBlocksAimWhileOpen() throws Exception {
        // K and O count as key clicks because no screen is open yet. While the screen is open, the
        // lock must not turn the player from yaw 90. ESCAPE then goes to the screen, and the next
        // tick aims at the zombie on the z axis, yaw 0. Settings opened over the Mods list return
        // to it on ESCAPE.
        final String out = Launch.run(dir, "spawn zombie 0 0 10", "tick 5", "look 90 0", "key K", "key O", "tick 2",
                "status", "key ESCAPE", "status", "tick", "status", "mods", "config autoaim", "key ESCAPE", "status");
        assertTrue(out.matches("(?s).*yaw 90\\.00 .*screen Auto-Aim 设置\n.*screen none\n.*yaw 0\\.00 .*screen Mods\n"), out);
    }

    @Test
    void showsTheTitleAndTenRowsInOrder() throws Exception {
        // Labels are printed before any widget, and widget indices follow the order in which the
        // screen adds them, as the clicks in the other tests assume.
        assertEquals(List.of("  text Auto-Aim 设置", "  text 显示范围（格）", "  text 锁定范围（格）", "  text 准星容差角（度）",
                "  text 瞄准速度（1=立即）", "  text 锁定部位", "  text 头部微调（正=上，格）", "  text 仅锁定敌对生物",
                "  text 包含玩家", "  text 锁定目标高亮", "  text 显示弹道轨迹", "  [0] box 24", "  [1] box 24",
                "  [2] box 15.0", "  [3] box 1.0", "  [4] button Body Center", "  [5] box 0.0", "  [6] button 关",
                "  [7] button 关", "  [8] button 开", "  [9] button 开", "  [10] button 恢复默认", "  [11] button 关闭"),
                screen(Launch.run(dir, "key O", "tick", "screen")));
    }

    @Test
    void numberBoxesTakeNumbersOnlyAndEnterStoresThemClampedAndRounded() throws Exception {
        // Box 0 holds 24. Neither x nor - passes the number filter, 9 makes 249, and that is
        // clamped to 128. 15.6 rounds to 16 and 7.456 to 7.46. An emptied box and a lone minus
        // sign both leave the stored value.
        final String out = Launch.run(dir, "key O", "tick",
                "click 0", "type x-9", "key ENTER", // 249 is clamped to 128
                "click 1", "key BACKSPACE 2", "type 15.6", "key ENTER",
                "click 2", "key BACKSPACE 4", "type 7.456", "key ENTER",
                "click 3", "key BACKSPACE 3", "key ENTER", // empty goes back to the stored value
                "click 5", "key BACKSPACE 3", "type -", "key ENTER", "screen");
        assertEquals(List.of("  [0] box 128", "  [1] box 16", "  [2] box 7.46", "  [3] box 1.0", "  [5] box 0.0 (focused)"),
                screen(out).stream().filter(l -> l.contains("box")).toList());
        // file()::contains reads the file once, when the reference is made, and every entry is
        // checked against that one text.
        assertTrue(List.of("displayRange = 128", "lockRange = 16", "lockAngle = 7.46", "aimSpeed = 1.0", "headOffset = 0.0")
                .stream().allMatch(file()::contains), file());
    }

    @Test
    void togglesFlipAndTheLockPartCyclesEachSavedOnClick() throws Exception {
        // Nothing closes the screen before quit, so the file holds these values only if each click
        // saved at once.
        final List<String> shown = screen(Launch.run(dir, "key O", "tick", "click 6", "click 4", "click 9", "screen"));
        assertTrue(shown.containsAll(List.of("  [4] button Head", "  [6] button 开", "  [9] button 关")), shown::toString);
        assertTrue(file().contains("lockPart = \"HEAD\"") && file().contains("targetHostilesOnly = true")
                && file().contains("showTrajectory = false"), file());
    }

    @Test
    void resetPutsEveryRowBackToItsDefaultAndSaves() throws Exception {
        Launch.config(dir, "displayRange = 50\nlockAngle = 30.0\nlockPart = \"HEAD\"\nincludePlayers = true\n");
        final List<String> shown = screen(Launch.run(dir, "key O", "tick", "click 10", "screen"));
        assertTrue(shown.containsAll(List.of("  [0] box 24", "  [2] box 15.0", "  [4] button Body Center",
                "  [7] button 关")), shown::toString);
        assertTrue(file().contains("displayRange = 24") && file().contains("lockAngle = 15.0")
                && file().contains("lockPart = \"CENTER\"") && file().contains("includePlayers = false"), file());
    }

    @Test
    void closingStoresTheTypedNumberSavesAndReturnsToTheParent() throws Exception {
        // No Enter is pressed, so only the close button can store 30. The screen was opened from
        // the Mods list, which is its parent.
        final String out = Launch.run(dir, "mods", "config autoaim", "click 0", "key BACKSPACE 2", "type 30",
                "click 11", "status");
        assertTrue(out.contains("screen Mods"), out);
        assertTrue(file().contains("displayRange = 30"), file());
    }
}
