/*
 * Shows the ad screen's layout, then finishes it after SHOW_MILLIS or when skip is tapped,
 * whichever comes first. start() is how other code opens it, with the caller's type passed as an
 * int extra.
 */
package com.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import butterknife.OnClick;

import com.app.base.BaseActivity;
import com.houcad.dwg.R;

/**
 * The full-screen ad: a plain placeholder that closes when it is skipped or after a few seconds.
 */
public class SplashUtilsAdvertisementActivity extends BaseActivity {
    /**
     * How long the screen stays up before it closes itself: 3000 ms, so three seconds.
     */
    public static final long SHOW_MILLIS = 3000;

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, SplashUtilsAdvertisementActivity.class);
        intent.putExtra("type", type);
        // NEW_TASK lets start() be called with a context that is not an activity, such as the
        // application.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void init() {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, SHOW_MILLIS);
    }

    @OnClick(R.id.btn_skip)
    public void skip() {
        finish();
    }
}
