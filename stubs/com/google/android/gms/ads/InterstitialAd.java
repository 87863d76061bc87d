// Stand-in for the mobile ads SDK (an ad service, not on this machine): a full-screen ad with
// nothing to watch, so showing it opens and closes it at once.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private AdListener listener = new AdListener() {
    };
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** No ad network is asked, so the unit is not needed. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    /**
     * This stub loads without an ad unit id having been set, whereas the real InterstitialAd
     * throws IllegalStateException in that case.
     */
    public void loadAd(AdRequest request) {
        loading = true;
        request.answer(context, new AdListener() {
            @Override
            public void onAdLoaded() {
                loading = false;
                loaded = true;
                listener.onAdLoaded();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                loading = false;
                listener.onAdFailedToLoad(errorCode);
            }
        });
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (loaded) {
            loaded = false;
            listener.onAdOpened();
            listener.onAdClosed();
        }
    }
}
