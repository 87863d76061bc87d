// Stand-in for the mobile ads SDK (an ad service, not on this machine): a banner that shows a
// plain solid box once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {
    private static final int LOADED_COLOR = 0xFFF48FB1;
    private AdListener listener = new AdListener() {
    };
    private boolean destroyed;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        listener = adListener;
    }

    public void loadAd(AdRequest request) {
        request.answer(getContext(), new AdListener() {
            @Override
            public void onAdLoaded() {
                if (!destroyed) {
                    setBackgroundColor(LOADED_COLOR);
                    listener.onAdLoaded();
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                if (!destroyed) {
                    listener.onAdFailedToLoad(errorCode);
                }
            }
        });
    }

    /** Nothing plays in the plain box, so there is nothing to pause or resume. */
    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
        destroyed = true;
        setBackgroundColor(Color.TRANSPARENT);
    }
}
