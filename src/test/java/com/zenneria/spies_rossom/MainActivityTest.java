/*
 * Drives MainActivity under Robolectric, mostly after SplashActivity has downloaded the posts from
 * the content server that AppTest starts, and reads each list back through its own adapter.
 * Helpers submit a search through the toolbar's SearchView, read the newest dialog's text, and
 * press that dialog's right button with or without an activity that can open a store page. The
 * tests rely on static lists and counters in MainActivity and SplashActivity; AppTest resets the
 * promoted apps and both ad counters before each test.
 */
package com.zenneria.spies_rossom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class MainActivityTest extends AppTest {

    /**
     * Uses List.toString, giving a form such as "[A, B]", so one assertEquals checks both the
     * titles and their order.
     */
    private static String shown(MainActivity main) {
        return shownTitles((RecyclerView) main.findViewById(R.id.rvPosts)).toString();
    }

    private static void search(MainActivity main, String query) {
        // Called only so that the main looper idles for 100 ms and pending frames run before the
        // toolbar's menu is read; the returned holder is ignored.
        holder(main, R.id.rvPosts, 0);
        Toolbar toolbar = main.findViewById(R.id.toolbar);
        ((SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView()).setQuery(query, true);
    }

    /**
     * Reads the content text of the most recently shown dialog, so it must follow the click that
     * opened that dialog.
     */
    private static String dialogText() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tvDialogContent)).getText().toString();
    }

    /** Clicks the dialog's right button, with a store app for storePage or none. */
    private static Intent clickStoreButton(MainActivity main, String storePage) {
        // With a page given, the shadow package manager resolves an ACTION_VIEW intent for exactly
        // that URI to a store activity; with null, nothing resolves that intent.
        if (storePage != null) {
            ResolveInfo store = new ResolveInfo();
            store.activityInfo = new ActivityInfo();
            store.activityInfo.packageName = "com.android.vending";
            store.activityInfo.name = "Store";
            shadowOf(main.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(storePage)), store);
        }
        // The right button must both dismiss the dialog, as checked next, and try to start the
        // store intent.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRight).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Null when nothing was started; the tests pair that case with the error toast.
        return shadowOf(main).getNextStartedActivity();
    }

    /**
     * The two favorites listed in SplashActivityTest, The Hairdresser Mission and Super Agent, are
     * absent from these eight titles, while the slide list holds two items.
     */
    @Test
    public void homeShowsEightPostsThatAreNotFavoritesWithSlidesAndCategories() throws Exception {
        downloadPosts();
        MainActivity main = main();

        assertEquals("[Mall Madness, The Compowder, Laser Lipstick, Totally Busted, Evil Boyfriend, "
                + "Mandy's Revenge, The New Jerry, Jet Pack Boots]", shown(main));
        assertEquals(2, ((RecyclerView) main.findViewById(R.id.rvSlide)).getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rvSlide).getVisibility());
        assertEquals(4, ((RecyclerView) main.findViewById(R.id.rvCategories)).getAdapter().getItemCount());
        assertEquals("Spies Rossom", text(main, R.id.tvTitle));
        assertEquals(View.GONE, main.findViewById(R.id.tvMessage).getVisibility());
    }

    @Test
    public void withNothingLoadedHomeSaysSo() {
        // The splash is built without the reload click, so no download runs and home has no posts:
        // the message shows and both the slides and the categories are hidden.
        Robolectric.buildActivity(SplashActivity.class).setup();
        MainActivity main = main();

        assertEquals(View.VISIBLE, main.findViewById(R.id.tvMessage).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rvSlide).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.rvCategories).getVisibility());
    }

    @Test
    public void aCategoryShowsItsPostsAndBackOrHomeReturnsHome() throws Exception {
        downloadPosts();
        MainActivity main = main();

        // Position 1 is Gadgets in the category order [Missions, Gadgets, Villains, Unclassified];
        // the selected category is the only one whose isCompleted is true.
        holder(main, R.id.rvCategories, 1).itemView.performClick();
        assertEquals("[The Compowder, Laser Lipstick, Jet Pack Boots, Secret Manual]", shown(main));
        assertEquals("Gadgets", text(main, R.id.tvTitle));
        assertTrue(SplashActivity.categories.get(1).isCompleted());
        assertFalse(SplashActivity.categories.get(0).isCompleted());
        assertEquals(View.GONE, main.findViewById(R.id.rvSlide).getVisibility());

        // Unclassified, whose score is 2 in SplashActivityTest, shows exactly two posts.
        holder(main, R.id.rvCategories, 3).itemView.performClick();
        assertEquals("[Totally Busted, Evil Boyfriend]", shown(main));
        assertTrue(SplashActivity.categories.get(3).isCompleted());

        // Back from a category returns home, clears the selection flag and brings the slides back
        // without finishing the activity.
        main.onBackPressed();
        assertEquals("Spies Rossom", text(main, R.id.tvTitle));
        assertEquals(8, shownTitles((RecyclerView) main.findViewById(R.id.rvPosts)).size());
        assertFalse(SplashActivity.categories.get(3).isCompleted());
        assertEquals(View.VISIBLE, main.findViewById(R.id.rvSlide).getVisibility());
        assertFalse(main.isFinishing());

        holder(main, R.id.rvCategories, 0).itemView.performClick();
        // The home menu item also leaves a category, so the next back press is made from home and
        // finishes the activity.
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_home));
        assertEquals("Spies Rossom", text(main, R.id.tvTitle));

        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void searchLooksInTitleKeywordContentAndCategoryInAnyCase() throws Exception {
        downloadPosts();
        MainActivity main = main();

        // A one-character query is refused with a toast and leaves the title unchanged.
        search(main, "x");
        assertEquals(main.getString(R.string.search_need_2_chars), ShadowToast.getTextOfLatestToast());
        assertEquals("Spies Rossom", text(main, R.id.tvTitle));

        // Matching ignores case: "JET PACK" finds the title Jet Pack Boots, and "villains" finds
        // the three posts of the Villains category.
        search(main, "JET PACK");
        assertEquals("[Jet Pack Boots]", shown(main));
        assertEquals(main.getString(R.string.search_title), text(main, R.id.tvTitle));
        search(main, "Salon");
        assertEquals("[The Hairdresser Mission]", shown(main));
        search(main, "communicator");
        assertEquals("[The Compowder]", shown(main));
        search(main, "villains");
        assertEquals("[Mandy's Revenge, The New Jerry, Alien Invasion]", shown(main));
        assertEquals(View.GONE, main.findViewById(R.id.tvMessage).getVisibility());

        // An empty result shows the no_episode message in place of the list.
        search(main, "no such episode");
        assertEquals("[]", shown(main));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvMessage).getVisibility());
        assertEquals(main.getString(R.string.no_episode), text(main, R.id.tvMessage));
    }

    @Test
    public void promotedAppsAreTheCompleteOnesNotInstalledAndOpenTheirStorePage() throws Exception {
        // No download is made here; the promoted apps arrive on their own, so the test waits until
        // their container becomes visible.
        final MainActivity main = main();
        idleUntil(() -> main.findViewById(R.id.containerApps).getVisibility() == View.VISIBLE);
        assertEquals("[Totally Quiz, Spy Wallpapers]", shownTitles((RecyclerView) main.findViewById(R.id.rvApps)).toString());

        holder(main, R.id.rvApps, 0).itemView.performClick();
        assertEquals("How well do you know the spies?\nInstall Totally Quiz from the store?", dialogText());
        // Without a store activity nothing starts and the error toast appears; the second click
        // registers the app's store page and gets that page back as the intent's data.
        assertEquals(null, clickStoreButton(main, null));
        assertEquals(main.getString(R.string.error), ShadowToast.getTextOfLatestToast());

        String page = "https://play.google.com/store/apps/details?id=com.zenneria.totally_quiz";
        holder(main, R.id.rvApps, 0).itemView.performClick();
        assertEquals(page, clickStoreButton(main, page).getDataString());
    }

    @Test
    public void theVoteDialogAnimatesTheStarsAndOpensTheAppsStorePage() {
        MainActivity main = main();
        main.findViewById(R.id.fab).performClick();

        assertEquals("Do you like Spies Rossom? Rate it on the store!", dialogText());
        ImageView stars = ShadowDialog.getLatestDialog().findViewById(R.id.ivStars);
        // The star animation is checked only after the looper runs, not straight after the click.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((AnimationDrawable) stars.getDrawable()).isRunning());
        assertEquals(null, clickStoreButton(main, null));
        assertEquals(main.getString(R.string.error), ShadowToast.getTextOfLatestToast());

        String page = "https://play.google.com/store/apps/details?id=com.zenneria.spies_rossom";
        main.findViewById(R.id.fab).performClick();
        assertEquals(page, clickStoreButton(main, page).getDataString());
    }

    @Test
    public void theLegalButtonSaysConsentDoesNotApply() {
        MainActivity main = main();
        main.findViewById(R.id.ibLegal).performClick();
        assertEquals(main.getString(R.string.gdpr_error), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannersAlternateNetworksByUseCountAndInterstitialsCountTheClicks() throws Exception {
        downloadPosts();
        // The first SplashActivity made the use count 1, and this main screen puts a
        // com.google.android.gms.ads AdView in the banner container.
        MainActivity main = main();
        ViewGroup ads = main.findViewById(R.id.containerAds);
        assertTrue(ads.getChildAt(0) instanceof com.google.android.gms.ads.AdView);
        shadowOf(Looper.getMainLooper()).idle();
        // Once the looper runs, the banner container is hidden, as no ad is received.
        assertEquals(View.GONE, ads.getVisibility());

        // Opening a category raises adTriggerCountAlt to 1, and opening a post raises
        // adTriggerCount to 1.
        holder(main, R.id.rvCategories, 0).itemView.performClick();
        assertEquals(1, MainActivity.adTriggerCountAlt);
        main.onBackPressed();
        search(main, "villains");
        main.onOptionsItemSelected(new RoboMenuItem(R.id.action_home));
        // Back, search and home do not add a second banner to the container.
        assertEquals(1, ads.getChildCount());
        holder(main, R.id.rvPosts, 0).itemView.performClick();
        assertEquals(1, MainActivity.adTriggerCount);

        // A second SplashActivity makes the use count 2, and the new main screen then holds the
        // com.facebook.ads AdView instead.
        downloadPosts();
        ads = main().findViewById(R.id.containerAds);
        assertTrue(ads.getChildAt(0) instanceof com.facebook.ads.AdView);
    }
}
