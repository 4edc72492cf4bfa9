package com.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

/**
 * A spinner shown while an ad loads.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context);
        // It cannot be closed by back or an outside tap, so the owner must dismiss it.
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
