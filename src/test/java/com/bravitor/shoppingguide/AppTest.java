package com.bravitor.shoppingguide;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bravitor.shoppingguide.adapter.GoodsListAdapter;
import com.bravitor.shoppingguide.network.ApiClient;
import com.bravitor.shoppingguide.stub.ApiServer;
import com.bravitor.shoppingguide.ui.activity.IndexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app under Robolectric against the API stand-in serving the sample data file.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp-mdpi")
public abstract class AppTest {

    protected ApiServer server;

    @Before
    public void startServer() throws IOException {
        server = ApiServer.start(new File("stubs/server/sample-data.json"));
        System.setProperty(ApiClient.BASE_URL_PROPERTY, server.baseUrl());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ApiClient.BASE_URL_PROPERTY);
    }

    /** Points the app at a port nothing listens on, so that every call fails. */
    protected void breakServer() {
        server.stop();
    }

    /** Serves the data file again, on a new port. */
    protected void restartServer() throws IOException {
        startServer();
    }

    protected IndexActivity startIndex(Intent intent) {
        return Robolectric.buildActivity(IndexActivity.class, intent).setup().get();
    }

    /** Idles the main looper until the condition holds, for up to 10 s. */
    protected static void waitFor(Callable<Boolean> condition) {
        long deadline = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(10);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        fail("condition not met in time");
    }

    /** The titles of the goods in the first goods list under the view, in order. */
    protected static List<String> goods(View view) {
        List<String> titles = new ArrayList<>();
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof GoodsListAdapter) {
            GoodsListAdapter adapter = (GoodsListAdapter) ((RecyclerView) view).getAdapter();
            for (int i = 0; i < adapter.getItemCount(); i++) {
                titles.add(adapter.getItem(i).getTitle());
            }
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount() && titles.isEmpty(); i++) {
                titles.addAll(goods(((ViewGroup) view).getChildAt(i)));
            }
        }
        return titles;
    }

    /** The texts of the TextViews under the view, in order. */
    protected static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
