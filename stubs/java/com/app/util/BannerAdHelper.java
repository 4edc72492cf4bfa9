// Stand-in for the ad service's banner, which is not rebuilt: puts a plain placeholder banner into
// the container.
package com.app.util;

import android.app.Activity;
import android.graphics.Color;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BannerAdHelper {
    private final FrameLayout mContainer;
    private final TextView mBanner;

    public BannerAdHelper(Activity activity, FrameLayout container, int slot) {
        mContainer = container;
        mBanner = new TextView(activity);
        mBanner.setText("Ad banner");
        mBanner.setPadding(24, 24, 24, 24);
        mBanner.setBackgroundColor(0xFFFFB300);
        mBanner.setTextColor(Color.BLACK);
        container.addView(mBanner);
    }

    public void destroy() {
        mContainer.removeView(mBanner);
    }
}
