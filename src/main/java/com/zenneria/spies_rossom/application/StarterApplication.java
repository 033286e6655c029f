package com.zenneria.spies_rossom.application;

import android.app.Application;

import com.a.a.a.k;
import com.a.a.l;
import com.a.a.m;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

public class StarterApplication extends Application {

    public static final String TAG = StarterApplication.class
            .getSimpleName();

    private m requestQueue;

    private static StarterApplication instance;

    public static synchronized StarterApplication getInstance() {
        return instance;
    }

    public <T> void addToRequestQueue(l<T> req) {
        req.a((Object) TAG);
        getRequestQueue().a(req);
    }

    public m getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = k.a(getApplicationContext());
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
