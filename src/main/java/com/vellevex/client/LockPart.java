package com.vellevex.client;

/**
 * 锁定部位：决定自动瞄准时瞄眼睛高度（{@link #HEAD}）还是碰撞箱中心（{@link #CENTER}）。
 */
public enum LockPart {
    /** 碰撞箱中心（默认腰部） */
    CENTER("autoaim.lock_part.center"),
    /** 头部（眼睛高度） */
    HEAD("autoaim.lock_part.head");

    private final String translationKey;

    LockPart(String translationKey) {
        this.translationKey = translationKey;
    }

    public String translationKey() {
        return translationKey;
    }

    public LockPart next() {
        LockPart[] all = values();
        return all[(ordinal() + 1) % all.length];
    }
}
