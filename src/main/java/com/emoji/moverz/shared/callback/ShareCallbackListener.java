package com.emoji.moverz.shared.callback;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Share listener with empty bodies, so callers override only what they need.
 */
public abstract class ShareCallbackListener implements UMShareListener {
    /**
     * Every callback is a no-op. A subclass that overrides nothing ignores all share outcomes,
     * errors included.
     */
    @Override
    public void onStart(SHARE_MEDIA platform) {
    }

    @Override
    public void onResult(SHARE_MEDIA platform) {
    }

    @Override
    public void onError(SHARE_MEDIA platform, Throwable t) {
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
    }
}
