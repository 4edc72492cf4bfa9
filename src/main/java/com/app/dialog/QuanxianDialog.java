package com.app.dialog;

import android.content.Context;

import com.app.base.DialogHelper;
import com.houcad.dwg.R;

/**
 * Tells why the app needs storage access; its confirm asks for it.
 */
public class QuanxianDialog extends DialogHelper {

    public QuanxianDialog(Context context) {
        // Only the message differs from DialogHelper.
        super(context, R.string.permission_why);
    }
}
