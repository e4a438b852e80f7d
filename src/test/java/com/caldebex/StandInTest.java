package com.caldebex;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.caldebex.app.base.CaldebexApplication;
import com.caldebex.app.login.LoginActivity;
import com.caldebex.entity.User;
import com.caldebex.manager.SpManager;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendStandIn;

/**
 * Base of the screen tests: a fresh backend stand-in on a free port for each test, the app
 * pointed at it through the caldebex.baseUrl setting, and helpers that let the real HTTP
 * round trips and the main looper run until a screen shows what is expected.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class StandInTest {

    protected BackendStandIn backend;

    @Before
    public void startBackend() throws Exception {
        backend = BackendStandIn.start(0);
        System.setProperty("caldebex.baseUrl", backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("caldebex.baseUrl");
    }

    /** Restarts the stand-in with the seed data as the change leaves it, and points the app at it. */
    protected void restartWithSeed(Consumer<JsonObject> change) throws IOException {
        JsonObject seed = new JsonParser().parse(new String(Files.readAllBytes(Paths.get("stubs/backend/seed.json")), UTF_8)).getAsJsonObject();
        change.accept(seed);
        File file = File.createTempFile("seed", ".json");
        file.deleteOnExit();
        Files.write(file.toPath(), seed.toString().getBytes(UTF_8));
        backend.stop();
        System.setProperty("caldebex.seed", file.getPath());
        try {
            backend = BackendStandIn.start(0);
        } finally {
            System.clearProperty("caldebex.seed");
        }
        System.setProperty("caldebex.baseUrl", backend.baseUrl());
    }

    /** Runs the main looper until the condition holds (requests run on their own threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Runs the action with the app pointed at a stopped stand-in, so that its requests fail as on
     * a lost network; the app is pointed back at the running stand-in afterwards.
     */
    protected static void offline(Runnable action) throws IOException {
        String url = System.getProperty("caldebex.baseUrl");
        BackendStandIn stopped = BackendStandIn.start(0);
        stopped.stop();
        System.setProperty("caldebex.baseUrl", stopped.baseUrl());
        try {
            action.run();
        } finally {
            System.setProperty("caldebex.baseUrl", url);
        }
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** Logs the demo user in through the login screen and the stand-in, as the app does. */
    protected static User login() {
        LoginActivity login = open(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        click(login, R.id.btn_login);
        waitFor(login::isFinishing);
        return SpManager.getUser(login);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The row view at a position of a RecyclerView, once the list has that many rows. */
    protected static View row(View list, int position) {
        RecyclerView rows = (RecyclerView) list;
        waitFor(() -> rows.getAdapter().getItemCount() > position);
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen the app started last, or null. */
    protected static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    protected static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Stands in for the WeChat API and collects the requests the app sends to it. */
    protected static List<Object> wechatRequests() {
        List<Object> sent = new ArrayList<>();
        CaldebexApplication.mWxApi = (IWXAPI) Proxy.newProxyInstance(IWXAPI.class.getClassLoader(), new Class<?>[]{IWXAPI.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("sendReq")) sent.add(args[0]);
                    return method.getReturnType() == boolean.class ? Boolean.TRUE : method.getReturnType() == int.class ? 0 : null;
                });
        return sent;
    }
}
