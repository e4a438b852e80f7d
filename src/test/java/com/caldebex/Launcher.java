package com.caldebex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.caldebex.widget.banner.Banner;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import backend.BackendStandIn;

/**
 * Starts the program as Android does, beside the backend stand-in, and prints the first screen.
 * Not part of the test suite (its name does not end in Test); run it with
 * {@code mvn -B -q test -Dtest=Launcher}. The screen is a tall one, so that every section of the
 * home page is laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class Launcher {

    @Test
    public void start() throws Exception {
        BackendStandIn backend = BackendStandIn.start(0);
        System.setProperty("caldebex.baseUrl", backend.baseUrl());
        try {
            // Robolectric has already created the manifest's Application; the launcher activity is
            // the one the manifest's MAIN/LAUNCHER filter names.
            Application app = RuntimeEnvironment.getApplication();
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(screen, launch).setup().get();

            RecyclerView list = (RecyclerView) activity.findViewById(R.id.recyclerview);
            long end = System.currentTimeMillis() + 15000;
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (pages(banner(list)) > 0 && !texts(list, R.id.tv_dream_name).isEmpty()
                        && !texts(list, R.id.tv_topic_name).isEmpty()) {
                    break;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("the first screen's requests did not come back");
                }
                Thread.sleep(20);
            }

            System.out.println();
            System.out.println("Started " + app.getClass().getName() + " and " + screen.getName()
                    + " (backend stand-in at " + backend.baseUrl() + ")");
            System.out.println("Title: " + ((TextView) activity.findViewById(R.id.tv_title)).getText());
            System.out.println("Banner: " + pages(banner(list)) + " pages");
            System.out.println("Recommended dreams:");
            print(texts(list, R.id.tv_dream_name), texts(list, R.id.tv_dream_pro));
            System.out.println("Recommended topics:");
            print(texts(list, R.id.tv_topic_name), texts(list, R.id.tv_topic_pro));
            System.out.println();
        } finally {
            backend.stop();
            System.clearProperty("caldebex.baseUrl");
        }
    }

    private static Banner banner(View list) {
        return (Banner) list.findViewById(R.id.banner);
    }

    private static int pages(Banner banner) {
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        return pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
    }

    private static void print(List<String> names, List<String> details) {
        for (int i = 0; i < names.size(); i++) {
            System.out.println("  " + names.get(i) + " | " + details.get(i));
        }
    }

    /** The texts of the views with this id, in layout order. */
    private static List<String> texts(View view, int id) {
        List<String> out = new ArrayList<>();
        if (view.getId() == id) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                out.addAll(texts(group.getChildAt(i), id));
            }
        }
        return out;
    }
}
