package com.syvolin.tech;

import android.app.Activity;
import android.app.Instrumentation;
import android.net.Uri;
import android.os.Looper;

import androidx.test.platform.app.InstrumentationRegistry;
import androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry;
import androidx.test.runner.lifecycle.Stage;

import com.hjq.http.EasyConfig;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.syvolin.tech.entity.UserEntity;
import com.syvolin.tech.utils.PreferencesManager;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Dispatcher;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import server.Backend;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * What the app's tests share: the backend stand-in, running on this machine at the app's one
 * backend setting, and waiting for answers to reach the screen.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    @Before
    public void startBackend() throws Exception {
        // ButterKnife's click debounce is re-armed by a main-thread post that a finished test may have dropped.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        Backend.start(Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.base_url)).getPort());
    }

    /** Ends the screens a test left open, as the system would, so answers still on their way reach no later test. */
    @After
    public void closeScreens() {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        for (Stage stage : Stage.values()) {
            for (Activity screen : ActivityLifecycleMonitorRegistry.getInstance().getActivitiesInStage(stage)) {
                if (stage == Stage.RESUMED) {
                    system.callActivityOnPause(screen);
                }
                if (stage != Stage.DESTROYED) {
                    system.callActivityOnStop(screen);
                    system.callActivityOnDestroy(screen);
                }
            }
        }
    }

    /** Runs the main thread until the condition holds (requests answer on other threads). */
    protected static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", condition.getAsBoolean());
    }

    /** Pulls the list up for its next page once earlier requests are answered, again whenever the pull settles back before loading. */
    protected static void loadMore(SmartRefreshLayout layout) {
        waitFor(AppTest::answered);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (layout.getState() == RefreshState.None) {
                layout.autoLoadMore();
            }
            return layout.getState() == RefreshState.Loading || layout.getState() == RefreshState.LoadFinish;
        });
    }

    /** No EasyHttp request is under way (answers may still wait on the main thread). */
    protected static boolean answered() {
        Dispatcher requests = EasyConfig.getInstance().getClient().dispatcher();
        return requests.runningCallsCount() + requests.queuedCallsCount() == 0;
    }

    /** What the stand-in answers at that address, as a web view or Glide gets it. */
    protected static byte[] fetch(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The picture picker ignores a call within 800 ms of its last one: a user waits longer. */
    protected static void pickerReady() throws ReflectiveOperationException {
        Field lastOpen = DoubleUtils.class.getDeclaredField("lastClickTime");
        lastOpen.setAccessible(true);
        lastOpen.setLong(null, Long.MIN_VALUE / 2);
    }

    protected static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Signs the seeded user in, as a finished log-in leaves it. */
    protected static void signIn(String appUserId, String id, String phone) {
        PreferencesManager.getInstance().clear();
        UserEntity user = new UserEntity();
        user.setApp_user_id(appUserId);
        user.setId(id);
        user.setPhone(phone);
        App.saveAsPerson(user);
    }
}
