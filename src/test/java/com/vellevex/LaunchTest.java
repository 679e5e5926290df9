/*
 * Checks what a first start prints and writes to disk, and how a hand-edited config is read and
 * put back in range.
 */
package com.vellevex;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LaunchTest {

    @TempDir
    Path dir;

    @Test
    void firstStartWritesEveryDefaultWithItsComment() throws Exception {
        // With no commands, the launcher only starts, loads the mod and quits.
        final String out = Launch.run(dir);
        assertTrue(out.contains("mod autoaim 1.0.0 Auto Aim"), out);
        assertTrue(out.contains("config " + dir.resolve("config/autoaim-client.toml")), out);
        assertTrue(out.contains("key Toggle Highlighting: H") && out.contains("key Open Settings: O"), out);
        final String file = Files.readString(dir.resolve("config/autoaim-client.toml"));
        // The two entries that contain a newline also check the comment written above the key.
        for (String entry : new String[] {"# ESP 显示范围（格）\ndisplayRange = 24", "lockRange = 24", "lockAngle = 15.0",
                "aimSpeed = 1.0", "lockPart = \"CENTER\"", "headOffset = 0.0", "targetHostilesOnly = false",
                "includePlayers = false", "showLockedTarget = true", "# 显示弹道轨迹弧线\nshowTrajectory = true"}) {
            assertTrue(file.contains(entry), entry + " in\n" + file);
        }
    }

    @Test
    void handEditedFileIsReadAndOutOfRangeValuesArePutBackInRange() throws Exception {
        final Path file = Launch.config(dir, "lockRange = 40\naimSpeed = 5.0\n");
        // A zombie 30 blocks off is within lockRange 40 only; aimSpeed 5.0 would overshoot its yaw of -5.71.
        final String out = Launch.run(dir, "spawn zombie 3 0 30", "tick 5", "key K", "tick", "status");
        // The zombie is 3 across and 30 ahead, so yaw is -atan(3/30) = -5.71. Its centre at 0.975
        // lies 0.645 below the eyes at 1.62, over 30.15 blocks, which gives pitch 1.23. One tick
        // reaches both angles, as aimSpeed 1.0 does.
        assertTrue(out.contains("yaw -5.71 pitch 1.23"), out);
        final String saved = Files.readString(file);
        assertTrue(saved.contains("lockRange = 40") && saved.contains("aimSpeed = 1.0"), saved);
    }
}
