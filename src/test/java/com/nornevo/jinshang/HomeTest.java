/*
 * Robolectric tests of MainActivity's home screen against the backend that Host starts. They check
 * the banner and its page counter, the weather text and background, the member count, and the
 * paged icon grid with its indicator dots. They also check which entries open a web page, a
 * feature screen or the login screen, depending on whether a member is signed in. setUp builds the
 * activity and waits with Host.settle, so each test starts from a loaded screen.
 */
package com.nornevo.jinshang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornevo.jinshang.ui.MainActivity;
import com.nornevo.jinshang.ui.activity.WebActivity;
import com.youth.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        Host.start();
        activity = Robolectric.setupActivity(MainActivity.class);
        Host.settle();
    }

    private String startedScreen() {
        // Each call takes the next started intent off the queue, so calls have to follow the
        // clicks in order.
        return shadowOf(activity).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void showsBannerWeatherAndConsultCount() {
        Banner banner = activity.findViewById(R.id.banner);
        assertNotNull(((ImageView) banner.getChildAt(0)).getDrawable());
        // Child 1 is the counter text, showing the first of three pages.
        assertEquals("1/3", ((TextView) banner.getChildAt(1)).getText().toString());
        // Clicking the first banner image opens WebActivity with the article's backend address and
        // title.
        Host.click(banner.getChildAt(0));
        Intent web = shadowOf(activity).getNextStartedActivity();
        assertEquals(Host.backend.url() + "web/article/1", web.getStringExtra(WebActivity.EXTRA_URL));
        assertEquals("警企通上线公告", web.getStringExtra(WebActivity.EXTRA_TITLE));

        assertEquals("今日天气：晴转多云", ((TextView) activity.findViewById(R.id.tv_weather)).getText().toString());
        // getCreatedFromResId shows which drawable resource the background was made from.
        assertEquals(R.drawable.bg_weather1, shadowOf(activity.findViewById(R.id.rl_weather).getBackground()).getCreatedFromResId());
        assertTrue(((TextView) activity.findViewById(R.id.tvTotalMember)).getText().toString().matches("\\d+"));
    }

    @Test
    public void iconGridPagesByEightAndOpensCompanyCommunicationBehindLogin() throws Exception {
        ViewPager grid = activity.findViewById(R.id.gvp_icon);
        ViewGroup dots = activity.findViewById(R.id.gvp_point);
        // Two pages with at most eight icons each, and one dot per page; the selected dot follows
        // the current page.
        assertEquals(2, grid.getAdapter().getCount());
        assertEquals(2, dots.getChildCount());
        assertTrue(dots.getChildAt(0).isSelected());
        grid.setCurrentItem(1);
        assertFalse(dots.getChildAt(0).isSelected());
        assertTrue(dots.getChildAt(1).isSelected());
        // The grid goes back to page 0 without animation, and settle lets its RecyclerView finish
        // layout.
        grid.setCurrentItem(0, false);
        Host.settle();

        RecyclerView firstPage = (RecyclerView) grid.getChildAt(0);
        assertEquals(8, firstPage.getAdapter().getItemCount());
        // The first icon asks for login while no one is signed in, and opens company communication
        // after signIn; the second opens the helpline screen.
        Host.tap(firstPage.getChildAt(0));
        assertEquals(".ui.activity.LoginActivity", startedScreen());
        Host.signIn("13800000101");
        Host.tap(firstPage.getChildAt(0));
        assertEquals(".ui.activity.CompanyCommActivity", startedScreen());
        Host.tap(firstPage.getChildAt(1));
        assertEquals(".ui.activity.HelplineActivity", startedScreen());
    }

    @Test
    public void fixedEntriesOpenTheirPagesOrLogin() {
        Host.click(activity.findViewById(R.id.tv_home_icon0));
        // Entry 0 opens the notice page with no sign-in; entry 4 and the consult panel ask for
        // login until a member is signed in.
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL).endsWith("notice.html"));
        Host.click(activity.findViewById(R.id.tv_home_icon4));
        assertEquals(".ui.activity.LoginActivity", startedScreen());
        Host.click(activity.findViewById(R.id.constraintLayout_consult));
        assertEquals(".ui.activity.LoginActivity", startedScreen());
        Host.signIn("13800000101");
        Host.click(activity.findViewById(R.id.tv_home_icon4));
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra(WebActivity.EXTRA_URL).endsWith("company-contact.html"));
    }
}
