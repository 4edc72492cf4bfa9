package com.app.activity;

import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.LandaRex.LandaRexActivity;
import com.app.base.BaseActivity;
import com.houcad.dwg.R;

/**
 * Settings: the app's version and the CAD work folder, with a way back.
 */
public class ShezhiActivity extends BaseActivity {

    @BindView(R.id.tv_version)
    public TextView tvVersion;
    @BindView(R.id.tv_work_dir)
    public TextView tvWorkDir;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shezhi;
    }

    @Override
    public void init() {
        try {
            // versionName fills the placeholder of the version string; if the lookup fails the
            // text stays as the layout sets it.
            tvVersion.setText(getString(R.string.version, getPackageManager().getPackageInfo(getPackageName(), 0).versionName));
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The work folder is set when the CAD screen is first made; before that it is the default.
        String workDir = LandaRexActivity.getWorkDir();
        // The fallback must match the folder that the CAD screen uses, so that both screens show
        // the same path.
        tvWorkDir.setText(getString(R.string.work_dir, workDir != null ? workDir : Environment.getExternalStorageDirectory() + "/CadWark"));
    }

    @OnClick(R.id.btn_back)
    public void back() {
        finish();
    }
}
