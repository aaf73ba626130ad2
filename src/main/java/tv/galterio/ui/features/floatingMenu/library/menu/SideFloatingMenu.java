/*
 * Runs a draggable floating timer bubble in its own overlay window. A tap expands it into a dimmed
 * full-screen overlay with a fan of item buttons around the bubble's spot. build creates the
 * windows and listeners and starts a CustomTimer, whose ticks write the time into whichever of the
 * two views is showing. The bubble's touch listener drags it, docks it to a screen edge, toggles
 * the menu on a tap, and tears everything down when the bubble is dropped on a delete target that
 * rises from the bottom. The shared fields params, viewState, iconPosition and isRight carry
 * position and state between these paths, and two Handlers schedule the idle shrink and the
 * auto-close. addSideMenuClickListener and addMenuItem must be called before build.
 */
package tv.galterio.ui.features.floatingMenu.library.menu;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.VibrationEffect;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.WindowManager.LayoutParams;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.core.content.ContextCompat;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Objects;

import tv.galterio.R;
import tv.galterio.ui.features.floatingMenu.library.utils.CustomLayout;
import tv.galterio.ui.features.floatingMenu.library.utils.CustomTimer;
import tv.galterio.ui.features.floatingMenu.library.utils.MenuType;
import tv.galterio.ui.features.floatingMenu.library.utils.PulsatorLayout;

/**
 * The Handlers are created in field initializers with the no-argument constructor, so an instance
 * must be constructed on a thread that has a Looper, normally the main thread; all window and view
 * calls below run on that thread.
 */
public class SideFloatingMenu {

    private Context context;
    private TextView mMenuView;
    /**
     * Replaced in build by the context's own window service, so the instance passed to the
     * constructor is only used until build runs.
     */
    private WindowManager windowManager;
    /**
     * params is the bubble window's layout and also the origin for every fan position computed in
     * openMenu; deleteParams is the delete target window's layout and is rewritten on every frame
     * of its slide animations.
     */
    private LayoutParams params, deleteParams;
    /**
     * Refreshed from the default display in several places before use; isScreenPortraitMode only
     * logs it, and several side decisions read whatever size was stored last.
     */
    private final Point mDisplaySize = new Point();
    private View deleteView;
    /**
     * Base duration in milliseconds: enter animations use all 200, exit animations use 140, and
     * collapse waits 250 ms in portrait or 200 ms in landscape before removing the overlay.
     */
    private long animation_duration = 200;
    /**
     * One button per recorded menu item, built by calculateMenuVertices and hosted inside the
     * expanded overlay layout.
     */
    private PulsatorLayout[] buttons;
    /**
     * Start delays in milliseconds indexed by button position, so the buttons do not all start
     * moving on the same frame; both delay arrays hold six entries.
     */
    private int[] enterdelay = {20, 30, 40, 10, 0, 50};
    private int[] exitdelay = {20, 10, 0, 30, 40, 50};
    /**
     * For each item, openMenu computes a start point at the shorter radius and an end point at the
     * longer radius; the enter animation moves from initial to final and the exit animation moves
     * back.
     */
    private Point initialVertices[], finalVertices[];
    /**
     * Pixel distance the delete target rises above its resting point below the screen; set to
     * 200dp in build.
     */
    int deleteViewDistance = 0;
    /**
     * Vertical pixel offset added to the expanded timer view so it lines up with where the bubble
     * sat; computed by dpToPxForY in build.
     */
    private int distBuffer = 0;
    /**
     * Fan radii in pixels, 90dp and 60dp, set in build and passed to getTranslatePoint.
     */
    int longerDist = 0, shorterDist = 0;
    /**
     * Full-screen overlay that holds the timer view and the buttons; it is attached only while the
     * menu is expanded.
     */
    private CustomLayout mnewfloatingview;
    private TextView mnewimgfloat;
    /**
     * Last known bubble position, shared statically; written while dragging and by updatePoint
     * after docking, and set to null when the bubble is dropped on the delete target.
     */
    public static Point sideMenuPoints;
    private SideMenuClickListener mListener;
    private ArrayList<MenuItem> menuList;
    private CountDownTimer countDownTimer;

    private static final long MENU_CLOSED_TIMEOUT = 800; // Delay before the closed side menu shrinks to its edge
    private static final long MENU_OPEN_TIMEOUT = 2500; // Delay before an expanded side menu closes itself

    /**
     * Number of items added so far; it also becomes the position of the next added item and sizes
     * the button and vertex arrays in build.
     */
    private int menuItems = 0;
    /**
     * addMenuItem tests the current count against this with a strict greater-than, so an item is
     * refused only when six are already recorded.
     */
    private int MAXIMUM_MENU_ITEMS = 5;
    /**
     * Set true at the end of build and false in removeAllViews; build refuses to run while it is
     * true, and both runnables do nothing when it is false.
     */
    private boolean visible = false;
    /**
     * Lets deleteEnterAnimation run only once per drag: it is cleared when the target rises and
     * set again when deleteExitAnimation starts.
     */
    boolean canAnimate = true;

    private static final int LEFT_X_SIDE = 3; // Left side when the menuview is near X axis
    private static final int RIGHT_X_SIDE = 1; // Right side when the menuview is near X axis
    private static final int BOTTOM_Y_SIDE = 4; // Bottom side when the menuview is near Y axis
    private static final int TOP_Y_SIDE = 2; // Top side when then menuview is near Y axis


    private int mainResId = 0;
    /**
     * Bubble and button size in dp; zero means unset, in which case build stores 44 for both.
     */
    private int width = 0, height = 0;
    /**
     * Recomputed by comparing params.x with half of the last stored display width; portrait layout
     * and the portrait shrink direction depend on it.
     */
    private boolean isRight; // Check if side is left or side is right
    /**
     * Created anew by each build call, so resumeTimer, pauseTimer and stopTimer need build to have
     * run first.
     */
    private CustomTimer customTimer;
    private TextView tvTimer;
    /**
     * Seconds last reported by the timer's tick or pause callback; stopTimer returns it and
     * orientation changes restart from it.
     */
    private int currentTimer = 0;
    /**
     * Last formatted time from onTick; shown on whichever view becomes visible after a toggle.
     */
    private String displayTime = "";

    /**
     * Only rejects null arguments and stores them; no view or window exists until build.
     */
    public SideFloatingMenu(Context context, WindowManager windowManager) {
        Objects.requireNonNull(context, "Context cannot be null");
        Objects.requireNonNull(windowManager, "WindowManager cannot be null");
        this.context = context;
        this.windowManager = windowManager;
    }
    /**
     * Only records the resource id; a zero id is rejected with InvalidParameterException.
     */
    public void setImageResource(int resId) {
        if (resId == 0) throw new InvalidParameterException("resId cannot be empty");
        this.mainResId = resId;
    }
    /**
     * Sizes are in dp and are converted with dpToPx in build; zero values are rejected, so the
     * 44dp default applies only when this overload was never called.
     */
    public void setImageResource(int resId, int width, int height) {
        if (resId == 0) throw new InvalidParameterException("resId cannot be empty");
        if (width == 0) throw new InvalidParameterException("width cannot be empty");
        if (height == 0) throw new InvalidParameterException("height cannot be empty");
        this.mainResId = resId;
        this.width = width;
        this.height = height;
    }
    public boolean isVisible() {
        return visible;
    }

    /**
     * Set when the bubble is released inside the delete area; the delete snap animations check it
     * so they stop writing layout updates for a bubble whose window is being removed.
     */
    private boolean isDestroyed =false;

