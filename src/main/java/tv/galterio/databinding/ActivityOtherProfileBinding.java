/*
 * Holds typed references to the views of the activity_other_profile layout, whose top view is a
 * FrameLayout. The inflate methods build the tree and delegate to bind. bind walks a fixed list of
 * IDs under the root and either hands every view to the private constructor or throws, naming the
 * first ID it could not find. frameLay is the one field not found by ID: bind reuses the root for
 * it, so frameLay and getRoot() return the same FrameLayout. All fields are final, so a binding
 * never moves to another tree.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

public final class ActivityOtherProfileBinding implements ViewBinding {
    /**
     * Set from the view given to bind; the same reference is also stored in frameLay.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Filled from R.id.app_bar; the field name drops the underscore, so a search of the layout
     * needs the ID form.
     */
    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout btnUnblock;

    @NonNull
    public final CollapsingToolbarLayout collapsingBar;

    /**
     * Not a separate child: bind stores the root here, so changes made through this field act on
     * the root itself.
     */
    @NonNull
    public final FrameLayout frameLay;

    @NonNull
    public final TextViewMedium fullNameTv;

    @NonNull
    public final ImageView ivReport;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final CircleImageView ivUser;

    @NonNull
    public final ImageView ivUserBack;

    @NonNull
    public final ImageView ivVerifiedTick;

    @NonNull
    public final FrameLayout layLoading;

    @NonNull
    public final ProgressBar pbFollow;

    @NonNull
    public final ProgressBar pbProfile;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * toolbar and toolbarProfile come from two different IDs, R.id.toolbar and
     * R.id.toolbarProfile. They are therefore two distinct views even though they share a type.
     */
    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final Toolbar toolbarProfile;

    @NonNull
    public final TextViewSemiBold tvFollowText;

    @NonNull
    public final TextViewMedium tvFollowers;

    @NonNull
    public final TextViewMedium tvFollowing;

    @NonNull
    public final TextViewMedium userNameTv;

    @NonNull
    public final ViewPager2 viewPagerStreamer;

    /**
     * Private; its only caller is bind, which passes the same object as rootView and frameLay and
     * a non-null value for every other argument.
     */
    private ActivityOtherProfileBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
            @NonNull LinearLayout btnUnblock, @NonNull CollapsingToolbarLayout collapsingBar,
            @NonNull FrameLayout frameLay, @NonNull TextViewMedium fullNameTv,
            @NonNull ImageView ivReport, @NonNull ImageView ivShare, @NonNull CircleImageView ivUser,
            @NonNull ImageView ivUserBack, @NonNull ImageView ivVerifiedTick,
            @NonNull FrameLayout layLoading, @NonNull ProgressBar pbFollow, @NonNull ProgressBar pbProfile,
            @NonNull TabLayout tabLayout, @NonNull Toolbar toolbar, @NonNull Toolbar toolbarProfile,
            @NonNull TextViewSemiBold tvFollowText, @NonNull TextViewMedium tvFollowers,
            @NonNull TextViewMedium tvFollowing, @NonNull TextViewMedium userNameTv,
            @NonNull ViewPager2 viewPagerStreamer) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnUnblock = btnUnblock;
        this.collapsingBar = collapsingBar;
        this.frameLay = frameLay;
        this.fullNameTv = fullNameTv;
        this.ivReport = ivReport;
        this.ivShare = ivShare;
        this.ivUser = ivUser;
        this.ivUserBack = ivUserBack;
        this.ivVerifiedTick = ivVerifiedTick;
        this.layLoading = layLoading;
        this.pbFollow = pbFollow;
        this.pbProfile = pbProfile;
        this.tabLayout = tabLayout;
        this.toolbar = toolbar;
        this.toolbarProfile = toolbarProfile;
        this.tvFollowText = tvFollowText;
        this.tvFollowers = tvFollowers;
        this.tvFollowing = tvFollowing;
        this.userNameTv = userNameTv;
        this.viewPagerStreamer = viewPagerStreamer;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOtherProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent and no attaching, so the root gets no layout params from a parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityOtherProfileBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is handed to LayoutInflater only so it can create matching layout params.
        // Attaching is done by addView below, which needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(R.layout.activity_other_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so if it throws for a missing view, the root has already
        // been added to parent.
        return bind(root);
    }

    @NonNull
    public static ActivityOtherProfileBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup writes id first, so breaking out of this block leaves id at the ID that
        // came back null, and the code after the block uses it to build the message.
        missingId: {
            id = R.id.app_bar;
            AppBarLayout appBar = (AppBarLayout) rootView.findViewById(id);
            if (appBar == null) {
                break missingId;
            }

            id = R.id.btnUnblock;
            LinearLayout btnUnblock = (LinearLayout) rootView.findViewById(id);
            if (btnUnblock == null) {
                break missingId;
            }

            id = R.id.collapsingBar;
            CollapsingToolbarLayout collapsingBar = (CollapsingToolbarLayout) rootView.findViewById(id);
            if (collapsingBar == null) {
                break missingId;
            }

            // No lookup and no null check here: the root is reused. A root that is not a
            // FrameLayout therefore throws ClassCastException at this step, before fullNameTv is
            // looked up.
            FrameLayout frameLay = (FrameLayout) rootView;

            id = R.id.fullNameTv;
            TextViewMedium fullNameTv = (TextViewMedium) rootView.findViewById(id);
            if (fullNameTv == null) {
                break missingId;
            }

            id = R.id.ivReport;
            ImageView ivReport = (ImageView) rootView.findViewById(id);
            if (ivReport == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = (ImageView) rootView.findViewById(id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ivUser;
            // The cast requires the view with this ID to be a CircleImageView from the hdodenhof
            // library; a plain ImageView there throws ClassCastException instead of the missing-ID
            // error.
            CircleImageView ivUser = (CircleImageView) rootView.findViewById(id);
            if (ivUser == null) {
                break missingId;
            }

            id = R.id.ivUserBack;
            ImageView ivUserBack = (ImageView) rootView.findViewById(id);
            if (ivUserBack == null) {
                break missingId;
            }

            id = R.id.ivVerifiedTick;
            ImageView ivVerifiedTick = (ImageView) rootView.findViewById(id);
            if (ivVerifiedTick == null) {
                break missingId;
            }

            id = R.id.layLoading;
            FrameLayout layLoading = (FrameLayout) rootView.findViewById(id);
            if (layLoading == null) {
                break missingId;
            }

            id = R.id.pbFollow;
            ProgressBar pbFollow = (ProgressBar) rootView.findViewById(id);
            if (pbFollow == null) {
                break missingId;
            }

            id = R.id.pbProfile;
            ProgressBar pbProfile = (ProgressBar) rootView.findViewById(id);
            if (pbProfile == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            TabLayout tabLayout = (TabLayout) rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.toolbar;
            Toolbar toolbar = (Toolbar) rootView.findViewById(id);
            if (toolbar == null) {
                break missingId;
            }

            id = R.id.toolbarProfile;
            Toolbar toolbarProfile = (Toolbar) rootView.findViewById(id);
            if (toolbarProfile == null) {
                break missingId;
            }

            id = R.id.tvFollowText;
            TextViewSemiBold tvFollowText = (TextViewSemiBold) rootView.findViewById(id);
            if (tvFollowText == null) {
                break missingId;
            }

            id = R.id.tvFollowers;
            TextViewMedium tvFollowers = (TextViewMedium) rootView.findViewById(id);
            if (tvFollowers == null) {
                break missingId;
            }

            id = R.id.tvFollowing;
            TextViewMedium tvFollowing = (TextViewMedium) rootView.findViewById(id);
            if (tvFollowing == null) {
                break missingId;
            }

            id = R.id.userNameTv;
            TextViewMedium userNameTv = (TextViewMedium) rootView.findViewById(id);
            if (userNameTv == null) {
                break missingId;
            }

            id = R.id.viewPagerStreamer;
            // ViewPager2 is looked up last, so a missing viewPagerStreamer is reported only when
            // every earlier ID was found.
            ViewPager2 viewPagerStreamer = (ViewPager2) rootView.findViewById(id);
            if (viewPagerStreamer == null) {
                break missingId;
            }

            // Reached only when all twenty lookups succeed; rootView is passed twice, once as the
            // root and once through frameLay.
            return new ActivityOtherProfileBinding((FrameLayout) rootView, appBar, btnUnblock,
                    collapsingBar, frameLay, fullNameTv, ivReport, ivShare, ivUser, ivUserBack,
                    ivVerifiedTick, layLoading, pbFollow, pbProfile, tabLayout, toolbar, toolbarProfile,
                    tvFollowText, tvFollowers, tvFollowing, userNameTv, viewPagerStreamer);
        }
        // getResourceName gives the full name in the form package:id/entry. It throws
        // Resources.NotFoundException if the ID is unknown to these resources.
        String missingId = rootView.getResources().getResourceName(id);
        // An unchecked NullPointerException is used, so nothing forces callers to catch it.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
