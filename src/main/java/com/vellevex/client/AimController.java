package com.vellevex.client;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * 瞄准控制器。
 *
 * <ul>
 *   <li>{@link #lookAt(V3, V3)}：将视线直接指向某点（直线子弹 / 盲射）。</li>
 *   <li>{@link #solveLaunch(V3, V3, V3, ProjectileSpecs)}：二分求解飞行时间，得出抛物线初速度方向，
 *       补偿重力与目标速度。</li>
 * </ul>
 *
 * 所有逻辑均为纯函数。
 */
public final class AimController {

    /** 抛体飞行时间的最大 tick 数（约 3 秒）。超出视为无解。 */
    public static final int MAX_FLIGHT_TICKS = 60;

    private AimController() {}

    // ------------------------------------------------------------------------
    // 基础向量 / 角度
    // ------------------------------------------------------------------------

    /** 角度归一化到 [-180, 180]。 */
    public static float wrapDegrees(float deg) {
        float w = deg % 360f;
        if (w > 180f) w -= 360f;
        if (w < -180f) w += 360f;
        return w;
    }

    /** 根据 yaw/pitch（度）得到单位方向向量（与 Entity#getViewVector 一致）。 */
    public static V3 directionFromRotation(float yaw, float pitch) {
        final double p = Math.toRadians(pitch);
        final double y = Math.toRadians(yaw);
        final double cosP = Math.cos(p);
        return new V3(-cosP * Math.sin(y), -Math.sin(p), cosP * Math.cos(y));
    }

    /** 使 from→to 的视线朝向 to，返回 yaw/pitch（度）。 */
    public static LookAngles lookAt(V3 eye, V3 targetCenter) {
        final V3 d = targetCenter.sub(eye);
        final double horiz = Math.sqrt(d.x * d.x + d.z * d.z);
        final float yaw = (float) (Math.toDegrees(Math.atan2(d.z, d.x)) - 90.0);
        final float pitch = (float) -Math.toDegrees(Math.atan2(d.y, horiz));
        return new LookAngles(yaw, pitch);
    }

    /**
     * 目标锁定点（格，相对脚底）的高度偏移。
     *
     * <p>非头部模式瞄准碰撞箱中心（腰部）；头部模式瞄准 {@code eyeHeight + headOffset}，
     * 碰撞箱高于 0.1 格时再收进碰撞箱内部 {@code [0.05, bbHeight - 0.05]}。</p>
     */
    public static double aimHeightOffset(double bbHeight, double eyeHeight, LockPart part, double headOffset) {
        if (part != LockPart.HEAD) return bbHeight * 0.5;
        double y = eyeHeight + headOffset;
        if (bbHeight > 0.1) y = Math.max(0.05, Math.min(bbHeight - 0.05, y));
        return y;
    }

    /** 由实体脚底坐标（entity.getX/Y/Z）与碰撞箱推导锁定点。 */
    public static V3 aimPoint(V3 feetCenter, double bbHeight, double eyeHeight, LockPart part, double headOffset) {
        return new V3(feetCenter.x(), feetCenter.y() + aimHeightOffset(bbHeight, eyeHeight, part, headOffset),
                feetCenter.z());
    }

    // ------------------------------------------------------------------------
    // 弹道解算
    // ------------------------------------------------------------------------

    /**
     * 弹丸物理规格。
     *
     * @param speed   初速度（格/tick）
     * @param gravity 每 tick 下坠加速度
     * @param drag    每 tick 速度保留系数（1 = 无阻力）
     */
    public record ProjectileSpecs(double speed, double gravity, double drag) {}

    /**
     * 计算抛物线瞄准角。
     *
     * @return 成功返回 yaw/pitch，失败（无解）返回 {@link Optional#empty()}。
     */
    public static Optional<LookAngles> solveLaunch(V3 eye, V3 target,
                                                   V3 targetVelocity, ProjectileSpecs s) {
        final double t = binarySearchFlightTime(eye, target, targetVelocity, s);
        if (t <= 0) return Optional.empty();

        final V3 targetAtT = target.add(targetVelocity.mul(t));
        final V3 r = targetAtT.sub(eye);
        final double horiz = Math.sqrt(r.x * r.x + r.z * r.z);
        if (horiz < 1e-5) return Optional.empty();

        final double vyTerm = r.y + 0.5 * s.gravity * t * t;
        final double sinPitch = -vyTerm / (s.speed * t);
        if (Math.abs(sinPitch) > 1.0) return Optional.empty();

        final float yaw = (float) (Math.toDegrees(Math.atan2(r.z, r.x)) - 90.0);
        final float pitch = (float) Math.toDegrees(Math.asin(sinPitch));
        return Optional.of(new LookAngles(yaw, pitch));
    }

    /** 对 Q(t) = (vp·t)² − |R(t)|²（R 含重力补偿）的符号二分，求最早可命中的飞行时间。 */
    private static double binarySearchFlightTime(V3 eye, V3 target, V3 v, ProjectileSpecs s) {
        double tMin = 1.0, tMax = MAX_FLIGHT_TICKS;
        // 先粗扫一遍找根区间
        final int SCAN = 128;
        double prevT = tMin;
        double prevQ = q(eye, target, v, s, prevT);
        for (int i = 1; i <= SCAN; i++) {
            final double t = tMin + (tMax - tMin) * i / SCAN;
            final double q = q(eye, target, v, s, t);
            if (q >= 0) {
                // 在 (prevT, t) 间二分收敛至根；tMin 时已可命中则根在 (0, tMin]，Q(0) = −|R|² < 0
                double lo = prevQ >= 0 ? 0 : prevT, hi = t;
                for (int k = 0; k < 48; k++) {
                    double mid = (lo + hi) / 2;
                    if (q(eye, target, v, s, mid) >= 0) hi = mid; else lo = mid;
                }
                return (lo + hi) / 2;
            }
            prevT = t;
            prevQ = q;
        }
        return -1;
    }

    private static double q(V3 eye, V3 target, V3 v, ProjectileSpecs s, double t) {
        final V3 r = target.add(v.mul(t)).sub(eye);
        final double horizSqr = r.x * r.x + r.z * r.z;
        final double vy = r.y + 0.5 * s.gravity * t * t;
        return s.speed * s.speed * t * t - horizSqr - vy * vy;
    }

    /**
     * 沿视线方向模拟弹丸轨迹，返回各 tick 坐标，用于 ESP 渲染。
     */
    public static List<V3> computeTrajectory(V3 eye, float yaw, float pitch,
                                             ProjectileSpecs s, int steps) {
        final List<V3> points = new ArrayList<>();
        V3 vel = directionFromRotation(yaw, pitch).mul(s.speed);
        V3 pos = eye;
        points.add(pos);
        for (int i = 0; i < steps; i++) {
            pos = pos.add(vel);
            vel = new V3(vel.x * s.drag, (vel.y - s.gravity) * s.drag, vel.z * s.drag);
            points.add(pos);
        }
        return points;
    }

    // ------------------------------------------------------------------------

    public record V3(double x, double y, double z) {
        public V3 add(V3 o) { return new V3(x + o.x, y + o.y, z + o.z); }
        public V3 sub(V3 o) { return new V3(x - o.x, y - o.y, z - o.z); }
        public V3 mul(double s) { return new V3(x * s, y * s, z * s); }
        public double lengthSqr() { return x * x + y * y + z * z; }
        public double length() { return Math.sqrt(lengthSqr()); }
    }

    public record LookAngles(float yaw, float pitch) {}
}
