package com.app.base;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.houcad.dwg.R;

/**
 * Base of the app's prompts: a message with a confirm button, which closes the dialog and calls
 * the listener, and a cancel button, which only closes it.
 */
public class DialogHelper extends Dialog {

    public interface DialogResultListener {
        void onResult(String str);
    }

    @BindView(R.id.tv_message)
    public TextView tvMessage;
    /**
     * When null, confirm only closes the dialog.
     */
    public DialogResultListener listener;

    public DialogHelper(Context context, int message) {
        super(context);
        // The layout must be set before binding, or tvMessage cannot be found.
        setContentView(R.layout.dialog_prompt);
        ButterKnife.bind(this);
        tvMessage.setText(message);
    }

    public void setListener(DialogResultListener listener) {
        this.listener = listener;
    }

    @OnClick(R.id.btn_confirm)
    public void confirm() {
        // "confirm" is the only result a listener gets; cancel never calls it.
        dismiss();
        if (listener != null) {
            listener.onResult("confirm");
        }
    }

    @OnClick(R.id.btn_cancel)
    public void cancel() {
        dismiss();
    }
}
