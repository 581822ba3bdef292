/*
 * A plain stand-in for Google Mobile Ads' AdView, written for this project (it is not the
 * original library). No ad service is used: the view takes its place in the layout and shows
 * nothing; loadAd only keeps the request.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    private AdRequest mAdRequest;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Keeps the request; no ad is fetched. */
    public void loadAd(AdRequest adRequest) {
        mAdRequest = adRequest;
    }

    /** Nothing runs in the background, so there is nothing to pause. */
    public void pause() {
    }

    /** Nothing runs in the background, so there is nothing to resume. */
    public void resume() {
    }

    /** Forgets the request. */
    public void destroy() {
        mAdRequest = null;
    }
}
