/*
 * Checks SplashActivity, which starts fullscreen, counts each start in PreferenceStore, fails the
 * licence check and downloads the post list into the static lists allPosts, favoritePosts and
 * categories. With the server stopped, the copy in Volley's cache is used, and a broken or missing
 * copy brings the reload button back. The start button opens MainActivity only when isFullVersion
 * is true, which a test sets by hand.
 */
package com.zenneria.spies_rossom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;

import com.android.volley.Cache;
import com.zenneria.spies_rossom.application.StarterApplication;
import com.zenneria.spies_rossom.b.AppConfig;
import com.zenneria.spies_rossom.c.CardInfo;
import com.zenneria.spies_rossom.c.Progress;
import com.zenneria.spies_rossom.d.PreferenceStore;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class SplashActivityTest extends AppTest {

    private static Drawable.ConstantState startImage(SplashActivity splash) {
        // Drawables loaded from the same resource share one ConstantState, so assertSame tells
        // which resource the button shows even though each getDrawable call returns a new object.
        return ((ImageButton) splash.findViewById(R.id.ibStart)).getDrawable().getConstantState();
    }

    private static Drawable.ConstantState drawable(SplashActivity splash, int id) {
        return splash.getResources().getDrawable(id).getConstantState();
    }

    private static List<String> titles(List<CardInfo> posts) {
        List<String> titles = new ArrayList<>();
        // Collects each post's getUrl value; the assertions compare these values against episode
        // titles.
        for (CardInfo post : posts) titles.add(post.getUrl());
        return titles;
    }

    @Test
    public void startCountsTheStartAndFailsTheLicenceCheck() {
        // Each setup of a SplashActivity adds one to the use count, so the second build further
        // down reads 2.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertTrue((splash.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(1, new PreferenceStore(splash).getUseCount());
        assertFalse(SplashActivity.isFullVersion);
        assertTrue(text(splash, R.id.tvMessage).endsWith("( fake version )"));
        assertEquals("fake version", ShadowToast.getTextOfLatestToast());
        assertSame(drawable(splash, R.drawable.start_inactif), startImage(splash));

        // Without the full version, start only repeats the toast (two toasts in all) and opens
        // nothing.
        splash.findViewById(R.id.ibStart).performClick();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("fake version", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());

        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(2, new PreferenceStore(splash).getUseCount());
    }

    @Test
    public void downloadKeepsPostsWithTitleAndMediaAndListsCategoriesAndSlides() throws Exception {
        SplashActivity splash = downloadPosts();

        // 13 posts remain, none with an empty or "Nothing To Show" value. Each post's level equals
        // its index.
        assertEquals(13, SplashActivity.allPosts.size());
        assertFalse(titles(SplashActivity.allPosts).contains(""));
        assertFalse(titles(SplashActivity.allPosts).contains("Nothing To Show"));
        assertTrue(titles(SplashActivity.allPosts).contains("The Compowder"));
        for (int i = 0; i < SplashActivity.allPosts.size(); i++)
            assertEquals(i, SplashActivity.allPosts.get(i).getLevel());
        List<String> categories = new ArrayList<>();
        for (Progress category : SplashActivity.categories) categories.add(category.getName());
        assertEquals("[Missions, Gadgets, Villains, Unclassified]", categories.toString());
        // Unclassified counts 2 posts, the same two that MainActivityTest shows for it.
        assertEquals(2, SplashActivity.categories.get(3).getScore());
        assertEquals("[The Hairdresser Mission, Super Agent]", titles(SplashActivity.favoritePosts).toString());

        assertTrue(text(splash, R.id.tvMessage).endsWith("( fake version )"));
        assertEquals(splash.getString(R.string.list_is_correct), ShadowToast.getTextOfLatestToast());
        // After a good download, the start button switches from start_inactif to start.
        assertSame(drawable(splash, R.drawable.start), startImage(splash));
    }

    @Test
    public void aNewStartClearsTheListsSoSlidesAreNotAddedTwice() throws Exception {
        downloadPosts();
        // A second download refills the lists rather than adding to them, so the counts stay at 13
        // posts, 2 favorites and 4 categories.
        downloadPosts();

        assertEquals(13, SplashActivity.allPosts.size());
        assertEquals(2, SplashActivity.favoritePosts.size());
        assertEquals(4, SplashActivity.categories.size());
    }

    @Test
    public void offlineTheSavedCopyIsUsed() throws Exception {
        downloadPosts();
        // With the server stopped, the download fails and the copy saved by the first download is
        // used, with the message_use_old_db toast.
        content.stop();

        SplashActivity splash = downloadPosts();

        assertEquals(splash.getString(R.string.message_use_old_db), ShadowToast.getTextOfLatestToast());
        assertEquals(13, SplashActivity.allPosts.size());
        assertEquals(2, SplashActivity.favoritePosts.size());
        assertSame(drawable(splash, R.drawable.start), startImage(splash));
    }

    @Test
    public void offlineWithNoOrABrokenSavedCopyTheReloadButtonComesBack() throws Exception {
        // With no server and nothing cached, the message shows the download error and the reload
        // button stays visible.
        content.stop();
        SplashActivity splash = downloadPosts();

        assertEquals(splash.getString(R.string.error_internet_in_download_db), text(splash, R.id.tvMessage));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnReloadDB).getVisibility());

        Cache.Entry broken = new Cache.Entry();
        // A truncated JSON array, cached under the posts URL, makes the saved copy unreadable: the
        // error message shows and allPosts stays empty.
        broken.data = "[{\"title\":".getBytes("UTF-8");
        StarterApplication.getInstance().getRequestQueue().getCache().put(AppConfig.epsdsUrl, broken);
        reload(splash);

        assertEquals(splash.getString(R.string.error_in_use_old_db), text(splash, R.id.tvMessage));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.btnReloadDB).getVisibility());
        assertTrue(SplashActivity.allPosts.isEmpty());
    }

    @Test
    public void theStartButtonOpensTheMainScreenInTheFullVersion() throws Exception {
        SplashActivity splash = downloadPosts();
        // isFullVersion is set after the download, because the licence check at start leaves it
        // false.
        SplashActivity.isFullVersion = true;

        splash.findViewById(R.id.ibStart).performClick();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
