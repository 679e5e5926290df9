package com.vellevex.client;

import com.vellevex.Config;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.List;

import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.OutlineBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.client.event.RenderLevelStageEvent;

import org.joml.Matrix4f;

/**
 * ESP：通过 {@link OutlineBufferSource} 向实体发光描边，同时在 {@link RenderLevelStageEvent.Stage#AFTER_ENTITIES}
 * 阶段用 DEBUG_LINES 绘制弹道轨迹弧线。
 */
public final class EspRenderer {

    private EspRenderer() {}

    public static void render(RenderLevelStageEvent event) {
        final Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null || mc.f_91074_ == null) return;

        final OutlineBufferSource outline = mc.m_91269_().m_110109_();
        final EntityRenderDispatcher dispatcher = mc.m_91290_();
        final Camera camera = event.getCamera();
        final Vec3 camPos = camera.m_90583_();
        final PoseStack poseStack = event.getPoseStack();
        final float partialTick = event.getPartialTick();

        // --- 候选目标描边（黄色） ---
        if (TargetManager.isDisplayEnabled()) {
            final double range = Config.displayRange;
            for (LivingEntity e : TargetManager.getCandidates()) {
                if (!e.m_6084_()) continue;
                if (e.m_20280_(mc.f_91074_) > range * range) continue;
                outline.m_109929_(255, 255, 0, 255);
                renderOutline(dispatcher, poseStack, e, camPos, outline, partialTick);
            }
        }
        // --- 锁定目标描边（红色） ---
        if (TargetManager.getLockedTarget() instanceof LivingEntity le && Config.showLockedTarget) {
            outline.m_109929_(255, 0, 0, 255);
            renderOutline(dispatcher, poseStack, le, camPos, outline, partialTick);
        }
        outline.m_109928_();

        // --- 弹道轨迹 ---
        if (Config.showTrajectory) {
            final AimController.ProjectileSpecs specs =
                    ProjectileSpecsProvider.specsFor(mc.f_91074_.m_21205_(), mc.f_91074_);
            if (specs != null) {
                final AimController.V3 eye = ClientEvents.toV3(mc.f_91074_.m_20299_(1f).m_82546_(camPos));
                final List<AimController.V3> pts =
                        AimController.computeTrajectory(eye, mc.f_91074_.m_146908_(), mc.f_91074_.m_146909_(),
                                specs, 48);
                // 转为相机相对 + 绘制
                drawPolyline(event.getPoseStack().m_85850_().m_252922_(),
                        pts, 0f, 1f, 1f, 0.9f);
            }
        }
    }

    private static void renderOutline(EntityRenderDispatcher dispatcher, PoseStack poseStack,
                                      LivingEntity entity, Vec3 camPos, OutlineBufferSource outline,
                                      float partialTick) {
        poseStack.m_85836_();
        poseStack.m_85837_(
                entity.m_20185_() - camPos.f_82479_,
                entity.m_20186_() - camPos.f_82480_,
                entity.m_20189_() - camPos.f_82481_);
        EntityRenderer<? super LivingEntity> renderer = dispatcher.m_114382_(entity);
        renderer.m_7392_(entity, entity.m_146908_(), partialTick, poseStack, outline, 0xF000F0);
        poseStack.m_85849_();
    }

    private static void drawPolyline(Matrix4f mat, List<AimController.V3> pts,
                                     float r, float g, float b, float a) {
        if (pts.size() < 2) return;
        RenderSystem.disableDepthTest();
        RenderSystem.setShader(GameRenderer::m_172811_);
        BufferBuilder buf = Tesselator.m_85913_().m_85915_();
        buf.m_166779_(VertexFormat.Mode.DEBUG_LINES, DefaultVertexFormat.f_85815_);
        for (int i = 0; i < pts.size() - 1; i++) {
            AimController.V3 p = pts.get(i), q = pts.get(i + 1);
            buf.m_252986_(mat, (float) p.x(), (float) p.y(), (float) p.z())
                    .m_85950_(r, g, b, a).m_5752_();
            buf.m_252986_(mat, (float) q.x(), (float) q.y(), (float) q.z())
                    .m_85950_(r, g, b, a).m_5752_();
        }
        Tesselator.m_85913_().m_85914_();
        RenderSystem.enableDepthTest();
    }

}
