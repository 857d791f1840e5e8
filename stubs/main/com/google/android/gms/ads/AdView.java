/*
 * Stand-in for the ad service's banner view, which is not served here. The app only declares a
 * field of this type; no ad is requested or shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }
}
