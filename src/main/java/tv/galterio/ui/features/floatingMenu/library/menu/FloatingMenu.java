/*
 * Shows a draggable overlay icon through the WindowManager, plus a hidden delete target that rises
 * while the icon is dragged and a radial set of menu buttons. The caller sets the icon resource
 * and a MainMenuListener, adds menu items, then calls build, which throws if no listener is set or
 * the menu is already visible. The touch listener in build drives a small state machine held in
 * viewType: DOWN records the start, MOVE drags the window and snaps it onto the delete target when
 * near it, and UP either reports a tap, removes every view when released over the target, or
 * animates the icon to the nearest screen edge. The fields params, deleteParams, viewInsideDelete,
 * canAnimate and isDestroyed are shared between the touch code and the animator callbacks. After
 * an 800 ms delay, a posted Runnable shrinks and dims an icon that is still closed or dragged.
 */
package tv.galterio.ui.features.floatingMenu.library.menu;

import android.accessibilityservice.AccessibilityService;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Objects;

import tv.galterio.R;
import tv.galterio.ui.features.floatingMenu.library.utils.CustomLayout;
import tv.galterio.ui.features.floatingMenu.library.utils.MenuType;
import tv.galterio.ui.features.floatingMenu.library.utils.PulsatorLayout;

public class FloatingMenu {

    /**
     * Delay in milliseconds before changeMainViewSize lets runnable shrink an idle icon.
     */
    private static final long MENU_CLOSED_TIMEOUT = 800L;
    /**
     * Side codes stored in iconPosition. In landscape they choose which way the shrink animation
     * nudges the icon.
     */
    private static final int LEFT_X_SIDE = 3;
    private static final int RIGHT_X_SIDE = 1;
    private static final int TOP_Y_SIDE = 2;
    private static final int BOTTOM_Y_SIDE = 4;
    /**
     * Filled by addMenuItem. Index i supplies the icon and the click payload of button i in
     * calculatepentagonVertices.
     */
    private ArrayList<MenuItem> menuList;
    /**
     * Window position at ACTION_DOWN. Together with mInitialDown it turns the finger's movement
     * into a new window position.
     */
    private final Point mInitialPosition = new Point();
    /**
     * Number of circle vertices and buttons. calculatepentagonVertices reads menuList.get(i) for
     * each one, so menuList must hold at least this many items.
     */
    private int num_of_sides = 6;
    /**
     * Target points that the enter animations move toward and the exit animations start from.
     */
    private Point pentagonvertices[];
    private long animation_duration = 300;
    private PulsatorLayout buttons[];
    private ImageView mnewimgfloat;
    private Context context;
    private WindowManager windowManager;
    private boolean isRight;
    private ImageView mChatHeadView;
    /**
     * Set to LEFT_X_SIDE in build and updated on each landscape release, so the shrink runnable
     * knows which edge the icon rests on.
     */
    private int iconPosition = 0;
    /**
     * How far, in pixels, deleteEnterAnimation raises the delete target above its hidden spot.
     */
    int deleteViewDistance = 0;
    int distBuffer = 0;
    private int latestY;
    private int expandedMenuLayout;
    private int mMenuLayout;
    /**
     * Raw screen coordinates of the last ACTION_DOWN, compared with the release point by
     * isClicked.
     */
    private float startX=0,startY=0;
    /**
     * Start delays in ms, indexed by vertex number. Each array has six entries to match
     * num_of_sides.
     */
    private int[] enterdelay = {20, 30, 40, 10, 0, 50};
    private int[] exitdelay = {20, 10, 0, 30, 40, 50};
    /**
     * params positions the icon window and deleteParams the delete target. Both use TOP|LEFT
     * gravity, so x and y are offsets from the top-left corner.
     */
    private WindowManager.LayoutParams params, deleteParams;
    private final PointF mInitialDown = new PointF();
    private View deleteView;
    /**
     * Point the enter animation starts from and the exit animation returns to.
     */
    private int startpositionx;
    private int startpositiony;
    CustomLayout mnewfloatingview;
    /**
     * False while the delete target is up. This makes MOVE events start deleteEnterAnimation once
     * per drag; deleteExitAnimation sets it back.
     */
    boolean canAnimate = true;
    /**
     * True while the icon sits snapped on the delete target. While it holds, MOVE stops moving the
     * window and a release removes every view.
     */
    boolean viewInsideDelete = false;
    /**
     * Set just before removeAllViews on a delete release, so running snap animators stop updating
     * a window that has been removed.
     */
    private boolean isDestroyed = false;
    /**
     * Filled by Display.getSize before each snap decision. It is stale until the first release.
     */
    private final Point mDisplaySize = new Point();
    private MainMenuListener mListener;
    /**
     * Created in a field initializer, so it posts to the looper of the thread that constructs this
     * object.
     */
    private Handler handler = new Handler();
    /**
     * Current state of the icon: CLOSED, TOUCH_DOWN, DRAGGING, DRAGGED, EXPANDED or FULLY_CLOSED.
     * Touch handling leaves EXPANDED alone.
     */
    private MenuType.MainMenuStatus viewType = MenuType.MainMenuStatus.CLOSED;
    /**
     * Dims the icon to half alpha and shrinks it to 80% toward the nearest edge. It then marks the
     * state FULLY_CLOSED so it acts at most once per post.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            Log.i("Animation", "::::Run::::" + viewType);
            // A touch after the post moves viewType to TOUCH_DOWN or DRAGGING, so a delayed run
            // during interaction does nothing.
            if ((viewType == MenuType.MainMenuStatus.CLOSED || viewType == MenuType.MainMenuStatus.DRAGGED) && params != null) {
                mChatHeadView.setAlpha(0.5f);
                int width = windowManager.getDefaultDisplay().getWidth();
                // Picks the pivot so the icon shrinks toward its edge. With a 1080 px screen and a
                // 100 px icon, x < 490 pivots on the left edge, otherwise 6 px in from the right
                // edge.
                if (params.x < (width - mChatHeadView.getWidth()) / 2) {
                    mChatHeadView.setPivotX(0);
                } else {
                    mChatHeadView.setPivotX(mChatHeadView.getWidth() - (int) (mChatHeadView.getWidth() * 0.06));
                }
                // Portrait only snaps sideways, so isRight is enough. Landscape may snap to any of
                // four sides, so iconPosition picks the axis and sign.
                if (isScreenPortraitMode()) {

                    if (isRight) {
                        mChatHeadView.animate().scaleX(0.8f).scaleY(0.8f).translationX(20).setDuration(400).start();
                    } else {
                        mChatHeadView.animate().scaleX(0.8f).scaleY(0.8f).translationX(-20).setDuration(400).start();
                    }
                } else {
                    switch (iconPosition) {
                        case RIGHT_X_SIDE:
                            mChatHeadView.animate().scaleX(0.8f).scaleY(0.8f).translationX(20).setDuration(400).start();
                            break;
                        case LEFT_X_SIDE:
                            mChatHeadView.animate().scaleX(0.8f).scaleY(0.8f).translationX(-20).setDuration(400).start();
                            break;
                        case TOP_Y_SIDE:
                            mChatHeadView.animate().scaleX(0.8f).scaleY(0.8f).translationY(-20).setDuration(400).start();
                            break;
                        case BOTTOM_Y_SIDE:
                            mChatHeadView.animate().scaleX(0.8f).scaleY(0.8f).translationY(20).setDuration(400).start();
                            break;
                    }
                }
                viewType = MenuType.MainMenuStatus.FULLY_CLOSED;
            }
        }
    };

    /**
     * Icon width and height in dp. Zero means wrap content in build.
     */
    private int mainResId = 0;
    private int width = 0;
    private int height = 0;
    /**
     * addMenuItem compares with '>', so adds are allowed while the count is 0 to 5. That gives six
     * items at most (positions 0–5), matching num_of_sides.
     */
    private int MAXIMUM_MENU_ITEMS = 5;
    private int menuItems = 0;

