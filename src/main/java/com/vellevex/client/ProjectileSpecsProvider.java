package com.vellevex.client;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BowItem;
import net.minecraft.world.item.CrossbowItem;
import net.minecraft.world.item.EggItem;
import net.minecraft.world.item.EnderpearlItem;
import net.minecraft.world.item.ExperienceBottleItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SnowballItem;
import net.minecraft.world.item.ThrowablePotionItem;
import net.minecraft.world.item.TridentItem;

/**
 * 根据主手物品返回其弹丸物理参数。无法识别返回 {@code null}（直线瞄准）。
 */
public final class ProjectileSpecsProvider {

    private ProjectileSpecsProvider() {}

    public static AimController.ProjectileSpecs specsFor(ItemStack stack, Player player) {
        final Item item = stack.m_41720_();
        if (item instanceof BowItem) {
            // 蓄力 0~20 tick → 0~1.0 * 3.0 格/tick
            double power = 1.0;
            if (player.m_6117_() && player.m_21211_() == stack) {
                int useTicks = stack.m_41779_() - player.m_21212_();
                power = BowItem.m_40661_(useTicks);
            }
            return new AimController.ProjectileSpecs(power * 3.0, 0.05, 0.99);
        }
        if (item instanceof CrossbowItem) {
            return new AimController.ProjectileSpecs(3.15, 0.05, 0.99);
        }
        if (item instanceof TridentItem) {
            return new AimController.ProjectileSpecs(2.5, 0.05, 0.99);
        }
        if (item instanceof SnowballItem || item instanceof EggItem
                || item instanceof EnderpearlItem
                || item instanceof ExperienceBottleItem) {
            return new AimController.ProjectileSpecs(1.5, 0.03, 1.0);
        }
        if (item instanceof ThrowablePotionItem) {
            return new AimController.ProjectileSpecs(0.5, 0.05, 1.0);
        }
        return null;
    }
}
