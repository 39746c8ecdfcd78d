/*
 * Runs MainActivity under Robolectric and checks its tab bar. The pager holds three pages, and the
 * first tab starts selected, with the app name as title and the weather block showing. A click on
 * the news tab then moves the pager to page 1, sets the title to 事项办理 and marks that tab as
 * selected.
 */
package com.nornevo.jinshang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.nornevo.jinshang.ui.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        Host.start();
    }

    @Test
    public void showsThreeTabsAndSwitchesToNews() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewPager pager = activity.findViewById(R.id.vp_main);
        TextView title = activity.findViewById(R.id.tv_title);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(0, pager.getCurrentItem());
        assertEquals(activity.getString(R.string.app_name), title.getText().toString());
        assertTrue(activity.findViewById(R.id.tv_home).isSelected());
        assertTrue(activity.findViewById(R.id.rl_weather).isShown());

        // The checks follow performClick with no settling step, so the test expects the title,
        // page and selection to change within the click itself.
        activity.findViewById(R.id.tv_news).performClick();
        assertEquals("事项办理", title.getText().toString());
        assertEquals(1, pager.getCurrentItem());
        assertTrue(activity.findViewById(R.id.tv_news).isSelected());
    }
}
