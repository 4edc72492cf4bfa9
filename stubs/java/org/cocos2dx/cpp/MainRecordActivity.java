// Stand-in for the CAD engine's recording screen (org.cocos2dx.cpp.MainRecordActivity).
package org.cocos2dx.cpp;

import android.app.Activity;

public class MainRecordActivity extends Activity {
}
