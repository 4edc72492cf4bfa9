/*
 * Home screen whose tiles open the viewer, file lists or sample drawings after the same ad-unlock
 * and permission gate as FormatActivity, keyed by jiesuo_date_one_str. Each tile handler first
 * records its view in clickedView. It then either shows an unlock dialog or calls
 * checkUnlockOrPermission, which shows a rewarded ad or goes to checkPermissionsAndOpen.
 * checkPermissionsAndOpen uses the id of clickedView to pick the target activity. The menu,
 * settings and recent buttons open their screens without any gate.
 */
package com.app.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.app.base.BaseActivity;
import com.app.base.DialogHelper;
import com.app.dialog.GuanggaoJiesuoDialog;
import com.app.dialog.GuanggaoJiesuoDialog3;
import com.app.dialog.LoadingDialog;
import com.app.dialog.QuanxianDialog;
import com.app.network.util.StatisticsUtils;
import com.app.util.AppUtils;
import com.app.util.BannerAdHelper;
import com.app.util.PopupAdManager;
import com.app.util.RewardAdManager;
import com.app.util.SpHelper;
import com.houcad.dwg.R;

public class MainActivity extends BaseActivity {

    public static String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,                                  Manifest.permission.WRITE_EXTERNAL_STORAGE
    };//需要申请的权限数组
    public final static int REQUEST_CODE = 1;

    /**
     * Same target as settting().
     */
    @OnClick(R.id.iv_menu)
    public void clickMenu() {
        startActivity(new Intent(this, ShezhiActivity.class));
    }

    /**
     * The view is saved first because the dialog and reward callbacks run later, and
     * checkPermissionsAndOpen reads clickedView to choose the target.
     */
    @OnClick({R.id.fl_search, R.id.fl_qq, R.id.fl_wx})
    public void doClick(View view) {
        clickedView = view;
        // Same flags as FormatActivity.doSelect, but the date key here is jiesuo_date_one_str, so
        // an unlock on one screen does not carry over to the other.
        if (!SpHelper.getBoolean("is_look_xieyi", false) && SpHelper.getBoolean("UnlockWindow_bool", false)) {
            if (SpHelper.getString("jiesuo_date_one_str", "").equals(AppUtils.getTodayDate())) {
                checkPermissionsAndOpen();
            } else {
                // The search and chat tiles use GuanggaoJiesuoDialog3; the two sample tiles use
                // GuanggaoJiesuoDialog.
                GuanggaoJiesuoDialog3 guanggaoJiesuoDialog = new GuanggaoJiesuoDialog3(getContext());
                guanggaoJiesuoDialog.setListener(new DialogHelper.DialogResultListener() {
                    @Override
                    public void onResult(String str) {
                        checkUnlockOrPermission();
                    }
                });
                guanggaoJiesuoDialog.show();
            }
        } else {
            checkUnlockOrPermission();
        }
    }

    @Override
    public void init() {
        AppUtils.setup(this);
        initAds();
        // Report 1 is sent each time init runs; report 2 follows an open with permissions.
        StatisticsUtils.report(1);
    }

    /**
     * When UnlockRewardA_bool is set, the open waits for the reward callback.
     */
    public final void checkUnlockOrPermission() {
        if (SpHelper.getBoolean("UnlockRewardA_bool", false))
            showRewardAd();
        else
            checkPermissionsAndOpen();
    }

    @OnClick(R.id.fl_f_one)
    public void openOne() {
        // This handler has no view argument, so the tile is looked up by id; that id later selects
        // sample.dwg.
        clickedView = findViewById(R.id.fl_f_one);
        if (!SpHelper.getBoolean("is_look_xieyi", false) && SpHelper.getBoolean("UnlockWindow_bool", false)) {
            if (SpHelper.getString("jiesuo_date_one_str", "").equals(AppUtils.getTodayDate())) {
                checkPermissionsAndOpen();
            } else {
                GuanggaoJiesuoDialog guanggaoJiesuoDialog = new GuanggaoJiesuoDialog(getContext());
                guanggaoJiesuoDialog.setListener(new DialogHelper.DialogResultListener() {
                    @Override
                    public void onResult(String str) {
                        checkUnlockOrPermission();
                    }
                });
                guanggaoJiesuoDialog.show();
            }
        } else {
            checkUnlockOrPermission();
        }
    }

    @OnClick(R.id.fl_f_two)
    public void openTwo() {
        // Looked up by id so that checkPermissionsAndOpen selects sample2.dwg.
        clickedView = findViewById(R.id.fl_f_two);
        if (!SpHelper.getBoolean("is_look_xieyi", false) && SpHelper.getBoolean("UnlockWindow_bool", false)) {
            if (SpHelper.getString("jiesuo_date_one_str", "").equals(AppUtils.getTodayDate())) {
                checkPermissionsAndOpen();
            } else {
                GuanggaoJiesuoDialog guanggaoJiesuoDialog = new GuanggaoJiesuoDialog(getContext());
                guanggaoJiesuoDialog.setListener(new DialogHelper.DialogResultListener() {
                    @Override
                    public void onResult(String str) {
                        checkUnlockOrPermission();
                    }
                });
                guanggaoJiesuoDialog.show();
            }
        } else {
            checkUnlockOrPermission();
        }
    }

    /**
     * Each helper exists only when initAds found its flag set, hence the null checks in onDestroy.
     */
    public PopupAdManager popupAd;
    public BannerAdHelper bannerAd;
    public RewardAdManager rewardAd;
    public LoadingDialog loadingDialog;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (popupAd != null) {
            popupAd.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        if (rewardAd != null) {
            rewardAd.destroy();
        }
    }

    public final void initAds() {
        if (SpHelper.getBoolean("HomePageWindowA_bool", false)) {
            // The popup helper here gets 0, while FormatActivity passes 1.
            popupAd = new PopupAdManager(this, 0);
        }
        if (SpHelper.getBoolean("HomePageBannerA_bool", false)) {
            bannerAd = new BannerAdHelper(this, mExpressContainer, 0);
        }
    }

    public final void showRewardAd() {
        // Unlike FormatActivity there is no progress bar; only a loading dialog, created once and
        // reused, marks loading.
        rewardAd = new RewardAdManager(this, 0, new RewardAdManager.RewardAdListener() {
            @Override
            public void onLoadStart() {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getContext());
                }
                loadingDialog.show();
            }

            @Override
            public void onLoadEnd() {
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }

            @Override
            public void onRewarded() {
                // Saving today's date makes later taps on this screen skip the unlock dialog for
                // the rest of the day.
                SpHelper.putString("jiesuo_date_one_str", AppUtils.getTodayDate());
                checkPermissionsAndOpen();
            }
        });
    }

    /**
     * Holds the last tapped tile; it stays null until a tile handler runs.
     */
    public View clickedView;
    @BindView(R.id.express_container)
    public FrameLayout mExpressContainer;
    @BindView(R.id.fl_qq)
    public FrameLayout fl_qq;
    @BindView(R.id.fl_search)
    public FrameLayout fl_search;
    @BindView(R.id.fl_wx)
    public FrameLayout fl_wx;

    public final void checkPermissionsAndOpen() {
        //检查权限
        int permission_wr = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //检查权限是否授权
        int permission_r = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean have = permission_wr == PackageManager.PERMISSION_GRANTED && permission_r == PackageManager.PERMISSION_GRANTED;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // From API 30 all-files access is also required for have to stay true.
            have &= Environment.isExternalStorageManager();
        }
        if (have) {
            // Example: after tapping fl_f_two, the id matches the last branch, and the viewer
            // starts with file extra /sdcard/CadWark/sample2.dwg, the name copyeSampleFile copies
            // into CadWark.
            if (clickedView.getId() == R.id.fl_search) {
                startActivity(new Intent(getContext(), MxCADAppActivity.class));
            } else if (clickedView.getId() == R.id.fl_qq) {
                startActivity(new Intent(getContext(), QqActivity.class));
            } else if (clickedView.getId() == R.id.fl_wx) {
                startActivity(new Intent(getContext(), WxActivity.class));
            } else if (clickedView.getId() == R.id.fl_f_one) {
                Intent intent = new Intent(this, MxCADAppActivity.class);
                intent.putExtra("file", "/sdcard/CadWark/sample.dwg");
                startActivity(intent);
            } else if (clickedView.getId() == R.id.fl_f_two) {
                Intent intent = new Intent(this, MxCADAppActivity.class);
                intent.putExtra("file", "/sdcard/CadWark/sample2.dwg");
                startActivity(intent);
            }
            // Sent whenever permissions are present, even if the id matches none of the five
            // branches and nothing starts.
            StatisticsUtils.report(2);
        } else {
            QuanxianDialog dialog = new QuanxianDialog(getContext());
            // The result string is ignored. Confirming requests any missing runtime permission
            // and, on API 30 and above, opens the all-files access settings for this package.
            dialog.setListener(new DialogHelper.DialogResultListener() {
                @Override
                public void onResult(String s) {
                    //没有授权
                    if (permission_wr != PackageManager.PERMISSION_GRANTED) {
                        //调用申请授权API
                        ActivityCompat.requestPermissions(MainActivity.this, PERMISSIONS, REQUEST_CODE);
                    }
                    // Requests are asynchronous, so this check still sees the state from before
                    // the request above.
                    int permission = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    //没有授权
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        //调用申请授权API
                        ActivityCompat.requestPermissions(MainActivity.this, PERMISSIONS, REQUEST_CODE);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // 检查所有文件访问权限
                        if (!Environment.isExternalStorageManager()) {
                            // 如果没有权限，提示用户并请求权限
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            Uri uri = Uri.fromParts("package", getPackageName(), null);
                            intent.setData(uri);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                }
            });
            dialog.show();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    //最近
    @OnClick(R.id.zuijin)
    public void zuijin() {
        startActivity(new Intent(getContext(), RecentlyOpenedActivity.class));
    }

    //设置
    @OnClick(R.id.settting)
    public void settting() {
        startActivity(new Intent(getContext(), ShezhiActivity.class));
    }
}
