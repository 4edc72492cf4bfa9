// Stand-in for Cocos2d-x's host activity (org.cocos2dx.lib.Cocos2dxActivity). The engine and its
// drawing surface are not rebuilt: a plain placeholder shows where the engine would draw.
package org.cocos2dx.lib;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike Cocos2d-x, there is no native library and no GL surface.
        TextView view = new TextView(this);
        view.setText("CAD engine view");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(Color.DKGRAY);
        setContentView(view);
    }
}
