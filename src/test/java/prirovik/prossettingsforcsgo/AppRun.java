package prirovik.prossettingsforcsgo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.os.Looper;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import backend.BackendStub;

import java.sql.Connection;
import java.sql.SQLException;
import java.time.Duration;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

/** Runs the app the way Android would under Robolectric: waits for its background work and starts what it starts. */
final class AppRun {

    /** Starts the backend stand-in and points the JVM's http proxy at it, as the README's start does. */
    static BackendStub backend() throws Exception {
        BackendStub backend = new BackendStub();
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(backend.port()));
        return backend;
    }

    /** The backend stand-in for one test: started before it, stopped after it. */
    static class Backend extends ExternalResource {
        private BackendStub stub;

        @Override
        protected void before() throws Throwable {
            stub = backend();
        }

        @Override
        protected void after() {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
            try {
                stub.stop();
            } catch (SQLException e) {
                throw new AssertionError(e);
            }
        }

        /** Runs SQL on the stand-in's database, as the backend's admin would. */
        void sql(String... statements) throws SQLException {
            try (Connection db = BackendStub.connect()) {
                for (String statement : statements) {
                    db.createStatement().execute(statement);
                }
            }
        }
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean() || System.currentTimeMillis() > end) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets running animations end: moves the clock on and draws the screen, as its frames would. */
    static void animate(Activity activity) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        activity.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** True once every background task is done and the main looper has nothing left to run. */
    static boolean settled() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        return pool.getTaskCount() == pool.getCompletedTaskCount() && shadowOf(Looper.getMainLooper()).isIdle();
    }

    /** The intent the activity started, once it started one. */
    static Intent started(Activity from) {
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing was started", intent);
        return intent;
    }

    /** Starts the activity of type next that `from` asked for, as Android would. */
    static <T extends Activity> T open(Activity from, Class<T> next) {
        Intent intent = started(from);
        assertEquals(next.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(next, intent).setup().get();
    }

    /** Clicks Feedback, Search, Rate and More apps in the activity's menu and checks the page each opens. */
    static void checkMenuPages(Activity activity, String rateUrl) {
        shadowOf(activity).clickMenuItem(R.id.menu_feedback);
        assertEquals(SupportTicketActivity.class.getName(), started(activity).getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.menu_search);
        assertEquals(SearchActivity.class.getName(), started(activity).getComponent().getClassName());
        shadowOf(activity).clickMenuItem(R.id.menu_rate);
        Intent rate = started(activity);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(rateUrl, rate.getDataString());
        shadowOf(activity).clickMenuItem(R.id.menu_apps);
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper&hl=en", started(activity).getDataString());
    }

    /** Launches the app at its launcher activity and opens the home screen it starts, once all its replies are in. */
    static MainActivity launch() {
        DatabaseSync sync = Robolectric.buildActivity(DatabaseSync.class).setup().get();
        until(AppRun::settled);
        MainActivity home = open(sync, MainActivity.class);
        assertNull("the home screen was started more than once", shadowOf(sync).peekNextStartedActivity());
        return home;
    }

    private AppRun() {
    }
}
