package com.vellevex.client;

import com.vellevex.AutoAimMod;
import com.vellevex.Config;
import com.vellevex.client.gui.ConfigScreen;

import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * 客户端逻辑入口：
 * <ul>
 *   <li>Forge 事件总线 → {@link TargetManager#tick()}、按键处理、{@link EspRenderer} 渲染。</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = AutoAimMod.MODID, value = Dist.CLIENT)
public final class ClientEvents {

    private ClientEvents() {}

    @SubscribeEvent
    public static void onClientTick(final TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.END) return;
        final Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null || mc.f_91073_ == null) return;

        // --- 按键处理（消耗点击计数，避免长按溢出） ---
        while (KeyBindings.TOGGLE_DISPLAY.m_90859_()) TargetManager.toggleDisplay();
        while (KeyBindings.LOCK.m_90859_())           TargetManager.toggleLock();
        while (KeyBindings.UNLOCK.m_90859_())         TargetManager.unlock();
        while (KeyBindings.TOGGLE_LOCK_PART.m_90859_()) toggleLockPart(mc);
        while (KeyBindings.OPEN_CONFIG.m_90859_()) {
            mc.m_91152_(new ConfigScreen());
        }

        TargetManager.tick();

        // 自动瞄准：需要有锁定目标且玩家控镜
        if (mc.f_91080_ == null && !mc.m_91104_() && !mc.f_91074_.m_5833_() && !mc.f_91074_.m_21224_()) {
            aim(mc.f_91074_);
        }
    }

    private static void aim(LocalPlayer player) {
        final Entity target = TargetManager.getLockedTarget();
        if (target == null || !target.m_6084_()) return;

        final AimController.V3 eye = toV3(player.m_20299_(1.0f));
        final AimController.V3 aimPoint = toV3(TargetManager.aimPointOf(target));
        final AimController.ProjectileSpecs specs =
                ProjectileSpecsProvider.specsFor(player.m_21205_(), player);

        final AimController.LookAngles want;
        if (specs == null) {
            want = AimController.lookAt(eye, aimPoint);
        } else {
            Optional<AimController.LookAngles> opt = AimController.solveLaunch(eye, aimPoint,
                    toV3(target.m_20184_()), specs);
            if (opt.isEmpty()) return;
            want = opt.get();
        }

        // 平滑到目标角
        final float yawDiff = AimController.wrapDegrees(want.yaw() - player.m_146908_());
        final float pitchDiff = AimController.wrapDegrees(want.pitch() - player.m_146909_());
        final float speed = (float) Config.aimSpeed;
        player.m_146922_(player.m_146908_() + yawDiff * speed);
        player.m_146926_(Mth.m_14036_(player.m_146909_() + pitchDiff * speed, -90.0f, 90.0f));
        player.m_5616_(player.m_146908_());
        player.f_20883_ = player.m_146908_();
    }

    /** 切换锁定部位：CENTER ↔ HEAD，并写回配置文件 + 提示。 */
    private static void toggleLockPart(Minecraft mc) {
        final LockPart current = Config.lockPart == null ? LockPart.CENTER : Config.lockPart;
        final LockPart next = current.next();
        Config.LOCK_PART.set(next);
        Config.refresh();
        Config.save();
        if (mc.f_91074_ != null) {
            mc.f_91074_.m_5661_(Component.m_237110_(
                    "autoaim.lock_part.toast", Component.m_237115_(next.translationKey())), true);
        }
    }

    @SubscribeEvent
    public static void onRenderLevel(final RenderLevelStageEvent event) {
        if (event.getStage() != RenderLevelStageEvent.Stage.AFTER_ENTITIES) return;
        EspRenderer.render(event);
    }

    static AimController.V3 toV3(Vec3 v) {
        return new AimController.V3(v.f_82479_, v.f_82480_, v.f_82481_);
    }
}
