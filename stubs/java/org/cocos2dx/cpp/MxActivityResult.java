// Stand-in for the CAD engine's device helpers (org.cocos2dx.cpp): the base of the image picker
// and the audio recorder, which keep the activity they work for and the last result they get.
package org.cocos2dx.cpp;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

public class MxActivityResult {
    public Activity activity;
    public int requestCode;
    public int resultCode;
    public Intent data;

    public void init(Activity activity) {
        this.activity = activity;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        this.requestCode = requestCode;
        this.resultCode = resultCode;
        this.data = data;
        Log.d(getClass().getSimpleName(), "result " + requestCode + "/" + resultCode + ": " + data);
    }
}
