/*
 * Application subclass that stores itself in a static field when the platform creates it, owns one
 * Volley request queue built on first use and shared through addToRequestQueue, and asks the ad
 * consent library to refresh consent status at startup. The instance is set in onCreate, so
 * getInstance returns null until onCreate has run.
 */
package com.zenneria.spies_rossom.application;

import android.app.Application;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class StarterApplication extends Application {

    public static final String TAG = StarterApplication.class
            .getSimpleName();

    private RequestQueue requestQueue;

    private static StarterApplication instance;

    public static synchronized StarterApplication getInstance() {
        return instance;
    }

    /**
     * Every request gets the same tag, so one cancelAll(TAG) on the queue matches all requests
     * added here.
     */
    public <T> void addToRequestQueue(Request<T> req) {
        req.setTag(TAG);
        getRequestQueue().add(req);
    }

    /**
     * The queue is built from the application context, so it does not hold on to an activity. The
     * null check is not synchronized.
     */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getApplicationContext());
        }

        return requestQueue;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        ConsentInformation.getInstance(this)
                .requestConsentInfoUpdate(new String[]{"pub-0000000000000000"},
                        new ConsentInfoUpdateListener() {

                            @Override
                            public void onFailedToUpdateConsentInfo(String s) {
                            }

                            @Override
                            public void onConsentInfoUpdated(ConsentStatus
                                          consentStatus) {
                            }

                        });
    }


}
