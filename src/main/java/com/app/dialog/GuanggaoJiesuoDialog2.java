/*
 * A DialogHelper prompt whose message is the unlock_format string; its buttons behave as in
 * DialogHelper.
 */
package com.app.dialog;

import android.content.Context;

import com.app.base.DialogHelper;
import com.houcad.dwg.R;

/**
 * Ad-unlock prompt of FormatActivity's select button.
 */
public class GuanggaoJiesuoDialog2 extends DialogHelper {

    public GuanggaoJiesuoDialog2(Context context) {
        super(context, R.string.unlock_format);
    }
}
