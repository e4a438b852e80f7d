/*
 * Drives MainActivity through its five bottom tabs against the seeded data, checking what each tab
 * shows and which screen, with which extras, each tap starts. Each test opens the activity,
 * switches tab by clicking a tab layout, and waits for the loaded data before reading views
 * through shown. Each started intent is then taken in order through opened. Some taps need a
 * login, so a test taps once logged out, calls login, then taps again. The dream test first
 * restarts the seed with extra copies, so its list spans two pages.
 */
package com.caldebex.app.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.caldebex.R;
import com.caldebex.StandInTest;
import com.caldebex.app.base.MainActivity;
import com.caldebex.app.base.PhotoViewActivity;
import com.caldebex.app.dream.DreamActivity;
import com.caldebex.app.dream.DreamInfoActivity;
import com.caldebex.app.dream.PublicDreamActivity;
import com.caldebex.app.goods.GoodsCartActivity;
import com.caldebex.app.goods.GoodsInfoActivity;
import com.caldebex.app.goods.GoodsListActivity;
import com.caldebex.app.login.LoginActivity;
import com.caldebex.app.order.OrderActivity;
import com.caldebex.app.personal.AbortActivity;
import com.caldebex.app.show.ShowTrendsInfoActivity;
import com.caldebex.app.show.TopicInfoActivity;
import com.caldebex.app.show.UserTrendsFragment;
import com.caldebex.app.show.WebViewActivity;
import com.caldebex.entity.ShowTrends;
import com.caldebex.widget.banner.Banner;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The five tabs, each reached through MainActivity. */
public class MainTabsTest extends StandInTest {

    /** On a screen tall enough to show every section of the home page. */
    @Test
    @Config(qualifiers = "h1500dp")
    public void homeShowsTheStandInsSectionsAndEachOpensItsScreen() {
        MainActivity main = open(MainActivity.class);
        // The banner adapter and the topic section fill in after the activity opens, so the test
        // waits on both before any read below.
        waitFor(() -> pager(main).getAdapter() != null && shown(main, R.id.topic_layout) != null);
        assertEquals("搭秀圆梦", text(shown(main, R.id.tv_title)));
        assertEquals(3, pager(main).getAdapter().getCount());
        // The pager's first child is a banner page; tapping it starts WebViewActivity, and opened
        // takes that intent and checks its class.
        pager(main).getChildAt(0).performClick();
        assertEquals("https://www.example.com/activity/spring", opened(WebViewActivity.class).getStringExtra("url"));
        // The most helped dream in progress comes first.
        assertEquals("五常稻农的冬储计划", text(shown(main, R.id.tv_dream_name)));
        // The two spaces are part of the text as shown, so the match must keep them exactly.
        assertEquals("12  次搭把手", text(shown(main, R.id.tv_dream_pro)));
        shown(main, R.id.dream_layout).performClick();
        assertEquals("D005", opened(DreamInfoActivity.class).getStringExtra("dreamNo"));
        assertEquals("晒出我的家乡味", text(shown(main, R.id.tv_topic_name)));
        assertEquals("1位网友讨论中", text(shown(main, R.id.tv_topic_pro)));
        shown(main, R.id.topic_layout).performClick();
        assertEquals("T001", opened(TopicInfoActivity.class).getStringExtra("topicNo"));
        // No extra is checked for DreamActivity, but opened still fails if a different screen was
        // started next.
        shown(main, R.id.help_layout).performClick();
        opened(DreamActivity.class);

        // Publishing a dream needs a login: logged out, the tap starts LoginActivity, and the same
        // tap after login starts PublicDreamActivity.
        shown(main, R.id.public_layout).performClick();
        opened(LoginActivity.class);
        login();
        shown(main, R.id.public_layout).performClick();
        opened(PublicDreamActivity.class);

        // Each tab switch is proved by a view that shown finds only while its tab is visible.
        click(main, R.id.topic_label_layout);
        assertNotNull(shown(main, R.id.tv_trends));
        click(main, R.id.index_layout);
        click(main, R.id.dream_doing_layout);
        assertNotNull(shown(main, R.id.opera_layout));
    }

