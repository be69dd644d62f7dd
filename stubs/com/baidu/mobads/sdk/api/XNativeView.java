// Stand-in for the Baidu ad SDK (not served by any registry): the view that plays a native ad's video; the video events are
// fired on videoListener by whoever plays it.
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.FrameLayout;

public class XNativeView extends FrameLayout {
    public NativeResponse nativeItem;
    public INativeVideoListener videoListener;
    public boolean rendered;

    public XNativeView(Context context) {
        super(context);
    }

    public void setShowProgress(boolean show) {
    }

    public void setProgressBarColor(int color) {
    }

    public void setProgressBackgroundColor(int color) {
    }

    public void setProgressHeightInDp(int dp) {
    }

    public void setUseDownloadFrame(boolean use) {
    }

    public void setVideoMute(boolean mute) {
    }

    public void setNativeItem(NativeResponse item) { nativeItem = item; }

    public void setNativeVideoListener(INativeVideoListener listener) { videoListener = listener; }

    /**
     * Only records whether an item was set; the Baidu SDK starts playing the item's video here.
     */
    public void render() { rendered = nativeItem != null; }
}
