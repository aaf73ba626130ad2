/*
 * StickerView whose main view is a TextureView. The view is created once on first request and
 * returned on later calls, sized to fill its FrameLayout parent and centered.
 */
package tv.galterio.utils.others;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

public class StickerCameraView2 extends StickerView {
    private TextureView tv_main;

    public StickerCameraView2(Context context) {
        super(context);
    }

    public StickerCameraView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public StickerCameraView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getMainView() {
        // The cached instance is returned, so every call yields the same TextureView.
        if (tv_main != null) {
            return tv_main;
        }
        tv_main = new TextureView(getContext());
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;
        tv_main.setLayoutParams(layoutParams);
        return tv_main;
    }


    @Override
    protected void onScaling(boolean scaling) {
        // Scaling is handled entirely by StickerView; nothing is added here.
        super.onScaling(scaling);

    }
}
