/*
 * Starts the app the way the launcher does and, if MainActivity hands over to another screen,
 * builds that screen from the same intent. It then prints the visible texts of whichever screen
 * ended up shown and draws it into a 1080 by 1920 PNG at target/start.png. The START_USER system
 * property chooses between a signed-out start and a session for that user.
 */
package com.syvolin.tech;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The program's start (not a test; run by the README's start command): the manifest's launcher
 * under Robolectric with the backend stand-in running. Prints the visible texts of the screen
 * that opens and saves it as target/start.png. The session of START_USER is used when it is set.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTest {
    @Test
    public void start() throws Exception {
        // The default empty value means a signed-out start.
        String user = System.getProperty("START_USER", "");
        if (user.isEmpty()) {
            com.syvolin.tech.utils.PreferencesManager.getInstance().clear();
        } else {
            // Only the digits of the user name become the numeric id, so "u12" gives id "12", and
            // a name without digits gives an empty id; the phone is left empty.
            signIn(user, user.replaceAll("\\D", ""), "");
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.app.Activity shown = main;
        android.content.Intent next = org.robolectric.Shadows.shadowOf(main).getNextStartedActivity();
        // With no session MainActivity starts another screen; building it from that intent carries
        // over its extras.
        if (next != null) {
            shown = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(android.app.Activity.class), next).setup().get();
        }
        // A condition that is already true makes waitFor idle the main looper once and return, so
        // posted work runs before the screen is read.
        waitFor(() -> true);
        View root = shown.getWindow().getDecorView();
        System.out.println("== " + shown.getClass().getSimpleName());
        printTexts(root);
        // Measuring and laying out at exactly the bitmap's size makes the drawn view tree fill the
        // 1080 by 1920 bitmap.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream(new File("target/start.png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== saved target/start.png");
    }

    /**
     * Walks the view tree depth first and prints each non-empty TextView text, EditTexts and
     * Buttons included since they are TextViews. A view that is not VISIBLE is skipped together
     * with its whole subtree.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
