package com.syvolin.tech.main.user;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.google.gson.JsonObject;
import com.syvolin.tech.AppTest;
import com.syvolin.tech.R;
import com.syvolin.tech.entity.EventMessageEntity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import server.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** What the sign-in and web screens' tests share: opening a screen as its caller does, acting on its views. */
public abstract class ScreenTest extends AppTest {
    /** The EventBus messages posted since listen(). */
    protected final List<String> posted = new ArrayList<>();

    protected void listen() {
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onEvent(EventMessageEntity event) {
        posted.add(event.getMsg());
    }

    @After
    public void stopListening() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    protected static <A extends Activity> A open(Class<A> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    protected static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Taps a view the way a finger does: only while it takes taps. */
    protected static void click(Activity screen, int id) {
        assertTrue("not clickable", screen.findViewById(id).isClickable());
        screen.findViewById(id).performClick();
    }

    protected static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    protected static Intent next(Activity screen) {
        return shadowOf(screen).getNextStartedActivity();
    }

    /** The send-code button counts down 60 s, then offers to send again. */
    protected static void assertCountsDown(Activity screen) {
        assertTrue(text(screen, R.id.mTvSendCode).endsWith(" s"));
        assertFalse(screen.findViewById(R.id.mTvSendCode).isClickable());
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS);
        assertEquals("再次发送", text(screen, R.id.mTvSendCode));
    }

    /** Taps the toolbar's back arrow. */
    protected static void back(Activity screen) {
        Toolbar toolbar = screen.findViewById(R.id.mToolbar);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton
                    && ((ImageButton) toolbar.getChildAt(i)).getDrawable() == toolbar.getNavigationIcon()) {
                toolbar.getChildAt(i).performClick();
            }
        }
    }

    /** A fresh account in the stand-in, with no password yet (as a code log-in leaves it). */
    protected static JsonObject newUser(String phone) {
        JsonObject user = new JsonObject();
        int id = Store.nextId("users", "accountId");
        user.addProperty("accountId", id);
        user.addProperty("userSystemId", "u" + id);
        user.addProperty("userLoginAccount", phone);
        user.addProperty("password", "");
        user.addProperty("score", "0");
        return Store.insert("users", user);
    }
}
