/*
 * Binds the views of the fragment_profile_v2 layout to typed final fields, so callers reach them
 * without doing their own lookups. Callers either use one of the inflate overloads, both of which
 * end in bind, or pass an already inflated root straight to bind. bind looks up each id in a fixed
 * order, stops at the first one that is absent and throws with that id's resource name, so an
 * instance only ever exists with every looked-up view non-null. The layLogin field holds a nested
 * FragmentDialogSkippedBinding built from the view under that id, and getRoot returns the
 * ConstraintLayout the tree was bound from.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomTabLayout;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * Every field is public and final and is assigned once in the private constructor, so a binding
 * never changes which views it points at.
 */
public final class FragmentProfileV2Binding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot; it is typed ConstraintLayout because bind
     * casts the root it receives to that class.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CircularProgressIndicator circularProgress;

    @NonNull
    public final TextViewMedium fullNameTv;

    @NonNull
    public final ImageView ivLevel;

    @NonNull
    public final ImageView ivLogout;

    @NonNull
    public final ImageView ivProfileMenu;

    @NonNull
    public final ImageView ivShare;

    @NonNull
    public final ImageView ivUserBack;

    @NonNull
    public final ImageView ivVerifiedTick;

    @NonNull
    public final LinearLayout layFollower;

    @NonNull
    public final LinearLayout layFollowing;

    @NonNull
    public final LinearLayout layGames;

    @NonNull
    public final FrameLayout layHeader;

    /**
     * Found under R.id.lay_header, while layHeader comes from R.id.layHeader, so the layout
     * carries two ids that differ only in underscore and case and bind checks them separately.
     */
    @NonNull
    public final RelativeLayout layHeader1;

    @NonNull
    public final FrameLayout layLeaderBoard;

    @NonNull
    public final FrameLayout layLoading;

    /**
     * Holds a binding rather than a View: bind wraps the view found under R.id.layLogin with
     * FragmentDialogSkippedBinding.bind and stores the result here.
     */
    @NonNull
    public final FragmentDialogSkippedBinding layLogin;

    @NonNull
    public final LinearLayout layPercent;

    @NonNull
    public final FrameLayout layProfile;

    @NonNull
    public final LinearLayout layValues;

    @NonNull
    public final ProgressBar pbProfile;

    @NonNull
    public final FrameLayout popupBack;

    @NonNull
    public final ImageView profileBackIv;

    @NonNull
    public final ImageView profileUpdateIv;

    @NonNull
    public final AppCompatSeekBar sbPercent;

    @NonNull
    public final SwipeRefreshLayout swipeToRefresh;

    @NonNull
    public final CustomTabLayout tabLayout;

    @NonNull
    public final TextViewMedium tvFollowers;

    @NonNull
    public final TextViewMedium tvFollowing;

    @NonNull
    public final TextViewMedium tvPercent;

    @NonNull
    public final TextViewMedium tvSubscribed;

    @NonNull
    public final TextViewMedium userNameTv;

    @NonNull
    public final CircleImageView userProfileIv;

    @NonNull
    public final ViewPager viewPagerProfile;

    /**
     * Private, so bind is the only way to build an instance; arguments are stored as given,
     * relying on bind having already rejected every null lookup.
     */
    private FragmentProfileV2Binding(@NonNull ConstraintLayout rootView,
                                     @NonNull CircularProgressIndicator circularProgress, @NonNull TextViewMedium fullNameTv,
                                     @NonNull ImageView ivLevel, @NonNull ImageView ivLogout, @NonNull ImageView ivProfileMenu,
                                     @NonNull ImageView ivShare, @NonNull ImageView ivUserBack, @NonNull ImageView ivVerifiedTick,
                                     @NonNull LinearLayout layFollower, @NonNull LinearLayout layFollowing,
                                     @NonNull LinearLayout layGames, @NonNull FrameLayout layHeader,
                                     @NonNull RelativeLayout layHeader1, @NonNull FrameLayout layLeaderBoard,
                                     @NonNull FrameLayout layLoading, @NonNull FragmentDialogSkippedBinding layLogin,
                                     @NonNull LinearLayout layPercent, @NonNull FrameLayout layProfile,
                                     @NonNull LinearLayout layValues, @NonNull ProgressBar pbProfile,
                                     @NonNull FrameLayout popupBack, @NonNull ImageView profileBackIv,
                                     @NonNull ImageView profileUpdateIv, @NonNull AppCompatSeekBar sbPercent,
                                     @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull CustomTabLayout tabLayout,
                                     @NonNull TextViewMedium tvFollowers, @NonNull TextViewMedium tvFollowing,
                                     @NonNull TextViewMedium tvPercent, @NonNull TextViewMedium tvSubscribed,
                                     @NonNull TextViewMedium userNameTv, @NonNull CircleImageView userProfileIv,
                                     @NonNull ViewPager viewPagerProfile) {
        this.rootView = rootView;
        this.circularProgress = circularProgress;
        this.fullNameTv = fullNameTv;
        this.ivLevel = ivLevel;
        this.ivLogout = ivLogout;
        this.ivProfileMenu = ivProfileMenu;
        this.ivShare = ivShare;
        this.ivUserBack = ivUserBack;
        this.ivVerifiedTick = ivVerifiedTick;
        this.layFollower = layFollower;
        this.layFollowing = layFollowing;
        this.layGames = layGames;
        this.layHeader = layHeader;
        this.layHeader1 = layHeader1;
        this.layLeaderBoard = layLeaderBoard;
        this.layLoading = layLoading;
        this.layLogin = layLogin;
        this.layPercent = layPercent;
        this.layProfile = layProfile;
        this.layValues = layValues;
        this.pbProfile = pbProfile;
        this.popupBack = popupBack;
        this.profileBackIv = profileBackIv;
        this.profileUpdateIv = profileUpdateIv;
        this.sbPercent = sbPercent;
        this.swipeToRefresh = swipeToRefresh;
        this.tabLayout = tabLayout;
        this.tvFollowers = tvFollowers;
        this.tvFollowing = tvFollowing;
        this.tvPercent = tvPercent;
        this.tvSubscribed = tvSubscribed;
        this.userNameTv = userNameTv;
        this.userProfileIv = userProfileIv;
        this.viewPagerProfile = viewPagerProfile;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut for inflating with no parent, so the root view is created detached, with no
     * container to resolve its layout parameters against.
     */
    @NonNull
    public static FragmentProfileV2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentProfileV2Binding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false and attaching below matters: with true, LayoutInflater returns the parent
        // instead of the inflated root, and bind would then search and cast the wrong view.
        View root = inflater.inflate(R.layout.fragment_profile_v2, parent, false);
        if (attachToParent) {
            // Needs a non-null parent; calling with attachToParent true and a null parent throws a
            // NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Returns a binding only when every required id is found; if circularProgress is missing, for
     * example, it throws at the first check without looking up the rest. The root is cast to
     * ConstraintLayout, so a root of another class throws ClassCastException after all lookups
     * succeed.
     */
    @NonNull
    public static FragmentProfileV2Binding bind(@NonNull View rootView) {
        // Breaking out of the block reports the id of the first missing view.
        int id;
        missingId: {
            id = R.id.circularProgress;
            // findViewById searches rootView and its descendants; if the view under this id has a
            // different class, the assignment throws ClassCastException instead of yielding null.
            CircularProgressIndicator circularProgress = rootView.findViewById(id);
            if (circularProgress == null) {
                break missingId;
            }

            id = R.id.fullNameTv;
            TextViewMedium fullNameTv = rootView.findViewById(id);
            if (fullNameTv == null) {
                break missingId;
            }

            id = R.id.ivLevel;
            ImageView ivLevel = rootView.findViewById(id);
            if (ivLevel == null) {
                break missingId;
            }

            id = R.id.ivLogout;
            ImageView ivLogout = rootView.findViewById(id);
            if (ivLogout == null) {
                break missingId;
            }

            id = R.id.ivProfileMenu;
            ImageView ivProfileMenu = rootView.findViewById(id);
            if (ivProfileMenu == null) {
                break missingId;
            }

            id = R.id.ivShare;
            ImageView ivShare = rootView.findViewById(id);
            if (ivShare == null) {
                break missingId;
            }

            id = R.id.ivUserBack;
            ImageView ivUserBack = rootView.findViewById(id);
            if (ivUserBack == null) {
                break missingId;
            }

            id = R.id.ivVerifiedTick;
            ImageView ivVerifiedTick = rootView.findViewById(id);
            if (ivVerifiedTick == null) {
                break missingId;
            }

            id = R.id.layFollower;
            LinearLayout layFollower = rootView.findViewById(id);
            if (layFollower == null) {
                break missingId;
            }

            id = R.id.layFollowing;
            LinearLayout layFollowing = rootView.findViewById(id);
            if (layFollowing == null) {
                break missingId;
            }

            id = R.id.layGames;
            LinearLayout layGames = rootView.findViewById(id);
            if (layGames == null) {
                break missingId;
            }

            id = R.id.layHeader;
            FrameLayout layHeader = rootView.findViewById(id);
            if (layHeader == null) {
                break missingId;
            }

            // A separate id from layHeader above, so this RelativeLayout is a different view from
            // the FrameLayout just found.
            id = R.id.lay_header;
            RelativeLayout layHeader1 = rootView.findViewById(id);
            if (layHeader1 == null) {
                break missingId;
            }

            id = R.id.layLeaderBoard;
            FrameLayout layLeaderBoard = rootView.findViewById(id);
            if (layLeaderBoard == null) {
                break missingId;
            }

            id = R.id.layLoading;
            FrameLayout layLoading = rootView.findViewById(id);
            if (layLoading == null) {
                break missingId;
            }

            id = R.id.layLogin;
            // Fetched as a plain View because the nested binding, not this method, decides how it
            // is typed.
            View layLogin = rootView.findViewById(id);
            if (layLogin == null) {
                break missingId;
            }
            // The nested binding is built at once, before the remaining ids are checked, so any
            // exception from FragmentDialogSkippedBinding.bind surfaces ahead of a later missing
            // view.
            FragmentDialogSkippedBinding binding_layLogin = FragmentDialogSkippedBinding.bind(layLogin);

            id = R.id.layPercent;
            LinearLayout layPercent = rootView.findViewById(id);
            if (layPercent == null) {
                break missingId;
            }

            id = R.id.layProfile;
            FrameLayout layProfile = rootView.findViewById(id);
            if (layProfile == null) {
                break missingId;
            }

            id = R.id.layValues;
            LinearLayout layValues = rootView.findViewById(id);
            if (layValues == null) {
                break missingId;
            }

            id = R.id.pbProfile;
            ProgressBar pbProfile = rootView.findViewById(id);
            if (pbProfile == null) {
                break missingId;
            }

            id = R.id.popup_back;
            FrameLayout popupBack = rootView.findViewById(id);
            if (popupBack == null) {
                break missingId;
            }

            id = R.id.profileBackIv;
            ImageView profileBackIv = rootView.findViewById(id);
            if (profileBackIv == null) {
                break missingId;
            }

            id = R.id.profileUpdateIv;
            ImageView profileUpdateIv = rootView.findViewById(id);
            if (profileUpdateIv == null) {
                break missingId;
            }

            id = R.id.sbPercent;
            AppCompatSeekBar sbPercent = rootView.findViewById(id);
            if (sbPercent == null) {
                break missingId;
            }

            id = R.id.swipeToRefresh;
            SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
            if (swipeToRefresh == null) {
                break missingId;
            }

            id = R.id.tabLayout;
            CustomTabLayout tabLayout = rootView.findViewById(id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tvFollowers;
            TextViewMedium tvFollowers = rootView.findViewById(id);
            if (tvFollowers == null) {
                break missingId;
            }

            id = R.id.tvFollowing;
            TextViewMedium tvFollowing = rootView.findViewById(id);
            if (tvFollowing == null) {
                break missingId;
            }

            id = R.id.tvPercent;
            TextViewMedium tvPercent = rootView.findViewById(id);
            if (tvPercent == null) {
                break missingId;
            }

            id = R.id.tvSubscribed;
            TextViewMedium tvSubscribed = rootView.findViewById(id);
            if (tvSubscribed == null) {
                break missingId;
            }

            id = R.id.userNameTv;
            TextViewMedium userNameTv = rootView.findViewById(id);
            if (userNameTv == null) {
                break missingId;
            }

            id = R.id.userProfileIv;
            CircleImageView userProfileIv = rootView.findViewById(id);
            if (userProfileIv == null) {
                break missingId;
            }

            id = R.id.viewPagerProfile;
            ViewPager viewPagerProfile = rootView.findViewById(id);
            if (viewPagerProfile == null) {
                break missingId;
            }

            // Reached only when every lookup above returned non-null; the cast assumes the root
            // passed in is the layout's ConstraintLayout.
            return new FragmentProfileV2Binding((ConstraintLayout) rootView, circularProgress,
                    fullNameTv, ivLevel, ivLogout, ivProfileMenu, ivShare, ivUserBack, ivVerifiedTick,
                    layFollower, layFollowing, layGames, layHeader, layHeader1, layLeaderBoard,
                    layLoading, binding_layLogin, layPercent, layProfile, layValues, pbProfile,
                    popupBack, profileBackIv, profileUpdateIv, sbPercent, swipeToRefresh, tabLayout,
                    tvFollowers, tvFollowing, tvPercent, tvSubscribed, userNameTv, userProfileIv,
                    viewPagerProfile);
        }
        // getResourceName returns the package:type/entry form, e.g. "tv.galterio:id/ivShare", so
        // the message names the id instead of a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Reached only through a break, so id always holds the lookup that returned null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
