/*
 * Builds a three-segment horizontal switch from an inflated layout holding three labels and a
 * sliding indicator view. Label clicks and setCurrentItem both go through markMenuSelected, which
 * slides the indicator with a 250 ms translationX animation, recolors the labels so only the
 * chosen one uses the primary color, stores the position index and notifies the single stored
 * listener. Callers read and set positions as indices 0, 1 and 2, while the listener receives the
 * LEFT, CENTER or RIGHT constants.
 */
package tv.galterio.utils.customs;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.Objects;

import tv.galterio.R;

public class TripleSwitchMenu extends LinearLayout {

    private Context context;
    private View mainView;

    private TextView tvRight, tvLeft, tvCenter;

    private MenuListener mListener;

    /**
     * The indicator's offsets are multiples of its own width, so each label is expected to be as
     * wide as the indicator.
     */
    private View viewSelected;
    private boolean isLeftSelected = true;
    /**
     * Position index: 0 left, 1 center, 2 right. It starts at 0, but no selection runs during
     * construction, so the initial colors and indicator position come from the layout.
     */
    private int currentItem = 0;

    private final int ANIM_DURATION = 250;

    /**
     * These values go to the listener and are distinct from the 0 to 2 position indices.
     */
    public static final int LEFT = 10;
    public static final int RIGHT = 20;
    public static final int CENTER = 30;

    public interface MenuListener{
        void onMenuSelected(int which);
    }

    public TripleSwitchMenu(Context context) {
        super(context);
        init(context);
    }

    public TripleSwitchMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Shared by every constructor. Because inflate attaches to this view, the lookups below find
     * children inside this layout.
     */
    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mainView = inflater.inflate(R.layout.view_triple_menu, this, true);

        viewSelected = mainView.findViewById(R.id.view_selected);

        tvLeft = mainView.findViewById(R.id.text_left);
        tvRight = mainView.findViewById(R.id.text_right);
        tvCenter = mainView.findViewById(R.id.text_center);


        tvLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markMenuSelected(LEFT);
            }
        });

        tvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markMenuSelected(RIGHT);
            }
        });

        tvCenter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                markMenuSelected(CENTER);
            }
        });

    }

    public TripleSwitchMenu(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public TripleSwitchMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * A value other than the three constants matches no case, so nothing changes and the listener
     * is not called. Selecting the already chosen item still animates and notifies again.
     */
    private void markMenuSelected(int which){
        switch (which) {
            case LEFT:
                isLeftSelected = true;
                currentItem = 0;
                // A target of 0 returns the indicator to its laid-out position at the left.
                ObjectAnimator moveLeft = ObjectAnimator.ofFloat(viewSelected, "translationX", 0);
                moveLeft.setDuration(ANIM_DURATION);
                moveLeft.start();

                tvRight.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                tvCenter.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                tvLeft.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

                if(mListener != null)
                    mListener.onMenuSelected(which);

                break;

            case RIGHT:
                isLeftSelected = false;
                currentItem = 2;
                // the right item sits two indicator widths from the left edge
                ObjectAnimator moveRight = ObjectAnimator.ofFloat(viewSelected, "translationX", viewSelected.getWidth() + viewSelected.getWidth());
                moveRight.setDuration(ANIM_DURATION);
                moveRight.start();

                tvLeft.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                tvCenter.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                tvRight.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));

                if(mListener != null)
                    mListener.onMenuSelected(which);
                break;

            case CENTER:
                isLeftSelected = false;
                currentItem = 1;
                // The width is read when the selection happens. For a 120 px indicator, the center
                // target is 120 and the right target is 240. Before layout, getWidth returns 0, so
                // the indicator stays at the left.
                ObjectAnimator moveCenter = ObjectAnimator.ofFloat(viewSelected, "translationX", viewSelected.getWidth());
                moveCenter.setDuration(ANIM_DURATION);
                moveCenter.start();

                tvLeft.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
                tvCenter.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
                tvRight.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));


                if(mListener != null)
                    mListener.onMenuSelected(which);
                break;
        }

    }

    /**
     * Any index other than 0 or 1, including negative values, selects the right item.
     */
    public void setCurrentItem(int index){
        if(index == 0){
            markMenuSelected(LEFT);
        }else if(index == 1){
            markMenuSelected(CENTER);
        } else {
            markMenuSelected(RIGHT);
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /**
     * Changes only the label text. The selection and colors stay as they are.
     */
    public void setRightText(String rightText){
        tvRight.setText(rightText);
    }

    public void setLeftText(String leftText){
        tvLeft.setText(leftText);
    }

    public void setCenterText(String centerText){
        tvCenter.setText(centerText);
    }




    /**
     * A null listener throws NullPointerException. Otherwise the new listener replaces any earlier
     * one, so only the latest receives selections.
     */
    public void addListener(MenuListener listener){
        Objects.requireNonNull(listener, "Listener cannot be Null");
        mListener = listener;
    }

}
