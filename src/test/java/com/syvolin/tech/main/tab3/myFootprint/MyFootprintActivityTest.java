package com.syvolin.tech.main.tab3.myFootprint;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syvolin.tech.R;
import com.syvolin.tech.main.tab3.MineTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import server.Store;

import static org.junit.Assert.assertTrue;

public class MyFootprintActivityTest extends MineTest {
    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void footprintsAreListedAndCleared() {
        signInWithToken("u1");
        MyFootprintActivity footprints = Robolectric.buildActivity(MyFootprintActivity.class).setup().get();
        waitFor(() -> texts(footprints).contains("腿都跑细了。"));
        assertTrue(texts(footprints).stream().anyMatch(text -> text.startsWith("发布者: 李师傅 · 评论: ")));
        click(footprints, R.id.mTvConfirm);
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认").performClick();
        waitFor(() -> Store.find("footprints", row -> "u1".equals(Store.str(row, "app_user_id"))).isEmpty());
        waitFor(() -> !texts(footprints).contains("腿都跑细了。"));
    }
}
