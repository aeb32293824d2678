// Stand-in for the Tencent ad SDK (com.qq.e): an express ad's view holding a placeholder.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.qq.e.comm.managers.GDTAdSdk;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener listener;

    NativeExpressADView(Context context, String posId, int width, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        this.listener = listener;
        setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(GDTAdSdk.newAdView(context, posId, -1, -2));
        getChildAt(0).setOnClickListener(v -> listener.onADClicked(this));
    }

    /**
     * Always succeeds at once, whereas the real SDK renders asynchronously and may call
     * onRenderFail.
     */
    public void render() {
        listener.onRenderSuccess(this);
    }

    /** Stand-in only: the user closes the ad. */
    public void close() {
        listener.onADClosed(this);
    }

    public void destroy() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
