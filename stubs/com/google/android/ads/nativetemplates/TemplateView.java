// Stand-in for the GMA native-ad TemplateView (Google's nativetemplates sample module): shows a native ad's advertiser line.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {

    private final TextView advertiserView;

    public TemplateView(Context context) {
        this(context, null);
    }

    public TemplateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TemplateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        advertiserView = new TextView(context);
        advertiserView.setGravity(Gravity.CENTER_VERTICAL);
        addView(advertiserView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setStyles(NativeTemplateStyle style) {
        setBackgroundColor(style.getBackgroundColor());
        advertiserView.setTextColor(style.getTextColor());
    }

    /**
     * Sets only the advertiser text, whereas the sample's TemplateView also fills headline, icon
     * and call to action.
     */
    public void setNativeAd(NativeAd ad) {
        advertiserView.setText(ad.getAdvertiser());
    }
}
