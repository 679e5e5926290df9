/*
 * Tests highlighting, locking and aiming end to end through the launcher, reading yaw and pitch
 * from status lines and mobs from outline lines. It also tests AimController's launch solver
 * against its own trajectory. In each run, mob ids follow spawn order starting at 1.
 */
package com.vellevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vellevex.client.AimController;
import com.vellevex.client.AimController.LookAngles;
import com.vellevex.client.AimController.ProjectileSpecs;
import com.vellevex.client.AimController.V3;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Highlighting, locking and aiming from the keys, through the launcher. */
class TargetingTest {

    @TempDir
    Path dir;

    @Test
    void highlightTogglesOnRescansEveryFiveTicksAndFollowsTheFilters() throws Exception {
        // Zombie 1 and pig 2 are in range. Player 3 is left out by default, and cow 4 at 30 blocks
        // is beyond 24. The renders fall at game times 5, 8, 9 and 10. The skeleton, spawned after
        // the first render, is missing at 8 and shown at 9, so a rescan falls between them. After
        // the second H, at 10, nothing is drawn.
        final String out = Launch.run(dir, "spawn zombie 2 0 10", "spawn pig -3 0 5", "spawn player 0 0 4",
                "spawn cow 0 0 30", "key H", "tick 5", "render", "spawn skeleton 0 0 6", "tick 3", "render",
                "tick", "render", "key H", "tick", "render");
        assertEquals(3, Launch.count(out, "outline 1 zombie colour 255 255 0 255 at 2.00 -1.62 10.00"), out);
        assertEquals(3, out.lines().filter(l -> l.startsWith("outline 2 pig")).count(), out);
        assertEquals(1, out.lines().filter(l -> l.startsWith("outline 5 skeleton")).count(), out);
        assertTrue(!out.contains("outline 0 ") && !out.contains("outline 3 ") && !out.contains("outline 4 "), out);

        Launch.config(dir, "includePlayers = true\n");
        assertTrue(Launch.run(dir, "spawn player 0 0 4", "key H", "tick 5", "render").contains("outline 1 player"));
        Launch.config(dir, "targetHostilesOnly = true\n");
        final String hostiles = Launch.run(dir, "spawn pig 0 0 4", "spawn zombie 0 0 5", "key H", "tick 5", "render");
        assertTrue(hostiles.contains("outline 2 zombie") && !hostiles.contains("outline 1 pig"), hostiles);
        // A new world at a lower game time is scanned at once.
        final String world = Launch.run(dir, "spawn zombie 0 0 5", "key H", "tick 10", "render", "world", "tick", "render");
        assertEquals(1, world.lines().filter(l -> l.startsWith("outline 1 zombie")).count(), world);
    }

    @Test
    void lockTakesTheMobNearestTheCrosshairElseTheNearestAndUnlocks() throws Exception {
        final String out = Launch.run(dir, "spawn zombie 2 0 10", "spawn pig -3 0 5", "tick 5",
                "key K", "tick", "status", // the zombie is 11 degrees off the crosshair, the pig 31
                "key K", "look 90 0", "tick", "status",
                "look 180 0", "key K", "tick", "status", // nothing near the crosshair: the nearer pig
                "key L", "look 180 0", "tick", "status");
        // Yaw is negative toward +x. The zombie at (2, 10) gives -atan(2/10) = -11.31 and the pig
        // at (-3, 5) gives 30.96. The second K unlocks, so yaw stays 90. Facing 180, no mob is
        // within 15 degrees, so the nearer pig is taken, at 5.83 blocks against 10.2. After L, the
        // tick leaves yaw 180 alone.
        assertTrue(out.matches("(?s).*yaw -11\\.31 .*yaw 90\\.00 .*yaw 30\\.96 .*yaw 180\\.00 .*"), out);
    }

    @Test
    void lockIsLostWhenTheTargetDiesIsRemovedGoesOutOfRangeOrThePlayerDies() throws Exception {
        // Highlighting stays off, so every outline is the red one of a locked target. Each kill,
        // remove or move must end that outline by the next render. The tick 5 before each K lets a
        // scan find the new or moved zombie.
        final String out = Launch.run(dir, "spawn zombie 0 0 5", "tick 5", "key K", "tick", "render",
                "kill 1", "tick", "render",
                "spawn zombie 0 0 5", "tick 5", "key K", "tick", "render", "remove 2", "tick", "render",
                "spawn zombie 0 0 5", "tick 5", "key K", "tick", "render",
                "move 3 0 0 35", "tick", "render", "move 3 0 0 37", "tick", "render", // 1.5 x lockRange 24 = 36
                "move 3 0 0 5", "tick 5", "key K", "tick", "render", "kill me", "tick", "render");
        assertEquals(1, Launch.count(out, "outline 1 zombie colour 255 0 0 255 at 0.00 -1.62 5.00"), out);
        assertEquals(1, Launch.count(out, "outline 2 zombie colour 255 0 0 255 at 0.00 -1.62 5.00"), out);
        // Kept at 35 blocks, dropped at 37, locked again at 5 and dropped when the player dies.
        assertEquals(List.of("5.00", "35.00", "5.00"), out.lines().filter(l -> l.startsWith("outline 3 zombie colour 255 0 0"))
                .map(l -> l.substring(l.lastIndexOf(' ') + 1)).toList(), out);
    }

