package com.caldebex.app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.StandInTest;
import com.caldebex.app.dream.DreamFragment;
import com.caldebex.app.goods.GoodsFragment;
import com.caldebex.app.main.IndexFragment;
import com.caldebex.app.personal.PersonFragment;
import com.caldebex.app.show.ShowFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class MainActivityTest extends StandInTest {

    /**
     * The arrays from here to PAGES are parallel: index i means the same tab in each, 0 home to 4
     * mine, so a tab added or moved must change all six in the same order.
     */
    private static final int[] LAYOUTS = {R.id.index_layout, R.id.category_layout, R.id.task_layout, R.id.show_layout, R.id.mine_layout};
    private static final int[] LABELS = {R.id.tv_index, R.id.tv_category, R.id.tv_task, R.id.tv_show, R.id.tv_mine};
    private static final int[] ICONS = {R.id.iv_index, R.id.iv_category, R.id.iv_task, R.id.iv_show, R.id.iv_mine};
    private static final int[] CHOSEN = {R.mipmap.index_p, R.mipmap.goods_p, R.mipmap.yuanmeng_p, R.mipmap.show_p, R.mipmap.mine_p};
    private static final int[] NOT_CHOSEN = {R.mipmap.index_n, R.mipmap.goods_n, R.mipmap.yuanmeng_n, R.mipmap.show_n, R.mipmap.mine_n};
    private static final Class<?>[] PAGES = {IndexFragment.class, GoodsFragment.class, DreamFragment.class, ShowFragment.class, PersonFragment.class};

    @Test
    public void theLauncherOpensOnHomeAndEachTabShowsItsPageInRed() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(CaldebexApplication.class, app.getClass());
        assertNotNull(CaldebexApplication.mWxApi);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Opening through the package manager's launch intent, not a plain one, also checks that
        // the manifest's launcher entry names this screen.
        MainActivity main = open(MainActivity.class, launch);
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        assertChosen(main, 0);
        // Kept so that the home page's identity can be compared after the round of tab clicks.
        Fragment home = shownPage(main);

        // Visits every other tab once and ends back on home (0), so the final shownPage result can
        // be compared with the fragment captured before any click.
        for (int tab : new int[]{1, 2, 3, 4, 0}) {
            click(main, LAYOUTS[tab]);
            assertChosen(main, tab);
        }
        // Tabs are hidden and shown, not made again.
        assertSame(home, shownPage(main));
    }

    @Test
    public void aRecreatedMainTakesUpItsRestoredTabs() {
        // An ActivityController is built here instead of using open(), because recreate() is
        // called on it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        click(controller.get(), LAYOUTS[1]);
        // After recreation, home is chosen again even though goods was chosen before.
        MainActivity main = controller.recreate().get();
        assertChosen(main, 0);
        click(main, LAYOUTS[1]);
        assertChosen(main, 1);
        // Only BaseFragment pages are counted; if restored pages stayed alongside freshly made
        // ones, goods would be counted twice.
        int pages = 0;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof BaseFragment) pages++;
        }
        assertEquals(2, pages);  // home and goods, each once
    }

    private static void assertChosen(MainActivity main, int tab) {
        for (int i = 0; i < LAYOUTS.length; i++) {
            // The expected colour is read from resources for each tab: red for the chosen index
            // and text_dark for the other four.
            int colour = main.getResources().getColor(i == tab ? R.color.red : R.color.text_dark);
            assertEquals(colour, ((TextView) main.findViewById(LABELS[i])).getCurrentTextColor());
            ImageView icon = (ImageView) main.findViewById(ICONS[i]);
            // The Robolectric shadow reports the resource the drawable was created from, so icons
            // are compared by resource id rather than by pixels.
            assertEquals(i == tab ? CHOSEN[i] : NOT_CHOSEN[i], shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
        // This needs one visible page: if none is visible, shownPage returns null and this line
        // throws.
        assertEquals(PAGES[tab], shownPage(main).getClass());
    }

    private static Fragment shownPage(MainActivity main) {
        Fragment shown = null;
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            // Glide adds a fragment of its own.
            if (page instanceof BaseFragment && !page.isHidden()) {
                // A second visible BaseFragment fails here, so at most one page may be visible at
                // a time.
                assertEquals(null, shown);
                shown = page;
            }
        }
        return shown;
    }
}
