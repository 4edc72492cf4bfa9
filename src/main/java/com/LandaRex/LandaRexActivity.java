/*
 * Hosts the native drawing engine inside a Cocos2dx activity and prepares the files that engine
 * reads from external storage. The constructor sets the static work directory to CadWark under the
 * external storage root. onCreate then asks for storage permissions and copies three shx fonts
 * into the fonts subfolder, plus mxcode.bin and three dwg samples into the work directory. It also
 * loads the native library named in the manifest meta-data and initialises the image picker, audio
 * recorder and MxFunction with that directory, all before the parent onCreate runs. Static getters
 * expose the work directory and package name, and most remaining public methods only log their
 * arguments or return fixed values.
 */
package com.LandaRex;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2dx.cpp.MainRecordActivity;
import org.cocos2dx.cpp.MxAudioRecord;
import org.cocos2dx.cpp.MxImagePicker;
import org.cocos2dx.lib.Cocos2dxActivity;

public class LandaRexActivity extends Cocos2dxActivity {
    /**
     * Shared by every instance and by static callers; each construction resets it, and initWorkDir
     * can replace it.
     */
    private static String m_sWorkDir;
    /**
     * Read only through PackageName and replaced only through setPackageName within this class.
     */
    private static String m_sPackageName = "com.autocad.bzxxi";


    /**
     * Bit flags that choose which parts of a drawing are read; they combine with bitwise OR.
     */
    public interface ReadContent
    {
        public static final int kReadNull = 0;
        public static final int kReadHandle = 2;//读取句柄
        public static final int kReadBlockRefPreviewIcon = 4;//读取块参照预览图标
        public static final int kReadObjectsDictionary = 16;//读取对象字典
        public static final int kReadGroupDict = 32;//读取组字典
        public static final int kReadLayoutDict = 64;//读取布局字典
        public static final int kReadMlineStyleDict = 128;//读取多线信息
        public static final int kReadImageDict = 256;//读取图片字典
        public static final int kReadXrecord = 512;//读取扩展记录
        public static final int kReadDrawOrder = 1024;//读取绘制顺序
        public static final int kReadxData = 2048;//读取XData扩展数据
        public static final int kReadCustomEntity = 16384;//读取自定义实体
        public static final int kReadExternalReference = 8192;//读取外部参照信息
        public static final int kReadNamedObjectsDictionary = 65536;//读取命名字典
        /**
         * 320 is 256 + 64, so fast read sets only the image dictionary and layout dictionary bits.
         */
        public static final int kFastRead = 320;//快速读，不读链表、扩展数据等
        /**
         * -1 has all 32 bits set, so it includes every flag above.
         */
        public static final int kReadAll = -1;//全读
        public static final int kReadDefault = kFastRead;
    }



