// Stand-in for Audience Network's MediaView: the view a native ad's media or icon shows in (a
// solid colour here, set by NativeAd.registerViewForInteraction).
package com.facebook.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
    public MediaView(Context context) {
        super(context);
    }

    public MediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
