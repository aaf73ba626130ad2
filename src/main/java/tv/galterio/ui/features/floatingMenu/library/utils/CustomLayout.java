/*
 * Passes every key event to the normal RelativeLayout dispatch, and first tells the one registered
 * listener when the back key is released.
 */
package tv.galterio.ui.features.floatingMenu.library.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.widget.RelativeLayout;

public class CustomLayout extends RelativeLayout {
    private OnKeyPressedListener mListener;

    public CustomLayout(Context context) {
        super(context);
    }

    public CustomLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CustomLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CustomLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Only ACTION_UP counts, so one press and release of back calls the listener once rather
        // than twice.
        if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP){

            if(mListener!=null){
                mListener.onBackKeyPressed();
            }

        }
        Log.i("Service","stop your service here");
        return super.dispatchKeyEvent(event);
    }

    public interface OnKeyPressedListener{
        void onBackKeyPressed();
    }

    public void addKeyPressedListener(OnKeyPressedListener listener){

        // A null argument is ignored, so the current listener stays; any non-null listener
        // replaces the previous one.
        if(listener!=null){

            mListener=listener;

        }

    }

}
