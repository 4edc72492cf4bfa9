package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.app.activity.MainActivity;
import com.app.util.SpHelper;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

/** Each test gets a new MyApp from the manifest, as Android would start it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    public Application app;

    @Before
    public void newApp() {
        app = RuntimeEnvironment.getApplication();
        // MyApp keeps the first app's context in a static field, and a test run makes one app a test.
        MyApp.appContext = app;
        // A device has a storage volume, which Environment.isExternalStorageManager() reads.
        ShadowEnvironment.addExternalDir("sdcard");
    }

    public void set(String key) {
        // Stores true under the key, the form the app's switches are read in; commit() writes at
        // once, before the next step builds a screen.
        app.getSharedPreferences(SpHelper.NAME, 0).edit().putBoolean(key, true).commit();
    }

    public void grantStorage() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public ActivityController<MainActivity> home() {
        // setup() takes the activity through create, start, resume and visible.
        return Robolectric.buildActivity(MainActivity.class).setup();
    }

    /** Clicks, then runs the main looper, which also re-arms ButterKnife's click debounce. */
    public static void click(View view) {
        view.performClick();
        idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public Intent next() {
        // Each call removes the intent it returns, and gives null once none is left.
        return shadowOf(app).getNextStartedActivity();
    }

    public String nextScreen() {
        // Throws when no activity was started.
        return next().getComponent().getClassName();
    }
}
