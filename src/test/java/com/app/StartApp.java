/*
 * Looks up the package's launcher intent and builds and sets up that activity. It then walks the
 * decor view tree, printing each shown TextView's text, and draws the root into a bitmap that it
 * saves as a PNG file. Nothing is asserted, so the run passes unless starting, drawing or writing
 * throws.
 */
package com.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * Not a test: starts the app as Android does (MyApp from the manifest, then its launcher
 * activity), prints the texts that the screen shows and saves a screenshot to target/home.png.
 * Run with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The launcher class is known only from the manifest at run time, so it is loaded by name
        // and narrowed to Activity for buildActivity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("Started " + RuntimeEnvironment.getApplication().getClass().getName() + ", then " + launcher.getName());
        print(root);
        // The bitmap takes the decor view's size after setup() has laid it out; a zero width or
        // height would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: target/home.png");
    }

    /**
     * Depth-first walk. A TextView prints only if isShown() is true, meaning it and every ancestor
     * are visible. A ViewGroup recurses into each child in child order.
     */
    private static void print(View view) {
        if (view instanceof TextView && view.isShown()) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