    @Test
    public void goodsTabOpensACategoryAPopularGoodsAndTheCart() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.category_layout);
        // The wait needs both the category and the goods section before the first read.
        waitFor(() -> shown(main, R.id.cate_layout) != null && shown(main, R.id.goods_layout) != null);
        assertEquals("水果生鲜", text(shown(main, R.id.tv_cate_name)));
        shown(main, R.id.cate_layout).performClick();
        // The category number and its name both travel as extras.
        Intent list = opened(GoodsListActivity.class);
        assertEquals("C01", list.getStringExtra("cateNo"));
        assertEquals("水果生鲜", list.getStringExtra("cateName"));
        // The best seller comes first.
        assertEquals("东北五常大米", text(shown(main, R.id.tv_goods_name)));
        shown(main, R.id.goods_layout).performClick();
        assertEquals("G004", opened(GoodsInfoActivity.class).getStringExtra("goodsNo"));
        shown(main, R.id.cart_layout).performClick();
        opened(GoodsCartActivity.class);
    }

    @Test
    public void dreamTabLoadsMorePagesRefreshesAndOpensADream() throws Exception {
        // With 21 extra copies the list holds 25 dreams, so the first load shows a full page of 20
        // and a scroll to the end loads the remaining 5.
        restartWithDreamCopies(21);
        MainActivity main = open(MainActivity.class);
        click(main, R.id.task_layout);
        // shown returns the first visible view with this id, here the dream list on the tab just
        // opened.
        RecyclerView dreams = (RecyclerView) shown(main, R.id.recyclerview);
        waitFor(() -> dreams.getAdapter().getItemCount() == 20);
        // A scroll far past the end reaches the bottom for any list length, which triggers the
        // load of page two.
        dreams.scrollBy(0, 100000);
        waitFor(() -> dreams.getAdapter().getItemCount() == 25);
        // Back to the top first, or the drag below would scroll the list instead of pulling it.
        dreams.scrollBy(0, -100000);
        // A pull down at the top reloads the first page in place of both.
        long t = SystemClock.uptimeMillis();
        // Down, move and up share one event time and an x of 10 while y goes 10, 200, 400: a 390
        // pixel downward drag sent straight to the list.
        for (int[] step : new int[][]{{MotionEvent.ACTION_DOWN, 10}, {MotionEvent.ACTION_MOVE, 200}, {MotionEvent.ACTION_UP, 400}}) {
            dreams.dispatchTouchEvent(MotionEvent.obtain(t, t, step[0], 10, step[1], 0));
        }
        // The refresh leaves 20 rows, and the drag must not have counted as a tap, so no screen
        // was started.
        waitFor(() -> dreams.getAdapter().getItemCount() == 20);
        assertNull(nextStarted());
        // After the refresh the first row is the seeded dream D001 again, not one of the DX
        // copies.
        shown(main, R.id.dream_layout).performClick();
        assertEquals("D001", opened(DreamInfoActivity.class).getStringExtra("dreamNo"));
    }

    @Test
    public void showTabLikesAfterLoginAndOpensTrendsTopicsImagesAndActivities() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.show_layout);
        waitFor(() -> shown(main, R.id.trends_layout) != null);
        TextView content = (TextView) shown(main, R.id.tv_content);
        assertEquals("#晒出我的家乡味#家里刚摘的脐橙，又甜又多汁。", text(content));
        shown(main, R.id.praise_layout).performClick();
        // Logged out, the like is refused with a toast; after login the same tap raises the count
        // to 13.
        assertEquals("请先登录", lastToast());
        login();
        shown(main, R.id.praise_layout).performClick();
        waitFor(() -> text(shown(main, R.id.tv_praise)).equals("13"));

        ((Spanned) content.getText()).getSpans(0, 1, ClickableSpan.class)[0].onClick(content);
        assertEquals("T001", opened(TopicInfoActivity.class).getStringExtra("topicNo"));
        shown(main, R.id.iv_pic).performClick();
        // The photo screen gets a list of two images under imgList.
        assertEquals(2, opened(PhotoViewActivity.class).getStringArrayListExtra("imgList").size());
        shown(main, R.id.trends_layout).performClick();
        // The detail screen gets the trend itself as a Parcelable, and its id is checked.
        ShowTrends trends = opened(ShowTrendsInfoActivity.class).getParcelableExtra("trends");
        assertEquals(1, (int) trends.getTrendsId());

        // tv_activity switches the show tab to its activity list, which loads before act_layout
        // appears.
        shown(main, R.id.tv_activity).performClick();
        waitFor(() -> shown(main, R.id.act_layout) != null);
        assertEquals("晒家乡美食大赛", text(shown(main, R.id.tv_act_name)));
        shown(main, R.id.act_layout).performClick();
        assertEquals("https://www.example.com/act/1", opened(WebViewActivity.class).getStringExtra("url"));

        // The like was kept by the stand-in: a new start of the app shows it.
        MainActivity again = open(MainActivity.class);
        // again is a second MainActivity, so its praise count and icon come from a fresh load, not
        // the first instance's views.
        click(again, R.id.show_layout);
        waitFor(() -> shown(again, R.id.tv_praise) != null);
        assertEquals("13", text(shown(again, R.id.tv_praise)));
        // The filled icon is checked by the resource the drawable was created from, as the
        // Robolectric shadow records it.
        assertEquals(R.mipmap.xihuan_p, shadowOf(((ImageView) shown(again, R.id.iv_praise)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void mineTabShowsTheUsersCountsAndIncomesAndAsksForTheLogin() {
        MainActivity main = open(MainActivity.class);
        click(main, R.id.mine_layout);
        // Logged out, the login header is visible and the nickname header is absent from the
        // visible tree.
        assertTrue(shown(main, R.id.login_layout) != null && shown(main, R.id.nickname_layout) == null);
        // Orders need a login and start LoginActivity; settings open AbortActivity even logged
        // out.
        shown(main, R.id.order_layout).performClick();
        opened(LoginActivity.class);
        shown(main, R.id.setup_layout).performClick();
        opened(AbortActivity.class);

        login();
        // A new MainActivity is opened after login, so the mine tab is built with the user in
        // place.
        MainActivity mine = open(MainActivity.class);
        click(mine, R.id.mine_layout);
        // The wait is on two loaded figures; the other fields are read after it.
        waitFor(() -> text(shown(mine, R.id.tv_thirty_income)).equals("37.50")
                && text(shown(mine, R.id.tv_help_count)).equals("1"));
        assertEquals("小搭", text(shown(mine, R.id.tv_nickname)));
        assertEquals("320", text(shown(mine, R.id.tv_intregate)));
        assertEquals("12.50", text(shown(mine, R.id.tv_yestoday_income)));
        assertEquals("17.50", text(shown(mine, R.id.tv_serven_income)));
        shown(mine, R.id.order_layout).performClick();
        opened(OrderActivity.class);
    }

    /** A user's trends, in the list that UserTrendsFragment shows inside MainActivity. */
    @Test
    public void userTrendsRowsFillTheListsWidth() {
        MainActivity main = open(MainActivity.class);
        UserTrendsFragment fragment = UserTrendsFragment.newInstance(1);
        // commitNow attaches the fragment at once, so getView is not null on the next line.
        main.getSupportFragmentManager().beginTransaction().add(R.id.content, fragment).commitNow();
        RecyclerView trends = fragment.getView().findViewById(R.id.recyclerview);
        View first = row(trends, 0);
        assertEquals("#春日踏青#周末去郊外踏青，油菜花开了。", text(first.findViewById(R.id.tv_content)));
        // The first row must span the list's full width, not wrap to its content.
        assertEquals(trends.getWidth(), first.getWidth());
    }

    /** Restarts the stand-in with copies of the first seeded dream, so the list has two pages. */
    private void restartWithDreamCopies(int copies) throws Exception {
        // The lambda edits the seed's dreams array in place.
        restartWithSeed(seed -> {
            JsonArray dreams = seed.getAsJsonArray("dreams");
            for (int i = 0; i < copies; i++) {
                // deepCopy keeps each copy apart from the first dream, and each copy gets its own
                // dreamNo, DX0 to DX20, so the numbers stay unique.
                JsonObject copy = dreams.get(0).getAsJsonObject().deepCopy();
                copy.addProperty("dreamNo", "DX" + i);
                dreams.add(copy);
            }
        });
    }

    private static ViewPager pager(Activity activity) {
        // The Banner's first child is taken as its ViewPager; the cast fails if anything else sits
        // there.
        return (ViewPager) ((Banner) shown(activity, R.id.banner)).getChildAt(0);
    }

    /** The first view with this id on screen: hidden tabs and pages are skipped. */
    private static View shown(Activity activity, int id) {
        // The search starts at the activity's decor view, so views in other windows such as
        // dialogs are not searched.
        return shown(activity.getWindow().getDecorView(), id);
    }

    private static View shown(View view, int id) {
        // A view that is INVISIBLE or GONE hides its whole subtree, which is how hidden tabs and
        // pages are skipped.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Depth first in child order: the first match wins, so among repeated ids the earliest
            // visible one is returned.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View view) {
        // Throws ClassCastException when the view is not a TextView.
        return ((TextView) view).getText().toString();
    }

    private static Intent opened(Class<?> screen) {
        // Each call takes one started intent, so calls must follow the order in which the taps
        // started screens.
        Intent started = nextStarted();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        return started;
    }
}
