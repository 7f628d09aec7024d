/*
 * Application subclass that creates one analytics tracker from the tracking_id string resource on
 * first request, then hands that same tracker to every later caller, with the synchronized getter
 * keeping concurrent first calls from making two.
 */
package com.raldedor.vr_remote_desktop;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

public class GoogleAnalytics_VRMYPC extends Application {

    private Tracker mTracker;

    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            mTracker = GoogleAnalytics.getInstance(this).newTracker(getString(R.string.tracking_id));
        }
        return mTracker;
    }
}
