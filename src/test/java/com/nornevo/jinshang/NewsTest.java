/*
 * Covers the news tab of MainActivity and the screens it opens. On the tab itself, the test checks
 * the banner's page counter, an entry that only shows a not-open-yet dialog, and the entries that
 * start the drive-route, helpline and web activities. Further tests start each screen on its own.
 * WebActivity is built from an intent made by AppHelper and checked for its title and loaded URL.
 * HelplineActivity must dial the tapped row's number, and MapDriveRouteActivity must build a
 * navigation intent from the typed destination.
 */
package com.nornevo.jinshang;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.nornevo.jinshang.bean.BaseParamsBean;
import com.nornevo.jinshang.global.AppHelper;
import com.nornevo.jinshang.ui.MainActivity;
import com.nornevo.jinshang.ui.activity.HelplineActivity;
import com.nornevo.jinshang.ui.activity.MapDriveRouteActivity;
import com.nornevo.jinshang.ui.activity.WebActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsTest {

    @Before
    public void setUp() {
        Host.start();
    }

    @Test
    public void newsTabOpensItsEntries() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        Host.click(activity.findViewById(R.id.tv_news));
        Host.settle();
        // The banner lookup runs inside tv_item0's parent, not the whole activity, so it finds the
        // banner that sits with the news entries.
        Banner banner = (Banner) ((android.view.View) activity.findViewById(R.id.tv_item0).getParent()).findViewById(R.id.banner);
        // The banner's second child is read as its counter. 1/3 means the first of three slides is
        // showing.
        assertEquals("1/3", ((TextView) banner.getChildAt(1)).getText().toString());

        Host.click(activity.findViewById(R.id.tv_item1));
        // This entry only shows a dialog saying 暂未开放 (not open yet).
        assertEquals("暂未开放", ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString());
        Host.click(activity.findViewById(R.id.tv_item2));
        assertEquals(MapDriveRouteActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Host.click(activity.findViewById(R.id.tv_item3));
        assertEquals(HelplineActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Host.click(activity.findViewById(R.id.tv_item4));
        // The fourth entry opens WebActivity, and only its title extra is checked here.
        assertEquals("江津交巡警事故快处", shadowOf(activity).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_TITLE));
    }

    @Test
    public void webPageLoadsTheUrlUnderItsTitle() {
        BaseParamsBean params = new BaseParamsBean();
        params.title = "入会指南";
        // The "h5" action with a title in the params builds the intent handed to WebActivity. The
        // checks below show that the title reaches the title bar and the URL reaches the WebView
        // unchanged.
        Intent intent = AppHelper.getInstance().getAction2Intent(RuntimeEnvironment.getApplication(), "h5", params, "https://app.example/web/subpages/guide.html");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();
        assertEquals("入会指南", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://app.example/web/subpages/guide.html", shadowOf((WebView) activity.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void helplineDialsTheNumberOfTheTappedRow() throws Exception {
        HelplineActivity activity = Robolectric.setupActivity(HelplineActivity.class);
        // The list is counted only after Host.settle, so four rows are expected once the activity
        // has settled, not straight after setup.
        Host.settle();
        RecyclerView recycler = activity.findViewById(R.id.recycler);
        assertEquals(4, recycler.getAdapter().getItemCount());
        // The call icon of the second row (index 1) must produce ACTION_DIAL with that row's
        // number. ACTION_DIAL opens the dialer with the number filled in and does not place the
        // call.
        Host.tap(recycler.getChildAt(1).findViewById(R.id.iv_call));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02347522122", dial.getDataString());
    }

    @Test
    public void driveRouteGoesToTheMapApp() {
        MapDriveRouteActivity activity = Robolectric.setupActivity(MapDriveRouteActivity.class);
        // With the destination field empty, the route button shows the toast 请输入目的地 (enter a
        // destination).
        Host.click(activity.findViewById(R.id.btn_route));
        assertEquals("请输入目的地", ShadowToast.getTextOfLatestToast());
        ((EditText) activity.findViewById(R.id.et_destination)).setText("重庆北站");
        Host.click(activity.findViewById(R.id.btn_route));
        Intent route = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        // The destination is URL-encoded into a google.navigation URI, and mode=d asks Google Maps
        // for driving directions.
        assertEquals("google.navigation:q=" + Uri.encode("重庆北站") + "&mode=d", route.getDataString());
    }
}