    public FloatingMenu(Context context, WindowManager windowManager) {
        this.context = context;
        this.windowManager = windowManager;
    }

    /**
     * Must be called before build, which loads this resource into the icon. Zero is rejected.
     */
    public void setImageResource(int resId) {
        if (resId == 0) throw new InvalidParameterException("resId cannot be empty");
        this.mainResId = resId;
    }

    /**
     * Width and height are in dp and are converted by dpToPx in build. All three values must be
     * non-zero.
     */
    public void setImageResource(int resId, int width, int height) {
        if (resId == 0) throw new InvalidParameterException("resId cannot be empty");
        if (width == 0) throw new InvalidParameterException("width cannot be empty");
        if (height == 0) throw new InvalidParameterException("height cannot be empty");
        this.mainResId = resId;
        this.width = width;
        this.height = height;
    }

    /**
     * True from the end of build until removeAllViews. build refuses to run while it is set.
     */
    private boolean visible = false;

    public boolean isVisible() {
        return this.visible;
    }

    /**
     * Only one listener is held; a later call replaces the earlier one.
     */
    public void addMenuItemClickListener(MainMenuListener listener) {
        Objects.requireNonNull(listener, "Listener cannot br empty");
        this.mListener = listener;
    }

    /**
     * Creates the icon and its window params, inflates the expanded layout and wires its clicks,
     * adds the hidden delete view and then the icon window, and installs the drag, delete and snap
     * touch logic. It requires a listener and that the menu is not already visible.
     */
    public void build() {
        Objects.requireNonNull(this.mListener, "Listener cannot br empty");
        if (isVisible())
            throw new IllegalStateException("Menu already build");
        mChatHeadView = new ImageView(context);
        mChatHeadView.setImageResource(mainResId);
        // 200 dp converted with the horizontal density. With an xdpi of 320 this is 400 px.
        deleteViewDistance = dpToPx(200);

        // dpToPxForY scales by the screen height in inches, so a 2400 px screen at 400 ydpi gives
        // 6.
        distBuffer = dpToPxForY(1);

        // Matches the starting params.x of 0 on the left edge.
        iconPosition = LEFT_X_SIDE;
        // If either size is unset, the icon window wraps its image instead of using the dp size.
        if (width == 0 || height == 0) {
            params = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT,
                    getTypeOfWindowManagerParam(),
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        } else {
            params = new WindowManager.LayoutParams(
                    dpToPx(width),
                    dpToPx(height),
                    getTypeOfWindowManagerParam(),
                    WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                    PixelFormat.TRANSLUCENT);
        }

        // Makes params.x and params.y top-left offsets, which every snap and delete-area
        // calculation assumes.
        params.gravity = Gravity.TOP | Gravity.LEFT;
        params.x = 0;
        // Starts 50 px above the vertical middle; on a 2000 px tall display that is y = 950.
        params.y = windowManager.getDefaultDisplay().getHeight() / 2-50;


        Log.i("ViewClicked", " Height:::: " + windowManager.getDefaultDisplay().getHeight());


        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent. build only wires its click and back-key handling and does not
        // add it to the window manager.
        mnewfloatingview = (CustomLayout) inflater.inflate(R.layout.view_floating_epanded, null);
        mnewimgfloat = (ImageView) mnewfloatingview.findViewById(R.id.img_float);

        // The back key on the expanded layout is reported to the listener as a tap on the main
        // icon.
        mnewfloatingview.addKeyPressedListener(new CustomLayout.OnKeyPressedListener() {
            @Override
            public void onBackKeyPressed() {
                clicked();
            }
        });

        // The delete view is added before the icon and starts fully transparent, below the bottom
        // edge.
        addDeleteView();
        windowManager.addView(mChatHeadView, params);
        visible = true;

        mnewfloatingview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked();
            }
        });
        mnewimgfloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicked();
            }
        });


        // Returns false for every event, so the event is never reported as consumed.
        mChatHeadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Any exception thrown while handling one event is printed, and the next event is
                // handled normally.
                try {

                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:
                            startX=event.getRawX();
                            startY=event.getRawY();

                            // Touching restores full opacity after a possible dim by the shrink
                            // runnable.
                            mChatHeadView.setAlpha(1f);
                            // An expanded menu stays EXPANDED so that a touch does not turn it
                            // into a drag.
                            if (viewType != MenuType.MainMenuStatus.EXPANDED) {
                                viewType = MenuType.MainMenuStatus.TOUCH_DOWN;
                            }
                            if (params != null) {
                                // Snapshot of the window and finger positions. MOVE adds the
                                // finger's delta to the window position.
                                mInitialPosition.set(params.x, params.y);
                                mInitialDown.set(event.getRawX(), event.getRawY());
                            }
                            break;
                        // If the icon is on the target, the views are removed and the case stops.
                        // Otherwise the target is lowered and control continues into the UP
                        // handling.
                        case MotionEvent.ACTION_CANCEL:
                            if (viewInsideDelete) {
                                isDestroyed = true;
                                removeAllViews();
                                break;
                            }
                            deleteExitAnimation();
                            // falls through to the release handling
                        case MotionEvent.ACTION_UP:
                            // A release over the target destroys the menu. isDestroyed is set
                            // first so pending snap animators stop writing to the removed window.
                            if (viewInsideDelete) {
                                isDestroyed = true;
                                removeAllViews();
                            } else {
                                deleteExitAnimation();
                                // Refreshes the display size because it can change between
                                // gestures.
                                windowManager.getDefaultDisplay().getSize(mDisplaySize);

                                // Compares the window's left edge with half the width; on a 1080
                                // px display the right side means x > 540.
                                isRight = params.x > mDisplaySize.x / 2;

                                float touchX = event.getRawX();
                                float touchY = event.getRawY();

                                // A release within 10 px of the press on both axes counts as a tap
                                // rather than a drag.
                                if (isClicked(startX,touchX,startY,touchY)) {
                                    Log.i("ViewClicked", "Clicked");
                                    viewType = MenuType.MainMenuStatus.CLOSED;
                                    clicked();
                                } else {
                                    // In the expanded state a drag release does not snap the icon.
                                    if (viewType != MenuType.MainMenuStatus.EXPANDED) {
                                        viewType = MenuType.MainMenuStatus.DRAGGED;
                                        Log.i("ViewClicked", "Touched");

                                        if (isScreenPortraitMode()) {

                                            // Portrait snaps only horizontally, to 0 or to the
                                            // width minus the icon width, over 300 ms, keeping y.
                                            ValueAnimator positionAnimator = ValueAnimator.ofInt(params.x, isRight ? mDisplaySize.x - mChatHeadView.getWidth() : 0);
                                            positionAnimator.setDuration(300);
                                            positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                @Override
                                                public void onAnimationUpdate(ValueAnimator animation) {
                                                    int value = (int) animation.getAnimatedValue();
                                                    if (params != null) {
                                                        params.x = value;
                                                        windowManager.updateViewLayout(mChatHeadView, params);
                                                    }

                                                }
                                            });
                                            positionAnimator.start();

                                        } else {
                                            // Landscape snaps to whichever edge is nearer in the
                                            // icon's quadrant, as decided by animateToX.
                                            if (animateToX()) {
                                                // Local copy of the same half-width test, needed
                                                // because the inner listener reads iconPosition, not
                                                // the field.
                                                final boolean isRight = params.x > mDisplaySize.x / 2;
                                                if (isRight)
                                                    iconPosition = RIGHT_X_SIDE;
                                                else
                                                    iconPosition = LEFT_X_SIDE;

                                                ValueAnimator positionAnimator = ValueAnimator.ofInt(params.x, isRight ? mDisplaySize.x - mChatHeadView.getWidth() : 0);
                                                positionAnimator.setDuration(300);
                                                positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                    @Override
                                                    public void onAnimationUpdate(ValueAnimator animation) {
                                                        int value = (int) animation.getAnimatedValue();
                                                        if (params != null) {
                                                            // On the right side the target is shifted by the
                                                            // navigation bar height, which is 0 unless that
                                                            // dimension exceeds 55 px. For a width of 2000, an
                                                            // icon of 100 and a bar of 126, the final x is 2026.
                                                            if (iconPosition == RIGHT_X_SIDE)
                                                                params.x = value + getNavigationBarHeight();
                                                            else
                                                                params.x = value;

                                                            windowManager.updateViewLayout(mChatHeadView, params);
                                                        }

                                                    }
                                                });
                                                positionAnimator.start();

                                            } else {

                                                // Top or bottom is chosen by the window's top edge
                                                // against half the height. y then animates to 0 or
                                                // to the height minus the icon height.
                                                final boolean isTop = params.y < mDisplaySize.y / 2;
                                                if (isTop)
                                                    iconPosition = TOP_Y_SIDE;
                                                else
                                                    iconPosition = BOTTOM_Y_SIDE;
                                                ValueAnimator positionAnimator = ValueAnimator.ofInt(params.y, isTop ? 0 : mDisplaySize.y - mChatHeadView.getHeight());
                                                positionAnimator.setDuration(300);
                                                positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                    @Override
                                                    public void onAnimationUpdate(ValueAnimator animation) {
                                                        int value = (int) animation.getAnimatedValue();
                                                        if (params != null) {
                                                            params.y = value;
                                                            windowManager.updateViewLayout(mChatHeadView, params);
                                                        }

                                                    }
                                                });
                                                positionAnimator.start();
                                            }
                                        }
                                    }
                                }
                            }


                            break;
                        // The new position is the start position plus the finger delta: a window
                        // at (100,500), a press at (150,520) and a move to (180,600) give
                        // (130,580).
                        case MotionEvent.ACTION_MOVE:
                            if (viewType != MenuType.MainMenuStatus.EXPANDED) {
                                viewType = MenuType.MainMenuStatus.DRAGGING;
                                final int newX = mInitialPosition.x + (int) (event.getRawX() - mInitialDown.x);
                                final int newY = mInitialPosition.y + (int) (event.getRawY() - mInitialDown.y);

                                // The listener receives the computed drag position on every move,
                                // even while the icon is held on the delete target.
                                mListener.onMenuPositionChanged(new Point(newX, newY));
                                // Snap animations start only when crossing the area boundary, not
                                // on every move inside or outside it.
                                boolean isInDeleteView = checkInDeleteArea(newX, newY);
                                if (isInDeleteView && (!viewInsideDelete)) {
                                    addViewToDelete();
                                } else if (!isInDeleteView && viewInsideDelete) {
                                    removeViewFromDelete(newX, newY);
                                }
                                // While snapped, the window stays on the target instead of
                                // following the finger.
                                if (!viewInsideDelete) {
                                    params.x = newX;
                                    params.y = newY;
                                    windowManager.updateViewLayout(mChatHeadView, params);
                                }

                                // canAnimate makes the delete target rise only on the first move
                                // of a drag.
                                if (canAnimate)
                                    deleteEnterAnimation();
                            }
                            break;
                        default:
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        });
    }

    /**
     * Looks up the platform's navigation bar dimension. Returns 0 when it is missing or 55 px or
     * less.
     */
    private int getNavigationBarHeight() {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier(
                "navigation_bar_height", "dimen", "android");

        int height = 0;
        // check first to avoid extra work
        if (resourceId > 0) {
            int h = resources.getDimensionPixelSize(resourceId);
            if (h > 55)
                height = h;
        }
        return height;
    }

    private void changeMainViewSize(){
        // When expanded, the icon is returned to full size and opacity with a small nudge off the
        // edge. Otherwise the shrink runnable is scheduled after MENU_CLOSED_TIMEOUT.
        if(this.viewType == MenuType.MainMenuStatus.EXPANDED) {
            this.mChatHeadView.setAlpha(1.0f);
            if(isRight){
                this.mChatHeadView.animate().scaleX(1f).scaleY(1f).translationX(-2).setDuration(300).start();
            }else{
                this.mChatHeadView.animate().scaleX(1f).scaleY(1f).translationX(2).setDuration(300).start();
            }
        } else {
            this.handler.postDelayed(this.runnable, MENU_CLOSED_TIMEOUT);
        }
    }

    /**
     * Removes all views and builds again. removeAllViews calls onMenuDeleted and clears visible,
     * so the listener sees a delete before the rebuild, and build's visibility check passes.
     */
    public void onOrientationChanged(int newOrientation) {
        Log.i("Orientation", newOrientation + "   :::  MainMenu");
        removeAllViews();
        build();
    }

    /**
     * Tests the icon's top-left corner against the delete view's current, possibly animating,
     * rectangle. The rectangle is widened by 120 dp on the left and top and by 80 dp on the right
     * and bottom. With xdpi 320, a target at x 500 and width 100, x must lie strictly between 260
     * and 760.
     */
    private boolean checkInDeleteArea(int checkX, int checkY) {

        int buffer = dpToPx(120);
        int bufferClose = dpToPx(80);
        int left = this.deleteParams.x;
        int right = this.deleteParams.x + deleteView.getWidth();
        int top = this.deleteParams.y;
        int bottom = this.deleteParams.y + deleteView.getHeight();

        Log.i("Animation", "check :: " + checkX + " :: " + checkY + " :: " + left + " :: " + right + " :: " + top + " :: " + bottom);

        return ((left - buffer < checkX && checkX < right + bufferClose) && (top - buffer < checkY && checkY < bottom + bufferClose));
    }

    /**
     * Creates the delete target as a non-focusable overlay just below the bottom edge (height +
     * 50) and transparent. Its x is rough here; deleteEnterAnimation centers it using the view's
     * real width.
     */
    private void addDeleteView() {
        deleteParams = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT,
                getTypeOfWindowManagerParam(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);


        deleteParams.gravity = Gravity.TOP | Gravity.LEFT;
        deleteParams.x = windowManager.getDefaultDisplay().getWidth() / 2 - 60;
        deleteParams.y = windowManager.getDefaultDisplay().getHeight() + 50;

        LayoutInflater inflater = LayoutInflater.from(context);
        deleteView = inflater.inflate(R.layout.view_floating_delete, null);
        windowManager.addView(deleteView, deleteParams);
        deleteView.setAlpha(0.0f);
    }

    /**
     * Reads the configuration orientation. Any value other than portrait sends callers down the
     * landscape path.
     */
    private boolean isScreenPortraitMode() {
        Log.i("MenuAnimate", mDisplaySize.x + " :: " + mDisplaySize.y);
        int orientation = context.getResources().getConfiguration().orientation;
        return orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Returns true when the icon's top-left corner is nearer the left or right edge than the top
     * or bottom edge of its quadrant. On a 2000×1000 display, a corner at (1800,300) is right and
     * top, and 200 < 300 gives true. It also refreshes mDisplaySize.
     */
    private boolean animateToX() {
        windowManager.getDefaultDisplay().getSize(mDisplaySize);

        int screenWidth = mDisplaySize.x;
        int screenHeight = mDisplaySize.y;


        int positionX = params.x;
        int positionY = params.y;
        boolean isTop = positionY < screenHeight / 2;
        boolean isRight = positionX > screenWidth / 2;

        if (isRight) {
            if (isTop) {
                return screenWidth - positionX < positionY;
            } else {
                return screenWidth - positionX < (screenHeight - positionY);
            }
        } else {
            if (isTop) {
                return positionX < positionY;
            } else {
                return positionX < (screenHeight - positionY);
            }
        }
    }

    /**
     * When expanded, removes the delete view and the expanded layout, but not the icon window; an
     * IllegalArgumentException from the layout removal is caught. Otherwise it removes the icon
     * and the delete view. In both cases it then notifies the listener and clears visible.
     */
    private void removeAllViews() {
        if (viewType == MenuType.MainMenuStatus.EXPANDED) {
            mnewimgfloat.setVisibility(View.INVISIBLE);
            windowManager.removeView(deleteView);
            try {
                windowManager.removeViewImmediate(mnewfloatingview);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        } else {
            windowManager.removeView(mChatHeadView);
            windowManager.removeView(deleteView);
        }
        mListener.onMenuDeleted();
        visible = false;
    }

    /**
     * Spreads num_of_sides points evenly on a circle of Radius pixels. The circle is centered 100
     * px above the screen center; initial_angle is added as whole radians. For Radius 300 on a
     * 1080×2000 display, vertex 0 is (840,900) and vertex 1 is (690,1159). It then adds one
     * 110×110 px button per vertex at (0,0) into floating_lay inside the given view.
     */
    private void calculatepentagonVertices(int Radius, int initial_angle, View mnewfloatingview) {
        pentagonvertices = new Point[num_of_sides];
        Display display = windowManager.getDefaultDisplay();
        int w = display.getWidth();
        int h = display.getHeight();

        int originx = w / 2;
        int originy = h / 2;

        for (int i = 0; i < num_of_sides; i++) {
            pentagonvertices[i] = new Point((int) (Radius * Math.cos(initial_angle
                            + (2 * i * Math.PI / num_of_sides))) + originx,
                    (int) (Radius * Math.sin(initial_angle
                            + (2 * i * Math.PI / num_of_sides))) + originy - 100);
        }

        buttons = new PulsatorLayout[pentagonvertices.length];
        for (int i = 0; i < buttons.length; i++) {
            buttons[i] = new PulsatorLayout(context);
            // This initial size is replaced by the width and height written by the enter and exit
            // size animators.
            buttons[i].setLayoutParams(new RelativeLayout.LayoutParams(110, 110));
            buttons[i].setX(0);
            buttons[i].setY(0);
            buttons[i].setTag(i);
            buttons[i].getImageView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            buttons[i].getImageView().setImageResource(menuList.get(i).getIcon());
            buttons[i].setVisibility(View.VISIBLE);
            RelativeLayout mlayout = (RelativeLayout) mnewfloatingview.findViewById(R.id.floating_lay);
            mlayout.addView(buttons[i]);
            // itemPosition is 1-based and goes to the listener; itemIndex is 0-based and indexes
            // menuList and buttons.
            int itemPosition = i + 1;
            final int itemIndex = i;
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mListener != null) {
                        // The menu's views are removed before the listener is told which item was
                        // chosen.
                        removeAllViews();
                        mListener.onMenuItemClick(itemPosition, menuList.get(itemIndex));
                    }
                }
            });


            // Single-element arrays let the anonymous touch listener record the press point across
            // events.
            final float touchStartX[] = {0};
            final float touchStartY[] = {0};

            buttons[i].setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            touchStartX[0] = event.getRawX();
                            touchStartY[0] = event.getRawY();
                            PulsatorLayout pulsatorLayout = (PulsatorLayout) view;
                            // Tints the icon while pressed; the tint is cleared on release or
                            // cancel.
                            pulsatorLayout.getImageView().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                            pulsatorLayout.invalidate();
                            break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                            float touchEndX = event.getRawX();
                            float touchEndY = event.getRawY();
                            // A release within 10 px of the press triggers the button's click
                            // listener above.
                            if (isClicked(touchStartX[0], touchEndX, touchStartY[0], touchEndY)) {
                                buttons[itemIndex].performClick();
                            }
                            PulsatorLayout pulsatorLayout1 = (PulsatorLayout) view;
                            pulsatorLayout1.getImageView().clearColorFilter();
                            pulsatorLayout1.invalidate();
                            break;
                    }
                    return false;
                }
            });


        }

    }

    /**
     * Forwards the main icon view to the listener. This is used for taps, clicks on the expanded
     * layout and the back key.
     */
    private void clicked() {
        mListener.onMenuClicked(mChatHeadView);
    }

    /**
     * Returns true only if the movement on both axes is at most 10 px; a move of 8 px by 12 px is
     * not a click.
     */
    private boolean isClicked(float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);
        if (differenceX > 10 || differenceY > 10) return false;
        return true;
    }

    /**
     * Moves a button from the start point to vertex nos while growing it from 5 px to 45 dp, all
     * in animation_duration, delayed by enterdelay[nos].
     */
    private void playEnterAnimation(final PulsatorLayout button, final int nos) {
        AnimatorSet animatorSet = new AnimatorSet();
        // X is animated as the button's center; the listener subtracts half the current, changing
        // width so the center follows the path.
        ValueAnimator translateX = ValueAnimator.ofFloat(startpositionx + button.getLayoutParams().width / 2, pentagonvertices[nos].x);
        translateX.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueanimator) {
                button.setX((Float) valueanimator.getAnimatedValue() - button.getLayoutParams().width / 2);
                button.requestLayout();
            }
        });
        // Y is the top edge, animated directly from startpositiony to the vertex y.
        ValueAnimator translateY = ValueAnimator.ofFloat(startpositiony, pentagonvertices[nos].y);
        translateY.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                button.setY((Float) valueAnimator.getAnimatedValue());
                button.requestLayout();
            }
        });
        ValueAnimator valueAnimator = ValueAnimator.ofInt(5, dpToPx(45));
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                button.getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
                button.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                button.requestLayout();
            }
        });
        animatorSet.play(translateX).with(translateY).with(valueAnimator);
        animatorSet.setDuration(animation_duration);
        animatorSet.setStartDelay(enterdelay[nos]);
        animatorSet.start();

    }

    /**
     * Reverses the enter motion: from the vertex back to the start point (y + 5) while shrinking
     * from 45 dp to 5 px, delayed by exitdelay[nos].
     */
    private void playExitAnimation(final PulsatorLayout button, int nos) {
        AnimatorSet set = new AnimatorSet();
        // The start x subtracts half the width at the moment of the call, so the button starts
        // where the enter animation left its center.
        ValueAnimator position1 = ValueAnimator.ofFloat(pentagonvertices[nos].x - button.getLayoutParams().width / 2, startpositionx);
        position1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                button.setX((Float) animation.getAnimatedValue());
                button.requestLayout();
            }
        });
        position1.setDuration(animation_duration);
        ValueAnimator position2 = ValueAnimator.ofFloat(pentagonvertices[nos].y, startpositiony + 5);
        position2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                button.setY((Float) animation.getAnimatedValue());
                button.requestLayout();
            }
        });
        position2.setDuration(animation_duration);
        ValueAnimator animatesize = ValueAnimator.ofInt(dpToPx(45), 5);
        animatesize.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                button.getLayoutParams().width = (Integer) animation.getAnimatedValue();
                button.getLayoutParams().height = (Integer) animation.getAnimatedValue();
                button.requestLayout();
            }
        });
        animatesize.setDuration(animation_duration);
        set.play(position1).with(position2).with(animatesize);
        set.setStartDelay(exitdelay[nos]);
        set.start();
    }

    /**
     * Centers the delete target using its measured width, makes it visible, and over 350 ms slides
     * it up from 50 px below the bottom by deleteViewDistance while fading the window in. On a
     * 2000 px tall display with a distance of 400, y goes from 2050 to 1650.
     */
    private void deleteEnterAnimation() {
        // Cleared first so the MOVE events that follow do not start this animation again.
        canAnimate = false;
        this.deleteView.setAlpha(1f);

        deleteParams.x = windowManager.getDefaultDisplay().getWidth() / 2 - deleteView.getWidth() / 2;

        int bottomDeleteParamsY = windowManager.getDefaultDisplay().getHeight() + 50;

        // X is held constant but animated together with y and alpha so one listener writes all
        // three.
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("posX", deleteParams.x, deleteParams.x);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("posY", bottomDeleteParamsY, bottomDeleteParamsY - deleteViewDistance);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1.0f);

        ValueAnimator positionAnimator = ValueAnimator.ofPropertyValuesHolder(pvhX, pvhY, pvhAlpha);
        positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float animatedX = (float) animation.getAnimatedValue("posX");
                float animatedY = (float) animation.getAnimatedValue("posY");
                float animatedAlpha = (float) animation.getAnimatedValue("alpha");

                if (deleteParams != null && deleteView != null) {
                    deleteParams.x = (int) animatedX;
                    deleteParams.y = (int) (animatedY);
                    deleteParams.alpha = animatedAlpha;
                    windowManager.updateViewLayout(deleteView, deleteParams);
                }

            }
        });

        AnimatorSet scaleDown = new AnimatorSet();
        positionAnimator.setDuration(350);
        positionAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleDown.play(positionAnimator);
        scaleDown.start();
    }

    /**
     * Slides the delete target from its current y back below the bottom edge over 350 ms, fading
     * the window out. At the end it sets the view's alpha to 0.
     */
    private void deleteExitAnimation() {
        // Re-enables deleteEnterAnimation for the next drag.
        canAnimate = true;

        deleteParams.x = windowManager.getDefaultDisplay().getWidth() / 2 - deleteView.getWidth() / 2;
        int bottomDeleteParamsY = windowManager.getDefaultDisplay().getHeight() + 50;

        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("posX", deleteParams.x, deleteParams.x);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("posY", deleteParams.y, bottomDeleteParamsY);
        PropertyValuesHolder pvhAlpha = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0.0f);

        ValueAnimator positionAnimator = ValueAnimator.ofPropertyValuesHolder(pvhX, pvhY, pvhAlpha);
        positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float animatedX = (float) animation.getAnimatedValue("posX");
                float animatedY = (float) animation.getAnimatedValue("posY");
                float animatedAlpha = (float) animation.getAnimatedValue("alpha");

                if (deleteParams != null && deleteView != null) {
                    deleteParams.x = (int) animatedX;
                    deleteParams.y = (int) (animatedY);
                    deleteParams.alpha = animatedAlpha;

                    windowManager.updateViewLayout(deleteView, deleteParams);
                }
            }
        });

        positionAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                deleteView.setAlpha(0.0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        AnimatorSet scaleDown = new AnimatorSet();
        positionAnimator.setDuration(350);
        positionAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleDown.play(positionAnimator);
        scaleDown.start();
    }


    /**
     * Vibrates, then glides the icon window from its position onto the delete target's top-left
     * corner over 200 ms.
     */
    private void addViewToDelete() {
        vibrateMyDevice();
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("posX", params.x, deleteParams.x);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("posY", params.y, deleteParams.y);
        ValueAnimator positionAnimator = ValueAnimator.ofPropertyValuesHolder(pvhX, pvhY);
        positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedX = (float) animation.getAnimatedValue("posX");
                float animatedY = (float) animation.getAnimatedValue("posY");
                if (params != null) {
                    // After the views are removed, updating the removed icon window would throw,
                    // so updates stop once isDestroyed is set.
                    if (mChatHeadView != null && !isDestroyed) {
                        params.x = (int) animatedX;
                        params.y = (int) (animatedY);
                        windowManager.updateViewLayout(mChatHeadView, params);
                    }
                }
            }
        });

        // Set right away, not at the end of the animation, so later MOVE events stop moving the
        // window immediately.
        viewInsideDelete = true;

        AnimatorSet scaleDown = new AnimatorSet();
        positionAnimator.setDuration(200);
        positionAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleDown.play(positionAnimator);
        scaleDown.start();
    }

    /**
     * Vibrates and glides the icon from the target back to the finger's computed position over 120
     * ms.
     */
    private void removeViewFromDelete(int newX, int newY) {
        vibrateMyDevice();
        PropertyValuesHolder pvhX = PropertyValuesHolder.ofFloat("posX", deleteParams.x, newX);
        PropertyValuesHolder pvhY = PropertyValuesHolder.ofFloat("posY", deleteParams.y, newY);
        ValueAnimator positionAnimator = ValueAnimator.ofPropertyValuesHolder(pvhX, pvhY);
        positionAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedX = (float) animation.getAnimatedValue("posX");
                float animatedY = (float) animation.getAnimatedValue("posY");

                if (params != null) {
                    if (mChatHeadView != null && !isDestroyed) {
                        params.x = (int) animatedX;
                        params.y = (int) (animatedY);
                        windowManager.updateViewLayout(mChatHeadView, params);
                    }
                }
            }
        });

        // Cleared immediately, so the next MOVE updates the window directly again.
        viewInsideDelete = false;
        AnimatorSet scaleDown = new AnimatorSet();
        positionAnimator.setDuration(120);
        positionAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scaleDown.play(positionAnimator);
        scaleDown.start();
    }


    /**
     * Vibrates for 100 ms, using VibrationEffect on Android O and later and the older duration
     * call before that.
     */
    private void vibrateMyDevice() {
        Vibrator v = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            v.vibrate(100);
        }
    }

    /**
     * Scales by the physical horizontal density xdpi over 160; with an xdpi of 480, 45 dp becomes
     * 135 px.
     */
    private int dpToPx(int dp) {
        float dpi = context.getResources().getDisplayMetrics().xdpi;
        return Math.round(dp * (dpi / 160f));
    }

    /**
     * Multiplies by heightPixels divided by ydpi, which is the screen height in inches, not a
     * density.
     */
    private int dpToPxForY(int dp) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return Math.round(dp * (metrics.heightPixels / metrics.ydpi));
    }

    /**
     * Uses the accessibility overlay type when the context is an AccessibilityService, the
     * application overlay type on Android O and later, and TYPE_PHONE before that.
     */
    private int getTypeOfWindowManagerParam() {
        if (context instanceof AccessibilityService) {
            return WindowManager.LayoutParams.TYPE_ACCESSIBILITY_OVERLAY;
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            return WindowManager.LayoutParams.TYPE_PHONE;
        }
    }


    public void setMenuLayout(int layoutResId) {
        // A zero resource id is ignored, keeping the previous value.
        if (layoutResId != 0)
            mMenuLayout = layoutResId;
    }

    public void setExpandedMenuLayout(int expandedLayoutResId) {
        if (expandedLayoutResId != 0)
            expandedMenuLayout = expandedLayoutResId;
    }

    /**
     * Creates the list on first use, rejects null, and gives each item its insertion index as its
     * position. The seventh call throws.
     */
    public void addMenuItem(MenuItem item) {
        if (menuList == null) menuList = new ArrayList<>();
        Objects.requireNonNull(item, "Menu item cannot be empty");
        if (menuItems > MAXIMUM_MENU_ITEMS)
            throw new IllegalArgumentException("Six menu items are required");
        item.setPosition(menuItems);
        menuList.add(item);
        this.menuItems++;
    }

    /**
     * Holds one menu item's icon, selected icon, type, tag and position. The position is set only
     * from within this package, by addMenuItem.
     */
    public static class MenuItem {

        private int icon = 0;
        private int selectedIcon;
        private int position;
        private MenuType.MainMenuType type;
        private String tag;

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setIcon(int resId) {
            // A zero resource id is rejected with a NullPointerException.
            if (resId == 0) throw new NullPointerException("Icon cannot be Empty");
            this.icon = resId;
        }

        /**
         * Returns 0 when no icon was set.
         */
        public int getIcon() {
            if (this.icon == 0) return 0;
            return this.icon;
        }

        public void setType(MenuType.MainMenuType type) {
            Objects.requireNonNull(type, "Type cannot be Empty");
            this.type = type;
        }

        public MenuType.MainMenuType getType() {
            return this.type;
        }


        public void setSelectedIcon(int resId) {
            this.selectedIcon = resId;
        }

        void setPosition(int position) {
            this.position = position;
        }

    }

    /**
     * Receives drag positions, main-icon taps, item choices with a 1-based position, and deletion.
     * Deletion is reported by removeAllViews, including during orientation rebuilds and item
     * clicks.
     */
    public interface MainMenuListener {
        void onMenuPositionChanged(Point position);

        void onMenuClicked(View view);

        void onMenuItemClick(int position, MenuItem item);

        void onMenuDeleted();
    }

}
