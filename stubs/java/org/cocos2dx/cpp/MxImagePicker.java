// Stand-in for the CAD engine's image helper (org.cocos2dx.cpp.MxImagePicker).
package org.cocos2dx.cpp;

public class MxImagePicker extends MxActivityResult {
    private static final MxImagePicker sInstance = new MxImagePicker();

    public static MxImagePicker getInstance() {
        return sInstance;
    }
}
