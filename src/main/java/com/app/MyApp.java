/*
 * Sets up process-wide services when the application starts and counts started activities to
 * detect returns from the background. onCreate stores the application context, pre-initialises
 * UMConfigure, registers the lifecycle callbacks, initialises MMKV, configures the EasyHttp client
 * and loads a native library, in that order. The counter rises in onActivityStarted and falls in
 * onActivityStopped. When a start finds it at zero after the first launch and FullScreenAD_bool is
 * set, the full-screen ad activity is started.
 */
package com.app;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.app.activity.SplashUtilsAdvertisementActivity;
import com.app.network.model.RequestHandler;
import com.app.network.server.ServerConfig;
import com.app.util.SpHelper;
import com.hjq.http.EasyConfig;
import com.tencent.mmkv.MMKV;
import com.umeng.commonsdk.UMConfigure;

import okhttp3.OkHttpClient;

public class MyApp extends Application {
    /**
     * Stays true until the first onActivityStarted that sees a zero count, so the launch itself
     * never triggers the ad.
     */
    public static boolean isFirstLaunch = true; // 首次启动标记
    public static boolean splashShown = false;
    /**
     * Counts activities between onStart and onStop; zero means none is started.
     */
    public int activityCount = 0;               // 当前可见Activity计数器
    /**
     * Set in onCreate and returned by getContext; static callers rely on onCreate having run.
     */
    public static Context appContext;           // 应用级Context实例

    @Override
    public void onCreate() {
        super.onCreate();

        // 初始化全局应用上下文
        if (appContext == null) {
            appContext = getApplicationContext();
        }

        UMConfigure.preInit(this,"YOUR_UMENG_APPKEY", "oppo");
        // 注册Activity生命周期回调
        registerActivityCallbacks();
        // 初始化键值存储组件（需在全局Context初始化后进行）
        MMKV.initialize(appContext);
        // 初始化网络请求框架
        initEasyHttp();
        // 加载安全防护动态库
        loadSecurityLibrary();
    }

    /**
     * 注册应用级Activity生命周期监听器
     */
    public final void registerActivityCallbacks() {
        // Example: going from A to B starts B before A stops, so the count goes 1, 2, 1 and never
        // reaches zero. Leaving the app stops the last activity and brings it to 0, so the next
        // start counts as a return.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityStarted(Activity activity) {
                // 应用从后台切回的判定条件
                if (getActivityCount() == 0) {
                    // 非首次启动且逻辑条件满足时触发广告
                    if (!isFirstLaunch && SpHelper.getBoolean("FullScreenAD_bool",false)) {
                        SplashUtilsAdvertisementActivity.start(getContext(), 2);
                    }
                    isFirstLaunch = false; // 标记首次启动结束
                }
                incrementActivityCount(); // 可见Activity计数+1
            }

            @Override
            public void onActivityResumed(Activity activity) {}

            @Override
            public void onActivityPaused(Activity activity) {}

            @Override
            public void onActivityStopped(Activity activity) {
                decrementActivityCount(); // 可见Activity计数-1
            }

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {}

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {}

            @Override
            public void onActivityDestroyed(Activity activity) {}
        });
    }

    /**
     * 动态加载安全防护库
     */
    public final void loadSecurityLibrary() {
        // An UnsatisfiedLinkError from a missing library is not caught here, so it propagates out
        // of onCreate.
        System.loadLibrary("msaoaidsec");
    }

    /**
     * 初始化网络请求框架
     */
    public final void initEasyHttp() {
        // 服务器配置
        ServerConfig config = new ServerConfig();

        // 构建OkHttp客户端
        OkHttpClient client = new OkHttpClient.Builder()
                .build();

        // into() installs this configuration for requests made through EasyHttp afterwards.
        EasyConfig.with(client)
                .setLogEnabled(true)
                .setServer(config)
                // 应用统一的网络请求处理策略
                .setHandler(new RequestHandler(this))
                // 失败重试次数
                .setRetryCount(3)
                .into();
    }

    /**
     * 返回当前可见Activity数量
     */
    public int getActivityCount(){
        return this.activityCount;
    }

    /**
     * 可见Activity数量增加（当应用界面被用户可见时调用）
     */
    public int incrementActivityCount(){
        // Post-increment returns the count before adding one: from 0 it returns 0 and leaves 1.
        return this.activityCount++;
    }

    /**
     * 可见Activity数量减少（当应用界面不再可见时调用）
     */
    public int decrementActivityCount(){
        // Post-decrement returns the count before subtracting one.
        return this.activityCount--;
    }

    public static Context getContext() {
        return appContext;
    }
}
