/*
 * Holds typed references to the views of the profile fragment layout, each found once under a
 * single root. The two inflate methods build the layout from R.layout.fragment_profile and pass
 * its root to bind. bind can also be called directly on a view tree inflated elsewhere. bind
 * resolves each id under the root in a fixed order and wraps two included sections in their own
 * binding types. It then passes everything to the private constructor, so every instance comes
 * from bind. If any lookup returns null, bind stops at that id and throws NullPointerException
 * naming its resource, instead of returning a partly filled object.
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
import androidx.appcompat.widget.Toolbar;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomTabLayout;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * Every reference is final and set only by the private constructor, whose only caller is bind, so
 * an instance never changes which views it points to.
 */
public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. It is the same object as swipeToRefresh
   * because the layout's top-level view is that container.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  @NonNull
  public final CollapsingToolbarLayout collapsingBar;

  /**
   * A nested binding rather than a single view: its own fields reach the views inside the included
   * section found under R.id.errorProfile.
   */
  @NonNull
  public final LayErrorBinding errorProfile;

  @NonNull
  public final FrameLayout flMainProfile;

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
  public final RelativeLayout layHeader;

  @NonNull
  public final FrameLayout layLast5Result;

  @NonNull
  public final FrameLayout layLeaderBoard;

  @NonNull
  public final FrameLayout layLoading;

  /**
   * Like errorProfile, a nested binding, here of FragmentDialogSkippedBinding, wrapping the view
   * found under R.id.layLogin.
   */
  @NonNull
  public final FragmentDialogSkippedBinding layLogin;

  @NonNull
  public final LinearLayout layPercent;

  @NonNull
  public final FrameLayout layProfile;

  @NonNull
  public final LinearLayout layProfileInfo;

  @NonNull
  public final LinearLayout layValues;

  @NonNull
  public final LinearLayout llMain;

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

  /**
   * Same object as rootView. bind takes it from a cast of the root rather than from a lookup, so
   * it never triggers the missing-view error.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final CustomTabLayout tabLayout;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewMedium tvFollowers;

  @NonNull
  public final TextViewMedium tvFollowing;

  @NonNull
  public final TextViewMedium tvProfileProgress;

  @NonNull
  public final TextViewMedium tvStreamCount;

  @NonNull
  public final TextViewMedium tvSubscribed;

  @NonNull
  public final TextViewMedium userNameTv;

  @NonNull
  public final CircleImageView userProfileIv;

  @NonNull
  public final ViewPager viewPagerProfile;

  /**
   * Only stores its arguments. Each view argument was already checked for null in bind, so the
   * NonNull annotations on the fields hold for every instance.
   */
  private FragmentProfileBinding(@NonNull SwipeRefreshLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CircularProgressIndicator circularProgress,
      @NonNull CollapsingToolbarLayout collapsingBar, @NonNull LayErrorBinding errorProfile,
      @NonNull FrameLayout flMainProfile, @NonNull TextViewMedium fullNameTv,
      @NonNull ImageView ivLevel, @NonNull ImageView ivLogout, @NonNull ImageView ivProfileMenu,
      @NonNull ImageView ivShare, @NonNull ImageView ivUserBack, @NonNull ImageView ivVerifiedTick,
      @NonNull LinearLayout layFollower, @NonNull LinearLayout layFollowing,
      @NonNull LinearLayout layGames, @NonNull RelativeLayout layHeader,
      @NonNull FrameLayout layLast5Result, @NonNull FrameLayout layLeaderBoard,
      @NonNull FrameLayout layLoading, @NonNull FragmentDialogSkippedBinding layLogin,
      @NonNull LinearLayout layPercent, @NonNull FrameLayout layProfile,
      @NonNull LinearLayout layProfileInfo, @NonNull LinearLayout layValues,
      @NonNull LinearLayout llMain, @NonNull ProgressBar pbProfile, @NonNull FrameLayout popupBack,
      @NonNull ImageView profileBackIv, @NonNull ImageView profileUpdateIv,
      @NonNull AppCompatSeekBar sbPercent, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull CustomTabLayout tabLayout, @NonNull Toolbar toolbar,
      @NonNull TextViewMedium tvFollowers, @NonNull TextViewMedium tvFollowing,
      @NonNull TextViewMedium tvProfileProgress, @NonNull TextViewMedium tvStreamCount,
      @NonNull TextViewMedium tvSubscribed, @NonNull TextViewMedium userNameTv,
      @NonNull CircleImageView userProfileIv, @NonNull ViewPager viewPagerProfile) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.circularProgress = circularProgress;
    this.collapsingBar = collapsingBar;
    this.errorProfile = errorProfile;
    this.flMainProfile = flMainProfile;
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
    this.layLast5Result = layLast5Result;
    this.layLeaderBoard = layLeaderBoard;
    this.layLoading = layLoading;
    this.layLogin = layLogin;
    this.layPercent = layPercent;
    this.layProfile = layProfile;
    this.layProfileInfo = layProfileInfo;
    this.layValues = layValues;
    this.llMain = llMain;
    this.pbProfile = pbProfile;
    this.popupBack = popupBack;
    this.profileBackIv = profileBackIv;
    this.profileUpdateIv = profileUpdateIv;
    this.sbPercent = sbPercent;
    this.swipeToRefresh = swipeToRefresh;
    this.tabLayout = tabLayout;
    this.toolbar = toolbar;
    this.tvFollowers = tvFollowers;
    this.tvFollowing = tvFollowing;
    this.tvProfileProgress = tvProfileProgress;
    this.tvStreamCount = tvStreamCount;
    this.tvSubscribed = tvSubscribed;
    this.userNameTv = userNameTv;
    this.userProfileIv = userProfileIv;
    this.viewPagerProfile = viewPagerProfile;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Typed as SwipeRefreshLayout instead of View, so callers reach its refresh methods without a
    // cast.
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. The root's layout params from the XML are then not resolved against
    // a container, and the view stays detached until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so LayoutInflater can build the root's layout params from it, but
    // attachToRoot is always false. The root is attached below instead, so the returned view is
    // the inflated layout and not the parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    if (attachToParent) {
      // A true attachToParent requires a non-null parent, or addView throws NullPointerException.
      // The one-argument inflate never takes this branch.
      parent.addView(root);
    }
    // bind does all the checking, so both inflate paths and direct bind calls fail the same way
    // when the layout does not match.
    return bind(root);
  }

  /**
   * Works on any view whose tree holds these ids, wherever it was inflated. The root itself must
   * be a SwipeRefreshLayout, or the casts below throw ClassCastException.
   */
  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    // Labelled block: each null lookup breaks out of it, skipping the return, so the code after
    // the block runs only on failure. For example, if R.id.ivShare finds nothing, id still holds
    // that value when the break fires, and the message carries ivShare's full resource name.
    missingId: {
      // Some ids, such as app_bar and lay_header, use underscores while their fields do not.
      // Renaming a field therefore does not change which id it reads.
      id = R.id.app_bar;
      // findViewById searches the root and its descendants and returns the first match. If an id
      // is duplicated in the layout, this binds whichever view that search reaches first.
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.circularProgress;
      CircularProgressIndicator circularProgress = rootView.findViewById(id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.collapsingBar;
      CollapsingToolbarLayout collapsingBar = rootView.findViewById(id);
      if (collapsingBar == null) {
        break missingId;
      }

      id = R.id.errorProfile;
      // Held as a plain View because only the nested binding below needs its concrete type.
      View errorProfile = rootView.findViewById(id);
      if (errorProfile == null) {
        break missingId;
      }
      // Wraps the found section in its own binding type. The lookups below are not reached until
      // this call returns.
      LayErrorBinding binding_errorProfile = LayErrorBinding.bind(errorProfile);

      id = R.id.flMainProfile;
      FrameLayout flMainProfile = rootView.findViewById(id);
      if (flMainProfile == null) {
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

      id = R.id.lay_header;
      RelativeLayout layHeader = rootView.findViewById(id);
      if (layHeader == null) {
        break missingId;
      }

      id = R.id.layLast5Result;
      FrameLayout layLast5Result = rootView.findViewById(id);
      if (layLast5Result == null) {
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
      View layLogin = rootView.findViewById(id);
      if (layLogin == null) {
        break missingId;
      }
      // Same pattern as errorProfile: the included section is wrapped in its own binding before
      // the next lookup runs.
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

      id = R.id.layProfileInfo;
      LinearLayout layProfileInfo = rootView.findViewById(id);
      if (layProfileInfo == null) {
        break missingId;
      }

      id = R.id.layValues;
      LinearLayout layValues = rootView.findViewById(id);
      if (layValues == null) {
        break missingId;
      }

      id = R.id.llMain;
      LinearLayout llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.pbProfile;
      ProgressBar pbProfile = rootView.findViewById(id);
      if (pbProfile == null) {
        break missingId;
      }

      id = R.id.popupBack;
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

      // No lookup here; the root itself serves as this view. If the layout's top-level element
      // changes type, this cast fails with ClassCastException rather than the missing-view error.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tabLayout;
      CustomTabLayout tabLayout = rootView.findViewById(id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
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

      id = R.id.tvProfileProgress;
      TextViewMedium tvProfileProgress = rootView.findViewById(id);
      if (tvProfileProgress == null) {
        break missingId;
      }

      id = R.id.tvStreamCount;
      TextViewMedium tvStreamCount = rootView.findViewById(id);
      if (tvStreamCount == null) {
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

      // Arguments follow the constructor's parameter order. The root appears twice, once as
      // rootView and once as swipeToRefresh.
      return new FragmentProfileBinding((SwipeRefreshLayout) rootView, appBar, circularProgress,
          collapsingBar, binding_errorProfile, flMainProfile, fullNameTv, ivLevel, ivLogout,
          ivProfileMenu, ivShare, ivUserBack, ivVerifiedTick, layFollower, layFollowing, layGames,
          layHeader, layLast5Result, layLeaderBoard, layLoading, binding_layLogin, layPercent,
          layProfile, layProfileInfo, layValues, llMain, pbProfile, popupBack, profileBackIv,
          profileUpdateIv, sbPercent, swipeToRefresh, tabLayout, toolbar, tvFollowers, tvFollowing,
          tvProfileProgress, tvStreamCount, tvSubscribed, userNameTv, userProfileIv,
          viewPagerProfile);
    }
    // Reached only through a break, with id holding the value whose lookup returned null. This
    // local String shares its name with the block label, which Java keeps in a separate namespace.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is ever returned; a tree that lacks any required id ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
