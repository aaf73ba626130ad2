/*
 * Shows a draggable floating icon in a system overlay window and turns it into a radial menu when
 * tapped. build() attaches the icon and a hidden delete target through the WindowManager, and
 * wires the icon's touch handling. A drag moves the icon and raises the delete target. Releasing
 * either removes both windows, if the icon is over the target, or snaps the icon to the nearest
 * screen edge. A tap swaps the icon for a full-screen dimmed layout, and five PulsatorLayout
 * buttons fly from the icon's spot to points on a circle; a second tap or the back key flies them
 * back. The fields params, viewType, iconPosition and the static mainMenuPoints are shared by the
 * touch handler, the animators and the delayed runnable, which fades and shrinks an idle icon.
 * Callers must set the icon, at least five menu items and a listener before build().
 */
package tv.galterio.ui.features.floatingMenu.library.menu;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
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
import tv.galterio.ui.features.floatingMenu.library.utils.MenuType.MainMenuStatus;
import tv.galterio.ui.features.floatingMenu.library.utils.MenuType.MainMenuType;
import tv.galterio.ui.features.floatingMenu.library.utils.PulsatorLayout;

import static tv.galterio.ui.features.floatingMenu.library.utils.MenuType.MainMenuStatus.CLOSED;
import static tv.galterio.ui.features.floatingMenu.library.utils.MenuType.MainMenuStatus.DRAGGED;
import static tv.galterio.ui.features.floatingMenu.library.utils.MenuType.MainMenuStatus.FULLY_CLOSED;

public class MainFloatingMenu {

    private final WindowManager windowManager;
    private final Context context;
    /**
     * Window position of the icon at ACTION_DOWN; ACTION_MOVE adds the finger's travel to it to
     * get the new position.
     */
    private final Point mInitialPosition = new Point();
    /**
     * Raw screen coordinates of the finger at ACTION_DOWN, the origin for the drag delta.
     */
    private final PointF mInitialDown = new PointF();
    /**
     * Side codes stored in iconPosition; in landscape they pick whether the press and idle
     * animations nudge the icon along X or Y, and in which direction.
     */
    private static final int RIGHT_X_SIDE = 1;
    private static final int TOP_Y_SIDE = 2;
    private static final int LEFT_X_SIDE = 3;
    private static final int BOTTOM_Y_SIDE = 4;
    /**
     * Raw touch point at ACTION_DOWN, compared with the ACTION_UP point by isClicked to tell a tap
     * from a drag.
     */
    private float startX = 0;
    private float startY = 0;
    /**
     * Delay in milliseconds before the runnable fades and shrinks an idle icon; it is longer than
     * the 300 ms snap animation, so the snap ends first.
     */
    private static final long MENU_CLOSED_TIMEOUT = 800;
    /**
     * Number of circle vertices and of menu buttons; calculatePentagonVertices reads this many
     * entries from menuList.
     */
    private final int num_of_sides = 5;
    private ArrayList<MenuItem> menuList;
    /**
     * Count of items accepted by addMenuItem; it is also the position given to the next item.
     */
    private int menuItems;
    /**
     * Duration in milliseconds of the edge snap and of each button fly-out and fly-back; clicked
     * waits this plus 50 ms before removing the expanded layout.
     */
    private long animation_duration = 300;
    /**
     * Edge the icon was last snapped to in landscape; build starts it at 3, which is LEFT_X_SIDE.
     */
    private int iconPosition = 0;
    private int mainResId;
    private View deleteView;
    private WindowManager.LayoutParams params;

    private int width;
    private int height;
    /**
     * Pixel distance the delete target rises from its hidden spot below the screen when a drag
     * begins; build sets it to 200 dp.
     */
    int deleteViewDistance = 0;
    /**
     * Extra vertical offset, in pixels, added when the expanded image is placed over the icon's
     * spot.
     */
    int distBuffer = 0;
    /**
     * Pixel origin where the buttons start their fly-out and end their fly-back; clicked sets it
     * to the expanded image position plus 50.
     */
    private int startpositionx;
    private int startpositiony;
    private int latestY;
    /**
     * Start delays in milliseconds, indexed by button position, so the buttons leave (enterdelay)
     * and return (exitdelay) in a staggered order; only indices 0 to 4 are read, because there are
     * five buttons.
     */
    private int[] enterdelay = {20, 30, 40, 10, 0, 50};
    private int[] exitdelay = {20, 10, 0, 30, 40, 50};
    private int expandedMenuLayout;
    private int mMenuLayout;
    private ImageView mChatHeadView;
    private WindowManager.LayoutParams deleteParams;
    /**
     * Arms deleteEnterAnimation so that it starts only once per drag; deleteEnterAnimation clears
     * the flag and deleteExitAnimation sets it again on release.
     */
    boolean canAnimate = true;
    /**
     * True while the icon is snapped onto the delete target; ACTION_MOVE then stops following the
     * finger, and release deletes the menu.
     */
    boolean viewInsideDelete = false;
    /**
     * Whether the icon was on the right half of the screen at the last release or show; in
     * portrait it sets the direction of the idle nudge.
     */
    private boolean isRight;
    /**
     * Set once the menu is deleted by a drop, so that the delete-area animators stop writing to
     * the removed icon's layout.
     */
    private boolean isDestroyed = false;
    /**
     * Display size in pixels, filled by getSize on each touch-up and in animateToX; it stays (0,0)
     * until one of them runs.
     */
    private final Point mDisplaySize = new Point();
    /**
     * Handler bound to the main looper, so the delayed idle runnable touches views on the UI
     * thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Target screen points of the buttons, one per index, computed once per build.
     */
    private Point[] pentagonvertices;
    private PulsatorLayout[] buttons;
    private MainMenuListener mListener;
    /**
     * Menu state: a press moves it to TOUCH_DOWN, a move to DRAGGING, a release after a drag to
     * DRAGGED, and the idle runnable to FULLY_CLOSED. clicked switches between CLOSED and
     * EXPANDED, and EXPANDED blocks drag handling.
     */
    private MenuType.MainMenuStatus viewType = MainMenuStatus.CLOSED;
    /**
     * addMenuItem rejects an add once this many items plus one are held, so at most six items fit.
     */
    private int MAXIMUM_MENU_ITEMS = 5;
    private CustomLayout mnewfloatingview;
    private ImageView mnewimgfloat;
    private boolean visible = false;
    private String TAG = "MainFloatingMenu";
    /**
     * Static, so the icon's last window position can be read without an instance; updatePoint
     * keeps it in step with params, and a drop on the delete target sets it to null.
     */
    public static Point mainMenuPoints;

    /**
     * Stores the context and window manager only; no view exists until build().
     */
    public MainFloatingMenu(Context context, WindowManager windowManager) {
        this.context = context;
        this.windowManager = windowManager;
    }

    /**
     * Resource id 0 is never a valid Android resource, so it is refused here instead of producing
     * a blank icon later.
     */
    public void setImageResource(int resId) {
        if (resId == 0)
            throw new InvalidParameterException("resId cannot be empty");
        this.mainResId = resId;
    }

