// Stand-in for the ad service's popup ad, which is not rebuilt: shows a plain placeholder dialog.
package com.app.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.widget.TextView;

public class PopupAdManager {
    private final Dialog mDialog;

    public PopupAdManager(Activity activity, int slot) {
        TextView view = new TextView(activity);
        view.setText("Ad");
        view.setTextSize(32);
        view.setPadding(96, 96, 96, 96);
        view.setBackgroundColor(0xFFFFB300);
        view.setTextColor(Color.BLACK);
        mDialog = new Dialog(activity);
        mDialog.setContentView(view);
        mDialog.show();
    }

    public void destroy() {
        mDialog.dismiss();
    }
}