    @Test
    void aimTurnsStraightOrAlongTheArcByAimSpeed() throws Exception {
        final String out = Launch.run(dir, "spawn zombie 0 0 20", "tick 5", "key K", "hold stick", "tick", "status",
                "vel 1 0.1 0 0", "hold bow", "tick", "status",
                "look 30 0", "hold splash_potion", "tick", "status"); // 20 blocks is beyond a potion's reach
        // The zombie moves 0.1 along x each tick and has moved once before the handler runs. So
        // the solver gets x 0.1 and that velocity, and the arc turns toward +x and upward, making
        // both angles negative.
        final LookAngles bow = AimController.solveLaunch(new V3(0, 1.62, 0), new V3(0.1, 0.975, 20),
                new V3(0.1, 0, 0), new ProjectileSpecs(3.0, 0.05, 0.99)).orElseThrow();
        // A stick is not a projectile, so the aim is straight at the centre, 0.645 below the eyes
        // over 20 blocks: pitch 1.85.
        assertTrue(out.contains("yaw 0.00 pitch 1.85 holding stick"), out);
        assertTrue(out.contains(String.format("yaw %.2f pitch %.2f holding bow", bow.yaw(), bow.pitch())), out);
        assertTrue(bow.yaw() < 0 && bow.pitch() < 0, bow::toString);
        // With no solution for the potion, the view stays where look put it.
        assertTrue(out.contains("yaw 30.00 pitch 0.00 holding splash_potion"), out);

        // The zombie at (-10, 10) is 14.14 blocks away, at yaw 45 and pitch atan(0.645/14.14) =
        // 2.61. A speed of 0.5 covers half of each in one tick.
        Launch.config(dir, "aimSpeed = 0.5\n");
        assertTrue(Launch.run(dir, "spawn zombie -10 0 10", "tick 5", "key K", "tick", "status")
                .contains("yaw 22.50 pitch 1.31")); // half of yaw 45, pitch 2.61
    }

    @Test
    void lockPartSwitchesTheAimPointToTheHeadAndIsSaved() throws Exception {
        // K and J are handled on the same tick, and that tick's aim already uses the head:
        // atan(-0.12/10) = -0.69.
        final String out = Launch.run(dir, "spawn zombie 0 0 10", "tick 5", "key K", "key J", "tick", "status");
        assertTrue(out.contains("[action bar] Lock part: Head"), out);
        assertTrue(out.contains("yaw 0.00 pitch -0.69"), out); // eye height 1.74 against the player's 1.62
        assertTrue(Files.readString(dir.resolve("config/autoaim-client.toml")).contains("lockPart = \"HEAD\""));
    }

    @Test
    void solvedArcPassesCloseToTheMovingTargetAndFarTargetsHaveNoSolution() {
        final V3 eye = new V3(0, 1.62, 0);
        final V3 vel = new V3(0.2, 0, -0.1);
        final ProjectileSpecs bow = new ProjectileSpecs(3.0, 0.05, 0.99);
        // The last target is reached in under one tick.
        for (var c : List.of(Map.entry(bow, new V3(5, 1, 30)), Map.entry(new ProjectileSpecs(0.5, 0.05, 1.0),
                new V3(1, 1, 3)), Map.entry(bow, new V3(0, -1, 1)))) {
            final ProjectileSpecs s = c.getKey();
            final V3 target = c.getValue();
            final LookAngles a = AimController.solveLaunch(eye, target, vel, s).orElseThrow();
            final var path = AimController.computeTrajectory(eye, a.yaw(), a.pitch(), s, 60);
            double closest = Double.MAX_VALUE;
            // Projectile and target both move in a straight line within a tick.
            for (int t = 0; t + 1 < path.size(); t++) {
                // Each tick's segment is sampled in steps of 0.05 and compared with the target
                // where it stands at time t + u. The arc must therefore pass within 0.3 of the
                // moving mob.
                for (double u = 0; u <= 1; u += 0.05) {
                    final V3 at = path.get(t).add(path.get(t + 1).sub(path.get(t)).mul(u));
                    closest = Math.min(closest, at.sub(target.add(vel.mul(t + u))).length());
                }
            }
            assertTrue(closest < 0.3, s + " misses by " + closest);
        }
        // The second spec, which reached 3 blocks, has no solution at 20.
        assertTrue(AimController.solveLaunch(eye, new V3(0, 1, 20), vel, new ProjectileSpecs(0.5, 0.05, 1.0)).isEmpty());
    }

    @Test
    void headPointStaysInsideALowBox() {
        // 0.9 and 0.765 are the pig's height and eye height as the launcher spawns it. The centre
        // is half of 0.9. The head point ends at 0.85, below the 0.9 top, although 0.765 + 0.3
        // would lie above it.
        assertEquals(0.45, AimController.aimHeightOffset(0.9, 0.765, com.vellevex.client.LockPart.CENTER, 0.3), 1e-9);
        assertEquals(0.85, AimController.aimHeightOffset(0.9, 0.765, com.vellevex.client.LockPart.HEAD, 0.3), 1e-9);
    }
}
