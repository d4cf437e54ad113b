package com.dalretia.hospital.doctor;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.dalretia.hospital.doctor.activity.AccountloginActivity;
import com.dalretia.hospital.doctor.activity.CustomRedActivity;
import com.dalretia.hospital.doctor.base.DoctorApplication;
import com.dalretia.hospital.doctor.utils.AppHelper;
import com.dalretia.hospital.server.BackendServer;
import com.netease.nimlib.sdk.StandInCloud;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;

import butterknife.internal.DebouncingOnClickListener;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The app under Robolectric against the stand-in backend, started before the app's classes read its address. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static BackendServer server;

    @BeforeClass
    public static void startServer() {
        server = BackendServer.start();
    }

    @Before
    public void resetState() throws Exception {
        server.reset();
        StandInCloud.reset();
        Field app = DoctorApplication.class.getDeclaredField("mInstance");
        app.setAccessible(true);
        app.set(null, RuntimeEnvironment.getApplication());
        Field clicks = DebouncingOnClickListener.class.getDeclaredField("enabled");
        clicks.setAccessible(true);
        clicks.set(null, true);
        Field lastClick = AppHelper.class.getDeclaredField("lastClickTime");
        lastClick.setAccessible(true);
        lastClick.set(null, Long.MIN_VALUE / 2);
    }

    /** Answers still on their way belong to this test: the next one starts on a queue of its own. */
    @After
    public void dropRequests() throws Exception {
        RequestQueue requests = requests();
        if (requests != null) {
            requests.cancelAll(request -> true);
            requests.stop();
            requestQueue().set(null, null);
        }
    }

    /** Whether each request the app has sent is answered and its answer handed on. */
    static boolean answered() {
        try {
            Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
            current.setAccessible(true);
            RequestQueue requests = requests();
            if (requests == null) {
                return true;
            }
            Set<?> pending = (Set<?>) current.get(requests);
            synchronized (pending) {
                return pending.isEmpty();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static RequestQueue requests() throws ReflectiveOperationException {
        return (RequestQueue) requestQueue().get(null);
    }

    private static Field requestQueue() throws ReflectiveOperationException {
        Field queue = DoctorApplication.class.getDeclaredField("mRequestQueue");
        queue.setAccessible(true);
        return queue;
    }

    /** A user's tap: some time passes first, as the app ignores taps that follow each other too fast. */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }

    public static void type(View view, String text) {
        ((TextView) view).setText(text);
    }

    /** Launches the app from its launcher and accepts the doctor protocol when it is asked. */
    public static AccountloginActivity launch() {
        AccountloginActivity login = Robolectric.buildActivity(AccountloginActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog instanceof AlertDialog && dialog.isShowing()) {
            ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        return login;
    }

    /** Signs in with a password from the launcher and returns the main screen. */
    public static CustomRedActivity signIn(String phone, String password) {
        AccountloginActivity login = launch();
        type(login.findViewById(R.id.et_phone), phone);
        type(login.findViewById(R.id.et_pw), password);
        click(login.findViewById(R.id.tv_login));
        return next(login, CustomRedActivity.class);
    }

    /** Runs the main looper, a frame at a time, until the condition holds (requests are answered on other threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                Thread.getAllStackTraces().forEach((t, stack) -> System.err.println(t + " " + t.getState()
                        + (stack.length > 0 ? " at " + stack[0] : "")));
                fail("timed out; last toast: " + ShadowToast.getTextOfLatestToast());
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void awaitToast(String text) {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits for the activity to start another one and brings that one up with the answers to what it asked first. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null && started[0].getComponent() != null);
        if (!started[0].getComponent().getClassName().equals(expected.getName())) {
            fail("started " + started[0].getComponent().getClassName());
        }
        T activity = Robolectric.buildActivity(expected, started[0]).setup().get();
        await(AppTest::answered);
        return activity;
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list row (a child of a RecyclerView) that shows the text. */
    public static View row(View root, String text) {
        if (root.getParent() instanceof RecyclerView && texts(root).contains(text)) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = row(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The texts shown under the view, in order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup && view.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
