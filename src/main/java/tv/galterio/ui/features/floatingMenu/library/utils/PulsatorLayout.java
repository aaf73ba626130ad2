/*
 * Builds a two-layer view in code with no XML: a plain View filling the whole layout is added
 * first and an ImageView centered with a 10-pixel margin on each side is added second, so the
 * image is drawn above it. Callers set the picture through getImageView, and stopAnimation clears
 * the back layer's color to transparent.
 */
package tv.galterio.ui.features.floatingMenu.library.utils;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * Layout holding a full-size {@link PulseView} behind a centered {@link ImageView}.
 */
public class PulsatorLayout extends RelativeLayout {
	private final PulseView pulseView;
	private final ImageView imageView;

	public PulsatorLayout(Context context) {
		this(context, null);
	}

	public PulsatorLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public PulsatorLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

		// The image view gets its own new params object further down, so the two children never
		// share layout params.
		LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		pulseView = new PulseView(getContext());
		addView(pulseView, params);

		params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		params.setMargins(10, 10, 10, 10);

		imageView = new ImageView(getContext());
		addView(imageView, params);
	}

	public ImageView getImageView() {
		return imageView;
	}

	public void startAnimation() {
		// No animation is run
	}

	public void stopAnimation() {
		// Only the back layer's color is touched; the image view keeps whatever it shows.
		pulseView.setBackgroundColor(Color.TRANSPARENT);
	}

	private class PulseView extends View {

		public PulseView(Context context) {
			super(context);
		}
	}
}
