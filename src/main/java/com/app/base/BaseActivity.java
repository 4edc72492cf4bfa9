package com.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import butterknife.ButterKnife;

/**
 * Base of the app's screens: sets the layout from getLayoutId(), binds the ButterKnife views and
 * clicks, then calls init().
 */
public abstract class BaseActivity extends Activity {

    public abstract int getLayoutId();

    public abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before binding, since ButterKnife looks the views up in it, and
        // init() comes last so the bound fields are not null.
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        init();
    }

    public Context getContext() {
        return this;
    }
}
