// Stand-in for the GMA native-ad template style (Google's nativetemplates sample module): background and text colours.
package com.google.android.ads.nativetemplates;

import android.graphics.Color;

public final class NativeTemplateStyle {

    private final int backgroundColor;
    private final int textColor;

    private NativeTemplateStyle(Builder builder) {
        backgroundColor = builder.backgroundColor;
        textColor = builder.textColor;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public int getTextColor() {
        return textColor;
    }

    /**
     * Without setters, every built style is transparent with white text, unlike the sample's
     * Builder.
     */
    public static final class Builder {
        private int backgroundColor = Color.TRANSPARENT;
        private int textColor = Color.WHITE;

        public NativeTemplateStyle build() {
            return new NativeTemplateStyle(this);
        }
    }
}
