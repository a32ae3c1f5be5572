/*
 * Launches the home screen against the local lyrics server and waits for the featured, most-viewed
 * and most-loved lists to fill. It then prints every visible text and copies the window's pixels
 * into target/home.png. A load that does not finish within the wait is only reported, so the texts
 * and screenshot are still produced for a partly loaded screen.
 */
package com.welbetro.violettamusica.lebahserver;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.PixelCopy;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.welbetro.violettamusica.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** Starts the app (MainActivity) against the lyrics server stand-in, prints the screen's texts and saves target/home.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {
    @Test
    public void launch() throws Exception {
        ScreenTestSupport.startServer();
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        try {
            // waitUntil signals a timeout by throwing AssertionError, which the catch below turns
            // into a printed note.
            ScreenTestSupport.waitUntil(() -> count(activity.recyclerViewFeatured) > 0
                    && count(((MostViewedFragment) fragment(activity, R.id.frameMostViewed)).recyclerView) > 0
                    && count(((MostLovedFragment) fragment(activity, R.id.frameMostLoved)).recyclerView) > 0);
        } catch (AssertionError e) {
            System.out.println("The lists did not load within 10 s.");
        }
        System.out.println("---- Screen texts ----");
        printTexts(root);

        // The w360dp-h640dp-xhdpi qualifiers give a 720 by 1280 pixel screen (360 and 640 dp at a
        // factor of 2); the bitmap takes the decor view's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        // -1 means no result yet; PixelCopy's result codes are zero or above and arrive through a
        // callback on the main looper, which waitUntil idles.
        final int[] copied = {-1};
        PixelCopy.request(activity.getWindow(), bitmap, result -> copied[0] = result, new Handler(Looper.getMainLooper()));
        ScreenTestSupport.waitUntil(() -> copied[0] != -1);
        File png = new File("target/home.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    private static Object fragment(MainActivity activity, int frameId) {
        return activity.getSupportFragmentManager().findFragmentById(frameId);
    }

    private static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden group's whole
        // subtree is skipped.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) printTexts(((ViewGroup) view).getChildAt(i));
        }
    }
}
