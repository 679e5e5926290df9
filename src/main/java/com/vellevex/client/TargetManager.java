package com.vellevex.client;

import com.vellevex.Config;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Holds the mod's display/lock state and the periodically refreshed list of candidate mobs.
 */
public final class TargetManager {
    private TargetManager() {}

    /** Whether candidate highlighting is shown. */
    private static boolean displayEnabled = false;

    /**
     * Set only by lock() and cleared only by unlock(); null means no lock. It survives rescans, so
     * it may be an entity that is no longer in candidates.
     */
    private static Entity lockedTarget = null;

    /** Game time (ticks) of the last scan; -1 means "scan next tick". */
    private static long lastScanTick = -1;
    /**
     * Replaced with a new list on every scan, never edited in place. getCandidates hands out this
     * reference, so callers see the last scan's result until the next one.
     */
    private static List<LivingEntity> candidates = new ArrayList<>();

    public static boolean isDisplayEnabled() {
        return displayEnabled;
    }

    public static void setDisplayEnabled(boolean v) {
        displayEnabled = v;
    }

    public static void toggleDisplay() {
        displayEnabled = !displayEnabled;
    }

    public static Entity getLockedTarget() {
        return lockedTarget;
    }

    public static List<LivingEntity> getCandidates() {
        return candidates;
    }

    public static void toggleLock() {
        if (lockedTarget == null) {
            lock();
        } else {
            unlock();
        }
    }

    public static void unlock() {
        lockedTarget = null;
    }

    /**
     * Candidate scan, throttled to once every 5 game ticks, followed by a check
     * whether the current lock-on target has been lost.
     */
    public static void tick() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            return;
        }
        long now = mc.f_91073_.m_46467_();
        // Rescans once 5 or more ticks have passed since the last scan, or at once when the game
        // time went back (another world). For example, a scan at tick 100 means the next one runs at tick 105.
        if (now - lastScanTick >= 5 || now < lastScanTick) {
            lastScanTick = now;
            candidates = scan(mc);
        }

        // Drop a lost lock-on target: dead, removed, or beyond 1.5x the lock range.
        if (lockedTarget != null) {
            Entity t = lockedTarget;
            // The limit is 1.5 times the lock range, squared. For example, with lockRange 24 the
            // comparison is against 24 * 24 * 2.25 = 1296, which is 36 blocks.
            boolean lost = !t.m_6084_() || t.m_146911_() != null
                    || t.m_20280_(mc.f_91074_) > Config.lockRange * Config.lockRange * 2.25
                    || mc.f_91074_.m_21224_(); // don't keep a target while the player is dead
            if (lost) {
                unlock();
            }
        }
    }

    /** One scan pass: living entities within the given range matching the rules, no raycast. */
    private static List<LivingEntity> scan(Minecraft mc) {
        Player p = mc.f_91074_;
        // One scan serves both highlighting and locking, so it uses the larger range.
        // pickCrosshair and pickNearest check lockRange again.
        double range = Math.max(Config.displayRange, Config.lockRange);
        // The box is a cube, so its corners reach past range. The filter's range * range check
        // trims the result to a sphere.
        AABB box = p.m_20191_().m_82400_(range);
        return mc.f_91073_.m_6443_(LivingEntity.class, box,
                e -> e.m_6084_()
                        && e != p
                        && !(e instanceof Player && !Config.includePlayers)
                        && e.m_20280_(p) <= range * range
                        && (!Config.targetHostilesOnly || e instanceof Monster));
    }

    /** A candidate's aim point, derived from its bounding box height and eye height. */
    public static Vec3 aimPointOf(Entity e) {
        return new Vec3(e.m_20185_(), e.m_20186_() + AimController.aimHeightOffset(
                e.m_20206_(), e.m_20192_(), Config.lockPart, Config.headOffset), e.m_20189_());
    }

    /** Acquire: nearest to crosshair among candidates within lock range & angle, else nearest by distance. */
    private static void lock() {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) {
            return;
        }
        // Picks from the cached list, which can be up to 5 ticks old. If the list is empty, both
        // picks return null and the lock is cleared.
        LivingEntity best = pickCrosshair(mc.f_91074_, candidates);
        if (best == null) {
            best = pickNearest(mc.f_91074_, candidates);
        }
        lockedTarget = best;
    }

    private static LivingEntity pickCrosshair(Player p, List<LivingEntity> list) {
        Vec3 eye = p.m_20299_(1.0F);
        Vec3 look = p.m_20252_(1.0F);
        LivingEntity best = null;
        double bestAngle = Double.MAX_VALUE;
        for (LivingEntity e : list) {
            if (e.m_20280_(p) > Config.lockRange * Config.lockRange) {
                continue;
            }
            Vec3 to = aimPointOf(e).m_82546_(eye);
            double len = to.m_82553_();
            // An aim point sitting at the eye would mean dividing by a near-zero length below, so
            // it is skipped.
            if (len < 1.0E-4) {
                continue;
            }
            double dot = look.m_82526_(to) / len;
            // Rounding can push dot slightly outside [-1, 1], where Math.acos returns NaN; the
            // clamp keeps the angle defined.
            double angleDeg = Math.toDegrees(Math.acos(Math.max(-1.0, Math.min(1.0, dot))));
            if (angleDeg < bestAngle) {
                bestAngle = angleDeg;
                best = e;
            }
        }
        // Only the single smallest-angle entity is tested against lockAngle. If it is outside the
        // limit, null is returned and lock() falls back to the nearest entity. On equal angles the
        // earlier list entry wins.
        return bestAngle <= Config.lockAngle ? best : null;
    }

    private static LivingEntity pickNearest(Player p, List<LivingEntity> list) {
        LivingEntity best = null;
        double bestDist = Double.MAX_VALUE;
        for (LivingEntity e : list) {
            double d = e.m_20280_(p);
            // Uses the same squared lock range as pickCrosshair. On equal distances the earlier
            // list entry wins.
            if (d <= Config.lockRange * Config.lockRange && d < bestDist) {
                bestDist = d;
                best = e;
            }
        }
        return best;
    }
}
