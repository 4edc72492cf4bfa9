/*
 * Drives MainActivity, the home screen, through its entries, its menu and tabs, its ad-unlock
 * prompts, its storage permission flow and its ads. Flags stored through set() turn on the unlock
 * window, the reward ad, the banner, the pop-up or the full-screen ad. With no flags set and
 * storage granted, the entries open their screens directly.
 */
package com.app.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import com.app.AppTestBase;
import com.app.MyApp;
import com.app.dialog.GuanggaoJiesuoDialog;
import com.app.dialog.GuanggaoJiesuoDialog3;
import com.app.dialog.QuanxianDialog;
import com.app.util.AppUtils;
import com.app.util.SpHelper;
import com.houcad.dwg.R;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class MainActivityTest extends AppTestBase {

    @Test
    public void launchShowsTheHomeScreenAndFinishesTheAnalyticsSetUp() {
        MainActivity home = home().get();
        // Every view that the later tests tap must be on screen right after launch: the menu,
        // search, QQ, WeChat, both samples, and the recent and settings tabs.
        for (int id : new int[]{R.id.iv_menu, R.id.fl_search, R.id.fl_qq, R.id.fl_wx, R.id.fl_f_one, R.id.fl_f_two, R.id.zuijin, R.id.settting}) {
            assertTrue(home.findViewById(id).isShown());
        }
        // Starting the home screen must have run the analytics init.
        assertTrue(UMConfigure.initialized);
    }

    @Test
    public void entriesOpenTheirScreensOnceStorageIsGranted() {
        grantStorage();
        MainActivity home = home().get();
        click(home.fl_search);
        assertEquals(MxCADAppActivity.class.getName(), nextScreen());
        click(home.fl_qq);
        assertEquals(QqActivity.class.getName(), nextScreen());
        click(home.fl_wx);
        assertEquals(WxActivity.class.getName(), nextScreen());
        click(home.findViewById(R.id.fl_f_one));
        // The samples open from the work folder under the emulated storage root, /sdcard.
        assertEquals("/sdcard/CadWark/sample.dwg", next().getStringExtra("file"));
        click(home.findViewById(R.id.fl_f_two));
        Intent sample = next();
        assertEquals(MxCADAppActivity.class.getName(), sample.getComponent().getClassName());
        assertEquals("/sdcard/CadWark/sample2.dwg", sample.getStringExtra("file"));
    }

    @Test
    public void menuAndTabsOpenSettingsAndRecentFiles() {
        MainActivity home = home().get();
        click(home.findViewById(R.id.iv_menu));
        assertEquals(ShezhiActivity.class.getName(), nextScreen());
        click(home.findViewById(R.id.settting));
        assertEquals(ShezhiActivity.class.getName(), nextScreen());
        click(home.findViewById(R.id.zuijin));
        assertEquals(RecentlyOpenedActivity.class.getName(), nextScreen());
    }

    @Test
    public void rewardUnlocksEveryEntryForTheRestOfTheDay() {
        grantStorage();
        set("UnlockWindow_bool");
        set("UnlockRewardA_bool");
        MainActivity home = home().get();
        click(home.findViewById(R.id.fl_f_one));
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue(unlock instanceof GuanggaoJiesuoDialog);
        // Before the reward, a tap only shows the prompt and starts no screen.
        assertNull(next());
        unlock.findViewById(R.id.btn_confirm).performClick();
        // Confirming starts the reward ad load with the loading dialog up. idle() lets the load
        // finish, which closes the dialog and then opens the sample.
        assertTrue(home.loadingDialog.isShowing());
        idle();
        assertFalse(home.loadingDialog.isShowing());
        assertEquals("/sdcard/CadWark/sample.dwg", next().getStringExtra("file"));
        // The unlock stores today's date under jiesuo_date_one_str.
        assertEquals(AppUtils.getTodayDate(), SpHelper.getString("jiesuo_date_one_str", ""));

        // A reward earned on one entry lets a different entry open the same day without showing
        // its own unlock prompt.
        click(home.fl_qq);
        assertEquals(QqActivity.class.getName(), nextScreen());
        assertFalse(ShadowDialog.getLatestDialog() instanceof GuanggaoJiesuoDialog3);
    }

    @Test
    public void unlockWithoutTheRewardAdGoesStraightToThePermissionCheck() {
        set("UnlockWindow_bool");
        // All-files access is off too, as on a new install of Android 11 and later.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode("android:manage_external_storage", Process.myUid(), app.getPackageName(), AppOpsManager.MODE_ERRORED);
        MainActivity home = home().get();
        click(home.fl_wx);
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue(unlock instanceof GuanggaoJiesuoDialog3);
        // Without the reward flag no reward ad is made, so confirming goes straight on to the
        // permission prompt.
        click(unlock.findViewById(R.id.btn_confirm));
        assertNull(home.rewardAd);
        Dialog permission = ShadowDialog.getLatestDialog();
        assertTrue(permission instanceof QuanxianDialog);

        click(permission.findViewById(R.id.btn_confirm));
        // Confirming the permission prompt requests MainActivity.PERMISSIONS. Because all-files
        // access is in the errored mode, it also opens the system's all-files access settings for
        // this package.
        assertArrayEquals(MainActivity.PERMISSIONS, shadowOf(home).getLastRequestedPermission().requestedPermissions);
        Intent settings = next();
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, settings.getAction());
        assertEquals("package:com.houcad.dwg", settings.getDataString());
    }

    @Test
    public void eachAdAloneIsShownAndReleasedOnDestroy() {
        set("HomePageBannerA_bool");
        ActivityController<MainActivity> banner = home();
        assertEquals(1, banner.get().mExpressContainer.getChildCount());
        banner.destroy();
        assertEquals(0, banner.get().mExpressContainer.getChildCount());

        // The preferences are cleared so that the banner flag does not carry over into the pop-up
        // case.
        app.getSharedPreferences(SpHelper.NAME, 0).edit().clear().commit();
        set("HomePageWindowA_bool");
        ActivityController<MainActivity> popup = home();
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // With only the pop-up flag on, no banner ad is made, and destroy must dismiss the pop-up.
        assertNull(popup.get().bannerAd);
        popup.destroy();
        assertFalse(ad.isShowing());
    }

    @Test
    public void fullScreenAdShowsOnReturnFromTheBackgroundOnly() {
        set("FullScreenAD_bool");
        // With isFirstLaunch set, the first start must not show the full-screen ad; only the
        // return after stop() may.
        MyApp.isFirstLaunch = true;
        ActivityController<MainActivity> home = home();
        assertNull(next());
        home.pause().stop().start();
        Intent ad = next();
        assertEquals(SplashUtilsAdvertisementActivity.class.getName(), ad.getComponent().getClassName());
        // The home screen passes type 2 to the ad screen.
        assertEquals(2, ad.getIntExtra("type", 0));
    }
}
