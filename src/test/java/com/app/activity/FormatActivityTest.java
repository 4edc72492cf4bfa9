/*
 * Drives FormatActivity, which is started with a "type" extra, through its select button, its
 * ad-unlock prompt and its banner. Before the screen is built, tests set SharedPreferences
 * booleans through set() to turn on the unlock prompt, the reward ad or the banner.
 */
package com.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.app.AppTestBase;
import com.app.dialog.GuanggaoJiesuoDialog2;
import com.app.util.AppUtils;
import com.app.util.SpHelper;
import com.houcad.dwg.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class FormatActivityTest extends AppTestBase {

    private FormatActivity format(int type) {
        return Robolectric.buildActivity(FormatActivity.class, new Intent(app, FormatActivity.class).putExtra("type", type)).setup().get();
    }

    @Test
    public void selectOpensTheScreenOfItsType() {
        grantStorage();
        // Traced by type: 2 opens QqActivity, 3 opens WxActivity and 0 opens the CAD screen.
        click(format(2).findViewById(R.id.select));
        assertEquals(QqActivity.class.getName(), nextScreen());
        click(format(3).findViewById(R.id.select));
        assertEquals(WxActivity.class.getName(), nextScreen());
        click(format(0).findViewById(R.id.select));
        assertEquals(MxCADAppActivity.class.getName(), nextScreen());
    }

    @Test
    public void unlockShowsProgressWhileTheRewardAdLoads() {
        grantStorage();
        set("UnlockWindow_bool");
        set("UnlockRewardA_bool");
        FormatActivity format = format(3);
        click(format.findViewById(R.id.select));
        Dialog unlock = ShadowDialog.getLatestDialog();
        assertTrue(unlock instanceof GuanggaoJiesuoDialog2);
        // performClick() is used here without idling, so the progress view can be read while the
        // reward ad is still loading; idle() then lets the load complete.
        unlock.findViewById(R.id.btn_confirm).performClick();
        assertEquals(View.VISIBLE, format.progress.getVisibility());
        idle();
        assertEquals(View.GONE, format.progress.getVisibility());
        assertEquals(WxActivity.class.getName(), nextScreen());
        // A successful unlock stores today's date, as yyyy-MM-dd, under jiesuo_date_two_str.
        assertEquals(AppUtils.getTodayDate(), SpHelper.getString("jiesuo_date_two_str", ""));
    }

    @Test
    public void aBannerAloneIsReleasedOnDestroy() {
        set("HomePageBannerA_bool");
        // Built without a type extra and with only the banner flag on, so exactly one ad view sits
        // in the container until destroy empties it.
        ActivityController<FormatActivity> format = Robolectric.buildActivity(FormatActivity.class).setup();
        assertEquals(1, format.get().mExpressContainer.getChildCount());
        format.destroy();
        assertEquals(0, format.get().mExpressContainer.getChildCount());
    }
}
