/*
 * Loads the post catalogue at startup and gates entry to MainActivity on it. onCreate compares the
 * package name to set isFullVersion and increments a stored launch counter. For the full version
 * it then starts a Volley download of a JSON array, parsed into the static allPosts, favoritePosts
 * and categories lists that other screens read. If the request or parsing fails, LocalDbLoader
 * re-parses the response Volley cached under the same URL. In the full version, the start button
 * gets its active image and click handler only after posts are loaded. The counter's parity picks
 * the ad network, and a consent form appears for users in, or possibly in, the EEA with unknown
 * consent.
 */
package com.zenneria.spies_rossom;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Cache;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAdListener;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.zenneria.spies_rossom.application.StarterApplication;
import com.zenneria.spies_rossom.b.AppConfig;
import com.zenneria.spies_rossom.c.CardInfo;
import com.zenneria.spies_rossom.c.Progress;
import com.zenneria.spies_rossom.d.PreferenceStore;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Set in onCreate from the package-name comparison. It decides whether data is downloaded,
     * which version label is shown and whether start opens MainActivity.
     */
    public static boolean isFullVersion;

    private static boolean unusedFlag;
    private TextView messageView;
    private Button reloadButton;
    private PreferenceStore dbHelper;
    private ImageButton startButton;
    private ConsentForm consentForm;
    private com.google.android.gms.ads.AdView bannerAd;
    private AdView facebookBanner;
    private RelativeLayout adContainer;
    private InterstitialAd interstitialAd;
    private com.facebook.ads.InterstitialAd facebookInterstitial;
    /**
     * Shared with other activities; PostActivity receives indexes into this list. It is cleared on
     * each onCreate so that a relaunch does not duplicate entries.
     */
    public static ArrayList<CardInfo> allPosts = new ArrayList<>();
    /**
     * Subset of allPosts: entries flagged favorite that also have an image or a video id.
     */
    public static ArrayList<CardInfo> favoritePosts = new ArrayList<>();
    /**
     * One entry per distinct non-empty category name in first-seen order, plus an optional
     * trailing unclassified entry.
     */
    public static ArrayList<Progress> categories = new ArrayList<>();

    /**
     * True only when an active network exists and reports itself connected; no active network
     * yields false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnected();
    }

    private void downloadDatabase() {
        // Reload is hidden while the request is in flight. The failure paths show it again through
        // LocalDbLoader.onPostExecute.
        reloadButton.setVisibility(View.GONE);
        messageView.setText(R.string.please_wait_to_download_db);
        JsonArrayRequest request = new JsonArrayRequest(AppConfig.epsdsUrl, new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                int unclassifiedCount = 0;
                try {
                    // An object missing any of the seven keys, or holding a non-boolean favorite,
                    // throws JSONException and sends the whole load to the catch below.
                    for (int index = 0; index < response.length(); index++) {
                        JSONObject object = (JSONObject) response.get(index);
                        CardInfo post = new CardInfo();
                        post.setAuthor(object.getString("category"));
                        post.setUrl(object.getString("title"));
                        post.setThumbnail(object.getString("content"));
                        post.setFavorite(object.getBoolean("favorite"));
                        post.setTag(object.getString("image"));
                        post.setTitle(object.getString("keyword"));
                        post.setSummary(object.getString("youtube"));
                        // A post is kept only if it has a non-empty title and at least one of
                        // image, video id or content. Dropped posts take no level number.
                        if (!post.getUrl().equals("") && (!post.getTag().equals("") || !post.getSummary().equals("") || !post.getThumbnail().equals(""))) {
                            if (post.getAuthor() != null && !post.getAuthor().equals("")) {
                                boolean exists = false;
                                // A linear scan over categories keeps names unique; each name is
                                // added the first time it appears.
                                for (int i = 0; i < categories.size(); i++) {
                                    if (categories.get(i).getName().equals(post.getAuthor())) {
                                        exists = true;
                                        break;
                                    }
                                }
                                if (!exists) {
                                    Progress progress = new Progress();
                                    progress.setName(post.getAuthor());
                                    categories.add(progress);
                                }
                            } else unclassifiedCount++;
                            // level records the post's index in allPosts, assigned before the add,
                            // so allPosts.get(post.getLevel()) returns the post itself.
                            post.setLevel(allPosts.size());
                            allPosts.add(post);
                            // Content alone does not qualify a favorite; it also needs an image or
                            // a video id.
                            if (post.isFavorite() && (!post.getTag().equals("") || !post.getSummary().equals("")))
                                favoritePosts.add(post);
                        }
                    }
                    // The unclassified bucket is added only when at least one named category
                    // exists, and its score carries the count. Example: categories A, empty, A,
                    // empty give [A, unclassified with score 2]. If every category is empty, the
                    // list stays empty.
                    if (categories.size() > 0 && unclassifiedCount > 0) {
                        Progress progress = new Progress();
                        progress.setName(getString(R.string.unclassified));
                        progress.setScore(unclassifiedCount);
                        categories.add(progress);
                    }
                    // An empty result after parsing is only reported. It neither falls back to the
                    // cache nor shows reload.
                    if (allPosts.size() > 0) {
                        if (isFullVersion)
                            messageView.setText(String.format(getString(R.string.copyright), getString(R.string.app_name) + " " + getString(R.string.version) + " 1.0") + " ( " + getString(R.string.original_version) + " )");
                        else
                            messageView.setText(String.format(getString(R.string.copyright), getString(R.string.app_name) + " " + getString(R.string.version) + " 1.0") + " ( " + getString(R.string.fake_version) + " )");
                        Toast.makeText(SplashActivity.this, getString(R.string.list_is_correct), Toast.LENGTH_SHORT).show();
                        // In the full version the start button becomes clickable only here, once
                        // posts exist.
                        startButton.setImageResource(R.drawable.start);
                        startButton.setOnClickListener(SplashActivity.this);
                    } else {
                        messageView.setText(R.string.error_after_download_db);
                    }
                } catch (JSONException e) {
                    // Partially filled lists are emptied before the cached copy is parsed into
                    // them.
                    allPosts.clear();
                    favoritePosts.clear();
                    categories.clear();
                    loadLocalDatabase();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // A network or HTTP failure falls back to the cached response.
                loadLocalDatabase();
            }
        });
        // Queued on the application-wide request queue, whose cache LocalDbLoader reads later.
        StarterApplication.getInstance().addToRequestQueue(request);
    }

    private void loadLocalDatabase() {
        // doInBackground ignores the argument.
        new LocalDbLoader().execute("");
    }

    private void openMainActivity() {
        // finish removes the splash screen from the back stack, so back from MainActivity does not
        // return here.
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
    }

    private void loadFacebookBanner() {
        facebookBanner = new AdView(this, "", AdSize.BANNER_HEIGHT_50);
        adContainer.addView(facebookBanner);
        // The container is made visible only once a banner has loaded. Errors leave it as it was.
        facebookBanner.setAdListener(new AdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        facebookBanner.loadAd();
    }

    private void loadAdMobBanner() {
        bannerAd = new com.google.android.gms.ads.AdView(this);
        bannerAd.setAdUnitId("");
        bannerAd.setAdSize(com.google.android.gms.ads.AdSize.a);
        adContainer.addView(bannerAd);
        AdRequest adRequest;
        AdRequest.Builder requestBuilder = new AdRequest.Builder();
        // The extras bundle is attached only for users in, or possibly in, the EEA whose recorded
        // consent is non-personalized.
        if (ConsentInformation.getInstance(SplashActivity.this).isRequestLocationInEeaOrUnknown()) {
            if (ConsentInformation.getInstance(SplashActivity.this).getConsentStatus() == ConsentStatus.NON_PERSONALIZED) {
                Bundle extras = new Bundle();
                extras.putString("", "1");
                requestBuilder = requestBuilder.a(AdMobAdapter.class, extras);
            }
        }
        adRequest = requestBuilder.a();
        bannerAd.loadAd(adRequest);
        bannerAd.loadAd(adRequest);
        bannerAd.setAdListener(new com.google.android.gms.ads.AdListener() {
            @Override
            public void b() {
                super.b();
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void a() {
                super.a();
                adContainer.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // A failed load hides the container again.
                adContainer.setVisibility(View.GONE);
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

    private void showConsentForm() {
        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://privacy-policy.example/");
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // The form offers both personalized and non-personalized choices. It shows itself from
        // onConsentFormLoaded, because load on the last line only starts fetching it. If the URL
        // cannot be parsed, the builder receives null.
        consentForm = new ConsentForm.Builder(SplashActivity.this, privacyUrl).withListener(new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                consentForm.show();
            }

            @Override
            public void onConsentFormOpened() {
            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
            }

            @Override
            public void onConsentFormError(String errorDescription) {
            }
        }).withPersonalizedAdsOption().withNonPersonalizedAdsOption().build();
        consentForm.load();
    }

    @Override
    public void onClick(View view) {
        // Reload retries the download. Start proceeds only for the full version; otherwise it
        // shows a toast.
        if (view == reloadButton) downloadDatabase();
        else if (view == startButton) {
            if (isFullVersion) {
                // MainActivity opens in both cases; an interstitial is considered only when a
                // network is available.
                if (!isNetworkAvailable()) openMainActivity();
                else {
                    openMainActivity();
                    // Launch counter parity picks the provider. An even count tries the Facebook
                    // interstitial, shown only when it was created and has loaded; an odd count
                    // goes to the AdMob one.
                    if (dbHelper.getUseCount() % 2 == 0) {
                        if (facebookInterstitial != null)
                            if (facebookInterstitial.isAdLoaded()) facebookInterstitial.show();
                    } else {
                        if (interstitialAd != null) if (interstitialAd.a()) interstitialAd.b();
                    }
                }
            } else
                Toast.makeText(this, getString(R.string.fake_version), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Consent is asked only when the user is, or may be, in the EEA and no status is recorded
        // yet.
        if (ConsentInformation.getInstance(SplashActivity.this).isRequestLocationInEeaOrUnknown()) {
            if (ConsentInformation.getInstance(SplashActivity.this).getConsentStatus() == ConsentStatus.UNKNOWN)
                showConsentForm();
        }
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        if (!"".equals("") && (!"".equals("") || !"".equals("")))
            MobileAds.a(getApplicationContext(), "");
        adContainer = (RelativeLayout) findViewById(R.id.containerAds);
        startButton = (ImageButton) findViewById(R.id.ibStart);
        startButton.setImageResource(R.drawable.start_inactif);
        dbHelper = new PreferenceStore(this);
        // Each launch increments the stored counter. Example: a stored 3 becomes 4, an even value,
        // which selects the AdMob banner branch below and the Facebook interstitial in onClick.
        dbHelper.setUseCount(dbHelper.getUseCount() + 1);
        // The static lists outlive activity instances, so they are emptied before any new load.
        allPosts.clear();
        favoritePosts.clear();
        categories.clear();
        messageView = (TextView) findViewById(R.id.tvMessage);
        reloadButton = (Button) findViewById(R.id.btnReloadDB);
        reloadButton.setVisibility(View.GONE);
        reloadButton.setOnClickListener(this);
        // the reversed string is compared with the package name without dots
        if (new StringBuilder("mossor_seipsvedhcetmoc").reverse().toString().equalsIgnoreCase(getApplicationContext().getPackageName().replace(".", ""))) {
            isFullVersion = true;
            downloadDatabase();
        } else {
            // Without a match nothing is downloaded. The start button is wired at once, but
            // onClick shows only the fake-version toast for it.
            isFullVersion = false;
            messageView.setText(String.format(getString(R.string.copyright), getString(R.string.app_name) + " " + getString(R.string.version) + " 1.0") + " ( " + getString(R.string.fake_version) + " )");
            Toast.makeText(this, getString(R.string.fake_version), Toast.LENGTH_SHORT).show();
            startButton.setOnClickListener(this);
        }
        if (isFullVersion) {
            if (!"".equals("")) {
                facebookInterstitial = new com.facebook.ads.InterstitialAd(this, "");
                facebookInterstitial.setAdListener(new InterstitialAdListener() {
                    @Override
                    public void onError(Ad ad, AdError adError) {
                    }

                    @Override
                    public void onAdLoaded(Ad ad) {
                    }

                    @Override
                    public void onAdClicked(Ad ad) {
                    }

                    @Override
                    public void onLoggingImpression(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDisplayed(Ad ad) {
                    }

                    @Override
                    public void onInterstitialDismissed(Ad ad) {
                    }
                });
                facebookInterstitial.loadAd();
            }
            if (!"".equals("")) {
                interstitialAd = new InterstitialAd(this);
                interstitialAd.setAdUnitId("");
                interstitialAd.loadAd(new AdRequest.Builder().a());
            }
            // The listener is attached only when the AdMob interstitial was created above.
            if (interstitialAd != null) {
                interstitialAd.setAdListener(new com.google.android.gms.ads.AdListener() {
                    @Override
                    public void a() {
                        super.a();
                    }

                    @Override
                    public void c() {
                        super.c();
                        interstitialAd.loadAd(new AdRequest.Builder().a());
                    }
                });
            }
        }
        // Uses the same parity as onClick, so the banner provider alternates with each launch.
        if (dbHelper.getUseCount() % 2 == 0) {
            if (!"".equals("")) loadAdMobBanner();
        } else {
            if (!"".equals("")) loadFacebookBanner();
        }
    }

    @Override
    public void onDestroy() {
        // Each ad object is checked for null before release, since whether it exists depends on
        // the guards in onCreate and on the launch parity.
        if (bannerAd != null) bannerAd.c();
        if (facebookBanner != null) facebookBanner.destroy();
        if (facebookInterstitial != null) facebookInterstitial.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Banner lifecycle calls are forwarded only when an AdMob banner was created.
        if (bannerAd != null) bannerAd.b();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) bannerAd.a();
    }

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Parses Volley's cached body for the catalogue URL on a background thread, using the same
     * acceptance rules as downloadDatabase. It reports the outcome on the UI thread.
     */
    private class LocalDbLoader extends AsyncTask<String, Integer, String> {
        private Cache database;
        private Cache.Entry cachedEntry;
        /**
         * Set only when the cached body cannot be decoded or parsed; onPostExecute checks it
         * first.
         */
        private boolean failed = false;

        @Override
        protected void onPreExecute() {
            reloadButton.setVisibility(View.GONE);
            messageView.setText(R.string.please_wait_to_download_local_db);
        }

        @Override
        protected String doInBackground(String... strings) {
            database = StarterApplication.getInstance().getRequestQueue().getCache();
            // Keyed by the same URL as the network request, so the entry holds the last response
            // Volley cached. A null entry means none is stored.
            cachedEntry = database.get(AppConfig.epsdsUrl);
            if (cachedEntry != null) {
                try {
                    // The raw cached bytes are decoded as UTF-8 before JSON parsing.
                    String data = new String(cachedEntry.data, "UTF-8");
                    JSONArray jsonArray = new JSONArray(data);
                    int unclassifiedCount = 0;
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = (JSONObject) jsonArray.get(i);
                        CardInfo post = new CardInfo();
                        post.setAuthor(object.getString("category"));
                        post.setUrl(object.getString("title"));
                        post.setThumbnail(object.getString("content"));
                        post.setFavorite(object.getBoolean("favorite"));
                        post.setTag(object.getString("image"));
                        post.setTitle(object.getString("keyword"));
                        post.setSummary(object.getString("youtube"));
                        if (!post.getUrl().equals("") && (!post.getTag().equals("") || !post.getSummary().equals("") || !post.getThumbnail().equals(""))) {
                            if (post.getAuthor() != null && !post.getAuthor().equals("")) {
                                boolean exists = false;
                                for (int j = 0; j < categories.size(); j++) {
                                    if (categories.get(j).getName().equals(post.getAuthor())) {
                                        exists = true;
                                        break;
                                    }
                                }
                                if (!exists) {
                                    Progress progress = new Progress();
                                    progress.setName(post.getAuthor());
                                    categories.add(progress);
                                }
                            } else unclassifiedCount++;
                            post.setLevel(allPosts.size());
                            allPosts.add(post);
                            if (post.isFavorite() && (!post.getTag().equals("") || !post.getSummary().equals("")))
                                favoritePosts.add(post);
                        }
                    }
                    // Same unclassified rule as the network path: it is added only alongside at
                    // least one named category.
                    if (categories.size() > 0 && unclassifiedCount > 0) {
                        Progress progress = new Progress();
                        progress.setName(getString(R.string.unclassified));
                        progress.setScore(unclassifiedCount);
                        categories.add(progress);
                    }
                } catch (UnsupportedEncodingException | JSONException e) {
                    // On any decode or parse error the lists are emptied, so no partial catalogue
                    // is left for other screens.
                    allPosts.clear();
                    favoritePosts.clear();
                    categories.clear();
                    failed = true;
                }
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(String s) {
            // There are four outcomes: parse error, cached posts found, cached entry with no
            // usable posts, or no cache at all. All except the second end by showing reload.
            if (failed) messageView.setText(R.string.error_in_use_old_db);
            else if (cachedEntry != null) {
                if (allPosts.size() > 0) {
                    if (isFullVersion)
                        messageView.setText(String.format(getString(R.string.copyright), getString(R.string.app_name) + " " + getString(R.string.version) + " 1.0") + " ( " + getString(R.string.original_version) + " )");
                    else
                        messageView.setText(String.format(getString(R.string.copyright), getString(R.string.app_name) + " " + getString(R.string.version) + " 1.0") + " ( " + getString(R.string.fake_version) + " )");
                    Toast.makeText(SplashActivity.this, getString(R.string.message_use_old_db), Toast.LENGTH_SHORT).show();
                    startButton.setImageResource(R.drawable.start);
                    startButton.setOnClickListener(SplashActivity.this);
                    // The early return keeps reload hidden once posts are usable.
                    return;
                } else messageView.setText(R.string.error_after_get_old_db);
            } else messageView.setText(R.string.error_internet_in_download_db);
            reloadButton.setVisibility(View.VISIBLE);
        }
    }
}