    /**
     * Docked side used only by landscape branches, which read it for the press nudge, the fan
     * angles, the shrink direction and the clamping axis; portrait branches use isRight instead.
     */
    private int iconPosition;
    /**
     * Creates every view and window, places the bubble, wires all listeners and starts the timer.
     * It requires a listener, refuses to run while visible, and uses the items recorded so far, so
     * items added after build have no button.
     */
    public void build() {
        // The listener must be set first because removeAllViews calls it unconditionally.
        Objects.requireNonNull(mListener, "Listener cannot br empty");

        if (isVisible()) {
            throw new IllegalStateException("Menu already build");
        }
        // The result depends on the screen's physical height: with 1920 height pixels at 480 ydpi,
        // dpToPxForY(1) gives 1 × 1920 / 480 = 4 pixels.
        distBuffer = dpToPxForY(1);
        // A new session always starts as if docked on the left, whatever position is restored
        // below.
        iconPosition= LEFT_X_SIDE;

        if (menuItems > 6) {
            throw new IllegalArgumentException("Six menu items are required");
        }
        // Reset to the origin on every build; the drag and dock code overwrites it.
        sideMenuPoints = new Point(0,0);
        // Left empty here; openMenu fills one entry per item each time the menu opens.
        finalVertices = new Point[menuItems];
        initialVertices = new Point[menuItems];

        // Inflated without a parent and not yet attached; onViewClicked or addViewToOpenMenu adds
        // it as a full-screen window when expanding.
        mnewfloatingview = (CustomLayout) LayoutInflater.from(context).inflate(R.layout.view_side_floating_expanded, null);
        mnewimgfloat = (TextView) mnewfloatingview.findViewById(R.id.img_float);
        // A tap on the dim background or on the overlay's timer view runs the same toggle as a tap
        // on the bubble, so while expanded it collapses the menu.
        mnewfloatingview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if(isScreenPortraitMode()){
                    onViewClicked();
                }else{
                    onViewClickedInLandscape();
                }

            }
        });
        mnewimgfloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(isScreenPortraitMode()){
                    onViewClicked();
                }else{
                    onViewClickedInLandscape();
                }
            }
        });


        // The timer's callback is set near the end of build, after the touch listener is attached,
        // and start is called last.
        customTimer = new CustomTimer();
        // The collapsed bubble is a plain TextView created in code with a drawable background and
        // centred white text that shows the running time.
        mMenuView =new TextView(context);
        Drawable mBackground = ContextCompat.getDrawable(context, R.drawable.back_timer);
        mMenuView.setBackground(mBackground);
        mMenuView.setTextColor(Color.parseColor("#FFFFFF"));
        mMenuView.setGravity(Gravity.CENTER);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        // dpToPx scales by xdpi / 160, so at 320 xdpi these become 400, 180 and 120 pixels.
        deleteViewDistance = dpToPx(200);
        longerDist = dpToPx(90);
        shorterDist = dpToPx(60);

        // Both window variants use the same flags; FLAG_NOT_FOCUSABLE keeps key input with the app
        // underneath, and FLAG_LAYOUT_NO_LIMITS lets the window be positioned partly off screen.
        if (width != 0 && height != 0) {
            params = new LayoutParams(dpToPx(width), dpToPx(height),
                    getTypeOfWindowManagerParam(),
                    LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);
        } else {
            // The defaults are written back into the fields because calculateMenuVertices reads
            // width and height for each button.
            width = 44;
            height = 44;
            params = new LayoutParams(dpToPx(width), dpToPx(height),
                    getTypeOfWindowManagerParam(),
                    LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    PixelFormat.TRANSLUCENT);
        }

        // Must run after width and height are final, because each button gets the same dp size as
        // the bubble.
        calculateMenuVertices(mnewfloatingview);
        // With LEFT | TOP gravity, params.x and params.y are absolute pixel offsets from the
        // screen's top-left corner, which the drag, dock and fan arithmetic assumes.
        params.gravity = Gravity.LEFT | Gravity.TOP;

        // Reuses the main menu's last point when it exists and its y is non-zero; otherwise the
        // bubble starts at the left edge, 50 pixels above mid-height.
        if(MainFloatingMenu.mainMenuPoints!=null && MainFloatingMenu.mainMenuPoints.y!=0){
            params.x = MainFloatingMenu.mainMenuPoints.x;
            params.y = MainFloatingMenu.mainMenuPoints.y;
        }else{
            params.x = 0;
            params.y = windowManager.getDefaultDisplay().getHeight() / 2 - 50;
        }

        // The display size is read before isRight is computed, because isRight compares against
        // half of it.
        windowManager.getDefaultDisplay().getSize(mDisplaySize);
        isRight = params.x > mDisplaySize.x / 2;
        // The bubble window must exist before the shrink runnable is posted, since that runnable
        // animates it.
        windowManager.addView(mMenuView, params);

        // Adds the delete target as a separate, fully transparent window parked below the bottom
        // edge.
        addMenuOptions();
        // After 800 ms of no interaction, the runnable fades and shrinks the bubble toward its
        // edge.
        handler.postDelayed(runnable, MENU_CLOSED_TIMEOUT);

        visible = true;

        // Handles press, drag, delete and tap on the bubble; each branch reads and writes params
        // and viewState, which the toggles and runnables share.
        mMenuView.setOnTouchListener(new View.OnTouchListener() {

            @RequiresApi(api = Build.VERSION_CODES.M)
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                try {
                    // getActionMasked strips any pointer index bits, so the switch compares
                    // against the plain action constants.
                    int action = event.getActionMasked();

                    switch (action) {
                        case MotionEvent.ACTION_DOWN:

                            startX = event.getRawX();
                            startY = event.getRawY();

                            // Undoes the runnable's 0.5 alpha so a pressed bubble is fully opaque
                            // again.
                            mMenuView.setAlpha(1f);

                            // An expanded menu keeps EXPANDED so the move branch ignores drags
                            // while the fan is open.
                            if (viewState != MenuType.SideMenuType.EXPANDED) {
                                viewState = MenuType.SideMenuType.TOUCH_DOWN;
                            }

                            // Check if orientation is not portrait and hence animate respective to side
                            if(isScreenPortraitMode()){
                                // Restores full scale after the idle shrink and nudges the bubble
                                // 2 pixels, along X in portrait and along whichever axis matches
                                // the docked edge in landscape.
                                mMenuView.animate().scaleX(1.0f).scaleY(1.0f).translationX(2f).setDuration(100).start();
                            }else {
                                switch (iconPosition) {
                                    case RIGHT_X_SIDE:
                                        mMenuView.animate().scaleX(1.0f).scaleY(1.0f).translationX(2f).setDuration(100).start();
                                        break;
                                    case LEFT_X_SIDE:
                                        mMenuView.animate().scaleX(1.0f).scaleY(1.0f).translationX(2f).setDuration(100).start();
                                        break;
                                    case TOP_Y_SIDE:
                                        mMenuView.animate().scaleX(1.0f).scaleY(1.0f).translationY(2f).setDuration(100).start();
                                        break;
                                    case BOTTOM_Y_SIDE:
                                        mMenuView.animate().scaleX(1.0f).scaleY(1.0f).translationY(2f).setDuration(100).start();
                                        break;
                                }
                            }
                            // The window position and raw finger point at press time are the base
                            // for every move delta.
                            if( params!=null){
                                mInitialPosition.set(params.x, params.y);
                                mInitialDown.set(event.getRawX(), event.getRawY());
                            }
                            // The press is not consumed here; the up branch decides between tap
                            // and drag by comparing raw press and release points.
                            return false;

                        // Drags are ignored while expanded; otherwise the bubble follows the
                        // finger unless it is snapped inside the delete area.
                        case MotionEvent.ACTION_MOVE:
                            if (viewState != MenuType.SideMenuType.EXPANDED) {
                                viewState = MenuType.SideMenuType.DRAGGING;

                                // For example, with the bubble at (0, 900), a press at raw (20,
                                // 920) and a move to raw (120, 1000), the new position is (100,
                                // 980).
                                int mPosX = mInitialPosition.x + (int) (event.getRawX() - mInitialDown.x);
                                int mPosY = mInitialPosition.y + (int) (event.getRawY() - mInitialDown.y);

                                sideMenuPoints.x = mPosX;
                                sideMenuPoints.y = mPosY;

                                // The test uses the candidate position, so the snap can start
                                // before the bubble window has been moved there.
                                boolean mIsInsideDeleteArea = checkInDeleteArea(mPosX, mPosY);

                                // viewInsideDelete makes each enter or leave transition fire once
                                // per boundary crossing, along with its vibration and animation.
                                if (mIsInsideDeleteArea && !viewInsideDelete) addViewToDelete();
                                else if (!mIsInsideDeleteArea && viewInsideDelete)removeViewFromDelete(mPosX, mPosY);


                                // While snapped inside the delete area, addViewToDelete's
                                // animation owns the bubble's position, so finger moves are not
                                // applied.
                                if (!viewInsideDelete) {
                                    params.x = mPosX;
                                    params.y = mPosY;
                                    windowManager.updateViewLayout(mMenuView, params);
                                }

                                // Raises the delete target on the first move of a drag; canAnimate
                                // stays false until the target is lowered again.
                                if (canAnimate) deleteEnterAnimation();
                            }
                            break;

                        // A cancel inside the delete area deletes, like a release; otherwise the
                        // target is lowered and the up branch runs as well.
                        case MotionEvent.ACTION_CANCEL:
                            if (viewInsideDelete) {
                                // Setting the flag before removal stops the delete snap animations
                                // from updating the bubble's layout.
                                isDestroyed = true;
                                sideMenuPoints = null;
                                removeAllViews();
                                break;
                            }
                            deleteExitAnimation();
                            // falls through to the ACTION_UP handling
                        case MotionEvent.ACTION_UP:
                            if (viewInsideDelete) {
                                isDestroyed = true;
                                sideMenuPoints = null;
                                // removeAllViews stops the timer, removes all windows and calls
                                // onMenuDeleted, so a drop on the target ends the session.
                                removeAllViews();
                            } else {
                                deleteExitAnimation();

                                // updateWindowPosition only recomputes isRight; it is recomputed
                                // again below after the display size is refreshed.
                                updateWindowPosition(params.x, params.y);
                                windowManager.getDefaultDisplay().getSize(mDisplaySize);
                                isRight = params.x > mDisplaySize.x / 2;


                                float rawxPos = event.getRawX();
                                float rawyPos = event.getRawY();

                                // A release within 10 pixels of the press on both axes counts as a
                                // tap and toggles the menu, even after the bubble was nudged
                                // during the drag.
                                if (isClicked(startX, rawxPos, startY, rawyPos)) {
                                    Log.i("ViewClicked", "Clicked");

                                    if (isScreenPortraitMode()) {
                                        onViewClicked();
                                    } else {
                                        onViewClickedInLandscape();
                                    }

                                } else {
                                    // Only a finished drag of a closed bubble docks it; a drag
                                    // that began while expanded is ignored.
                                    if (viewState != MenuType.SideMenuType.EXPANDED) {
                                        updatePoint();
                                        viewState = MenuType.SideMenuType.DRAGGED;

                                        if(isScreenPortraitMode()){
                                            // Portrait docking always slides to the left or right
                                            // edge; on a 1080-pixel-wide screen with an 88-pixel
                                            // bubble, the target x is 992 on the right half and 0
                                            // on the left.
                                            ValueAnimator valueAnimator = ValueAnimator.ofInt(params.x, isRight ? mDisplaySize.x - mMenuView.getWidth() : 0);
                                            valueAnimator.setDuration(300);
                                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                @Override
                                                public void onAnimationUpdate(ValueAnimator animation) {
                                                    int updatedXPosition = (int) animation.getAnimatedValue();
                                                    if (params != null) {
                                                        params.x = updatedXPosition;
                                                        windowManager.updateViewLayout(mMenuView, params);
                                                        // Keeps the shared point in step with each animation
                                                        // frame.
                                                        updatePoint();
                                                    }
                                                }
                                            });
                                            valueAnimator.start();
                                        }else{
                                            // In landscape the bubble docks to whichever edge is
                                            // nearer, vertical or horizontal, and iconPosition
                                            // records that edge for later fan and shrink choices.
                                            if (animateToX()) {
                                                // True when x is past the screen's horizontal
                                                // middle, which docks the bubble to the right edge.
                                                boolean left = params.x > mDisplaySize.x / 2;
                                                if (left) {
                                                    iconPosition = RIGHT_X_SIDE;
                                                } else {
                                                    iconPosition = LEFT_X_SIDE;
                                                }
                                                ValueAnimator valueAnimator = ValueAnimator.ofInt(params.x, left ? mDisplaySize.x - mMenuView.getWidth() : 0);
                                                valueAnimator.setDuration(300);
                                                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                    @Override
                                                    public void onAnimationUpdate(ValueAnimator animation) {
                                                        Integer mPosX = (Integer) animation.getAnimatedValue();

                                                        if (params != null) {
                                                            // On the right side the position is shifted by the navigation bar height
                                                            if (iconPosition == RIGHT_X_SIDE) {
                                                                params.x = mPosX + getNavigationBarHeight();
                                                            } else {
                                                                params.x = mPosX;
                                                            }
                                                            windowManager.updateViewLayout(mMenuView, params);
                                                            updatePoint();
                                                        }
                                                    }
                                                });
                                                valueAnimator.start();
                                            } else {
                                                // For a horizontal-edge dock, the upper half of the
                                                // screen chooses the top edge and the lower half the
                                                // bottom edge.
                                                boolean top = params.y < mDisplaySize.y / 2;
                                                if (top) {
                                                    iconPosition = TOP_Y_SIDE;
                                                } else {
                                                    iconPosition = BOTTOM_Y_SIDE;
                                                }

                                                ValueAnimator valueAnimator = ValueAnimator.ofInt(params.y, top ? 0 : mDisplaySize.y - mMenuView.getHeight());
                                                valueAnimator.setDuration(300);
                                                valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                                    @Override
                                                    public void onAnimationUpdate(ValueAnimator animation) {
                                                        int updatedYPosition = (int) animation.getAnimatedValue();
                                                        if (params != null) {
                                                            params.y = updatedYPosition;
                                                            windowManager.updateViewLayout(mMenuView, params);
                                                            updatePoint();
                                                        }
                                                    }
                                                });

                                                valueAnimator.start();
                                            }
                                        }

                                        // Each finished drag schedules another idle shrink after
                                        // 800 ms.
                                        handler.postDelayed(runnable, MENU_CLOSED_TIMEOUT);
                                    }
                                }
                            }
                            break;
                    }

                } catch (Exception e) {
                    // Any exception in the handler is printed and swallowed, and every path
                    // returns false.
                    e.printStackTrace();
                }
                return false;
            }
        });

        // Ticks write the time to the overlay's timer view while expanded and to the bubble
        // otherwise, so only the visible view is refreshed.
        customTimer.setCallback(new CustomTimer.TimerDelegates() {
            @Override
            public void onTick(String displayTime, int timerInSeconds) {
                currentTimer =timerInSeconds;
                SideFloatingMenu.this.displayTime =displayTime;
                if(viewState == MenuType.SideMenuType.EXPANDED){
                    mnewimgfloat.setText(displayTime);
                }else {
                    mMenuView.setText(displayTime);
                }
            }

            @Override
            public void onPause(String displayTime, int timerInSeconds) {
                // A pause records the seconds but leaves the displayed text unchanged.
                currentTimer =timerInSeconds;
            }

            // Nothing changes on stop; stopTimer reads currentTimer directly.
            @Override
            public void onStopped(String displayTime, int timerInSeconds) {

            }
        });
        customTimer.start();

    }

    /**
     * customTimer is created in build, so this and the next two methods need build to have run
     * first.
     */
    public void resumeTimer(){
        customTimer.resume();
    }
    public void pauseTimer(){
        customTimer.pause();
    }
    /**
     * Returns the seconds last reported by a tick or pause callback, not a value read from the
     * timer after stopping.
     */
    public long stopTimer(){
        customTimer.stop();
        return currentTimer;
    }

    /**
     * Recreates the shared point after a delete has cleared it, then copies the bubble's current
     * window position into it.
     */
    private void updatePoint(){
        if(sideMenuPoints==null)
            sideMenuPoints = new Point(0,0);
        sideMenuPoints.x = params.x;
        sideMenuPoints.y = params.y;

    }

    /**
     * Builds one button per recorded item inside the overlay's floating_lay container and wires
     * each to the listener; positions are left at zero until the menu opens.
     */
    private void calculateMenuVertices(View mnewfloatingview) {
        buttons = new PulsatorLayout[menuItems];
        for (int i = 0; i < buttons.length; i++) {

            buttons[i] = new PulsatorLayout(context);
            // Sized from the same width and height dp values as the bubble.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dpToPx(width), dpToPx(height));
            buttons[i].setLayoutParams(params);
            buttons[i].setX(0);
            buttons[i].setY(0);
            // The tag is the button's zero-based index, matching its slot in buttons, the vertex
            // arrays and menuList.
            buttons[i].setTag(i);
            buttons[i].getImageView().setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            buttons[i].setVisibility(View.VISIBLE);

            RelativeLayout linearLayout = (RelativeLayout) mnewfloatingview.findViewById(R.id.floating_lay);
            linearLayout.addView(buttons[i]);

            // Each listener captures its own index; the listener receives index + 1 and the
            // MenuItem at the same position in menuList, which addMenuItem fills in insertion
            // order.
            final int finalI = i;
            buttons[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        // Item numbers reported to the listener start at 1
                        mListener.onMenuItemClicked(finalI + 1, menuList.get(finalI));
                    }
                }
            });

            // Single-element arrays let the anonymous listener overwrite the press point, since
            // captured locals must be effectively final.
            final float[] startx = {0};
            final float[] starty = {0};


            // Returns true for every event, so the platform's own click handling never runs and
            // clicks reach the listener above only through performClick.
            buttons[i].setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    final int action = event.getAction();

                    switch (action) {

                        case MotionEvent.ACTION_DOWN:

                            startx[0] = event.getRawX();
                            starty[0] = event.getRawY();

                            PulsatorLayout pulseLayout = (PulsatorLayout) v;
                            // Tints the icon while it is pressed; the tint is cleared on release
                            // or cancel.
                            pulseLayout.getImageView().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                            pulseLayout.invalidate();
                            break;

                        // A cancel takes the release path, so a cancel with little movement still
                        // fires the click.
                        case MotionEvent.ACTION_CANCEL:

                        case MotionEvent.ACTION_UP:

                            float xPos = event.getRawX();
                            float yPos = event.getRawY();

                            // Uses the same 10-pixel tap tolerance as the bubble.
                            if (isClicked(startx[0], xPos, starty[0], yPos)) {
                                buttons[finalI].performClick();
                            }

                            pulseLayout = (PulsatorLayout) v;
                            pulseLayout.getImageView().clearColorFilter();
                            pulseLayout.invalidate();
                            break;
                    }

                    return true;
                }

            });
        }
    }

    /**
     * Auto-closes an expanded menu MENU_OPEN_TIMEOUT after it opened by running the same toggle as
     * a tap; it does nothing if the menu was closed or removed first.
     */
    private Runnable openMenuRunnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void run() {
            if (isVisible()) {
                if (viewState == MenuType.SideMenuType.EXPANDED) {

                    if(isScreenPortraitMode()){
                        onViewClicked();
                    }else{
                        onViewClickedInLandscape();
                    }
                }
            }
        }
    };

    /**
     * Looks up the platform's navigation_bar_height dimension by name; it returns 0 when the
     * resource is absent, and heights of 55 pixels or less are also treated as 0.
     */
    private int getNavigationBarHeight() {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        int navigationBarHeight = 0;
        if (resourceId > 0) {
            navigationBarHeight = resources.getDimensionPixelSize(resourceId);
            if (navigationBarHeight <= 55) {
                navigationBarHeight = 0;
            }
        }
        return navigationBarHeight;
    }

    /**
     * Decides portrait or not from the current configuration, not from mDisplaySize, which is only
     * logged.
     */
    private boolean isScreenPortraitMode(){
        Log.i("MenuAnimate", mDisplaySize.x +" :: "+mDisplaySize.y);
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    /**
     * Returns true to dock on a vertical edge (left or right) and false to dock on a horizontal
     * edge (top or bottom). It compares the bubble's distance to the nearest vertical edge with
     * its distance to the nearest horizontal edge, measured from its top-left corner.
     */
    private boolean animateToX() {
        // Refreshes the shared display size as a side effect before reading it.
        windowManager.getDefaultDisplay().getSize(mDisplaySize);
        int width = mDisplaySize.x;
        int height = mDisplaySize.y;
        int paramsX = params.x;
        int paramsY = params.y;
        // The four branches below cover the four screen quadrants.
        boolean isTop = paramsY < height / 2;
        boolean isRight = paramsX > width / 2;

        // Snap to the X side when the nearest vertical edge is closer
        // than the nearest horizontal edge, otherwise snap to the Y side

        if (isTop && !isRight) {

            // On a 2340×1080 screen, a bubble at (100, 300) gives 100 < 300, so it docks on a
            // vertical edge; at (900, 80) it gives 900 < 80 false, so it docks to the top.
            return paramsX < paramsY;

        } else if (isTop && isRight) {

            return width - paramsX < paramsY;

        } else if (!isTop && !isRight) {

            return paramsX < height - paramsY;

        } else if (!isTop && isRight) {

            return width - paramsX < height - paramsY;
        }
        return true;
    }

    /**
     * Public teardown; it also calls onMenuDeleted through removeAllViews.
     */
    public void destroyMenu() {
        removeAllViews();
    }

    /**
     * Stops the timer and cancels both pending runnables so neither acts on removed views, then
     * removes the main window in use (the overlay if expanded, else the bubble) and the delete
     * target. It requires build to have run.
     */
    private void removeAllViews() {
        customTimer.stop();
        handler.removeCallbacks(runnable);
        menuOpenHandler.removeCallbacks(openMenuRunnable);
        if(viewState == MenuType.SideMenuType.EXPANDED){
            windowManager.removeView(mnewfloatingview);
            windowManager.removeView(deleteView);
        }else{
            windowManager.removeView(mMenuView);
            windowManager.removeView(deleteView);
        }
        // Resets the state so a later build starts from a closed menu.
        viewState = MenuType.SideMenuType.CLOSED;

        // The listener is notified on every teardown, including the one done by
        // onOrientationChanges.
        mListener.onMenuDeleted();
        // Clearing this lets build run again and makes both runnables do nothing.
        visible = false;
    }

    /**
     * Wrap-content, non-focusable overlay layout used for the delete target window.
     */
    private WindowManager.LayoutParams getLayoutParams() {
        return new WindowManager.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT,
                getTypeOfWindowManagerParam(),
                LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
    }
    /**
     * True while the bubble is snapped into the delete area; it switches the move and release
     * branches to delete behaviour.
     */
    boolean viewInsideDelete = false;



    /**
     * Tests a bubble top-left point against the delete target's box, widened by 120dp to the left
     * and above and by 80dp to the right and below. At 320 xdpi, with the target at (476, 1720)
     * and 128 pixels square, x must lie in (236, 764) and y in (1480, 2008).
     */
    private boolean checkInDeleteArea(int mPosX, int mPosY) {
        int deleteAreaPaddingY = dpToPx(120);
        int deleteAreaPaddingX = dpToPx(80);
        int deleteViewLeftX = deleteParams.x;
        int deleteViewRightX = deleteParams.x + deleteView.getWidth();
        int deleteViewTopY = deleteParams.y;
        int deleteViewBottomY = deleteParams.y + deleteView.getHeight();
        Log.i("Animation", "check :: " + mPosX + " :: " + mPosY + " :: " + deleteViewLeftX + " :: " + deleteViewRightX + " :: " + deleteViewTopY + " :: " + deleteViewBottomY);

        return (deleteViewLeftX - deleteAreaPaddingY < mPosX && mPosX < deleteViewRightX + deleteAreaPaddingX) &&
                (deleteViewTopY - deleteAreaPaddingY < mPosY && mPosY < deleteViewBottomY + deleteAreaPaddingX);
    }

    /**
     * Vibrates for 100 ms, using a one-shot VibrationEffect from API 26 and the older duration
     * call below that.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void vibrateMyDevice() {

        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(100, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(100);
        }
    }



    /**
     * Portrait toggle. The bubble's y is first clamped to at least 140dp from the top and bottom
     * so the fan fits; if y must change, the bubble slides for 300 ms and expands or collapses
     * when the slide ends, otherwise it acts at once.
     */
    private void onViewClicked() {
        // At 320 xdpi on a 1920-pixel-high display the range is [280, 1640]: y = 100 becomes 280,
        // y = 1800 becomes 1640, and y = 900 stays.
        int paddingPixelsFromTop = dpToPx(140);
        isRight = params.x > mDisplaySize.x / 2;
        int paddingPixelsFromBottom = windowManager.getDefaultDisplay().getHeight() - paddingPixelsFromTop;
        int yPosition = params.y <= paddingPixelsFromBottom ? (params.y < paddingPixelsFromTop ? paddingPixelsFromTop : params.y) : paddingPixelsFromBottom;

        // The expand or collapse waits for the slide so the overlay's timer view is placed at the
        // bubble's final y.
        if (params.y != yPosition) {
            ValueAnimator valueAnimator = ValueAnimator.ofInt(params.y, yPosition);
            valueAnimator.setDuration(300);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    int updatedYPosition = (int) animation.getAnimatedValue();
                    if (params != null) {
                        Log.i("Animation", "Updated:::" + paddingPixelsFromTop);
                        params.y = updatedYPosition;
                        windowManager.updateViewLayout(mMenuView, params);
                    }
                }
            });
            valueAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {
                    Log.i("Animation", "Started:::");
                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    Log.i("Animation", "Ended:::");
                    if (params != null) {
                        if (viewState != MenuType.SideMenuType.EXPANDED) {
                            // The overlay covers the whole screen at the origin, so the timer view
                            // and the buttons are placed with absolute screen coordinates taken
                            // from params.
                            LayoutParams params1 = new LayoutParams(
                                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                                    getTypeOfWindowManagerParam(),
                                    LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                                    PixelFormat.TRANSLUCENT);

                            params1.x = 0;
                            params1.y = 0;

                            int replaceX = params.x;
                            // Shifted down by distBuffer so the overlay's timer view lines up with
                            // where the bubble sat.
                            int replaceY = params.y + distBuffer;
                            mnewimgfloat.setX(replaceX);
                            mnewimgfloat.setY(replaceY);
                            Log.i("ViewCreated", " ::: " + replaceX + "  " + replaceY + "::" + mnewimgfloat.getX() + "  " + mnewimgfloat.getY());


                            // Dims everything behind the overlay while the menu is open.
                            mnewfloatingview.setBackgroundColor(Color.parseColor("#66000000"));
                            try {
                                // Window add and remove failures are printed and skipped so the
                                // expansion continues.
                                windowManager.addView(mnewfloatingview, params1);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            try {
                                windowManager.removeViewImmediate(mMenuView);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            Log.i("ViewClicked", " Height:::: " + mnewfloatingview.getY() + ":::: " + mMenuView.getY() + ":::: " + mnewimgfloat.getY());


                            mnewimgfloat.setVisibility(View.VISIBLE);
                            mnewimgfloat.setAlpha(1f);
                            mnewimgfloat.setText(displayTime);

                            // Buttons are first stacked 50 pixels right of and below the timer
                            // view's corner; the enter animation then moves them to the fan
                            // points.
                            startpositionx = (int) mnewimgfloat.getX() + 50;
                            startpositiony = (int) mnewimgfloat.getY() + 50;

                            for (PulsatorLayout button : buttons) {
                                button.setX(startpositionx);
                                button.setY(startpositiony);
                                button.setVisibility(View.VISIBLE);
                                // Every button is given the same icon each time the menu opens.
                                button.getImageView().setImageResource(R.mipmap.gs_floating);
                            }
                            openMenu();
                        } else {
                            // Collapse path: play the exit animations, hide the overlay's timer
                            // view, and put the bubble window back with its existing params.
                            closeMenu();
                            mnewimgfloat.setVisibility(View.INVISIBLE);
                            try {
                                windowManager.addView(mMenuView, params);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            viewState = MenuType.SideMenuType.CLOSED;
                            mMenuView.setText(displayTime);
                            // Since viewState is CLOSED here, this schedules the idle shrink.
                            changeMainViewSize();
                            Handler mhandler = new Handler();
                            // The overlay is removed after 250 ms, when the 140 ms exit animations
                            // plus their largest start delay among the five indices used (40 ms)
                            // have finished.
                            mhandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    try {

                                        try {
                                            windowManager.removeViewImmediate(mnewfloatingview);
                                        } catch (IllegalArgumentException e) {
                                            e.printStackTrace();
                                        }
                                        int width = windowManager.getDefaultDisplay().getWidth();
                                        int paramsX = params.x;
                                        // The bubble then slides to the nearer side edge: on a
                                        // 1080-pixel-wide screen with an 88-pixel bubble the
                                        // threshold is (1080 − 88) / 2 = 496, so x = 600 slides to
                                        // 992.
                                        ValueAnimator valueAnimator = ValueAnimator.ofInt(paramsX, (paramsX < (width - mMenuView.getWidth()) / 2) ? 0 : (width - mMenuView.getWidth()));
                                        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                            @Override
                                            public void onAnimationUpdate(ValueAnimator animator) {
                                                int updatedXPosition = (int) animator.getAnimatedValue();
                                                params.x = updatedXPosition;
                                                try {
                                                    windowManager.updateViewLayout(mMenuView, params);
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });

                                        valueAnimator.addListener(new Animator.AnimatorListener() {
                                            @Override
                                            public void onAnimationStart(Animator animator) {

                                            }

                                            @Override
                                            public void onAnimationEnd(Animator animator) {

                                            }

                                            @Override
                                            public void onAnimationCancel(Animator animator) {

                                            }

                                            @Override
                                            public void onAnimationRepeat(Animator animator) {

                                            }
                                        });
                                        // The edge slide takes 370 ms, after the overlay has been
                                        // removed.
                                        valueAnimator.setDuration(370);
                                        valueAnimator.start();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, animation_duration + 50);

                        }
                    }
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                }
            });
            valueAnimator.start();
        } else {

            // No clamping was needed, so expand or collapse happens at once with the same steps as
            // above.
            if (viewState != MenuType.SideMenuType.EXPANDED) {
                LayoutParams params1 = new LayoutParams(
                        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                        getTypeOfWindowManagerParam(),
                        LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                        PixelFormat.TRANSLUCENT);

                params1.x = 0;
                params1.y = 0;

                int replaceX = params.x;
                int replaceY = params.y + distBuffer;
                mnewimgfloat.setX(replaceX);
                mnewimgfloat.setY(replaceY);
                Log.i("ViewCreated", " ::: " + replaceX + "  " + replaceY + "::" + mnewimgfloat.getX() + "  " + mnewimgfloat.getY());

                mnewfloatingview.setBackgroundColor(Color.parseColor("#66000000"));
                try {
                    windowManager.addView(mnewfloatingview, params1);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    windowManager.removeViewImmediate(mMenuView);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                Log.i("ViewClicked", " Height:::: " + mnewfloatingview.getY() + ":::: " + mMenuView.getY() + ":::: " + mnewimgfloat.getY());

                mnewimgfloat.setAlpha(1f);
                mnewimgfloat.setVisibility(View.VISIBLE);
                mnewimgfloat.setText(displayTime);

                startpositionx = (int) mnewimgfloat.getX() + 50;
                startpositiony = (int) mnewimgfloat.getY() + 50;
                for (PulsatorLayout button : buttons) {
                    button.setX(startpositionx);
                    button.setY(startpositiony);
                    button.setVisibility(View.VISIBLE);
                    button.getImageView().setImageResource(R.mipmap.gs_floating);

                }

                openMenu();
            } else {
                // Same collapse as above, except that changeMainViewSize runs once after the
                // branch.
                closeMenu();
                mnewimgfloat.setVisibility(View.INVISIBLE);
                try {
                    windowManager.addView(mMenuView, params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                viewState = MenuType.SideMenuType.CLOSED;

                mMenuView.setText(displayTime);
                Handler mhandler = new Handler();
                mhandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            try {
                                windowManager.removeViewImmediate(mnewfloatingview);
                            } catch (IllegalArgumentException e) {
                                e.printStackTrace();
                            }
                            int width = windowManager.getDefaultDisplay().getWidth();
                            int paramsX = params.x;
                            ValueAnimator valueAnimator = ValueAnimator.ofInt(paramsX, (paramsX < (width - mMenuView.getWidth()) / 2) ? 0 : (width - mMenuView.getWidth()));
                            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                @Override
                                public void onAnimationUpdate(ValueAnimator animator) {
                                    int updatedXPosition = (int) animator.getAnimatedValue();
                                    params.x = updatedXPosition;
                                    try {
                                        windowManager.updateViewLayout(mMenuView, params);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });

                            valueAnimator.addListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animator) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animator) {

                                }

                                @Override
                                public void onAnimationCancel(Animator animator) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animator) {

                                }
                            });
                            valueAnimator.setDuration(370);
                            valueAnimator.start();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, animation_duration + 50);

            }
            // After expanding, viewState is EXPANDED, so this restores the bubble's scale; after
            // collapsing, it schedules the idle shrink.
            changeMainViewSize();
        }
    }

    /**
     * Landscape toggle. When closed, it clamps the bubble along the edge it is docked to and then
     * expands; when expanded, it collapses without the edge slide that portrait uses.
     */
    private void onViewClickedInLandscape() {
        int paddingPixelsFromTop = dpToPx(140);
        isRight = params.x > mDisplaySize.x / 2;

        int paddingPixelsFromBottom = windowManager.getDefaultDisplay().getHeight() - paddingPixelsFromTop;
        // Right-side limit for bubbles docked to the top or bottom; it reuses the 140dp margin.
        int paddingPixelsFromRight = windowManager.getDefaultDisplay().getWidth() - paddingPixelsFromTop;

        if (viewState != MenuType.SideMenuType.EXPANDED) {

            // For a bubble docked to the left or right, only y is clamped, the same way as in
            // portrait.
            if (iconPosition == LEFT_X_SIDE || iconPosition == RIGHT_X_SIDE) {

                int yPosition = params.y <= paddingPixelsFromBottom ? (params.y < paddingPixelsFromTop ? paddingPixelsFromTop : params.y) : paddingPixelsFromBottom;

                if (yPosition != params.y) {
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(params.y, yPosition);
                    valueAnimator.setDuration(300);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int updatedYPosition = (int) animation.getAnimatedValue();
                            if (params != null) {
                                Log.i("Animation", "Updated:::" + paddingPixelsFromTop);
                                params.y = updatedYPosition;
                                windowManager.updateViewLayout(mMenuView, params);
                            }
                        }
                    });
                    valueAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            Log.i("Animation", "Started:::");
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            Log.i("Animation", "Ended:::");
                            if (params != null) {
                                if (viewState != MenuType.SideMenuType.EXPANDED) {
                                    addViewToOpenMenu();
                                }
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    });
                    valueAnimator.start();
                } else {
                    addViewToOpenMenu();
                }
            } else {
                // For a bubble docked to the top or bottom, x is clamped instead: at 320 xdpi on a
                // 2340-pixel-wide screen the range is [280, 2060].
                int xPosition = params.x <= paddingPixelsFromRight ? (params.x < paddingPixelsFromTop ? paddingPixelsFromTop : params.x) : paddingPixelsFromRight;

                if (xPosition != params.x) {
                    ValueAnimator valueAnimator = ValueAnimator.ofInt(params.x, xPosition);
                    valueAnimator.setDuration(300);
                    valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            int updatedXPosition = (int) animation.getAnimatedValue();
                            if (params != null) {
                                Log.i("Animation", "Updated:::" + paddingPixelsFromTop);
                                params.x = updatedXPosition;
                                windowManager.updateViewLayout(mMenuView, params);
                            }
                        }
                    });
                    valueAnimator.addListener(new Animator.AnimatorListener() {
                        @Override
                        public void onAnimationStart(Animator animator) {
                            Log.i("Animation", "Started:::");
                        }

                        @Override
                        public void onAnimationEnd(Animator animator) {
                            Log.i("Animation", "Ended:::");
                            if (params != null) {
                                if (viewState != MenuType.SideMenuType.EXPANDED) {
                                    addViewToOpenMenu();
                                }
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animator) {
                        }

                        @Override
                        public void onAnimationRepeat(Animator animator) {
                        }
                    });
                    valueAnimator.start();
                } else {
                    addViewToOpenMenu();
                }
            }

        } else {
            // Collapse: play the exit animations, restore the bubble window, schedule the shrink,
            // and remove the overlay after 200 ms, once the exit animations have ended.
            closeMenu();
            mnewimgfloat.setVisibility(View.INVISIBLE);
            try {
                windowManager.addView(mMenuView, params);
            } catch (Exception e) {
                e.printStackTrace();
            }
            viewState = MenuType.SideMenuType.CLOSED;
            changeMainViewSize();
            Handler mhandler = new Handler();
            mhandler.postDelayed(new Runnable() {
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
            }, animation_duration);
        }
    }


    /**
     * Treats movement of 10 pixels or less on both axes as a tap; 8 pixels across and 12 down is a
     * drag.
     */
    private boolean isClicked(float startX, float endX, float startY, float endY) {
        float differenceX = Math.abs(startX - endX);
        float differenceY = Math.abs(startY - endY);
        return !(differenceX > 10 || differenceY > 10);
    }
    /**
     * Where the buttons are stacked before each enter animation; set only when the menu expands.
     */
    private int startpositionx, startpositiony;


    /**
     * Landscape expansion: it swaps the bubble window for the full-screen overlay, places the
     * overlay's timer view at the bubble's spot, stacks the buttons, and opens the fan. The timer
     * view's text comes from the next tick.
     */
    private void addViewToOpenMenu() {
        LayoutParams params1 = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                getTypeOfWindowManagerParam(),
                LayoutParams.FLAG_NOT_FOCUSABLE | LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                PixelFormat.TRANSLUCENT);

        params1.x = 0;
        params1.y = 0;

        int replaceX = params.x;
        int replaceY = params.y + distBuffer;
        mnewimgfloat.setX(replaceX);
        mnewimgfloat.setY(replaceY);
        Log.i("ViewCreated", " ::: " + replaceX + "  " + replaceY + "::" + mnewimgfloat.getX() + "  " + mnewimgfloat.getY());


        mnewfloatingview.setBackgroundColor(Color.parseColor("#66000000"));
        try {
            windowManager.addView(mnewfloatingview, params1);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            windowManager.removeViewImmediate(mMenuView);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Log.i("ViewClicked", " Height:::: " + mnewfloatingview.getY() + ":::: " + mMenuView.getY() + ":::: " + mnewimgfloat.getY());


        mnewimgfloat.setVisibility(View.VISIBLE);
        mnewimgfloat.setAlpha(1f);


        startpositionx = (int) mnewimgfloat.getX() + 50;
        startpositiony = (int) mnewimgfloat.getY() + 50;

        for (PulsatorLayout button : buttons) {
            button.setX(startpositionx);
            button.setY(startpositiony);
            button.setVisibility(View.VISIBLE);
            button.getImageView().setImageResource(R.mipmap.gs_floating);
        }
        openMenu();
    }

    /**
     * Calculating point for menu option and opening the menu
     */
    private void openMenu() {
        // Angles are in degrees for getTranslatePoint: 0 points right, 90 up, 180 left and
        // negative values downward.
        int finalX, finalY, finalZ, finalA, finalB;

        // Each case handles one item count; any other count sets no vertices and starts no
        // animations, but the state still becomes EXPANDED.
        switch (menuItems) {

            case 1:

                if (isScreenPortraitMode()) {
                    // A left-docked bubble fans to the right (0°) and a right-docked one to the
                    // left (180°).
                    finalX = isRight ? 180 : 0;
                } else {
                    switch (iconPosition) {
                        case RIGHT_X_SIDE:
                            finalX = 180;
                            break;
                        case LEFT_X_SIDE:
                            finalX = 0;
                            break;
                        case TOP_Y_SIDE:
                            finalX = -270;
                            break;
                        case BOTTOM_Y_SIDE:
                            finalX = 90;
                            break;
                        default:
                            finalX = 0;
                            break;
                    }
                }

                // The button starts 60dp from the bubble's corner and ends 90dp away along the
                // same angle.
                finalVertices[0] = getTranslatePoint(finalX, longerDist);
                initialVertices[0] = getTranslatePoint(finalX, shorterDist);

                playEnterAnimation(0, buttons[0]);

                break;

            case 2:

                if (isScreenPortraitMode()) {
                    // Two items sit at 30° above and below the side opposite the docked edge, for
                    // example 30 and −30 on the left.
                    finalX = isRight ? 150 : 30;
                    finalY = isRight ? -150 : -30;
                } else {
                    switch (iconPosition) {
                        case RIGHT_X_SIDE:
                            finalX = 150;
                            finalY = -150;
                            break;
                        case LEFT_X_SIDE:
                            finalX = 30;
                            finalY = -30;
                            break;
                        case TOP_Y_SIDE:
                            finalX = 300;
                            finalY = 240;
                            break;
                        case BOTTOM_Y_SIDE:
                            finalX = 60;
                            finalY = 120;
                            break;
                        default:
                            finalX = 0;
                            finalY = 0;
                            break;
                    }
                }

                finalVertices[0] = getTranslatePoint(finalX, longerDist);
                finalVertices[1] = getTranslatePoint(finalY, longerDist);

                initialVertices[0] = getTranslatePoint(finalX, shorterDist);
                initialVertices[1] = getTranslatePoint(finalY, shorterDist);

                playEnterAnimation(0, buttons[0]);
                playEnterAnimation(1, buttons[1]);

                break;

            case 3:

                if (isScreenPortraitMode()) {
                    finalX = isRight ? 180 : 0;
                    finalY = isRight ? 135 : 45;
                    finalZ = isRight ? -135 : -45;
                } else {
                    switch (iconPosition) {
                        case RIGHT_X_SIDE:
                            finalX = 180;
                            finalY = 135;
                            finalZ = -135;
                            break;
                        case LEFT_X_SIDE:
                            finalX = 0;
                            finalY = 45;
                            finalZ = -45;
                            break;
                        case TOP_Y_SIDE:
                            finalX = 270;
                            finalY = 315;
                            finalZ = 225;
                            break;
                        case BOTTOM_Y_SIDE:
                            finalX = 90;
                            finalY = 45;
                            finalZ = 135;
                            break;
                        default:
                            finalX = 0;
                            finalY = 0;
                            finalZ = 0;
                            break;
                    }
                }

                // With the bubble at (0, 800) and 180 pixels for 90dp, the 45° button ends at
                // (127, 673) and the −45° button at (127, 927).
                finalVertices[0] = getTranslatePoint(finalX, longerDist);
                finalVertices[1] = getTranslatePoint(finalY, longerDist);
                finalVertices[2] = getTranslatePoint(finalZ, longerDist);

                initialVertices[0] = getTranslatePoint(finalX, shorterDist);
                initialVertices[1] = getTranslatePoint(finalY, shorterDist);
                initialVertices[2] = getTranslatePoint(finalZ, shorterDist);

                playEnterAnimation(0, buttons[0]);
                playEnterAnimation(1, buttons[1]);
                playEnterAnimation(2, buttons[2]);

                break;

            case 4:

                if (isScreenPortraitMode()) {
                    finalX = isRight ? 160 : 20;
                    finalY = isRight ? 125 : 60;
                    finalZ = isRight ? -160 : -20;
                    finalA = isRight ? -125 : -60;
                } else {
                    switch (iconPosition) {
                        case RIGHT_X_SIDE:
                            finalX = 160;
                            finalY = 125;
                            finalZ = -160;
                            finalA = -125;
                            break;
                        case LEFT_X_SIDE:
                            finalX = 20;
                            finalY = 60;
                            finalZ = -20;
                            finalA = -60;
                            break;
                        case TOP_Y_SIDE:
                            finalX = 330;
                            finalY = 290;
                            finalZ = 210;
                            finalA = 250;
                            break;
                        case BOTTOM_Y_SIDE:
                            finalX = 30;
                            finalY = 70;
                            finalZ = 110;
                            finalA = 150;
                            break;
                        default:
                            finalX = 0;
                            finalY = 0;
                            finalZ = 0;
                            finalA = 0;
                            break;
                    }
                }


                finalVertices[0] = getTranslatePoint(finalX, longerDist);
                finalVertices[1] = getTranslatePoint(finalY, longerDist);
                finalVertices[2] = getTranslatePoint(finalZ, longerDist);
                finalVertices[3] = getTranslatePoint(finalA, longerDist);

                initialVertices[0] = getTranslatePoint(finalX, shorterDist);
                initialVertices[1] = getTranslatePoint(finalY, shorterDist);
                initialVertices[2] = getTranslatePoint(finalZ, shorterDist);
                initialVertices[3] = getTranslatePoint(finalA, shorterDist);

                playEnterAnimation(0, buttons[0]);
                playEnterAnimation(1, buttons[1]);
                playEnterAnimation(2, buttons[2]);
                playEnterAnimation(3, buttons[3]);

                break;

            case 5:

                if (isScreenPortraitMode()) {
                    finalX = isRight ? 180 : 0;
                    finalY = isRight ? 140 : 40;
                    finalZ = isRight ? -140 : -40;
                    // The portrait five-item fan on the left uses 0, 40, −40, 80 and −80 degrees,
                    // alternating outward from the horizontal; the right side mirrors it around
                    // 180.
                    finalB = isRight ? -100 : 80;
                    finalA = isRight ? 100 : -80;
                } else {
                    switch (iconPosition) {
                        case RIGHT_X_SIDE:
                            finalX = 180;
                            finalY = 140;
                            finalZ = -140;
                            finalB = -100;
                            finalA = 100;
                            break;
                        case LEFT_X_SIDE:
                            finalX = 0;
                            finalY = 40;
                            finalZ = -40;
                            finalB = 80;
                            finalA = -80;
                            break;
                        case TOP_Y_SIDE:
                            finalX = 270;
                            finalY = 310;
                            finalZ = 230;
                            finalB = 190;
                            finalA = 350;
                            break;
                        case BOTTOM_Y_SIDE:
                            finalX = 90;
                            finalY = 50;
                            finalZ = 130;
                            finalB = 170;
                            finalA = 10;
                            break;
                        default:
                            finalX = 0;
                            finalY = 0;
                            finalZ = 0;
                            finalB = 0;
                            finalA = 0;
                            break;
                    }
                }

                finalVertices[0] = getTranslatePoint(finalX, longerDist);
                finalVertices[1] = getTranslatePoint(finalY, longerDist);
                finalVertices[2] = getTranslatePoint(finalZ, longerDist);
                finalVertices[3] = getTranslatePoint(finalB, longerDist);
                finalVertices[4] = getTranslatePoint(finalA, longerDist);

                initialVertices[0] = getTranslatePoint(finalX, shorterDist);
                initialVertices[1] = getTranslatePoint(finalY, shorterDist);
                initialVertices[2] = getTranslatePoint(finalZ, shorterDist);
                initialVertices[3] = getTranslatePoint(finalB, shorterDist);
                initialVertices[4] = getTranslatePoint(finalA, shorterDist);

                playEnterAnimation(0, buttons[0]);
                playEnterAnimation(1, buttons[1]);
                playEnterAnimation(2, buttons[2]);
                playEnterAnimation(3, buttons[3]);
                playEnterAnimation(4, buttons[4]);

                break;

        }
        // Marks the menu open and arms the auto-close; closeMenu cancels it.
        viewState = MenuType.SideMenuType.EXPANDED;
        menuOpenHandler.postDelayed(openMenuRunnable, MENU_OPEN_TIMEOUT);
    }

    /**
     * Closing the menu via playing exit animation from all the menu options
     */
    private void closeMenu() {
        // Plays every exit animation for the current count, marks the state CLOSED and cancels the
        // pending auto-close.
        switch (menuItems) {

            case 1:

                playExitAnimation(0, buttons[0]);

                break;

            case 2:

                playExitAnimation(0, buttons[0]);
                playExitAnimation(1, buttons[1]);

                break;

            case 3:

                playExitAnimation(0, buttons[0]);
                playExitAnimation(1, buttons[1]);
                playExitAnimation(2, buttons[2]);

                break;

            case 4:

                playExitAnimation(0, buttons[0]);
                playExitAnimation(1, buttons[1]);
                playExitAnimation(2, buttons[2]);
                playExitAnimation(3, buttons[3]);

                break;

            case 5:

                playExitAnimation(0, buttons[0]);
                playExitAnimation(1, buttons[1]);
                playExitAnimation(2, buttons[2]);
                playExitAnimation(3, buttons[3]);
                playExitAnimation(4, buttons[4]);

                break;
        }

        viewState = MenuType.SideMenuType.CLOSED;
        menuOpenHandler.removeCallbacks(openMenuRunnable);
    }

    /**
     * Restores full opacity and scale with the 2-pixel nudge and marks the state CLOSED.
     */
    private void updateClosedView() {
        mMenuView.setAlpha(1f);
        mMenuView.animate().scaleX(1.0f).scaleY(1.0f).translationX(2f).setDuration(100).start();
        viewState = MenuType.SideMenuType.CLOSED;

    }


    /**
     * Only newPosX is used, and it is compared with the last stored display width.
     */
    private void updateWindowPosition(int newPosX, int newPosY) {

        isRight = newPosX > mDisplaySize.x / 2;


    }


    /**
     * When expanded, restores the bubble's full scale with a 2-pixel nudge toward the screen's
     * centre; otherwise schedules the idle shrink after 800 ms.
     */
    private void changeMainViewSize() {
        Log.i("Animation", "::::" + viewState);
        if (viewState == MenuType.SideMenuType.EXPANDED) {
            mMenuView.setAlpha(1f);
            if (isRight) {
                mMenuView.animate().scaleX(1.0f).scaleY(1.0f).translationX(-2f).setDuration(300).start();
            } else {
                mMenuView.animate().scaleX(1.0f).scaleY(1.0f).translationX(2f).setDuration(300).start();
            }
        } else {
            handler.postDelayed(runnable, MENU_CLOSED_TIMEOUT);
        }
    }

    /**
     * Adds the delete target once per build as its own window, parked 50 pixels below the bottom
     * edge and fully transparent until a drag raises it.
     */
    private void addMenuOptions() {

        deleteParams = getLayoutParams();
        deleteParams.gravity = Gravity.LEFT | Gravity.TOP;
        // This x is replaced with the true centring in deleteEnterAnimation, once the view has a
        // measured width.
        deleteParams.x = windowManager.getDefaultDisplay().getWidth() / 2 - 50;
        deleteParams.y = windowManager.getDefaultDisplay().getHeight() + 50;
        deleteView = LayoutInflater.from(context).inflate(R.layout.view_floating_delete, null);
        ((ImageView) deleteView.findViewById(R.id.chat_head_profile_iv)).setImageResource(R.mipmap.gs_floating_close);
        windowManager.addView(deleteView, deleteParams);
        deleteView.setAlpha(0f);
    }


    /**
     * Adds a view as an invisible window at the left edge, 50 pixels above mid-height, and
     * overwrites the given params' gravity and position.
     */
    private void initializeAndAddView(View view, WindowManager.LayoutParams deleteParams) {
        deleteParams.gravity = Gravity.LEFT | Gravity.TOP;
        deleteParams.x = 0;
        deleteParams.y = windowManager.getDefaultDisplay().getHeight() / 2 - 50;
        windowManager.addView(view, deleteParams);
        view.setAlpha(0f);
    }

    /**
     * Reverses a button's enter path: it moves from the final point back to the initial point
     * while fading from 1 to 0.
     */
    private void playExitAnimation(final int index, final View button) {
        AnimatorSet animatorSet = new AnimatorSet();

        // Reads the vertices from the last openMenu, so it needs the menu to have been opened
        // since build and an index below menuItems.
        ValueAnimator x = ValueAnimator.ofFloat(finalVertices[index].x, initialVertices[index].x);
        x.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                button.setX(animatedValue);
                button.requestLayout();
            }
        });

        ValueAnimator y = ValueAnimator.ofFloat(finalVertices[index].y, initialVertices[index].y);
        y.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                button.setY(animatedValue);
                button.requestLayout();
            }
        });

        ValueAnimator a = ValueAnimator.ofFloat(1, 0);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                button.setAlpha(animatedValue);
                button.requestLayout();
            }
        });

        animatorSet.play(x).with(y).with(a);
        // Exit takes 140 ms, 60 ms shorter than enter, so the buttons are gone before the collapse
        // removes the overlay.
        animatorSet.setDuration(animation_duration - 60);
        animatorSet.setStartDelay(exitdelay[index]);
        animatorSet.start();
    }

    /**
     * Moves a button from its 60dp point to its 90dp point while fading it in over 200 ms, after
     * that index's start delay.
     */
    private void playEnterAnimation(final int index, final View button) {
        AnimatorSet animatorSet = new AnimatorSet();

        ValueAnimator x = ValueAnimator.ofFloat(initialVertices[index].x, finalVertices[index].x);
        x.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                button.setX(animatedValue);
                button.requestLayout();
            }
        });

        ValueAnimator y = ValueAnimator.ofFloat(initialVertices[index].y, finalVertices[index].y);
        y.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                button.setY(animatedValue);
                button.requestLayout();
            }
        });

        ValueAnimator a = ValueAnimator.ofFloat(0, 1);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animatedValue = (float) animation.getAnimatedValue();
                button.setAlpha(animatedValue);
                button.requestLayout();
            }
        });

        animatorSet.play(x).with(y).with(a);
        animatorSet.setDuration(animation_duration);
        animatorSet.setStartDelay(enterdelay[index]);
        animatorSet.start();
    }


    /**
     * Raises the delete target from 50 pixels below the screen by deleteViewDistance over 350 ms,
     * fading it in, and blocks further raises until deleteExitAnimation.
     */
    private void deleteEnterAnimation() {
        canAnimate = false;

        deleteView.setAlpha(1f);
        // Centres the target using its measured width; the posX holder below keeps this x
        // constant.
        deleteParams.x = (windowManager.getDefaultDisplay().getWidth() / 2) - deleteView.getWidth() / 2;
        int startPointY = windowManager.getDefaultDisplay().getHeight() + 50;

        ValueAnimator valueAnimator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("posX",
                        deleteParams.x, deleteParams.x),
                PropertyValuesHolder.ofFloat("posY",
                        startPointY, startPointY - deleteViewDistance),
                PropertyValuesHolder.ofFloat("alpha",
                        0f, 1f));

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float mPosX = (float) animation.getAnimatedValue("posX");
                float mPosY = (float) animation.getAnimatedValue("posY");
                float mAlpha = (float) animation.getAnimatedValue("alpha");

                if (deleteParams != null && deleteView != null) {
                    deleteParams.x = (int) mPosX;
                    deleteParams.y = (int) mPosY;
                    // Fades the window through its layout alpha; the view alpha was set to 1 above
                    // so the window alpha alone controls visibility.
                    deleteParams.alpha = mAlpha;
                    windowManager.updateViewLayout(deleteView, deleteParams);
                }
            }
        });

        AnimatorSet mAnimatorSet = new AnimatorSet();
        valueAnimator.setDuration(350);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimatorSet.play(valueAnimator);
        mAnimatorSet.start();
    }

    /**
     * Lowers the target from its current y back to 50 pixels below the screen over 350 ms, fading
     * it out, and allows the next drag to raise it again.
     */
    private void deleteExitAnimation() {
        canAnimate = true;

        deleteParams.x = (windowManager.getDefaultDisplay().getWidth() / 2) - deleteView.getWidth() / 2;
        int endPointY = windowManager.getDefaultDisplay().getHeight() + 50;

        ValueAnimator valueAnimator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("posX",
                        deleteParams.x, deleteParams.x),
                PropertyValuesHolder.ofFloat("posY",
                        deleteParams.y, endPointY),
                PropertyValuesHolder.ofFloat("alpha",
                        1f, 0f));

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float mPosX = (float) animation.getAnimatedValue("posX");
                float mPosY = (float) animation.getAnimatedValue("posY");
                float mAlpha = (float) animation.getAnimatedValue("alpha");
                if (deleteParams != null && deleteView != null) {
                    deleteParams.x = (int) mPosX;
                    deleteParams.y = (int) mPosY;
                    deleteParams.alpha = mAlpha;
                    windowManager.updateViewLayout(deleteView, deleteParams);
                }
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {

                // Also hides the view itself, so the target stays invisible until the next raise
                // sets its alpha back to 1.
                deleteView.setAlpha(0f);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        AnimatorSet mAnimatorSet = new AnimatorSet();
        valueAnimator.setDuration(350);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimatorSet.play(valueAnimator);
        mAnimatorSet.start();
    }

    /**
     * Snaps the bubble onto the delete target when the drag enters the delete area: it vibrates,
     * then animates the bubble for 200 ms so it is centred on the target.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void addViewToDelete() {

        vibrateMyDevice();

        // Centring offset: with the target at x 500 and 120 pixels wide and an 88-pixel bubble,
        // 500 − (44 − 60) = 516, which leaves 16 pixels on each side.
        int deleteViewMiddleX = deleteParams.x - ((mMenuView.getWidth() / 2) - (deleteView.getWidth() / 2));
        int deleteViewMiddleY = deleteParams.y - ((mMenuView.getHeight() / 2) - (deleteView.getHeight() / 2));

        ValueAnimator valueAnimator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("posX",
                        params.x, deleteViewMiddleX),
                PropertyValuesHolder.ofFloat("posY",
                        params.y, deleteViewMiddleY));

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float mPosX = (float) animation.getAnimatedValue("posX");
                float mPosY = (float) animation.getAnimatedValue("posY");

                // Frames arriving after a drop-delete are skipped because isDestroyed is set
                // first.
                if (params != null && mMenuView != null && !isDestroyed) {
                    params.x = (int) mPosX;
                    params.y = (int) mPosY;
                    windowManager.updateViewLayout(mMenuView, params);
                }
            }
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                ((ImageView) deleteView.findViewById(R.id.chat_head_profile_iv)).setImageResource(R.mipmap.gs_floating_close);
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        // Set before the animation starts, so move events stop moving the bubble at once.
        viewInsideDelete = true;
        AnimatorSet mAnimatorSet = new AnimatorSet();
        valueAnimator.setDuration(200);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimatorSet.play(valueAnimator);
        mAnimatorSet.start();
    }

    /**
     * Pulls the bubble back out to the finger position over 120 ms after it leaves the delete
     * area; the animation starts from the target's own corner, which is where the snap placed the
     * bubble.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private void removeViewFromDelete(int mPosX, int mPosY) {

        vibrateMyDevice();

        ((ImageView) deleteView.findViewById(R.id.chat_head_profile_iv)).setImageResource(R.mipmap.gs_floating_close);
        ValueAnimator valueAnimator = ValueAnimator.ofPropertyValuesHolder(
                PropertyValuesHolder.ofFloat("posX",
                        deleteParams.x, mPosX),
                PropertyValuesHolder.ofFloat("posY",
                        deleteParams.y, mPosY));

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float mPosX2 = (float) animation.getAnimatedValue("posX");
                float mPosY2 = (float) animation.getAnimatedValue("posY");

                if (params != null && mMenuView != null && !isDestroyed) {
                    params.x = (int) mPosX2;
                    params.y = (int) mPosY2;
                    windowManager.updateViewLayout(mMenuView, params);
                }
            }
        });

        // Cleared at once, so the following move events place the bubble directly again.
        viewInsideDelete = false;
        AnimatorSet mAnimatorSet = new AnimatorSet();
        valueAnimator.setDuration(120);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mAnimatorSet.play(valueAnimator);
        mAnimatorSet.start();
    }

    /**
     * Horizontal offset for an angle and radius, truncated toward zero: 90 pixels at 45° gives 63.
     */
    public int getTranslateX(float degrees, int radius) {
        return Double.valueOf(radius * Math.cos(Math.toRadians(degrees))).intValue();
    }

    /**
     * Vertical offset with the sign flipped, because screen y grows downward; 90 pixels at 45°
     * gives −63, which is upward.
     */
    public int getTranslateY(float degrees, int radius) {
        return Double.valueOf(radius * -1 * Math.sin(Math.toRadians(degrees))).intValue();
    }

    /**
     * Same maths as the two methods above, but offset from the bubble's window corner: with params
     * at (0, 800), radius 180 and 90°, the point is (0, 620).
     */
    public Point getTranslatePoint(float degrees, int radius) {
        int translateX = params.x + Double.valueOf(radius * Math.cos(Math.toRadians(degrees))).intValue();
        int translateY = params.y + Double.valueOf(radius * -1 * Math.sin(Math.toRadians(degrees))).intValue();

        return new Point(translateX, translateY);
    }


    /**
     * Converts dp with the horizontal physical dpi divided by 160, so 44dp at 320 xdpi is 88
     * pixels.
     */
    private int dpToPx(int dp) {
        float px = dp * (context.getResources().getDisplayMetrics().xdpi / DisplayMetrics.DENSITY_DEFAULT);
        return Math.round(px);
    }
    /**
     * Multiplies dp by the screen's height in inches: 1920 pixels at 480 ydpi gives 4 pixels per
     * unit.
     */
    private int dpToPxForY(int dp) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int px = Math.round(dp * (displayMetrics.heightPixels / displayMetrics.ydpi));
        return px;
    }


    /**
     * Parameter for window manager,
     * if SDKVersion is greater than or equal to O, then it will return TYPE_APPLICATION_OVERLAY
     * else it will return TYPE_PHONE
     *
     * @return TYPE_APPLICATION_OVERLAY or TYPE_PHONE
     */
    private int getTypeOfWindowManagerParam() {
        int LAYOUT_FLAG;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
        }
        return LAYOUT_FLAG;
    }


    /**
     * Posts the idle shrink runnable; removeAllViews cancels it.
     */
    private Handler handler = new Handler();
    /**
     * Window position and raw finger point at press time, kept between the press and the move
     * events.
     */
    private final Point mInitialPosition = new Point();
    private final PointF mInitialDown = new PointF();
    /**
     * Life cycle: CLOSED, then TOUCH_DOWN on press, DRAGGING while moving, DRAGGED after docking,
     * FULLY_CLOSED after the idle shrink, and EXPANDED while the fan is open.
     */
    private MenuType.SideMenuType viewState = MenuType.SideMenuType.CLOSED;
    /**
     * Raw press point used by the tap test on release.
     */
    private float startX = 0.0f, startY = 0.0f;
    /**
     * Kept separate from handler so the auto-close can be cancelled without touching the pending
     * shrink.
     */
    private Handler menuOpenHandler = new Handler();

    // Fades and shrinks the idle closed side view toward the edge it is docked to
    private Runnable runnable = new Runnable() {
        @RequiresApi(api = Build.VERSION_CODES.M)
        @Override
        public void run() {
            if (isVisible()) {

                Log.i("Animation","::::Run::::"+viewState);
                // Shrinks only a closed or just-docked bubble; a press or an open menu changes
                // viewState first, so a shrink that fires late does nothing.
                if ((viewState == MenuType.SideMenuType.CLOSED || viewState == MenuType.SideMenuType.DRAGGED) && params != null) {

                    mMenuView.setAlpha(0.5f);
                    int width = windowManager.getDefaultDisplay().getWidth();
                    if(params.x  < (width - mMenuView.getWidth())/2){
                        // The pivot sits at the docked side, so scaling pulls the bubble toward
                        // that edge.
                        mMenuView.setPivotX(0);
                    }else{
                        // For an 88-pixel bubble the pivot is 88 − 5 = 83, about 6 percent in from
                        // the right edge.
                        mMenuView.setPivotX(mMenuView.getWidth()-(int)(mMenuView.getWidth()*0.06));
                    }
                    if (isScreenPortraitMode()) {
                        if (isRight) {
                            mMenuView.animate().scaleX(0.8f).scaleY(0.8f).translationX(20f).setDuration(400).start();
                        } else {
                            mMenuView.animate().scaleX(0.8f).scaleY(0.8f).translationX(-20f).setDuration(400).start();
                        }
                    } else {
                        switch (iconPosition) {
                            case RIGHT_X_SIDE:
                                mMenuView.animate().scaleX(0.8f).scaleY(0.8f).translationX(20f).setDuration(400).start();
                                break;
                            case LEFT_X_SIDE:
                                mMenuView.animate().scaleX(0.8f).scaleY(0.8f).translationX(-20f).setDuration(400).start();
                                break;
                            case TOP_Y_SIDE:
                                mMenuView.animate().scaleX(0.8f).scaleY(0.8f).translationY(-20f).setDuration(400).start();
                                break;
                            case BOTTOM_Y_SIDE:
                                mMenuView.animate().scaleX(0.8f).scaleY(0.8f).translationY(20f).setDuration(400).start();
                                break;
                        }
                    }

                    // FULLY_CLOSED stops repeated shrinks until a press or a dock changes the
                    // state again.
                    viewState = MenuType.SideMenuType.FULLY_CLOSED;
                }

            }
        }
    };


    /**
     * onMenuItemClicked gets the 1-based button number and its MenuItem; onMenuDeleted runs on
     * every teardown, including orientation rebuilds.
     */
    public interface SideMenuClickListener {
        void onMenuItemClicked(int index, MenuItem item);
        void onMenuDeleted();
    }

    public static class MenuItem {
        int layout;
        String tag;
        int selectedIcon;
        /**
         * Set by addMenuItem to the item's zero-based insertion index.
         */
        int position;

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setLayout(int layout) {
            this.layout = layout;
        }

        public void setSelectedIcon(int selectedIcon) {
            this.selectedIcon = selectedIcon;
        }

        public void setPosition(int position) {
            this.position = position;
        }
    }

    /**
     * Must be called before build, which rejects a missing listener; null is rejected here as
     * well.
     */
    public void addSideMenuClickListener(SideMenuClickListener mListener) {
        Objects.requireNonNull(mListener, "Listener cannot br empty");
        this.mListener = mListener;
    }


    /**
     * Rebuilds the whole menu for the new configuration and carries the elapsed time over; the
     * orientation argument is only logged. The listener gets onMenuDeleted during the rebuild.
     */
    public void onOrientationChanges(int orientation) {
        Log.i("Orientation", orientation + "   ::: in SideMenu ");
        removeAllViews();
        // Clearing the main menu's point makes build place the bubble at the default left-edge
        // spot.
        MainFloatingMenu.mainMenuPoints = null;
        // Runs after removeAllViews has cleared visible; build would otherwise throw.
        build();
        mMenuView.setText(customTimer.getDisplayTime(currentTimer));
        // build started a new timer; this restarts it from the saved seconds so the count
        // continues.
        customTimer.startTimerFrom(currentTimer);
    }

    /**
     * Appends an item in order; its index in the list equals its button index, so add every item
     * before build.
     */
    public void addMenuItem(MenuItem menuItem) {
        if (menuList == null) menuList = new ArrayList<>();
        Objects.requireNonNull(menuItem, "Menu item cannot be empty");
        if (menuItems > MAXIMUM_MENU_ITEMS)
            throw new IllegalArgumentException("Six menu items are supported");

        // The position is the count before this item, so the first item gets 0.
        menuItem.setPosition(menuItems);
        menuList.add(menuItem);
        menuItems++;

    }

}
