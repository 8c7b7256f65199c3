package com.tencent.game.testing;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.template.IInterceptor;
import com.google.gson.Gson;
import com.tencent.game.App;
import com.tencent.game.R;
import com.tencent.game.entity.trophy.TrophyEntity;
import com.tencent.game.entity.trophy.TrophyIssue;
import com.tencent.game.main.activity.WzryActivity;
import com.tencent.game.service.Api;
import com.tencent.game.service.RetrofitFactory;
import com.tencent.game.service.RxBus;
import com.tencent.game.service.UserManager;
import com.tencent.game.util.BroadcastUtil;
import com.tencent.game.util.ConstantManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedLooper;

import io.reactivex.processors.PublishProcessor;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.GameServer;

/**
 * What the job tests share: a fresh server stand-in the app points at, a login, and running the
 * main looper until the app's answers have arrived.
 *
 * Robolectric gives each test a new Application, but static state lives on between tests of a
 * run: ARouter keeps the context it was first started with (and so do its interceptors), and
 * UserManager keeps the user it last loaded, and it, RxBus and the app's local broadcasts keep
 * the screens that listen to them. start() points ARouter at this test's application and
 * forgets the rest.
 */
public final class Jobs {

    private Jobs() {
    }

    /** Starts the server stand-in, points the app at it, and logs out whoever an earlier test left. */
    public static GameServer start() throws IOException {
        GameServer server = GameServer.start();
        App.setBaseUrl(server.url());
        Application app = RuntimeEnvironment.getApplication();
        try {
            set(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), null, "mContext", app);
            Field interceptors = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("interceptors");
            interceptors.setAccessible(true);
            for (Object interceptor : (List<?>) interceptors.get(null)) {
                ((IInterceptor) interceptor).init(app);
            }
            set(UserManager.class, UserManager.getInstance(), "mUserInfo", null);
            // The screens of an earlier test that asked to hear of the user's data or of the
            // app's events are gone.
            ((List<?>) get(UserManager.class, UserManager.getInstance(), "mCallbacks")).clear();
            set(RxBus.class, RxBus.getInstance(), "mBus", PublishProcessor.create().toSerialized());
            ((Map<?, ?>) get(BroadcastUtil.class, null, "receivers")).clear();
            // A route that sent a logged-out user to login leaves its interceptor thread waiting
            // (300 s): each test gets its own pool so that ARouter's few threads don't run out.
            set(Class.forName("com.alibaba.android.arouter.core.LogisticsCenter"), null, "executor",
                    java.util.concurrent.Executors.newCachedThreadPool());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        UserManager.getInstance().updateCookie(null);
        return server;
    }

    /** Logs in at the server through the app's own Api; the answer's cookie logs the app in. */
    public static void login(String account, String password) {
        RetrofitFactory.get(Api.class).login(account, password, null, null, null, null, null, null).blockingFirst();
    }

    /**
     * Runs the main looper once, frames and posted work included, and moves its clock on a
     * little so that delayed work comes due.
     */
    public static void idle() {
        ((ShadowPausedLooper) shadowOf(Looper.getMainLooper())).poll(20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** Runs the main looper (where the app's answers arrive) until the condition holds, at most 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
        }
    }

    /** Waits for the next screen the app starts (the app's SToast toasts aside). */
    public static Intent started() {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && !next.getComponent().getClassName().endsWith(".SToast")) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Waits for the app to start the given screen, passing over others, and returns its intent. */
    public static Intent started(Class<? extends Activity> screen) {
        Intent[] found = new Intent[1];
        waitFor(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /**
     * On the eSports screen, picks the first team of the first match (until the matches arrive the
     * list shows its one placeholder row) and returns the bet slip once it shows its submit button.
     */
    public static FrameLayout eSportsBetSlip(WzryActivity wzry) {
        RecyclerView courts = wzry.findViewById(R.id.wzry_court_rv);
        waitFor(() -> courts.getChildCount() > 0
                && courts.getChildAt(0).findViewById(R.id.sport_detail_layout) instanceof ViewGroup
                && ((ViewGroup) courts.getChildAt(0).findViewById(R.id.sport_detail_layout)).getChildCount() > 0);
        View match = courts.getChildAt(0);
        match.performClick();
        idle();
        ((View) match.findViewById(R.id.t1_name).getParent()).performClick();
        FrameLayout slip = wzry.findViewById(R.id.dialog_hf_container);
        waitFor(() -> slip.findViewById(R.id.wzry_bet_submit) != null);
        return slip;
    }

    /** The text of the last toast the app showed (its SToast screen), or null. */
    public static String toast() {
        idle();
        String text = null;
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && next.getComponent().getClassName().endsWith(".SToast")) {
                text = next.getStringExtra("message");
            }
        }
        return text;
    }

    /** The message of an AlertDialog or of the app's own dialogs that use android.R.id.message. */
    public static String message(Dialog dialog) {
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** The first TextView under root whose text is the given one, or null. */
    public static TextView find(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = find(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** All the text shown under root, one TextView's text per line. */
    public static String text(View root) {
        StringBuilder out = new StringBuilder();
        collect(root, out);
        return out.toString();
    }

    /**
     * What a view that draws its own texts (a chart) shows: its texts line by line from the top,
     * each line from the left.
     */
    public static List<List<String>> drawn(View view) {
        TreeMap<Float, TreeMap<Float, String>> lines = new TreeMap<>();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                lines.computeIfAbsent(y, line -> new TreeMap<>()).put(x, text);
            }
        });
        List<List<String>> out = new ArrayList<>();
        for (TreeMap<Float, String> line : lines.values()) {
            out.add(new ArrayList<>(line.values()));
        }
        return out;
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * What a trend chart shows for the newest draw of the stand-in's 11x5 lottery code at the
     * second place: the issue, then for each of 01..11 how long it has been missing, the drawn one
     * as its ball.
     */
    public static List<String> newestSecondPlace(GameServer server, String code) throws IOException {
        TrophyIssue newest;
        try (Response trend = new OkHttpClient().newCall(new Request.Builder().url(server.url() + "/anls-api/data/" + code + "/numTrend/100.do").build()).execute()) {
            newest = new Gson().fromJson(trend.body().string(), TrophyEntity.class).bodyList.get(0);
        }
        List<String> line = new ArrayList<>(Collections.singletonList(newest.issue));
        for (int n = 1; n <= 11; n++) {
            int missing = newest.bodyArr.get(11 + n - 1);
            line.add(missing == 0 ? String.format("%02d", n) : String.valueOf(missing));
        }
        return line;
    }

    /** Forgets the game list the app keeps, so that it asks again (for the lotteries a test added). */
    public static void dropGameList() throws ReflectiveOperationException {
        set(ConstantManager.class, ConstantManager.getInstance(), "gameList", null);
    }

    private static Object get(Class<?> type, Object target, String name) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(target);
    }

    private static void set(Class<?> type, Object target, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }
}
