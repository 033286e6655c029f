package com.zenneria.spies_rossom;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zenneria.spies_rossom.host.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Runs the app in Robolectric against the content server of stubs/, on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ContentServer content;

    @Before
    public void startContent() throws Exception {
        content = ContentServer.startForApp();
        // MainActivity keeps these in statics, which outlive a test's activities, so each test
        // starts with no apps and both ad counts at zero.
        MainActivity.installableApps.clear();
        MainActivity.adTriggerCount = 0;
        MainActivity.adTriggerCountAlt = 0;
    }

    @After
    public void stopContent() {
        content.stop();
        // Glide is a process-wide singleton; tearing it down keeps one test's loads and context
        // from carrying into the next.
        Glide.tearDown();
    }

    /** Runs the main looper, leaving time to Volley's and AsyncTask's threads, until done holds. */
    protected static void idleUntil(Callable<Boolean> done) throws Exception {
        // At most 1000 rounds of about 10 ms each, so roughly ten seconds, before the assertion
        // below fails.
        for (int i = 0; i < 1000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", done.call());
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The splash screen with the wait over, after the reload button's download (behind the licence check). */
    protected static SplashActivity reload(final SplashActivity splash) throws Exception {
        splash.findViewById(R.id.btnReloadDB).performClick();
        // The message starts with "Please wait" while the download runs, so any other text means
        // it has ended, in success or failure.
        idleUntil(() -> !text(splash, R.id.tvMessage).startsWith("Please wait"));
        return splash;
    }

    protected static SplashActivity downloadPosts() throws Exception {
        return reload(Robolectric.buildActivity(SplashActivity.class).setup().get());
    }

    protected static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The titles a list shows, each item bound by the list's own adapter. */
    protected static List<String> shownTitles(RecyclerView list) {
        RecyclerView.Adapter adapter = list.getAdapter();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Each item is created and bound here rather than read from the laid-out children, so
            // items the list would not lay out still count.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            titles.add(((TextView) holder.itemView.findViewById(R.id.tvTitle)).getText().toString());
        }
        return titles;
    }

    /** The list's laid-out item at that position, after the pending frames ran. */
    protected static RecyclerView.ViewHolder holder(Activity activity, int listId, int position) {
        // findViewHolderForAdapterPosition gives null for a position that is not laid out, so
        // callers need a position within the visible part of the list.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position);
    }
}
