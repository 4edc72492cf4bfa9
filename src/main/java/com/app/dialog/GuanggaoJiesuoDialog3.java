package com.app.dialog;

import android.content.Context;

import com.app.base.DialogHelper;
import com.houcad.dwg.R;

/**
 * Ad-unlock prompt of the home screen's entries.
 */
public class GuanggaoJiesuoDialog3 extends DialogHelper {

    public GuanggaoJiesuoDialog3(Context context) {
        // Only the message differs from DialogHelper.
        super(context, R.string.unlock_entry);
    }
}
