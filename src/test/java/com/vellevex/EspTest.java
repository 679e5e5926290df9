/*
 * Checks the outline and lines records that the launcher prints on render: the colour and position
 * of highlighted and locked mobs, and the arc of a held projectile. The expected end of that arc
 * is computed with AimController.computeTrajectory itself.
 */
package com.vellevex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.vellevex.client.AimController;
import com.vellevex.client.AimController.ProjectileSpecs;
import com.vellevex.client.AimController.V3;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** What a rendered frame draws, through the launcher. */
class EspTest {

    @TempDir
    Path dir;

    @Test
    void yellowOutlinesForCandidatesInDisplayRangeAndRedForTheLockedTarget() throws Exception {
        Launch.config(dir, "displayRange = 8\nlockRange = 24\n");
        // The pig is a candidate by lockRange but beyond displayRange; it is dead on the crosshair.
        final String out = Launch.run(dir, "spawn zombie 2 0 6", "spawn pig 0 0 12", "render", "key H", "tick 5",
                "render", "key K", "tick", "render", "key H", "tick", "render");
        // There are four renders. Before H nothing is drawn. After H and a scan, only the zombie
        // at 6.32 blocks is drawn. After K, the pig dead ahead is locked in red, since the zombie
        // is 18.4 degrees off. After the second H only the red pig is left. Positions are relative
        // to the eyes, 1.62 above the player at the origin.
        assertEquals(List.of("outline 1 zombie colour 255 255 0 255 at 2.00 -1.62 6.00",
                "outline 1 zombie colour 255 255 0 255 at 2.00 -1.62 6.00",
                "outline 2 pig colour 255 0 0 255 at 0.00 -1.62 12.00",
                "outline 2 pig colour 255 0 0 255 at 0.00 -1.62 12.00"),
                out.lines().filter(l -> l.startsWith("outline")).toList(), out);

        Launch.config(dir, "showLockedTarget = false\n");
        // Highlighting is never turned on, so the locked pig is the only thing that could be
        // outlined.
        assertFalse(Launch.run(dir, "spawn pig 0 0 12", "tick 5", "key K", "tick", "render").contains("outline"));
    }

    @Test
    void trajectoryIsDrawnFromTheEyesForProjectilesOnlyWithTheDepthTestOff() throws Exception {
        final String out = Launch.run(dir, "look 20 -10", "hold bow", "render", "hold stick", "render");
        // The arc starts at the origin because drawn positions are relative to the camera at the
        // eyes.
        final List<V3> arc = AimController.computeTrajectory(new V3(0, 0, 0), 20, -10,
                new ProjectileSpecs(3.0, 0.05, 0.99), 48);
        final V3 end = arc.get(arc.size() - 1);
        // 48 is half the number of vertices the buffer received, one pair per segment. The end
        // point is the last vertex.
        assertEquals(List.of(String.format("lines 48 colour 0.0 1.0 1.0 0.9 from 0.00 0.00 0.00 to %.2f %.2f %.2f"
                        + " shader position_color depth test off", end.x(), end.y(), end.z())),
                out.lines().filter(l -> l.startsWith("lines")).toList(), out);
        assertFalse(out.contains("depth test left off"), out);

        Launch.config(dir, "showTrajectory = false\n");
        assertFalse(Launch.run(dir, "hold bow", "render").contains("lines"));
    }
}