    /**
     * Both permissions go out in one request whichever check fails; grantResults follows this
     * order, so index 0 is the read permission.
     */
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };//需要申请的权限数组
    /**
     * Matched in onRequestPermissionsResult to decide whether to repeat the file copies.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;//申请权限后的返回码
    public static int kInitAppMsg= 1;
    public static int kStartScene = 101;
    /**
     * Points at the most recently constructed activity so static code can reach it.
     */
    public static LandaRexActivity instance = null;

    /**
     * Runs before onCreate, so the work directory is set before the copies start; for a storage
     * root of /storage/emulated/0 it becomes /storage/emulated/0/CadWark.
     */
    public LandaRexActivity() {
        super();
        m_sWorkDir = Environment.getExternalStorageDirectory() + "/CadWark";
        instance = this;
    }

    /**
     * Permission requests are asynchronous, so the copies below can run before the user answers;
     * onRequestPermissionsResult copies again once storage is granted. Assets are copied and the
     * native library is loaded before super.onCreate, so both exist before the parent class starts.
     */
    @Override
    public void onCreate(Bundle bundle) {
        // Each check that fails sends a request for both permissions, so two requests are issued
        // when both are missing.
        boolean WRITE_EXTERNAL = (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
        if (WRITE_EXTERNAL) {
            //申请权限
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }

        boolean READ_EXTERNAL = (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED);
        if (READ_EXTERNAL) {
            //申请权限
            ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }

        // The copies run now even while the permission answer is pending. Each copy skips files
        // that already exist, so the repeat after a grant only fills in what failed.
        InitAppMsg();


        onLoadNativeLibraries();
        MxImagePicker.getInstance().init(this);
        MxAudioRecord.getInstance().init(this);
        // Uses the static work directory, so the constructor or initWorkDir must have set it
        // first.
        MxFunction.initWorkDir(getWorkDir());

        super.onCreate(bundle);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, which with PERMISSIONS_STORAGE is the read permission.
        if (requestCode == REQUEST_EXTERNAL_STORAGE && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            InitAppMsg();
        }
    }








    /**
     * Takes the library name from the android.app.lib_name meta-data of this application. A
     * missing meta-data bundle or entry raises an exception that is printed and swallowed, so
     * onCreate continues. An UnsatisfiedLinkError is an Error, not an Exception, and is not caught
     * here.
     */
    public void onLoadNativeLibraries(){
        // load lib by custom name define by meta
        try{
            ApplicationInfo ai = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String libname = ai.metaData.getString("android.app.lib_name");
            System.loadLibrary(libname);
        }catch (Exception e){
            e.printStackTrace();
        }


    }




    /**
     * Called from onCreate and again after a storage grant. The directories are created first so
     * the fonts folder exists before the shx copies write into it.
     */
    public void InitAppMsg(){
        this.createMxCadDir(getWorkDir());
        this.copyShxFile("hztxt.shx");
        this.copyShxFile("txt.shx");
        this.copyShxFile("tssdeng.shx");
        copyAssetsFileToSdcard("mxcode.bin");
        copyeSampleFile();
        //createMxCadDir函数和copyShxFile函数的调用
        //拷贝字体shx文件
    }


    /**
     * Copies a root-level asset into the work directory only once. An existing file is kept, so a
     * newer asset is never re-copied. A failed copy is deleted, but its path is still returned.
     */
    public String copyAssetsFileToSdcard(String fileName){
        //获取资产文件数据

        final String sDirName = getWorkDir();
        // mkdir creates only the last path segment, so this relies on the storage root already
        // existing.
        File dirFile = new File(sDirName);
        if (!dirFile.exists()){
            dirFile.mkdir();
        }

        final String sFileName = sDirName + "/" + fileName;
        //创建缓冲文件
        File file = new File(sFileName);
        if(file.exists()){
            return sFileName;
        }
        AssetManager am = getResources().getAssets();
        try (InputStream is = am.open(fileName); FileOutputStream fos = new FileOutputStream(sFileName)) {
            // available() is taken as the whole size and one read fills the buffer; a zero-length
            // asset yields an empty file.
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer); // 读取到buffer[]数组
            fos.write(buffer);
            fos.flush();
        }
        catch(IOException e) {
            e.printStackTrace();
            file.delete();
        }
        return sFileName;
    }
    /**
     * @param fileName 文件名
     * @param sdcardPath sdcard的文件目录名
     * @return 完整的文件路径名
     */
    public String copyFileToSdcard(String fileName,String sdcardPath){
        //获取资产文件数据
        final String sDirName = getWorkDir() + "/" + sdcardPath;
        // Only one level is created, so the work directory must already exist; InitAppMsg ensures
        // this by calling createMxCadDir first.
        File dirFile = new File(sDirName);
        if (!dirFile.exists()){
            dirFile.mkdir();
        }

        // The asset path mirrors the target: ("txt.shx", "fonts") opens asset fonts/txt.shx and
        // writes <workDir>/fonts/txt.shx.
        final String assetsName = sdcardPath+ "/" + fileName;
        final String sFileName = sDirName + "/" + fileName;
        //创建缓冲文件
        File file = new File(sFileName);
        // As in copyAssetsFileToSdcard, an existing target is returned untouched, and a failed
        // copy is deleted but its path is still returned.
        if(file.exists()){
            return sFileName;
        }
        AssetManager am = getResources().getAssets();
        try (InputStream is = am.open(assetsName); FileOutputStream fos = new FileOutputStream(sFileName)) {
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer); // 读取到buffer[]数组
            fos.write(buffer);
            fos.flush();
        }
        catch(IOException e) {
            e.printStackTrace();
            file.delete();
        }
        return sFileName;
    }
    /**
     * These names match the sample.dwg and sample2.dwg paths that MainActivity passes as the file
     * extra.
     */
    public void copyeSampleFile(){
        this.copyAssetsFileToSdcard("empty.dwg");
        this.copyAssetsFileToSdcard("sample.dwg");
        this.copyAssetsFileToSdcard("sample2.dwg");
    }
    /**
     * The parent is created before the subfolders because mkdir creates only one level.
     */
    public void createMxCadDir(String workDir){
        File file = new File(workDir);
        if (!file.exists()){
            file.mkdir();
        }
        // mxbuf and fonts are the subfolders; copyShxFile writes into fonts.
        File bufferDir = new File(workDir+"/mxbuf");
        if (!bufferDir.exists()){
            bufferDir.mkdir();
        }
        File fontDir = new File(workDir+"/fonts");
        if (!fontDir.exists()){
            fontDir.mkdir();
        }
    }





    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routing compares the request code with MainRecordActivity.RESULT_OK: a match goes to the
        // audio recorder, anything else to the image picker.
        if(requestCode == MainRecordActivity.RESULT_OK)
            MxAudioRecord.getInstance().onActivityResult(requestCode, resultCode, data);
        else
            MxImagePicker.getInstance().onActivityResult(requestCode, resultCode, data);
    }






    /**
     * Replaces the directory set by the constructor; constructing another activity sets it back to
     * CadWark.
     */
    public static void initWorkDir(String m_sWorkDir) {
        LandaRexActivity.m_sWorkDir = m_sWorkDir;
    }

    public static String getWorkDir() {
        return m_sWorkDir;
    }
    public static String PackageName() {
        return m_sPackageName;
    }

    public static void setPackageName(String m_sPackageName) {
        LandaRexActivity.m_sPackageName = m_sPackageName;
    }
    /**
     * Always returns true. finish is posted to the UI thread, so callers on another thread return
     * before the activity closes.
     */
    public boolean returnStart(){
        final boolean bCocosThreadCanStart = true;
        if(bCocosThreadCanStart)
        {
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            };
            runOnUiThread(runnable);
        }
        return true;
    }

    public void initComplete() {
        Log.e("666666", "initComplete: " );
    }

    /**
     * Returns 0 for every touch after logging it.
     */
    public int touchesEvent(int i, double d, double d1) {
        Log.e("666666", "touchesEvent: i=" +i+"  d="+d+"   d2="+d1 );
        return 0;
    }

    public void openComplete(boolean success) {
        Log.e("666666", "openComplete: " +success);
    }

    /**
     * Always returns false without opening anything.
     */
    public boolean openCamera(){


        return false;
    }
    public void regenComplete() {
        Log.e("666666", "regenComplete: " );
    }

    /**
     * Always returns false without opening anything.
     */
    public boolean openPhoto(){


        return false;
    }

    public void commandEnded(String s) {
        Log.e("666666", "commandEnded: " +s);
    }

    public void displayScaleChange() {
        Log.e("666666", "displayScaleChange: " );
    }

    public void mcrxEntryPoint(int i) {
        Log.e("666666", "mcrxEntryPoint: " +i );

    }


    public void onKeyReleased(int keyCode) {
        Log.e("666666", "onKeyReleased: " );

    }

    public void displayOutOfRange() {
        Log.e("666666", "displayOutOfRange: " );

    }

    public void savePreviewFileComplete(boolean b) {
        Log.e("666666", "savePreviewFileComplete: "+b );

    }

    /**
     * Delegates to copyShxFile, which reads from the fonts asset folder and writes into the fonts
     * work subfolder.
     */
    public void copyAssetsShxFile(String fileName){
        copyShxFile(fileName);
    }
    public void copyShxFile(String fontFileName){
        this.copyFileToSdcard(fontFileName,"fonts");
    }


    public void objectGripEdit(long l, int i) {
        Log.e("666666", "objectGripEdit: " );

    }

    /**
     * Always returns false; neither argument is used beyond the log call.
     */
    public boolean dynWorldDraw(LandaRexWorldDraw landaRexWorldDraw, LandaRexDragEntity landaRexDragEntity) {
        Log.e("666666", "dynWorldDraw: " );

        return false;
    }

    public void selectModified(long l) {
        Log.e("666666", "selectModified: "+l );

    }

    public void commandEvent(int i) {
        Log.e("666666", "commandEvent:i="+i );

    }








    /**
     * Calls the parent first, then only logs.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.e("666666", "onConfigurationChanged11");

    }



}