    /**
     * Width and height are in dp; build converts them with dpToPx to fix the icon window size. If
     * this overload is never called, both stay 0 and the window wraps its content.
     */
    public void setImageResource(int resId, int width, int height) {
        if (resId == 0)
            throw new InvalidParameterException("resId cannot be empty");
        if (width == 0)
            throw new InvalidParameterException("width cannot be empty");
        if (height == 0)
            throw new InvalidParameterException("height cannot be empty");

        this.mainResId = resId;
        this.width = width;
        this.height = height;
    }

    public boolean isVisible() {
        return visible;
    }

    /**
     * The listener is required: build checks it again, and the touch and removal paths call it
     * without a null check.
     */
    public void addMenuItemClickListener(MainMenuListener listener) {
        Objects.requireNonNull(listener, "Listener cannot br empty");
        this.mListener = listener;
    }

    /**
     * Builds and attaches the menu, so it needs the icon, at least five menu items and the
     * listener set first. With fewer than five items, calculatePentagonVertices fails on
     * menuList.get, and with none, menuList is still null.
     */
    public void build() {

        Objects.requireNonNull(mListener, "Listener cannot br empty");

        // visible becomes true once build() attaches its windows and false after removeAllViews, so
        // rebuilding is allowed only after a removal or a failed attach.
        if (isVisible())
            throw new IllegalStateException("Menu already build");

        //Chat View
        mChatHeadView = new ImageView(context);
        // A fresh shared point is made on each build, because a drop on the delete target leaves
        // the old one null.
        mainMenuPoints = new Point();
        mChatHeadView.setImageResource(mainResId);
        deleteViewDistance = dpToPx(200);
        // dpToPxForY multiplies by heightPixels / ydpi, so with a 2000 px tall screen at 400 ydpi,
        // one unit gives a 5 px offset.
        distBuffer = dpToPxForY(1);
        iconPosition = 3;
        // Resets the flags left by a previous drag or delete, so a rebuild after a removal starts
        // from a normal closed icon.
        isDestroyed = false;
        viewInsideDelete = false;
        canAnimate = true;

        // WindowManager LayoutParams
        if (width != 0 && height != 0)
            params = new WindowManager.LayoutParams
                    (dpToPx(width), dpToPx(height),
                            getTypeOfWindowManagerParam(),
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                            PixelFormat.TRANSLUCENT);
        else
            params = new WindowManager.LayoutParams
                    (WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                            getTypeOfWindowManagerParam(),
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                            PixelFormat.TRANSLUCENT);

        // Top-left gravity makes params.x and params.y plain offsets from the screen's top-left
        // corner, which the drag, snap and delete-area math all assume.
        params.gravity = Gravity.TOP | Gravity.LEFT;

        // Starts at the side menu's last point when one is stored with a non-zero x. Otherwise the
        // icon goes to the left edge, 50 px above mid-height: on a 1920 px tall display, y is 910.
        if (SideFloatingMenu.sideMenuPoints != null && SideFloatingMenu.sideMenuPoints.x != 0) {
            params.x = SideFloatingMenu.sideMenuPoints.x;
            params.y = SideFloatingMenu.sideMenuPoints.y;
        } else {
            params.x = 0;
            params.y = windowManager.getDefaultDisplay().getHeight() / 2 - 50;
        }


        Log.e(TAG, " Height:::: " + windowManager.getDefaultDisplay().getHeight());

        // Inflated with no parent, so the expanded layout stays detached until clicked adds it as
        // its own full-screen window.
        mnewfloatingview = (CustomLayout) LayoutInflater.from(context).inflate(R.layout.view_floating_epanded, null);
        mnewimgfloat = (ImageView) mnewfloatingview.findViewById(R.id.img_float);


        // Places the buttons on a circle of radius 80 dp. The 11 is used as radians by Math.cos
        // and Math.sin and sets where the first button sits.
        calculatePentagonVertices(dpToPx(80), 11, mnewfloatingview);


        // While the expanded layout is shown, the back key collapses it through the same toggle as
        // a tap.
        mnewfloatingview.addKeyPressedListener(new CustomLayout.OnKeyPressedListener() {
            @Override
            public void onBackKeyPressed() {
                clicked();
            }
        });

        // Failures to attach are only logged, and visible then stays false.
        try {

            // If this add throws, addDeleteView is skipped and visible stays false, so no delete
            // target exists for the drag code.
            windowManager.addView(mChatHeadView, params);
            addDeleteView();
            visible = true;

        } catch (Exception e) {
            e.printStackTrace();
        }

        // First idle shrink; the runnable acts only if the state is still CLOSED or DRAGGED when
        // it fires.
        handler.postDelayed(runnable, MENU_CLOSED_TIMEOUT);

        // A tap on the dimmed backdrop collapses the menu, since viewType is EXPANDED whenever
        // this layout is attached.
        mnewfloatingview.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View view) {

                clicked();

            }


        });

        // A tap on the expanded image also collapses the menu.
        mnewimgfloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                clicked();

            }
        });

        // Any exception thrown while handling a touch is caught and printed, so a failed window
        // update does not crash the app.
        mChatHeadView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                Log.e(TAG, "onTouch: called");

                try {

                    switch (event.getActionMasked()) {
                        case MotionEvent.ACTION_DOWN:

                            Log.e(TAG, "onTouch: called action down");

                            // get the touch location coordinates
                            startX = event.getRawX();
                            startY = event.getRawY();

                            // Undoes the half opacity set by the idle runnable as soon as the icon
                            // is pressed.
                            mChatHeadView.setAlpha(1f);

                            // An expanded menu keeps its state, so touches cannot start a drag in
                            // it.
                            if (viewType != MainMenuStatus.EXPANDED)
                                viewType = MainMenuStatus.TOUCH_DOWN;

                            // check for screen orientation
                            if (isScreenPortraitMode()) {

                                // Scale 1.0 undoes the 0.8 shrink from the idle runnable, and the
                                // 2 px translation replaces its 20 px edge offset.
                                mChatHeadView.animate()
                                        .scaleX(1.0f)
                                        .scaleY(1.0f)
                                        .translationX(2f)
                                        .setDuration(100)
                                        .start();
                            } else {

                                // In landscape, the icon is nudged along the axis of the edge it
                                // is snapped to: X for the side edges and Y for the top and
                                // bottom.
                                switch (iconPosition) {
                                    case RIGHT_X_SIDE:

                                        mChatHeadView.animate()
                                                .scaleX(1.0f)
                                                .scaleY(1.0f)
                                                .translationX(2f)
                                                .setDuration(100)
                                                .start();

                                        break;
                                    case LEFT_X_SIDE:

                                        mChatHeadView.animate()
                                                .scaleX(1.0f)
                                                .scaleY(1.0f)
                                                .translationX(2f)
                                                .setDuration(100)
                                                .start();

                                        break;
                                    case BOTTOM_Y_SIDE:

                                        mChatHeadView.animate()
                                                .scaleX(1.0f)
                                                .scaleY(1.0f)
                                                .translationY(2f)
                                                .setDuration(100)
                                                .start();

                                        break;
                                    case TOP_Y_SIDE:

                                        mChatHeadView.animate()
                                                .scaleX(1.0f)
                                                .scaleY(1.0f)
                                                .translationY(2f)
                                                .setDuration(100)
                                                .start();

                                        break;
                                }
                            }

                            // Records both origins for ACTION_MOVE, which adds the finger's travel
                            // to the recorded window position.
                            if (params != null) {
                                mInitialPosition.set(params.x, params.y);
                                mInitialDown.set(event.getRawX(), event.getRawY());
                            }
                            break;

                        case MotionEvent.ACTION_CANCEL:

                            Log.e(TAG, "onTouch: called action CANCEL");

                            // Dropping in the delete area on cancel removes the menu here and ends
                            // the case. Otherwise it continues into the up handling.
                            if (viewInsideDelete) {
                                isDestroyed = true;
                                removeAllViews();
                                break;
                            }

                            // When the drop is outside the delete area, the delete target slides
                            // back out of sight before the up handling below snaps the icon.
                            deleteExitAnimation();
                            // falls through to the ACTION_UP handling

                        case MotionEvent.ACTION_UP:

                            Log.e(TAG, "onTouch: called action up");

                            // Dropped on the delete target: the flag stops pending delete-area
                            // animators, the shared point is cleared, and both windows are
                            // removed.
                            if (viewInsideDelete) {

                                isDestroyed = true;

                                mainMenuPoints = null;

                                removeAllViews();
                                break;

                            }

                            // Hides the delete target on every release outside it, taps included.
                            deleteExitAnimation();

                            // Measures the display again so that the side test and the snap
                            // targets below use the current screen size.
                            windowManager.getDefaultDisplay().getSize(mDisplaySize);

                            // check if view is right side or left side
                            isRight = params.x > (mDisplaySize.x / 2);

                            //implementing clicked or touched functionality
                            if (isClicked(startX, event.getRawX(), startY, event.getRawY())) {

                                // A tap moves the finger no more than 10 px on each axis.
                                Log.i("ViewClicked", "Clicked");

                                // Setting CLOSED makes clicked take its expand branch.
                                viewType = CLOSED;

                                clicked();

                            } else {

                                // Only a drag of a closed icon snaps to an edge.
                                if (viewType != MainMenuStatus.EXPANDED) {

                                    // DRAGGED lets the idle runnable shrink the icon after the
                                    // snap.
                                    viewType = MainMenuStatus.DRAGGED;

                                    // Copies the release position into the shared point before the
                                    // snap animation starts moving it.
                                    updatePoint();

                                    Log.i("ViewClicked", "Touched");

                                    if (isScreenPortraitMode()) {
                                        // Portrait always snaps horizontally: to x = width minus
                                        // icon width on the right half, else to 0. On a 1080 px
                                        // wide screen with a 150 px icon, a release at x 600
                                        // animates to 930.
                                        ValueAnimator animator = ValueAnimator.ofInt(params.x, (isRight) ? mDisplaySize.x - mChatHeadView.getWidth() : 0);
                                        animator.setDuration(animation_duration);

                                        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                            @Override
                                            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                                int value = (int) valueAnimator.getAnimatedValue();
                                                if (params != null) {
                                                    params.x = value;
                                                    windowManager.updateViewLayout(mChatHeadView, params);
                                                    updatePoint();
                                                }
                                            }
                                        });

                                        animator.start();
                                    } else {


                                        // Landscape snaps to whichever edge the icon's top-left
                                        // corner is nearest, which may be the top or bottom edge.
                                        if (animateToX()) {

                                            // The side is recorded in iconPosition so that the
                                            // idle runnable and the next press nudge toward the
                                            // same edge.
                                            boolean animateXtoRight = params.x > (mDisplaySize.x / 2);
                                            if (animateXtoRight)
                                                iconPosition = RIGHT_X_SIDE;
                                            else
                                                iconPosition = LEFT_X_SIDE;

                                            final ValueAnimator animator = ValueAnimator.ofInt(params.x, animateXtoRight ? (mDisplaySize.x - mChatHeadView.getWidth()) : 0);
                                            animator.setDuration(animation_duration);

                                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                @SuppressLint("RtlHardcoded")
                                                @Override

                                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                                    final int value = (int) valueAnimator.getAnimatedValue();
                                                    if (params != null) {

                                                        if (iconPosition == RIGHT_X_SIDE) {
                                                            // A right-side snap adds the value from
                                                            // getNavigationBarHeight to the animated x; that
                                                            // value is 0 unless the system bar dimension exceeds
                                                            // 55 px.
                                                            params.x = value + getNavigationBarHeight();
                                                        } else {
                                                            params.x = value;
                                                        }

                                                        // The animator cancels itself once the icon is
                                                        // detached, because updateViewLayout on a view the
                                                        // window manager does not hold throws
                                                        // IllegalArgumentException.
                                                        if (mChatHeadView != null && mChatHeadView.getParent() != null) {
                                                            windowManager.updateViewLayout(mChatHeadView, params);
                                                            updatePoint();
                                                        } else
                                                            valueAnimator.cancel();
                                                    }
                                                }
                                            });

                                            animator.start();
                                        } else {
                                            // Vertical snap: the icon goes to y 0 in the top half,
                                            // or to the display height minus the icon height in
                                            // the bottom half.
                                            boolean is_top = params.y < (mDisplaySize.y / 2);

                                            if (is_top)
                                                iconPosition = TOP_Y_SIDE;
                                            else
                                                iconPosition = BOTTOM_Y_SIDE;

                                            final ValueAnimator animator = ValueAnimator.ofInt(params.y, is_top ? 0 : (mDisplaySize.y - mChatHeadView.getHeight()));
                                            animator.setDuration(animation_duration);

                                            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                @Override
                                                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                                                    int value = (int) valueAnimator.getAnimatedValue();
                                                    if (params != null) {
                                                        params.y = value;
                                                        if (mChatHeadView != null && mChatHeadView.getParent() != null) {
                                                            windowManager.updateViewLayout(mChatHeadView, params);
                                                            updatePoint();
                                                        } else
                                                            valueAnimator.cancel();
                                                    }
                                                }
                                            });

                                            animator.start();
                                        }
                                    }

                                    // Schedules the idle shrink 800 ms after the release, which is
                                    // after the 300 ms snap has ended.
                                    handler.postDelayed(runnable, MENU_CLOSED_TIMEOUT);
                                }
                            }
                            break;

                        case MotionEvent.ACTION_MOVE:

                            Log.e(TAG, "onTouch: called action move");

                            // check for expanded state of chat
                            if (viewType != MainMenuStatus.EXPANDED) {

                                //change new view type to drag
                                viewType = MainMenuStatus.DRAGGING;

                                // x and y coordinates of view
                                int newX = mInitialPosition.x + (int) (event.getRawX() - mInitialDown.x);
                                // Example: a press at raw (130,420) with the window at (100,400),
                                // then a move to (180,500), gives (150,480).
                                int newY = mInitialPosition.y + (int) (event.getRawY() - mInitialDown.y);

                                //callback your listener in case you want to do some work dynamically
                                mListener.onMenuPositionChanged(new Point(newX, newY));

                                //show delete view point touched due to this drag can be deleted
                                boolean isInside = checkInDeleteArea(newX, newY);

                                // Acts only when the icon crosses the delete-area boundary, so the
                                // vibration and snap animations run once per entry or exit rather
                                // than on every move event.
                                if (isInside && !viewInsideDelete) {
                                    //check the view is entered in delete to do the animation
                                    addViewToDelete();
                                } else if (!isInside && viewInsideDelete) {
                                    //check the view has left the delete area to do the animation
                                    removeViewFromDelete(newX, newY);
                                }

                                // While over the delete target, the icon stays snapped there and
                                // does not follow the finger.
                                if (!viewInsideDelete) {
                                    params.x = newX;
                                    params.y = newY;
                                    windowManager.updateViewLayout(mChatHeadView, params);
                                }

                                // Raises the delete target on the first move event of a drag;
                                // after that, canAnimate stays false until release.
                                if (canAnimate) {
                                    deleteEnterAnimation();
                                }
                                break;

                            }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                return false;
            }
        });


    }

    /**
     * Removes the windows and fires onMenuDeleted, the same as a drop on the delete target, but
     * leaves mainMenuPoints set.
     */
    public void closeMainMenu() {

        removeAllViews();

    }

    /**
     * Recreates the shared point if a delete drop cleared it, then copies the current window
     * position into it.
     */
    private void updatePoint() {

        if (mainMenuPoints == null)
            mainMenuPoints = new Point(0, 0);

        mainMenuPoints.x = params.x;
        mainMenuPoints.y = params.y;

    }

    /**
     * Reads the platform dimension "navigation_bar_height" and returns it only if it is above 55
     * px. For example, 63 px gives 63, while 48 px or a missing resource gives 0.
     */
    private int getNavigationBarHeight() {
        Resources res = context.getResources();
        int navbarHeight = 55;
        int result = 0;
        int resourceId = res.getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0)
            result = res.getDimensionPixelSize(resourceId);
        boolean show = result > navbarHeight ?  true : false;
        return show ? result : 0;
    }

    /**
     * In the EXPANDED state, restores the icon to full opacity and scale with a 2 px nudge away
     * from its side. In any other state, it schedules the idle shrink.
     */
    private void changeMainViewSize() {

        // check for view type is expanded if not set delayed task
        if (viewType == MainMenuStatus.EXPANDED) {


            mChatHeadView.setAlpha(1f);

            // Right-side icons nudge left (-2) and left-side icons nudge right (+2).
            if (isRight) {
                mChatHeadView.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .translationX(-2f)
                        .setDuration(300)
                        .start();
            } else {
                mChatHeadView.animate()
                        .scaleX(1.0f)
                        .scaleY(1.0f)
                        .translationX(2f)
                        .setDuration(300)
                        .start();
            }

        } else
            handler.postDelayed(runnable, MENU_CLOSED_TIMEOUT);
    }

    /**
     * Tears down and rebuilds, so positions and button points are computed for the new screen
     * size. removeAllViews clears visible, which lets build's guard pass. Clearing the side menu
     * point sends the icon to its default left-edge spot. The orientation value is only logged.
     */
    public void onOrientationChanged(int newOrientation) {
        Log.i("Orientation", newOrientation + "   :::  MainMenu");

        removeAllViews();
        SideFloatingMenu.sideMenuPoints = null;
        build();

    }

    /**
     * Detaches the windows through removeAllViews, which also fires onMenuDeleted and clears
     * visible.
     */
    public void hideMainMenu() {

        removeAllViews();

    }

    /**
     * Re-attaches the views made by the last build and reuses its params, so build must have run
     * first. The side test uses mDisplaySize from the last measurement, which is (0,0) if none has
     * happened, making any positive x count as right.
     */
    public void showMainMenu() {

        if (SideFloatingMenu.sideMenuPoints != null && SideFloatingMenu.sideMenuPoints.x != 0) {
            params.x = SideFloatingMenu.sideMenuPoints.x;
            params.y = SideFloatingMenu.sideMenuPoints.y;
            isRight = params.x > (mDisplaySize.x / 2);
        }

        try {
            // If the icon window is still attached, this add throws; the exception is printed and
            // the rest of the method still runs.
            windowManager.addView(mChatHeadView, params);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Makes a new delete target window each time, replacing the deleteView and deleteParams
        // fields.
        addDeleteView();

        isDestroyed = false;
        viewInsideDelete = false;
        canAnimate = true;

        // Sets CLOSED so that changeMainViewSize schedules the idle shrink.
        viewType = CLOSED;

        changeMainViewSize();

    }

    /**
     * check if entered in delete area
     *
     * @param x for left margin of view
     * @param y for top margin of view
     * @return whether the point lies within the extended delete area
     */
    private boolean checkInDeleteArea(int x, int y) {

        // The box grows by 120 dp on the left and top and by 80 dp on the right and bottom. With
        // the target at (490,1700), 100 px square, and 300 and 200 px margins, x must fall in
        // (190,790) and y in (1400,2000).
        int minimisX = dpToPx(120);
        int minimisY = dpToPx(80);
        // Uses the target's current window position, which deleteEnterAnimation has raised above
        // the screen bottom during a drag.
        int left = deleteParams.x;
        int right = deleteParams.x + deleteView.getWidth();
        int top = deleteParams.y;
        int bottom = deleteParams.y + deleteView.getHeight();

        Log.i("Animation", "check :: " + x + " :: " + y + " :: " + left + " :: " + right + " :: " + top + " :: " + bottom);

        // Tests the icon's top-left corner, not its centre, against the grown box; the bounds are
        // exclusive.
        return ((left - minimisX) < x) && (x < (right + minimisY)) && ((top - minimisX) < y) && (y < bottom + minimisY);
    }

    //delete screen layout
    private void addDeleteView() {


        // Not focusable, so the target never takes key input from the app below.
        deleteParams = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT, getTypeOfWindowManagerParam(), WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        deleteParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Starts below the bottom edge of the screen and fully transparent, so it is hidden until
        // deleteEnterAnimation raises and shows it.
        deleteParams.x = windowManager.getDefaultDisplay().getWidth() / 2 - 50;
        deleteParams.y = windowManager.getDefaultDisplay().getHeight() + 50;

        // Inflated afresh on each call, so older references to the previous target view become
        // stale.
        deleteView = LayoutInflater.from(context).inflate(R.layout.view_floating_delete, null);
        ImageView deleteImage = deleteView.findViewById(R.id.chat_head_profile_iv);
        deleteImage.setImageResource(R.mipmap.gs_floating_close);

        windowManager.addView(deleteView, deleteParams);


        deleteView.setAlpha(0f);

    }


    @SuppressLint("RtlHardcoded")
    private boolean isScreenPortraitMode() {

        Log.i("MenuAnimate", mDisplaySize.x + " :: " + mDisplaySize.y);

        // Reads the live configuration, so the result follows rotations even before
        // onOrientationChanged runs.
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Check if chat is to be animate to X side or Y side (left to right or bottom to top)
     *
     * @return it is to be animated to X side
     */
    @SuppressLint("RtlHardcoded")
    private boolean animateToX() {

        // Also refreshes mDisplaySize, which the caller then uses for the snap target.
        windowManager.getDefaultDisplay().getSize(mDisplaySize);

        int width = mDisplaySize.x;
        int height = mDisplaySize.y;

        int X = params.x;
        int Y = params.y;

        // Takes the horizontal gap to the nearer side and the vertical gap to the nearer top or
        // bottom, and returns true when the horizontal gap is smaller. Example: on a 1920x1080
        // screen with the icon at (300,900), the icon is left and low; 300 is not less than 180,
        // so it snaps to the bottom.
        boolean xIsLeft = X <= width / 2;
        boolean yIsTop = Y < height / 2;

        if (xIsLeft) {
            if (yIsTop) {
                // Equal gaps return false, so a tie snaps vertically.
                return X < Y ? true : false;
            } else {
                return X < height - Y ? true : false;
            }
        } else {
            if (yIsTop) {
                return (width - X) < Y ? true : false;
            } else {
                return (width - X) < height - Y ? true : false;
            }
        }

    }

    //remove view
    private void removeAllViews() {

        // In the EXPANDED state the icon window is already detached, so only the delete target and
        // the expanded layout are removed.
        if (viewType == MainMenuStatus.EXPANDED) {
            mnewimgfloat.setVisibility(View.INVISIBLE);
            // IllegalArgumentException means a view was not attached; because both removals share
            // one try, a throw on the first one skips the second.
            try {
                windowManager.removeView(deleteView);
                windowManager.removeViewImmediate(mnewfloatingview);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        } else {
            try {
                windowManager.removeView(mChatHeadView);
                windowManager.removeView(deleteView);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }

        }

        // The listener is notified on every removal path: delete drop, close, hide and orientation
        // rebuild.
        mListener.onMenuDeleted();
        // Clearing visible lets build run again.
        visible = false;
    }


    private void calculatePentagonVertices(int radius, int angle, View v) {

        Log.e(TAG, "calculatePentagonVertices: called");

        // Vertices lie on a circle centred on the screen's middle and raised 100 px. Example: with
        // radius 200 px and angle 11 rad, vertex 0 has cos about 0.004 and sin about -1, so it
        // sits about 300 px above the centre. Each next vertex is a further 2π/5 rad (72 degrees)
        // around.
        pentagonvertices = new Point[num_of_sides];

        Display display = windowManager.getDefaultDisplay();
        int screenWidth = display.getWidth();
        int screenHeight = display.getHeight();

        int centerX = screenWidth / 2;
        int centerY = screenHeight / 2;

        for (int i = 0; i < num_of_sides; i++) {

            int x = (int) (radius * Math.cos(angle + i * 2 * Math.PI / num_of_sides)) + centerX;
            int y = (int) (radius * Math.sin(angle + i * 2 * Math.PI / num_of_sides)) + centerY - 100;

            pentagonvertices[i] = new Point(x, y);

        }


        // Makes one button per vertex, starting at 20 px square; playEnterAnimation then grows
        // each button to 45 dp.
        buttons = new PulsatorLayout[num_of_sides];

        for (int i = 0; i < buttons.length; i++) {

            final int fi = i;

            buttons[i] = new PulsatorLayout(context);

            // Set params for added button
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(20, 20);
            buttons[i].setLayoutParams(layoutParams);
            buttons[i].setX(0);
            // Starting spot only; clicked moves every button to the icon's position before the
            // fly-out.
            buttons[i].setY(windowManager.getDefaultDisplay().getHeight() / 2 - 50);

            // Tag the button with its index
            buttons[i].setTag(i);
            // The icon of button i comes from menu item i, so menuList must hold at least five
            // items here.
            buttons[i].getImageView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            buttons[i].getImageView().setImageResource(menuList.get(i).getIcon());


            buttons[i].setVisibility(View.VISIBLE);

            // Add button to layout
            RelativeLayout myRelativeLayout = v.findViewById(R.id.floating_lay);
            // Buttons are children of the expanded layout's floating_lay container, so they appear
            // only while that layout is attached.
            myRelativeLayout.addView(buttons[i]);

            // Clicks on added button
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });
            // One-element arrays hold the press point of each button's own listener, because the
            // anonymous class can only capture effectively final locals.
            final float[] startX = {0};
            final float[] startY = {0};
            buttons[i].setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    int action = event.getAction();

                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            // get the touch location coordinates

                            startX[0] = event.getRawX();
                            startY[0] = event.getRawY();

                            PulsatorLayout btn = ((PulsatorLayout) v);
                            // Darkens the icon with semi-transparent black while pressed; up and
                            // cancel clear it.
                            btn.getImageView().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                            btn.invalidate();

                            break;
                        case MotionEvent.ACTION_CANCEL:
                        // Up and cancel share this handling. isClicked gates performClick; the
                        // listener below is told only on an up within the click distance.
                        case MotionEvent.ACTION_UP:

                            float endX = event.getRawX();
                            float endY = event.getRawY();

                            if (isClicked(startX[0], endX, startY[0], endY)) {

                                buttons[fi].performClick();

                            }

                            PulsatorLayout button = ((PulsatorLayout) v);
                            button.getImageView().clearColorFilter();
                            button.invalidate();

                            // perform action on click

                            if (mListener != null && action == MotionEvent.ACTION_UP && isClicked(startX[0], endX, startY[0], endY)) {

                                // Positions reported to the listener count from 1: the first
                                // button reports 1 together with menuList item 0.
                                mListener.onMenuItemClick(fi + 1, menuList.get(fi));
                            }

                            break;

                        case MotionEvent.ACTION_MOVE:
                            break;
                    }
                    return false;
                }

            });
        }


    }

    /**
     * Reloads button index's image from its menu item, so call it after changing that item's icon.
     * The index must be 0 to 4, and build must have run so that buttons exists.
     */
    public void updateMenuItem(int index) {

        Log.e(TAG, "update menu item: called");

        buttons[index].getImageView().setImageResource(menuList.get(index).icon);

    }

    /**
     * Toggles between the collapsed icon and the expanded button ring. FULLY_CLOSED counts as
     * closed; any other state collapses.
     */
    public void clicked() {

        Log.e(TAG, "clicked: called");

        if (viewType == CLOSED || viewType == MainMenuStatus.FULLY_CLOSED) {

            // A full-screen window at (0,0), so the buttons' setX/setY values are screen
            // coordinates.
            WindowManager.LayoutParams layout_parms = new WindowManager.LayoutParams(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT,
                    getTypeOfWindowManagerParam(),
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE |
                            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS |
                            WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                    PixelFormat.TRANSLUCENT);


            layout_parms.x = 0;
            layout_parms.y = 0;

            // Places the expanded image where the icon is, plus distBuffer in y, so the icon
            // appears to stay in place while its window is swapped.
            int xx = params.x;
            int yy=  params.y+distBuffer;

            mnewimgfloat.setX(xx);
            mnewimgfloat.setY(yy);

            Log.i("ViewCreated", " ::: " + xx + "  " + yy + "::" + mnewimgfloat.getX() + "  " + mnewimgfloat.getY());


            mnewfloatingview.setBackgroundColor(Color.parseColor("#66000000"));


            try {
                // The expanded layout is added before the icon is removed, so the icon is never
                // missing from the screen between the two steps.
                windowManager.addView(mnewfloatingview, layout_parms);
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                windowManager.removeViewImmediate(mChatHeadView);
            } catch (Exception e) {
                e.printStackTrace();
            }


            Log.i("ViewClicked", " Height:::: " + mnewfloatingview.getY() + ":::: " + mChatHeadView.getY() + ":::: " + mnewimgfloat.getY());

            mnewimgfloat.setVisibility(View.VISIBLE);

            // Each fly-out starts 50 px right of and below the image's top-left corner.
            startpositionx = (int) mnewimgfloat.getX() + 50;
            startpositiony = (int) mnewimgfloat.getY() + 50;

            // Resets every button to the start spot, because the previous fly-back can leave it
            // slightly off (y + 5).
            for (PulsatorLayout button : buttons) {
                button.setX(startpositionx);
                button.setY(startpositiony);
                button.setVisibility(View.VISIBLE);
            }

            Log.i("ViewClicked", " ::::: " +buttons.length);


            for (int i = 0; i < buttons.length; i++) {
                playEnterAnimation(buttons[i], i);
            }

            // EXPANDED blocks the drag code and makes the next call collapse the menu.
            viewType = MainMenuStatus.EXPANDED;

        } else {

            // Collapse: the buttons fly back, the image hides, and the icon window returns at its
            // old params.
            for (int i = 0; i < buttons.length; i++) {
                playExitAnimation(buttons[i], i);
            }
            mnewimgfloat.setVisibility(View.INVISIBLE);

            try {
                windowManager.addView(mChatHeadView, params);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // CLOSED makes changeMainViewSize schedule the idle shrink.
            viewType = MainMenuStatus.CLOSED;

            changeMainViewSize();

            // Removes the expanded layout 350 ms later, once the 300 ms fly-backs and their
            // staggered start delays have run. The handler is made with no looper argument, so it
            // uses the calling thread's looper; the shown callers run on the UI thread.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {


                    try {
                        try {
                            windowManager.removeViewImmediate(mnewfloatingview);
                        } catch (IllegalArgumentException e) {
                            e.printStackTrace();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, animation_duration + 50);
        }
    }

    /**
     * True when the finger moved at most 10 px on both axes. For example, moves of 8 and 3 px
     * count as a tap, and 11 px on either axis does not.
     */
    private boolean isClicked(float x1, float x2, float y1, float y2) {
        float differenceX = Math.abs(x1 - x2);
        float differenceY = Math.abs(y1 - y2);

        //when user clicks on chat
        return !(differenceX > 10) && !(differenceY > 10);
    }

    /**
     * Moves button position from the start spot to its vertex while growing it from 5 px to 45 dp,
     * over animation_duration, after enterdelay[position] ms.
     */
    private void playEnterAnimation(final PulsatorLayout button, int position) {

        Log.e(TAG, "playEnterAnimation: called");

        AnimatorSet animatorSet = new AnimatorSet();

        //X and Y translation

        ValueAnimator xAnimator = ValueAnimator.ofFloat((float) (startpositionx + button.getLayoutParams().width / 2), (float) (pentagonvertices[position].x));
        // The half width is read on every frame while scaleAnim grows it, so the button's centre
        // stays on the animated x as it grows.
        xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                button.setX((Float) animation.getAnimatedValue() - button.getLayoutParams().width / 2);
                button.requestLayout();

            }
        });
        // Y drives the button's top edge, so the top (not the centre) ends at the vertex y.
        ValueAnimator yAnimator = ValueAnimator.ofFloat((float) (startpositiony), (float) (pentagonvertices[position].y));
        yAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                button.setY((Float) animation.getAnimatedValue());
                button.requestLayout();
            }
        });


        //scale animation
        ValueAnimator scaleAnim = ValueAnimator.ofInt(5, dpToPx(45));
        scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                button.getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
                button.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();

                button.requestLayout();
            }
        });


        animatorSet.play(xAnimator).with(yAnimator).with(scaleAnim);
        animatorSet.setDuration(animation_duration);
        animatorSet.setStartDelay(enterdelay[position]);
        animatorSet.start();

    }

    /**
     * The reverse of playEnterAnimation: the button shrinks from 45 dp to 5 px while it moves from
     * its vertex back to the start spot, after exitdelay[position] ms.
     */
    private void playExitAnimation(final PulsatorLayout button, final int position) {

        Log.e(TAG, "playExitAnimation: called");

        //X translation
        AnimatorSet animatorSet = new AnimatorSet();
        // The start x subtracts half the full 45 dp width, so the left edge begins where the
        // fly-out left it.
        ValueAnimator xAnimator = ValueAnimator.ofFloat((float) (pentagonvertices[position].x - button.getLayoutParams().width / 2), (float) (startpositionx));
        xAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                button.setX((Float) animation.getAnimatedValue());
                button.requestLayout();

            }
        });
        xAnimator.setDuration(animation_duration);

        // Ends 5 px lower than the fly-out start.
        ValueAnimator yAnimator = ValueAnimator.ofFloat((float) (pentagonvertices[position].y), (float) (startpositiony + 5));
        yAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                button.setY((Float) animation.getAnimatedValue());
                button.requestLayout();

            }
        });
        yAnimator.setDuration(animation_duration);


        ValueAnimator scaleAnim = ValueAnimator.ofInt(dpToPx(45), 5);
        scaleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                button.getLayoutParams().width = (Integer) valueAnimator.getAnimatedValue();
                button.getLayoutParams().height = (Integer) valueAnimator.getAnimatedValue();
                button.requestLayout();
            }
        });
        scaleAnim.setDuration(animation_duration);


        // No duration is set on the set, so each child runs its own animation_duration.
        animatorSet.play(xAnimator).with(yAnimator).with(scaleAnim);
        animatorSet.setStartDelay(exitdelay[position]);
        animatorSet.start();

    }

    /**
     * Clearing canAnimate stops ACTION_MOVE from starting this again on each move event of the
     * same drag.
     */
    private void deleteEnterAnimation() {

        Log.e(TAG, "deleteEnterAnimation: called");

        canAnimate = false;

        deleteView.setAlpha(1f);

        // Centres the target horizontally, using the view's measured width.
        deleteParams.x = windowManager.getDefaultDisplay().getWidth() / 2 - deleteView.getWidth() / 2;
        final int bottomDeleteParamsY = windowManager.getDefaultDisplay().getHeight() + 50;

        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("posX", deleteParams.x, deleteParams.x);
        // Over 350 ms, slides the window up from 50 px below the bottom edge by
        // deleteViewDistance, and fades it in through the window's alpha. For example, on a 1920
        // px tall screen with a 600 px distance, y goes from 1970 to 1370.
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("posY", bottomDeleteParamsY, bottomDeleteParamsY - deleteViewDistance);
        PropertyValuesHolder holder3 = PropertyValuesHolder.ofFloat("alpha", 0.0f, 1f);
        ValueAnimator anim = ValueAnimator.ofPropertyValuesHolder(holder1, holder2, holder3);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                float x = (float) valueAnimator.getAnimatedValue("posX");
                float y = (float) valueAnimator.getAnimatedValue("posY");
                float alpha = (float) valueAnimator.getAnimatedValue("alpha");


                // Updates only while a delete target exists; removing the windows does not stop
                // this animator.
                if (deleteParams != null && deleteView != null) {
                    deleteParams.x = (int) x;
                    deleteParams.y = (int) y;
                    deleteParams.alpha = alpha;
                    windowManager.updateViewLayout(deleteView, deleteParams);
                }

            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        anim.setDuration(350);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(anim);

        animatorSet.start();

    }

    /**
     * canAnimate is set again first, so the next drag raises the target again.
     */
    private void deleteExitAnimation() {
        Log.e(TAG, "deleteExitAnimation: called");

        canAnimate = true;

        deleteParams.x = windowManager.getDefaultDisplay().getWidth() / 2 - deleteView.getWidth() / 2;
        final int bottomDeleteParamsY = windowManager.getDefaultDisplay().getHeight() + 50;

        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("posX", deleteParams.x, deleteParams.x);
        // Starts from wherever the target is now, which may be mid-rise, and slides it 50 px below
        // the bottom edge while its window alpha goes from 1 to 0.
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("posY", deleteParams.y, bottomDeleteParamsY);
        PropertyValuesHolder holder3 = PropertyValuesHolder.ofFloat("alpha", 1.0f, 0f);
        ValueAnimator anim = ValueAnimator.ofPropertyValuesHolder(holder1, holder2, holder3);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                float x = (float) valueAnimator.getAnimatedValue("posX");
                float y = (float) valueAnimator.getAnimatedValue("posY");
                float alpha = (float) valueAnimator.getAnimatedValue("alpha");


                if (deleteParams != null && deleteView != null) {
                    deleteParams.x = (int) x;
                    deleteParams.y = (int) y;
                    deleteParams.alpha = alpha;
                    windowManager.updateViewLayout(deleteView, deleteParams);
                }

            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Also zeroes the view's own alpha, so the target is hidden at both the view and
                // the window level until the next raise.
                deleteView.setAlpha(0f);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        AnimatorSet animatorSet = new AnimatorSet();
        anim.setDuration(350);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(anim);

        animatorSet.start();
    }

    /**
     * Vibrates, then over 200 ms slides the icon so that its centre matches the target's centre.
     * For example, with the target at x 490 and 100 px wide, and a 150 px icon, finalX is 490 -
     * (75 - 50) = 465.
     */
    private void addViewToDelete() {
        vibrateMyDevice();

        int finalX = deleteParams.x - (mChatHeadView.getWidth() / 2 - deleteView.getWidth() / 2);
        int finalY = deleteParams.y - (mChatHeadView.getHeight() / 2 - deleteView.getHeight() / 2);

        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("posX", params.x, finalX);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("posY", params.y, finalY);
        ValueAnimator anim = ValueAnimator.ofPropertyValuesHolder(holder1, holder2);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                float x = (float) valueAnimator.getAnimatedValue("posX");
                float y = (float) valueAnimator.getAnimatedValue("posY");

                // Skips updates once the menu is deleted, because the icon window has then been
                // removed.
                if (params != null && mChatHeadView != null && !isDestroyed) {
                    params.x = (int) x;
                    params.y = (int) y;
                    windowManager.updateViewLayout(mChatHeadView, params);
                }

            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                ImageView deleteImage = deleteView.findViewById(R.id.chat_head_profile_iv);
                deleteImage.setImageResource(R.mipmap.gs_floating_close);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });

        // Set before the animation starts, so ACTION_MOVE stops moving the icon straight away and
        // the animation alone places it.
        viewInsideDelete = true;
        AnimatorSet animatorSet = new AnimatorSet();
        anim.setDuration(200);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(anim);

        animatorSet.start();


    }

    /**
     * Vibrates and, over 120 ms, slides the icon from the target's position to the finger-driven
     * position given by the caller.
     */
    private void removeViewFromDelete(int finalX, int finalY) {
        vibrateMyDevice();

        ImageView deleteImage = deleteView.findViewById(R.id.chat_head_profile_iv);
        deleteImage.setImageResource(R.mipmap.gs_floating_close);

        PropertyValuesHolder holder1 = PropertyValuesHolder.ofFloat("posX", deleteParams.x, finalX);
        PropertyValuesHolder holder2 = PropertyValuesHolder.ofFloat("posY", deleteParams.y, finalY);
        ValueAnimator anim = ValueAnimator.ofPropertyValuesHolder(holder1, holder2);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {

                float x = (float) valueAnimator.getAnimatedValue("posX");
                float y = (float) valueAnimator.getAnimatedValue("posY");

                if (params != null && mChatHeadView != null && !isDestroyed) {
                    params.x = (int) x;
                    params.y = (int) y;
                    windowManager.updateViewLayout(mChatHeadView, params);
                }

            }
        });

        // Cleared at once, so the following move events also write params directly while this
        // animation runs.
        viewInsideDelete = false;
        AnimatorSet animatorSet = new AnimatorSet();
        anim.setDuration(120);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorSet.play(anim);

        animatorSet.start();
    }


    /**
     * This Will vibrate your device
     */
    private void vibrateMyDevice() {
        // Vibrates for 100 ms: with a one-shot VibrationEffect on API 26 and above, and with the
        // older vibrate(long) call below that.
        Vibrator vibe = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibe.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibe.vibrate(100);
        }
    }

    /**
     * This method converts dp to pixel
     */
    private int dpToPx(int dp) {
        // Scales by the horizontal physical density (xdpi / 160) rather than the logical density.
        // Example: at 420 xdpi, 80 dp gives round(80 * 2.625) = 210 px.
        Resources r = context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        float fpixels = dp * (metrics.xdpi / 160f);
        return Math.round(fpixels);
    }

    /**
     * This method converts dp to pixel
     */
    private int dpToPxForY(int dp) {
        // Multiplies by heightPixels / ydpi, the screen height in inches. Example: a 2000 px tall
        // screen at 400 ydpi gives 5 px per unit.
        Resources r = context.getResources();
        DisplayMetrics metrics = r.getDisplayMetrics();
        float fPixels = dp * (metrics.heightPixels / metrics.ydpi);
        return Math.round(fPixels);
    }

    /*
     * This will return the type of window for the overlay
     */
    private int getTypeOfWindowManagerParam() {

        // API 26 and above need TYPE_APPLICATION_OVERLAY for app overlay windows, and earlier
        // versions use TYPE_PHONE. Either way, adding the window requires the app to hold the
        // overlay permission, and build only logs a failure.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
    }

    /**
     * Idle shrink, posted after build, after each snap and from changeMainViewSize. It acts only
     * in the CLOSED or DRAGGED state, and it sets FULLY_CLOSED so that later posts do nothing
     * until a touch or toggle changes the state.
     */
    private final Runnable runnable = new Runnable() {
        @SuppressLint("RtlHardcoded")
        @Override
        public void run() {

            Log.i("Animation", "::::Run::::" + String.valueOf(viewType));

            // check if view type is closed or drag then chat will be hide to left or right side
            if (viewType == CLOSED || viewType == DRAGGED) {
                if (params == null) {
                    return;
                }

                // Half opacity marks the idle icon; ACTION_DOWN restores it to full.
                mChatHeadView.setAlpha(0.5f);

                // Holds the full display width; the test compares x with half of (width minus icon
                // width), so with 1080 px and a 150 px icon, x below 465 pivots on the left edge.
                int halfWindowWidth = windowManager.getDefaultDisplay().getWidth();
                if (params.x < (halfWindowWidth - mChatHeadView.getWidth()) / 2) {
                    mChatHeadView.setPivotX(0);
                } else {
                    // Right-side icons pivot near their right edge, at 94% of their width, so the
                    // 0.8 shrink pulls the icon toward that edge.
                    mChatHeadView.setPivotX(mChatHeadView.getWidth() - (int) (mChatHeadView.getWidth() * 0.06));
                }


                // Shrinks to 0.8 and shifts the icon 20 px toward its edge, so it partly tucks off
                // screen: in portrait by isRight, and in landscape by iconPosition, moving along Y
                // for the top and bottom edges.
                if (isScreenPortraitMode()) {
                    if (isRight) {
                        mChatHeadView.animate()
                                .scaleX(0.8f)
                                .scaleY(0.8f)
                                .translationX(20)
                                .setDuration(400)
                                .start();
                    } else {
                        mChatHeadView.animate()
                                .scaleX(0.8f)
                                .scaleY(0.8f)
                                .translationX(-20)
                                .setDuration(400)
                                .start();
                    }

                } else {

                    switch (iconPosition) {
                        case RIGHT_X_SIDE:
                            mChatHeadView.animate()
                                    .scaleX(0.8f)
                                    .scaleY(0.8f)
                                    .translationX(20)
                                    .setDuration(400)
                                    .start();
                            break;
                        case LEFT_X_SIDE:
                            mChatHeadView.animate()
                                    .scaleX(0.8f)
                                    .scaleY(0.8f)
                                    .translationX(-20)
                                    .setDuration(400)
                                    .start();
                            break;
                        case TOP_Y_SIDE:
                            mChatHeadView.animate()
                                    .scaleX(0.8f)
                                    .scaleY(0.8f)
                                    .translationY(-20)
                                    .setDuration(400)
                                    .start();
                            break;
                        case BOTTOM_Y_SIDE:
                            mChatHeadView.animate()
                                    .scaleX(0.8f)
                                    .scaleY(0.8f)
                                    .translationY(20)
                                    .setDuration(400)
                                    .start();
                            break;
                    }
                }

                // FULLY_CLOSED is treated like CLOSED by clicked, so a tap still expands the menu.
                viewType = FULLY_CLOSED;
            }
        }
    };

    /**
     * A 0 id is ignored and the previous value kept.
     */
    public void setMenuLayout(int menuLayout) {
        if (menuLayout != 0)
            this.mMenuLayout = menuLayout;
    }

    /**
     * A 0 id is ignored and the previous value kept.
     */
    public void setExpandedMenuLayout(int menuLayout) {
        if (menuLayout != 0)
            this.expandedMenuLayout = menuLayout;
    }

    /**
     * Appends the item and stamps it with its 0-based index, which is also its button index. The
     * list is created on the first add.
     */
    public void addMenuItem(MenuItem menuItem) {

        if (menuList == null)
            menuList = new ArrayList<>();

        Objects.requireNonNull(menuItem, "Menu item cannot be empty");

        // The check runs before the count is raised, so adds with counts 0 to 5 pass and the
        // seventh add throws.
        if (menuItems > MAXIMUM_MENU_ITEMS)
            throw new IllegalArgumentException("Six menu items are required");

        menuItem.setPosition(menuItems);
        menuList.add(menuItem);
        menuItems++;
    }

    /**
     * Returns the held list itself, so changes made through it reach the menu; it is null before
     * the first addMenuItem.
     */
    @SuppressWarnings("unused")
    public ArrayList<MenuItem> getMenuItems() {
        return menuList;
    }

    /**
     * Callbacks fired from UI-thread touch and removal paths.
     */
    public interface MainMenuListener {
        @SuppressWarnings("unused")
        void onMenuItemClick(int position, MenuItem menuItem);

        /**
         * Fired on every removal: delete drop, closeMainMenu, hideMainMenu and the orientation
         * rebuild.
         */
        void onMenuDeleted();

        /**
         * Fired on each drag move with the icon's unsnapped top-left window position.
         */
        void onMenuPositionChanged(Point point);
    }

    @SuppressWarnings("unused")
    public static class MenuItem {

        private String tag;
        private int icon = 0;
        private MenuType.MainMenuType type;
        private int selectedIcon;
        private int position;

        public void setTag(String tag) {
            this.tag = tag;
        }

        /**
         * Id 0 is refused with a NullPointerException rather than stored.
         */
        public void setIcon(int icon) {
            if (icon == 0)
                throw new NullPointerException("Icon cannot be Empty");
            this.icon = icon;
        }

        /**
         * Returns 0 when no icon was ever set.
         */
        public int getIcon() {
            if (icon == 0)
                return 0;
            return icon;
        }

        public void setType(MainMenuType type) {
            Objects.requireNonNull(type, "Type cannot be Empty");
            this.type = type;
        }

        public MainMenuType getType() {
            return type;
        }

        public void setSelectedIcon(int selectedIcon) {
            this.selectedIcon = selectedIcon;
        }

        /**
         * Package-private so that only addMenuItem assigns it, using the item's insertion index.
         */
        void setPosition(int position) {
            this.position = position;
        }
    }


}
