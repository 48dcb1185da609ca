/*
 * Static helpers each wrap one platform constructor or field write: display-cutout layout, media
 * metrics event builders, codec encryption patterns and a delegate-last class loader. They keep no
 * state and need no call order.
 */
package com.google.android.gms.internal.ads;

import android.media.MediaCodec;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackStateEvent;
import android.view.WindowManager;

import dalvik.system.DelegateLastClassLoader;

public final class zzc$$ExternalSyntheticApiModelOutline0 {
    public static /* synthetic */ void m(WindowManager.LayoutParams layoutParams, int mode) {
        // Only changes the passed params; it takes effect once they are applied to a window.
        layoutParams.layoutInDisplayCutoutMode = mode;
    }

    public static /* synthetic */ PlaybackStateEvent.Builder m_4() {
        return new PlaybackStateEvent.Builder();
    }

    public static /* synthetic */ NetworkEvent.Builder m() {
        return new NetworkEvent.Builder();
    }

    public static /* synthetic */ PlaybackErrorEvent.Builder m_3() {
        return new PlaybackErrorEvent.Builder();
    }

    public static /* synthetic */ MediaCodec.CryptoInfo.Pattern m(int blocksToEncrypt, int blocksToSkip) {
        // A pattern of (1, 9) encrypts one block, then skips nine.
        return new MediaCodec.CryptoInfo.Pattern(blocksToEncrypt, blocksToSkip);
    }

    public static /* synthetic */ void m_5() {
    }

    public static /* synthetic */ void m$1() {
    }

    public static /* synthetic */ DelegateLastClassLoader m(String dexPath, ClassLoader classLoader) {
        // The loader searches dexPath before the parent classLoader.
        return new DelegateLastClassLoader(dexPath, classLoader);
    }
}
