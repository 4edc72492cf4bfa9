package com.app.dialog;

import android.content.Context;

import com.app.base.DialogHelper;
import com.houcad.dwg.R;

/**
 * Ad-unlock prompt of the sample drawings on the home screen.
 */
public class GuanggaoJiesuoDialog extends DialogHelper {

    public GuanggaoJiesuoDialog(Context context) {
        // Only the message differs from DialogHelper.
        super(context, R.string.unlock_sample);
    }
}
