/*
 * Ad SDK stand-in (the ad service cannot be had here): a banner ad. render() lays out the placeholder
 * with a close mark; tapping the mark shows the dislike dialog set on the ad.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final FrameLayout view;
    private final DislikeInfo dislikeInfo;
    private ExpressAdInteractionListener listener;
    private TTDislikeDialogAbstract dislikeDialog;

    TTNativeExpressAd(Context context) {
        view = new FrameLayout(context);
        view.addView(TTAdNative.placeholder(context));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 8, 24, 8);
        close.setOnClickListener(v -> {
            if (dislikeDialog != null) dislikeDialog.show();
        });
        view.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        // These reasons are fixed here; the real SDK takes them from the loaded ad.
        List<FilterWord> words = new ArrayList<>();
        words.add(new FilterWord("不感兴趣"));
        words.add(new FilterWord("内容质量差")
                .addOption(new FilterWord("低俗色情"))
                .addOption(new FilterWord("虚假欺诈")));
        words.add(new FilterWord("看过了"));
        dislikeInfo = new DislikeInfo(words);
    }

    /** A carousel of one placeholder has nothing to rotate. */
    public void setSlideIntervalTime(int millis) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener l) {
        listener = l;
    }

    public DislikeInfo getDislikeInfo() {
        return dislikeInfo;
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
        dislikeDialog = dialog;
    }

    public void render() {
        TTAdSdk.post(() -> {
            if (listener == null) return;
            // Rendering always succeeds here at a fixed 600 by 90, so onRenderFail is never
            // called; the real SDK renders the loaded ad and can fail.
            listener.onRenderSuccess(view, 600, 90);
            listener.onAdShow(view, 0);
        });
    }
}
