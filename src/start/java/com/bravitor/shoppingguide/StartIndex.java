package com.bravitor.shoppingguide;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravitor.shoppingguide.network.ApiClient;
import com.bravitor.shoppingguide.stub.ApiServer;
import com.bravitor.shoppingguide.ui.activity.IndexActivity;
import com.dataoke.shoppingguide.app15298.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (./start, see README.md): runs IndexActivity under Robolectric, its host here,
 * against the API stand-in serving the data file -Ddata names (the sample data file by default),
 * lets the home page load, prints the texts on the screen and writes target/index.png where
 * Robolectric's native graphics draws it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartIndex {

    @Test
    public void start() throws Exception {
        File data = new File(System.getProperty("data", "stubs/server/sample-data.json"));
        ApiServer server = ApiServer.start(data);
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
        System.out.println("API stand-in at " + server.baseUrl() + " serving " + data);
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.viewpager);
        // The wait lasts at most 15 s in all. Once the pager has an adapter or the error layout
        // shows, the loop runs 2 s more so work still posted to the looper can run. For example,
        // settling at 3 s stops it near 5 s, and never settling stops it at 15 s.
        long end = System.currentTimeMillis() + 15000;
        long settled = Long.MAX_VALUE;
        while (System.currentTimeMillis() < Math.min(end, settled)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (settled == Long.MAX_VALUE && (pager.getAdapter() != null || activity.findViewById(R.id.linear_error_reload).isShown())) {
                settled = System.currentTimeMillis() + 2000;
            }
            // The sleep gives background threads time to post their results before the next idle.
            Thread.sleep(20);
        }
        View window = activity.getWindow().getDecorView();
        System.out.println("--- the screen shows ---");
        print(window);
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File png = new File("target/index.png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("--- window drawn to " + png.getAbsolutePath() + " ---");
        server.stop();
    }

    /**
     * Prints each visible, non-empty TextView in tree order, but only if some part of it lies on
     * screen. A hidden view is skipped together with its whole subtree.
     */
    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0 && view.getGlobalVisibleRect(new Rect())) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
