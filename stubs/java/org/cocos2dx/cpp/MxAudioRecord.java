// Stand-in for the CAD engine's audio helper (org.cocos2dx.cpp.MxAudioRecord).
package org.cocos2dx.cpp;

public class MxAudioRecord extends MxActivityResult {
    private static final MxAudioRecord sInstance = new MxAudioRecord();

    public static MxAudioRecord getInstance() {
        return sInstance;
    }
}
