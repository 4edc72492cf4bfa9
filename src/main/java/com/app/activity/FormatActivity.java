/*
 * Gates opening a drawing behind optional ad unlocks and storage permissions, then starts a viewer
 * chosen by the type extra. doSelect reads stored flags. When the unlock window is on and today's
 * date is not stored under jiesuo_date_two_str, it shows an unlock dialog whose result leads to
 * checkUnlockOrPermission. Otherwise, without the window, it calls checkUnlockOrPermission
 * directly, and with the window and today already stored it opens at once. checkUnlockOrPermission
 * shows a rewarded ad or goes straight to checkPermissionsAndOpen. A reward stores today's date
 * and then opens.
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
import android.widget.ProgressBar;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.app.base.BaseActivity;
import com.app.base.DialogHelper;
import com.app.dialog.GuanggaoJiesuoDialog2;
import com.app.dialog.LoadingDialog;
import com.app.dialog.QuanxianDialog;
import com.app.util.AppUtils;
import com.app.util.BannerAdHelper;
import com.app.util.PopupAdManager;
import com.app.util.RewardAdManager;
import com.app.util.SpHelper;
import com.houcad.dwg.R;

public class FormatActivity extends BaseActivity {

    public static String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,                                  Manifest.permission.WRITE_EXTERNAL_STORAGE
    };//需要申请的权限数组
    public final static int REQUEST_CODE = 1;


    @BindView(R.id.express_container)
    public FrameLayout mExpressContainer;
    @BindView(R.id.progress)
    public ProgressBar progress;
    /**
     * Read once in init from the type extra; the default 0 selects MxCADAppActivity.
     */
    public int type;
    /**
     * Each ad helper is created only when its flag is set, so onDestroy null-checks all three.
     */
    public PopupAdManager popupAd;
    public BannerAdHelper bannerAd;
    public RewardAdManager rewardAd;
    public LoadingDialog loadingDialog;

    /**
     * Example: with is_look_xieyi false, UnlockWindow_bool true and jiesuo_date_two_str equal to
     * today, the tap opens at once. A date from another day shows the unlock dialog, whose result
     * string is ignored apart from continuing.
     */
    public void doSelect(View view) {
        if (!SpHelper.getBoolean("is_look_xieyi", false) && SpHelper.getBoolean("UnlockWindow_bool", false)) {
            if (SpHelper.getString("jiesuo_date_two_str", "").equals(AppUtils.getTodayDate())) {
                checkPermissionsAndOpen();
            } else {
                GuanggaoJiesuoDialog2 guanggaoJiesuoDialog = new GuanggaoJiesuoDialog2(getContext());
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
    public int getLayoutId() {
        return R.layout.activity_format;
    }

    @Override
    public void init() {
        type = getIntent().getIntExtra("type", 0);
        initAds();
    }

    /**
     * When UnlockRewardA_bool is set, the open waits for the reward callback, which then calls
     * checkPermissionsAndOpen.
     */
    public final void checkUnlockOrPermission() {
        if (SpHelper.getBoolean("UnlockRewardA_bool",false))
            showRewardAd();
        else
            checkPermissionsAndOpen();
    }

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

    public final void initAds(){
        if (SpHelper.getBoolean("HomePageWindowA_bool",false)){
            // The popup helper here gets 1, while MainActivity passes 0.
            popupAd = new PopupAdManager(this, 1);
        }
        if (SpHelper.getBoolean("HomePageBannerA_bool",false)){
            bannerAd = new BannerAdHelper(this, mExpressContainer, 0);
        }
    }

    public final void showRewardAd() {
        // While loading, the listener shows both the progress bar and a loading dialog, and hides
        // both when loading ends.
        rewardAd = new RewardAdManager(this, 0, new RewardAdManager.RewardAdListener() {
            @Override
            public void onLoadStart() {
                progress.setVisibility(View.VISIBLE);
                // Created on the first load and reused afterwards.
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(getContext());
                }
                loadingDialog.show();
            }

            @Override
            public void onLoadEnd() {
                progress.setVisibility(View.GONE);
                if (loadingDialog != null)
                    loadingDialog.dismiss();
            }

            @Override
            public void onRewarded() {
                // The stored date lets doSelect skip the unlock dialog for the rest of the day, as
                // long as getTodayDate returns the same string.
                SpHelper.putString("jiesuo_date_two_str", AppUtils.getTodayDate());
                checkPermissionsAndOpen();
            }
        });
    }

    public final void checkPermissionsAndOpen() {
        //检查权限
        int permission_wr = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        //检查权限是否授权
        int permission_r = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        // Both runtime permissions are required.
        boolean have = permission_wr == PackageManager.PERMISSION_GRANTED && permission_r == PackageManager.PERMISSION_GRANTED;
        // From API 30 all-files access is also required, so have is false without it even when
        // both runtime permissions are granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            have &= Environment.isExternalStorageManager();
        }
        // Type 2 opens QqActivity, type 3 WxActivity, and any other value MxCADAppActivity.
        if (have) {
            if (type == 2) {
                startActivity(new Intent(this, QqActivity.class));
            } else if (type == 3) {
                startActivity(new Intent(this, WxActivity.class));
            } else {
                startActivity(new Intent(this, MxCADAppActivity.class));
            }
        } else {
            // The dialog's result string is ignored. Confirming requests any missing runtime
            // permission and, on API 30 and above, opens the all-files access settings.
            QuanxianDialog dialog = new QuanxianDialog(getContext());
            dialog.setListener(new DialogHelper.DialogResultListener() {
                @Override
                public void onResult(String s) {
                    //没有授权
                    if (permission_wr != PackageManager.PERMISSION_GRANTED) {
                        //调用申请授权API
                        ActivityCompat.requestPermissions(FormatActivity.this, PERMISSIONS, REQUEST_CODE);
                    }
                    // Requests are asynchronous, so this check sees the state from before the
                    // request just made.
                    int permission = ContextCompat.checkSelfPermission(FormatActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    //没有授权
                    if (permission != PackageManager.PERMISSION_GRANTED) {
                        //调用申请授权API
                        ActivityCompat.requestPermissions(FormatActivity.this, PERMISSIONS, REQUEST_CODE);
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // 检查所有文件访问权限
                        if (!Environment.isExternalStorageManager()) {
                            // 如果没有权限，提示用户并请求权限
                            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
                            // The package URI points the settings screen at this app's own entry.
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

}
