/*
 * Runs the home screen of the app, listing posts that are held in SplashActivity's static lists
 * and narrowing them to home, category or search results. Every mode change goes through
 * filterPosts, which refills one shared list in place; the post adapter and grid layout manager
 * both hold that same list, and the static currentMode records which mode is showing so the back
 * button can return home. A Volley request fills a static list of promoted apps that are not yet
 * installed. Banner ads alternate between Facebook and AdMob by the stored use count, click
 * counters decide when interstitials show, and the legal button opens a Google consent form.
 */
package com.zenneria.spies_rossom;

import android.app.Dialog;
import android.app.SearchManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.zenneria.spies_rossom.adapter.AppAdapter;
import com.zenneria.spies_rossom.adapter.CategoryAdapter;
import com.zenneria.spies_rossom.adapter.PostAdapter;
import com.zenneria.spies_rossom.adapter.SlideAdapter;
import com.zenneria.spies_rossom.application.StarterApplication;
import com.zenneria.spies_rossom.b.AppConfig;
import com.zenneria.spies_rossom.c.CardInfo;
import com.zenneria.spies_rossom.c.ItemData;
import com.zenneria.spies_rossom.c.Progress;
import com.zenneria.spies_rossom.d.ImageLoader;
import com.zenneria.spies_rossom.d.PreferenceStore;
import com.zenneria.spies_rossom.layout_manager.PostsGridLayoutManager;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the clicks from all four list adapters, plus its own clicks for the vote and legal
 * buttons. Post and slide clicks finish this activity after starting PostActivity, so a new
 * instance is built in onCreate whenever the user comes back this way.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener,
        AppAdapter.AppClickListener, CategoryAdapter.CategoryClickListener,
        PostAdapter.PostClickListener, SlideAdapter.SlideClickListener {

    /**
     * Only one of these two banners is created per loadAds call, and which one depends on the
     * parity of the use count. Both stay null until their network is first chosen.
     */
    private com.facebook.ads.AdView facebookBanner;

    private AdView adMobBanner;

    /**
     * Supplies the use count that loadAds reads. It must be created in onCreate before loadAds
     * runs.
     */
    private PreferenceStore consentHelper;
    private ConsentForm consentForm;

    private RelativeLayout adsContainer;
    private RelativeLayout appsContainer;

    private TextView titleView;
    private TextView emptyMessage;

    /**
     * These are static, so their counts survive the finish and re-creation cycle that post clicks
     * cause. Each interstitial method adds one before looking the value up in its AppConfig list.
     */
    public static int adTriggerCount = 0;
    public static int adTriggerCountAlt = 0;

    /**
     * Holds 0 for home, 2 for a category and 3 for search. No path sets 1. Because it is static, a
     * new instance resets it to 0 in onCreate.
     */
    private static int currentMode = 0;

    /**
     * This exact list object is handed to PostAdapter and PostsGridLayoutManager, so it must only
     * be cleared and refilled, never reassigned. A new list would leave both of them showing the
     * old one.
     */
    private ArrayList<CardInfo> filteredPosts = new ArrayList<>();
    private PostAdapter postsAdapter;
    private CategoryAdapter categoriesAdapter;
    private RecyclerView slideList;

    private AppAdapter appsAdapter;
    /**
     * This is static, so apps fetched once are reused by later instances. onCreate only calls
     * loadApps while the list is empty.
     */
    public static ArrayList<ItemData> installableApps = new ArrayList<>();

    private InterstitialAd facebookInterstitial;
    private com.google.android.gms.ads.InterstitialAd adMobInterstitial;

    private ImageButton legalButton;

    private FloatingActionButton voteButton;

    /**
     * Fetches a JSON array from AppConfig.pubUrl through the app-wide Volley queue and turns each
     * object into an ItemData. It shows the apps container only when at least one usable entry
     * survives. It is only called from onCreate after appsAdapter has been set, which the response
     * handler relies on.
     */
    private void loadApps() {
        final JsonArrayRequest itemRequest = new JsonArrayRequest(AppConfig.pubUrl,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        try {
                            for (int i = 0; i < response.length(); i++) {
                                JSONObject obj = (JSONObject) response.get(i);
                                ItemData item = new ItemData();

                                item.setTitle(obj.getString("title"));
                                item.setDescription(obj.getString("description"));
                                item.setImageUrl(obj.getString("image"));
                                item.setLink(obj.getString("package"));

                                // An entry is kept only when all four fields are non-empty. A
                                // single blank field drops that app from the list.
                                if (!item.getTitle().equals("") && !item.getDescription().equals("") &&
                                        !item.getLink().equals("") && !item.getImageUrl().equals("")) {
                                    // Apps already on the device are skipped, so the list only
                                    // offers apps the user can still install.
                                    if (!isPackageInstalled(item.getLink())) {
                                        installableApps.add(item);
                                    }
                                }
                            }

                            // Any response that adds nothing, whether the array is empty, every
                            // entry is incomplete or every app is installed, hides the whole
                            // section.
                            if (installableApps.size() > 0) {
                                appsContainer.setVisibility(View.VISIBLE);
                                appsAdapter.notifyDataSetChanged();
                            } else {
                                appsContainer.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            // getString throws when a key is missing, which stops the loop at that
                            // entry. Entries added before it stay in installableApps, but the
                            // section is hidden anyway.
                            e.printStackTrace();
                            appsContainer.setVisibility(View.GONE);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Network or server errors just hide the section. Nothing retries.
                        appsContainer.setVisibility(View.GONE);
                    }
                });

        StarterApplication.getInstance().addToRequestQueue(itemRequest);
    }

    /**
     * Clears filteredPosts and refills it from SplashActivity.allPosts according to filterType,
     * then shows the empty message if nothing matched. Any filterType other than 0, 2 or 3 leaves
     * the list empty.
     */
    private void filterPosts(int filterType, String key) {
        filteredPosts.clear();

        switch (filterType) {
            // Home takes the first 8 posts, in allPosts order, that are not favorites. Favorites
            // are shown separately in the slide list. With posts 1 to 12 where 2 and 5 are
            // favorites, the result is 1, 3, 4, 6, 7, 8, 9, 10.
            case 0:
                // Home
                for (int i = 0; i < SplashActivity.allPosts.size(); i++) {
                    if (filteredPosts.size() < 8) {
                        if (!SplashActivity.allPosts.get(i).isFavorite()) {
                            filteredPosts.add(SplashActivity.allPosts.get(i));
                        }
                    }
                }
                break;
            case 2:
                // Categories
                if (key.equals(getString(R.string.unclassified))) {
                    for (int i = 0; i < SplashActivity.allPosts.size(); i++) {
                        if (SplashActivity.allPosts.get(i).getAuthor() == null ||
                                SplashActivity.allPosts.get(i).getAuthor().equals("")) {
                            filteredPosts.add(SplashActivity.allPosts.get(i));
                        }
                    }
                } else {
                    for (int i = 0; i < SplashActivity.allPosts.size(); i++) {
                        if (key.equals(SplashActivity.allPosts.get(i).getAuthor())) {
                            filteredPosts.add(SplashActivity.allPosts.get(i));
                        }
                    }
                }
                break;
            case 3:
                // Search
                if (key != null && !key.equals("")) {
                    for (int i = 0; i < SplashActivity.allPosts.size(); i++) {
                        String allContent = "";

                        if (SplashActivity.allPosts.get(i).getTitle() != null &&
                                !SplashActivity.allPosts.get(i).getTitle().equals("")) {
                            allContent = allContent + " " + SplashActivity.allPosts.get(i).getTitle();
                        }

                        if (SplashActivity.allPosts.get(i).getUrl() != null &&
                                !SplashActivity.allPosts.get(i).getUrl().equals("")) {
                            allContent = allContent + " " + SplashActivity.allPosts.get(i).getUrl();
                        }

                        if (SplashActivity.allPosts.get(i).getThumbnail() != null &&
                                !SplashActivity.allPosts.get(i).getThumbnail().equals("")) {
                            allContent = allContent + " " + SplashActivity.allPosts.get(i).getThumbnail();
                        }

                        if (SplashActivity.allPosts.get(i).getAuthor() != null &&
                                !SplashActivity.allPosts.get(i).getAuthor().equals("")) {
                            allContent = allContent + " " + SplashActivity.allPosts.get(i).getAuthor();
                        }

                        if (allContent.toLowerCase().contains(key.toLowerCase())) {
                            filteredPosts.add(SplashActivity.allPosts.get(i));
                        }
                    }
                }
                break;
        }

        // The empty message depends only on this result, so a category with no posts and a search
        // with no hits look the same.
        if (filteredPosts.size() > 0) {
            emptyMessage.setVisibility(View.GONE);
        } else {
            emptyMessage.setVisibility(View.VISIBLE);
        }

        // On the first call from onCreate the adapter does not exist yet, so the null check lets
        // filtering run before the adapter is built.
        if (postsAdapter != null) {
            postsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns true only when PackageManager finds the package. A null name or
     * NameNotFoundException both give false.
     */
    private boolean isPackageInstalled(String packagename) {
        boolean found = false;

        if (packagename != null) {
            PackageManager pm = getPackageManager();

            try {
                pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
                found = true;
            } catch (PackageManager.NameNotFoundException e) {
                found = false;
            }
        }

        return found;
    }

    /**
     * Resets to home mode: the slide list comes back, the title is reset, home posts are
     * refiltered and every category is marked not completed. The banner is then rebuilt.
     */
    private void showHome() {
        slideList.setVisibility(View.VISIBLE);
        currentMode = 0;
        titleView.setText(getString(R.string.app_name));
        filterPosts(0, "");

        // categoriesAdapter is only created in onCreate when categories exist, so this size check
        // also keeps the notify call away from a null adapter.
        if (SplashActivity.categories.size() > 0) {
            for (int i = 0; i < SplashActivity.categories.size(); i++) {
                SplashActivity.categories.get(i).setCompleted(false);
            }

            categoriesAdapter.notifyDataSetChanged();
        }

        // hideAds must run first, because loadAds adds a new banner view to adsContainer. Without
        // the removal, banners would pile up in the container.
        hideAds();
        loadAds();
    }

    /**
     * The condition compares literal strings: the first literal is never empty and the second is
     * not empty, so the test reduces to whether consentHelper.getUseCount() is even. An even count
     * such as 4 loads the Facebook banner, and an odd count such as 5 loads the AdMob one.
     */
    private void loadAds() {
        // With both banner ids set, alternate between the networks by use count
        if ("YOUR_ADMOB_BANNER_UNIT_ID".equals("") && !"YOUR_FACEBOOK_BANNER_PLACEMENT_ID".equals("") ||
                ("YOUR_ADMOB_BANNER_UNIT_ID".equals("") || !"YOUR_FACEBOOK_BANNER_PLACEMENT_ID".equals("")) &&
                        consentHelper.getUseCount() % 2 == 0) {
            loadFacebookBanner();
        } else {
            loadAdMobBanner();
        }
    }

    /**
     * Releases whichever banners exist, then empties and hides the container. The container is
     * shown again only by a banner's load callback.
     */
    private void hideAds() {
        if (adMobBanner != null) {
            adMobBanner.c();
        }

        if (facebookBanner != null) {
            facebookBanner.destroy();
        }

        // Once removed from the container, the destroyed banner views are no longer on screen, and
        // adsContainer is ready for the next loadAds.
        adsContainer.removeAllViews();
        adsContainer.setVisibility(View.GONE);
    }

    /**
     * Used for post and slide clicks. The counter rises on every call, but an ad shows only when
     * the new value appears in the matching AppConfig list and that network's interstitial is
     * ready.
     */
    private void showInterstitialA() {
        adTriggerCount++;

        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            // The Facebook and AdMob lists are checked independently. A count found in both lists
            // triggers both show calls.
            if (Arrays.asList(AppConfig.pageEnds).contains(adTriggerCount)) {
                facebookInterstitial.show();
            }
        }

        if (adMobInterstitial != null && adMobInterstitial.a()) {
            if (Arrays.asList(AppConfig.pageStarts).contains(adTriggerCount)) {
                adMobInterstitial.b();
            }
        }
    }

    /**
     * Same as showInterstitialA but for category clicks, with its own counter and the backup
     * lists. The counts for the two kinds of click never mix.
     */
    private void showInterstitialB() {
        adTriggerCountAlt++;

        if (facebookInterstitial != null && facebookInterstitial.isAdLoaded()) {
            if (Arrays.asList(AppConfig.pageEndsBackup).contains(adTriggerCountAlt)) {
                facebookInterstitial.show();
            }
        }

        if (adMobInterstitial != null && adMobInterstitial.a()) {
            if (Arrays.asList(AppConfig.pageStartsBackup).contains(adTriggerCountAlt)) {
                adMobInterstitial.b();
            }
        }
    }

    /**
     * Creates a fresh 50-tall Facebook banner every time it is called. The old one is expected to
     * have been destroyed by hideAds.
     */
    private void loadFacebookBanner() {
        // Instantiate an Audience Network AdView object.
        facebookBanner = new com.facebook.ads.AdView(this, "YOUR_FACEBOOK_BANNER_PLACEMENT_ID",
                com.facebook.ads.AdSize.BANNER_HEIGHT_50);

        // The view is added while the container is still hidden. It only becomes visible in
        // onAdLoaded, so an unfilled slot never shows.
        adsContainer.addView(facebookBanner);

        facebookBanner.setAdListener(new com.facebook.ads.AdListener() {
            @Override
            public void onAdLoaded(com.facebook.ads.Ad ad) {
                // Errors do not hide the container here. It stays in whatever state hideAds left
                // it, which is hidden.
                adsContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
            }

            @Override
            public void onAdClicked(com.facebook.ads.Ad ad) {
            }

            @Override
            public void onLoggingImpression(com.facebook.ads.Ad ad) {
            }
        });

        facebookBanner.loadAd();
    }

    /**
     * Builds a new AdMob banner, adds it to the container and loads it. The request asks for
     * non-personalized ads when consent rules require that.
     */
    private void loadAdMobBanner() {
        adMobBanner = new AdView(this);
        adMobBanner.setAdUnitId("YOUR_ADMOB_BANNER_UNIT_ID");
        adMobBanner.setAdSize(com.google.android.gms.ads.AdSize.g);
        adsContainer.addView(adMobBanner);

        // The "npa" extra set to "1" is only added when the user is in the EEA or location is
        // unknown and the stored consent is NON_PERSONALIZED. In every other case a plain request
        // is sent.
        AdRequest request = null;

        // Request non-personalized ads when the user chose so
        if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown() &&
                ConsentInformation.getInstance(this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
            Bundle mNpaBundle = new Bundle();
            mNpaBundle.putString("npa", "1");
            request = new AdRequest.Builder()
                    .a(AdMobAdapter.class, mNpaBundle)
                    .a();
        } else {
            request = new AdRequest.Builder().a();
        }

        adMobBanner.loadAd(request);

        adMobBanner.setAdListener(new AdListener() {
            @Override
            public void a() {
                super.a();
                adsContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A failed load hides the container. The a() and b() overrides above make it
                // visible again.
                adsContainer.setVisibility(View.GONE);
            }

            @Override
            public void b() {
                super.b();
                adsContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void c() {
                super.c();
            }

            @Override
            public void d() {
                super.d();
            }
        });
    }

    /**
     * Builds a Google consent form that offers both personalized and non-personalized options, and
     * shows it once loading finishes. If the URL cannot be parsed, privacyUrl stays null and is
     * still passed to the builder.
     */
    private void showConsentForm() {
        URL privacyUrl = null;

        try {
            privacyUrl = new URL("https://privacy-policy.example/");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // The result is assigned to the consentForm field before load() is called. This order
        // matters because onConsentFormLoaded calls show() through that field.
        consentForm = new com.google.ads.consent.ConsentForm.Builder(this, privacyUrl)
                .withListener(new com.google.ads.consent.ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // The form is shown as soon as it has loaded. Errors and the chosen status
                        // are ignored, so the banner request only picks up a new status the next
                        // time loadAdMobBanner runs.
                        consentForm.show();
                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {

                    }

                    @Override
                    public void onConsentFormOpened() {

                    }

                    @Override
                    public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {

                    }
                })
                .withPersonalizedAdsOption()
                .withNonPersonalizedAdsOption()
                .build();

        // load() is asynchronous, so the form appears later through onConsentFormLoaded.
        consentForm.load();
    }

    /**
     * Switches to one category: it removes the banner, hides the slide list, marks only the
     * clicked category as completed, filters posts by its name and puts that name in the title.
     */
    @Override
    public void onCategoryClick(int position, View view) {
        hideAds();

        slideList.setVisibility(View.GONE);

        Progress category = SplashActivity.categories.get(position);

        // Exactly one category ends up completed, so the adapter can highlight the current choice.
        for (int i = 0; i < SplashActivity.categories.size(); i++) {
            if (i == position) {
                SplashActivity.categories.get(i).setCompleted(true);
            } else {
                SplashActivity.categories.get(i).setCompleted(false);
            }
        }

        categoriesAdapter.notifyDataSetChanged();

        // Setting mode 2 lets onBackPressed return to home instead of closing the activity.
        currentMode = 2;
        filterPosts(2, category.getName());
        titleView.setText(category.getName());

        // Category clicks use the backup counter and lists, separate from post and slide clicks.
        showInterstitialB();
    }

    /**
     * Opens the tapped post from filteredPosts in PostActivity and closes this screen. The
     * position indexes the filtered list, not allPosts.
     */
    @Override
    public void onPostClick(int position, View view) {
        slideList.setVisibility(View.GONE);

        if (SplashActivity.categories.size() > 0) {
            for (int i = 0; i < SplashActivity.categories.size(); i++) {
                SplashActivity.categories.get(i).setCompleted(false);
            }
        }

        final CardInfo card = filteredPosts.get(position);
        Intent mIntent = new Intent(MainActivity.this, PostActivity.class);
        // The post's level value is the only thing passed along, under the "TAG_POST" key.
        mIntent.putExtra("TAG_POST", card.getLevel());
        startActivity(mIntent);
        // Since this activity is finished, returning from PostActivity needs a new MainActivity,
        // which rebuilds everything in onCreate.
        finish();

        showInterstitialA();
    }

    /**
     * Like onPostClick, but the position indexes SplashActivity.favoritePosts, which is the list
     * given to SlideAdapter in onCreate.
     */
    @Override
    public void onSlideClick(int position, View view) {
        if (SplashActivity.favoritePosts.size() > 0) {
            for (int i = 0; i < SplashActivity.categories.size(); i++) {
                SplashActivity.categories.get(i).setCompleted(false);
            }
        }

        // The card is looked up in favoritePosts, so the position must come from the slide adapter
        // built on that same list.
        final CardInfo card = SplashActivity.favoritePosts.get(position);
        Intent mIntent = new Intent(MainActivity.this, PostActivity.class);
        mIntent.putExtra("TAG_POST", card.getLevel());
        startActivity(mIntent);
        finish();

        showInterstitialA();
    }

    /**
     * Shows a dialog for the tapped promoted app with its logo, description and install prompt. It
     * offers a Play Store link built from the app's package name.
     */
    @Override
    public void onAppClick(int position, View view) {
        final ItemData item = installableApps.get(position);
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_apps);
        TextView tvContent = (TextView) dialog.findViewById(R.id.tvDialogContent);
        Button btnLeft = (Button) dialog.findViewById(R.id.btnLeft);
        Button btnRight = (Button) dialog.findViewById(R.id.btnRight);
        ImageView ivAppLogo = (ImageView) dialog.findViewById(R.id.ivLogo);

        ImageLoader.withActivity(this).asBitmap().load(item.getImageUrl())
                .placeholder(R.drawable.no_image_thumbnail).centerCrop().into(ivAppLogo);

        // The install message is a format string with the app title substituted into it. It is
        // appended on a new line after the description.
        tvContent.setText(item.getDescription() + "\n" +
                String.format(getString(R.string.install_app_message), item.getTitle()));

        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String gplaystore_url = "https://play.google.com/store/apps/details?id=" + item.getLink();
                Intent launch_market = new Intent(Intent.ACTION_VIEW);
                launch_market.setData(Uri.parse(gplaystore_url));
                PackageManager pm = getPackageManager();
                List<ResolveInfo> list = pm.queryIntentActivities(launch_market, 0);

                // queryIntentActivities is checked first because starting an ACTION_VIEW intent
                // that nothing can handle would throw. When no activity matches, a toast is shown
                // instead. The dialog is dismissed in either case.
                if (list.size() > 0) {
                    startActivity(launch_market);
                } else {
                    Toast.makeText(MainActivity.this, getResources().getString(R.string.error),
                            Toast.LENGTH_LONG).show();
                }

                dialog.dismiss();
            }
        });

        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();
    }

    /**
     * Any non-home mode (category or search) goes back to home. Only from home does back close the
     * activity.
     */
    @Override
    public void onBackPressed() {
        if (currentMode != 0) {
            showHome();
        } else {
            finish();
        }
    }

    /**
     * Handles the vote button with a rating dialog and the legal button with the consent form.
     * Other views reaching this listener are ignored.
     */
    @Override
    public void onClick(View v) {
        if (v == voteButton) {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // The vote dialog cannot be cancelled by back or an outside tap, so it can only be
            // closed with its two buttons.
            dialog.setCancelable(false);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setContentView(R.layout.dialog_vote);
            TextView tvContent = (TextView) dialog.findViewById(R.id.tvDialogContent);
            Button btnLeft = (Button) dialog.findViewById(R.id.btnLeft);
            Button btnRight = (Button) dialog.findViewById(R.id.btnRight);
            ImageView ivStars = (ImageView) dialog.findViewById(R.id.ivStars);

            ivStars.setImageResource(R.drawable.stars_list);
            final AnimationDrawable animation = (AnimationDrawable) ivStars.getDrawable();

            // The star animation is started in onShow rather than right away, so it begins only
            // once the dialog is on screen.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                    animation.start();
                }
            });

            tvContent.setText(String.format(getString(R.string.vote_message), getString(R.string.app_name)));

            btnLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            btnRight.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent launch_market = new Intent(Intent.ACTION_VIEW);
                    launch_market.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.zenneria.spies_rossom"));
                    PackageManager pm = getPackageManager();
                    List<ResolveInfo> list = pm.queryIntentActivities(launch_market, 0);

                    if (list.size() > 0) {
                        startActivity(launch_market);
                    } else {
                        Toast.makeText(MainActivity.this, getResources().getString(R.string.error),
                                Toast.LENGTH_SHORT).show();
                    }

                    dialog.dismiss();
                }
            });

            dialog.show();
        } else if (v == legalButton) {
            // The consent form is only offered to users in the EEA or with unknown location.
            // Everyone else sees the gdpr_error toast.
            if (ConsentInformation.getInstance(this).isRequestLocationInEeaOrUnknown()) {
                showConsentForm();
            } else {
                Toast.makeText(this, getString(R.string.gdpr_error), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Wires up the views, shows home posts, builds the slide, posts, apps and category lists,
     * creates both interstitials and loads the first banner. Setup runs before loadAds because the
     * banner needs consentHelper and adsContainer.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must come before loadAds at the end of onCreate, since loadAds reads the use count from
        // it.
        consentHelper = new PreferenceStore(this);

        legalButton = (ImageButton) findViewById(R.id.ibLegal);
        legalButton.setOnClickListener(this);

        adsContainer = (RelativeLayout) findViewById(R.id.containerAds);
        voteButton = (FloatingActionButton) findViewById(R.id.fab);
        appsContainer = (RelativeLayout) findViewById(R.id.containerApps);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        titleView = (TextView) findViewById(R.id.tvTitle);
        emptyMessage = (TextView) findViewById(R.id.tvMessage);
        RecyclerView postsView = (RecyclerView) findViewById(R.id.rvPosts);
        RecyclerView categoriesView = (RecyclerView) findViewById(R.id.rvCategories);
        RecyclerView appsView = (RecyclerView) findViewById(R.id.rvApps);
        slideList = (RecyclerView) findViewById(R.id.rvSlide);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        voteButton.setOnClickListener(this);

        currentMode = 0;
        // This runs before postsAdapter exists, which is why filterPosts checks for a null
        // adapter.
        filterPosts(0, "");

        // The slide list shows favorite posts in a horizontal row. It is hidden when there are
        // none, and no slide adapter is made then.
        if (SplashActivity.favoritePosts.size() > 0) {
            slideList.setVisibility(View.VISIBLE);
            slideList.setHasFixedSize(true);

            SlideAdapter mAdapter = new SlideAdapter(SplashActivity.favoritePosts, this);
            slideList.setAdapter(mAdapter);
            mAdapter.setOnSlideClickListener(this);

            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            slideList.setLayoutManager(mLayoutManager);
        } else {
            slideList.setVisibility(View.GONE);
        }

        postsView.setHasFixedSize(true);
        postsAdapter = new PostAdapter(filteredPosts, this, false);
        postsView.setAdapter(postsAdapter);
        postsAdapter.setOnPostClickListener(this);
        // The grid layout manager takes 2 columns and the same filteredPosts list, so it sees
        // every refill that filterPosts makes.
        postsView.setLayoutManager(new PostsGridLayoutManager(this, 2, filteredPosts));

        // An empty pubUrl turns the promoted apps feature off completely: appsAdapter stays null
        // and loadApps is never called.
        if (!AppConfig.pubUrl.equals("")) {
            appsView.setHasFixedSize(true);
            appsAdapter = new AppAdapter(installableApps, this);
            appsView.setAdapter(appsAdapter);
            appsAdapter.setOnAppClickListener(this);
            appsView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

            // A list already filled by an earlier instance is reused without a new request. Its
            // installed-state filtering is not checked again.
            if (installableApps.size() <= 0) {
                loadApps();
            } else {
                if (installableApps.size() > 0) {
                    appsContainer.setVisibility(View.VISIBLE);
                    appsAdapter.notifyDataSetChanged();
                }
            }
        } else {
            appsContainer.setVisibility(View.GONE);
        }

        // The category row is laid out in reverse, so the first category appears at the far end of
        // the row.
        if (SplashActivity.categories.size() > 0) {
            categoriesView.setVisibility(View.VISIBLE);
            categoriesView.setHasFixedSize(true);
            categoriesAdapter = new CategoryAdapter(SplashActivity.categories, this);
            categoriesView.setAdapter(categoriesAdapter);
            categoriesAdapter.setOnCategoryClickListener(this);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            mLayoutManager.setReverseLayout(true);
            categoriesView.setLayoutManager(mLayoutManager);
        } else {
            categoriesView.setVisibility(View.GONE);
        }

        // The Facebook interstitial is loaded once here. Nothing in its listener loads a new one,
        // so after one is shown it is not reloaded in this instance.
        if (!"YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID".equals("")) {
            facebookInterstitial = new InterstitialAd(this, "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID");

            facebookInterstitial.setAdListener(new InterstitialAdListener() {
                @Override
                public void onAdLoaded(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onError(com.facebook.ads.Ad ad, com.facebook.ads.AdError adError) {
                }

                @Override
                public void onAdClicked(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onLoggingImpression(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onInterstitialDisplayed(com.facebook.ads.Ad ad) {
                }

                @Override
                public void onInterstitialDismissed(com.facebook.ads.Ad ad) {
                }
            });

            facebookInterstitial.loadAd();
        }

        // Unlike the banner, this request never carries the non-personalized extra, whatever the
        // consent status.
        if (!"YOUR_ADMOB_INTERSTITIAL_UNIT_ID".equals("")) {
            // Create the InterstitialAd and set the adUnitId.
            adMobInterstitial = new com.google.android.gms.ads.InterstitialAd(this);

            adMobInterstitial.setAdUnitId("YOUR_ADMOB_INTERSTITIAL_UNIT_ID");

            // Create ad request.
            AdRequest adRequest = new AdRequest.Builder().a();

            // Begin loading your interstitial.
            adMobInterstitial.loadAd(adRequest);

            adMobInterstitial.setAdListener(new AdListener() {
                @Override
                public void a() {
                    super.a();
                }

                @Override
                public void c() {
                    super.c();

                    // Load the next interstitial.
                    adMobInterstitial.loadAd(new AdRequest.Builder().a());
                }
            });
        }

        // Loads the first banner only after the rest of setup, because loadAds needs consentHelper
        // and adsContainer to be ready.
        loadAds();
    }

    /**
     * Inflates the menu and connects the search view. Only a submitted query filters the posts.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);

        final MenuItem mSearchItem = menu.findItem(R.id.action_search);
        SearchManager mSearchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        SearchView mSearchView = (SearchView) MenuItemCompat.getActionView(mSearchItem);
        mSearchView.setSearchableInfo(mSearchManager.getSearchableInfo(getComponentName()));
        mSearchView.setQueryHint(getString(R.string.action_search));
        mSearchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // A query under 2 characters is rejected with a toast and reported as handled, so
                // the mode and the list stay as they were.
                if (query.length() < 2) {
                    Toast.makeText(MainActivity.this, getString(R.string.search_need_2_chars),
                            Toast.LENGTH_SHORT).show();
                    return true;
                }

                slideList.setVisibility(View.GONE);

                titleView.setText(getString(R.string.search_title));

                // Category highlights are cleared because search results do not belong to any
                // category. The null-adapter case is avoided by the size check.
                if (SplashActivity.categories.size() > 0) {
                    for (int i = 0; i < SplashActivity.categories.size(); i++) {
                        SplashActivity.categories.get(i).setCompleted(false);
                    }

                    categoriesAdapter.notifyDataSetChanged();
                }

                // Search mode is recorded before filtering, so back returns to home from the
                // results.
                currentMode = 3;
                filterPosts(3, query);

                return true;
            }

            // Returning true without filtering means typing alone never changes the list.
            @Override
            public boolean onQueryTextChange(String newText) {
                return true;
            }
        });


        return true;
    }

    /**
     * Releases both banners and the Facebook interstitial before the activity is torn down. The
     * AdMob interstitial gets no call here.
     */
    @Override
    public void onDestroy() {
        if (adMobBanner != null) {
            adMobBanner.c();
        }

        if (facebookBanner != null) {
            facebookBanner.destroy();
        }

        if (facebookInterstitial != null) {
            facebookInterstitial.destroy();
        }

        // The superclass call comes last, after the ad objects have been released.
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == R.id.action_home) {
            showHome();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Calls b() on the AdMob banner, if it exists, before the superclass pause.
     */
    @Override
    protected void onPause() {
        if (adMobBanner != null) {
            adMobBanner.b();
        }

        super.onPause();
    }

    /**
     * Calls a() on the AdMob banner, if it exists, after the superclass resume, mirroring onPause.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (adMobBanner != null) {
            adMobBanner.a();
        }
    }

    static {
        // Runs once when the class loads, before any instance inflates its layout. It lets vector
        // drawables be used inside other drawable resources on older platforms.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
}
