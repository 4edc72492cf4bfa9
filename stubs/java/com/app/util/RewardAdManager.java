// Stand-in for the ad service's reward ad, which is not rebuilt: it reports the load's start, then
// on the main thread its end and the reward, as an ad that was watched through.
package com.app.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class RewardAdManager {

    public interface RewardAdListener {
        void onLoadStart();

        void onLoadEnd();

        void onRewarded();
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public RewardAdManager(Activity activity, int slot, final RewardAdListener listener) {
        listener.onLoadStart();
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onLoadEnd();
                listener.onRewarded();
            }
        });
    }

    /** Drops an ad that has not ended yet. */
    public void destroy() {
        mHandler.removeCallbacksAndMessages(null);
    }
}
