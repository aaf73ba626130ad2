/*
 * Holds typed references to the views of the activity_game_details layout, so callers do not have
 * to look up ids again. Both inflate overloads inflate that layout and end in bind. bind looks up
 * every required view under the root and wraps the two included sub-layouts in their own binding
 * objects. It then hands everything to the private constructor. The root must be a
 * SwipeRefreshLayout and is exposed through both getRoot and swipeToRefresh. If any required id is
 * absent, bind throws a NullPointerException naming that id instead of returning a partial
 * binding.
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
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

public final class ActivityGameDetailsBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final LinearLayout btnUnblock;

  @NonNull
  public final CollapsingToolbarLayout collapsingBar;

  /**
   * Binding object for an included layout, built in bind from the view with id contentGameDetail
   * rather than held as a plain view.
   */
  @NonNull
  public final ContentGameDetailsBinding contentGameDetail;

  /**
   * Also a nested binding, made from the view found with id errorGameDetail.
   */
  @NonNull
  public final LayErrorBinding errorGameDetail;

  @NonNull
  public final Toolbar gameToolbar;

  @NonNull
  public final ImageView ivBackGame;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final RelativeLayout layHeader;

  @NonNull
  public final FrameLayout layLoading;

  @NonNull
  public final ProgressBar pbFollow;

  @NonNull
  public final CardView profile;

  /**
   * Not found by id: bind fills it by casting the root, so it always equals rootView.
   */
  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextViewSemiBold tvFollowText;

  @NonNull
  public final TextViewMedium tvStreams;

  @NonNull
  public final TextViewMedium tvView;

  /**
   * Private, so every instance comes from bind, which has already checked that each argument is
   * non-null.
   */
  private ActivityGameDetailsBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull LinearLayout btnUnblock,
      @NonNull CollapsingToolbarLayout collapsingBar,
      @NonNull ContentGameDetailsBinding contentGameDetail,
      @NonNull LayErrorBinding errorGameDetail, @NonNull Toolbar gameToolbar,
      @NonNull ImageView ivBackGame, @NonNull ImageView ivGame, @NonNull RelativeLayout layHeader,
      @NonNull FrameLayout layLoading, @NonNull ProgressBar pbFollow, @NonNull CardView profile,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull TextViewSemiBold tvFollowText,
      @NonNull TextViewMedium tvStreams, @NonNull TextViewMedium tvView) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.btnUnblock = btnUnblock;
    this.collapsingBar = collapsingBar;
    this.contentGameDetail = contentGameDetail;
    this.errorGameDetail = errorGameDetail;
    this.gameToolbar = gameToolbar;
    this.ivBackGame = ivBackGame;
    this.ivGame = ivGame;
    this.layHeader = layHeader;
    this.layLoading = layLoading;
    this.pbFollow = pbFollow;
    this.profile = profile;
    this.swipeToRefresh = swipeToRefresh;
    this.tvFollowText = tvFollowText;
    this.tvStreams = tvStreams;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, LayoutInflater cannot build layout params for the root, so layout_
    // attributes on the root element are dropped, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false so the returned view is the layout root itself;
    // passing parent still lets the inflater make matching layout params for it.
    View root = inflater.inflate(R.layout.activity_game_details, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws NullPointerException here, so
      // callers that ask to attach must supply a parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameDetailsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported below.
    int id;
    // Each failed lookup breaks out with id still set to the id just tried, so the code after the
    // block knows which view was missing.
    missingId: {
      id = R.id.app_bar;
      AppBarLayout appBar = rootView.findViewById(id);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.btnUnblock;
      LinearLayout btnUnblock = rootView.findViewById(id);
      if (btnUnblock == null) {
        break missingId;
      }

      id = R.id.collapsingBar;
      CollapsingToolbarLayout collapsingBar = rootView.findViewById(id);
      if (collapsingBar == null) {
        break missingId;
      }

      id = R.id.contentGameDetail;
      View contentGameDetail = rootView.findViewById(id);
      if (contentGameDetail == null) {
        break missingId;
      }
      // Reached only once the included root view is found; the nested binding then resolves that
      // sub-layout's own children.
      ContentGameDetailsBinding binding_contentGameDetail = ContentGameDetailsBinding.bind(contentGameDetail);

      id = R.id.errorGameDetail;
      View errorGameDetail = rootView.findViewById(id);
      if (errorGameDetail == null) {
        break missingId;
      }
      LayErrorBinding binding_errorGameDetail = LayErrorBinding.bind(errorGameDetail);

      id = R.id.gameToolbar;
      Toolbar gameToolbar = rootView.findViewById(id);
      if (gameToolbar == null) {
        break missingId;
      }

      id = R.id.ivBackGame;
      ImageView ivBackGame = rootView.findViewById(id);
      if (ivBackGame == null) {
        break missingId;
      }

      id = R.id.ivGame;
      ImageView ivGame = rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.lay_header;
      RelativeLayout layHeader = rootView.findViewById(id);
      if (layHeader == null) {
        break missingId;
      }

      id = R.id.layLoading;
      FrameLayout layLoading = rootView.findViewById(id);
      if (layLoading == null) {
        break missingId;
      }

      id = R.id.pbFollow;
      ProgressBar pbFollow = rootView.findViewById(id);
      if (pbFollow == null) {
        break missingId;
      }

      id = R.id.profile;
      CardView profile = rootView.findViewById(id);
      if (profile == null) {
        break missingId;
      }

      // The root is cast in the middle of the lookups, so a root that is not a SwipeRefreshLayout
      // fails with ClassCastException before tvFollowText, tvStreams and tvView are checked.
      SwipeRefreshLayout swipeToRefresh = (SwipeRefreshLayout) rootView;

      id = R.id.tvFollowText;
      TextViewSemiBold tvFollowText = rootView.findViewById(id);
      if (tvFollowText == null) {
        break missingId;
      }

      id = R.id.tvStreams;
      TextViewMedium tvStreams = rootView.findViewById(id);
      if (tvStreams == null) {
        break missingId;
      }

      id = R.id.tvView;
      TextViewMedium tvView = rootView.findViewById(id);
      if (tvView == null) {
        break missingId;
      }

      return new ActivityGameDetailsBinding((SwipeRefreshLayout) rootView, appBar, btnUnblock,
          collapsingBar, binding_contentGameDetail, binding_errorGameDetail, gameToolbar, ivBackGame,
          ivGame, layHeader, layLoading, pbFollow, profile, swipeToRefresh, tvFollowText, tvStreams,
          tvView);
    }
    // id holds the lookup that failed, and getResourceName gives it in package:type/entry form, so
    // a missing tvView yields a message ending in id/tvView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
