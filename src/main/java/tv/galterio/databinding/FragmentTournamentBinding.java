/*
 * Holds typed references to the views of the fragment_tournament layout, so callers reach them as
 * fields instead of repeated lookups. A caller either inflates the layout through one of the two
 * inflate methods, which both end in bind, or passes an already inflated root straight to bind.
 * bind looks up each required view by id in a fixed order and wraps the two included sub-layouts
 * in their own binding types. It then hands everything to the private constructor. The first
 * missing id aborts the whole bind with a NullPointerException naming it, and the resulting object
 * keeps no other state.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class FragmentTournamentBinding implements ViewBinding {
  /**
   * Kept private so it is reached only through getRoot, which returns it typed as FrameLayout;
   * bind guarantees that type by casting the root before construction.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final CollapsingToolbarLayout collapsingBar;

  /**
   * Not the included view itself but a binding over it, built in bind by LayErrorBinding.bind, so
   * the error layout's children are reached through this object's fields.
   */
  @NonNull
  public final LayErrorBinding errorTournament;

  @NonNull
  public final FloatingActionButton fabCreateEvent;

  @NonNull
  public final ImageView ivHomePlayer;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final CircleImageView ivStreamer;

  @NonNull
  public final FrameLayout layHomePlayer;

  @NonNull
  public final FrameLayout layLoading;

  @NonNull
  public final LinearLayout layNames;

  @NonNull
  public final LinearLayout layTopRight;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ProgressBar pbHome;

  @NonNull
  public final PlayerView pvHome;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final Toolbar toolbarHome;

  @NonNull
  public final TextViewMedium tvGameName;

  @NonNull
  public final TextViewMedium tvStreamer;

  /**
   * Like errorTournament, a nested binding that ViewTournamentBinding.bind builds from the view
   * found under the viewTournament id.
   */
  @NonNull
  public final ViewTournamentBinding viewTournament;

  /**
   * Private so that instances come only from bind, which checks that every argument was found
   * before calling it; the constructor itself only stores them.
   */
  private FragmentTournamentBinding(@NonNull FrameLayout rootView, @NonNull AppBarLayout appBar,
      @NonNull CollapsingToolbarLayout collapsingBar, @NonNull LayErrorBinding errorTournament,
      @NonNull FloatingActionButton fabCreateEvent, @NonNull ImageView ivHomePlayer,
      @NonNull ImageView ivShare, @NonNull CircleImageView ivStreamer,
      @NonNull FrameLayout layHomePlayer, @NonNull FrameLayout layLoading,
      @NonNull LinearLayout layNames, @NonNull LinearLayout layTopRight,
      @NonNull LinearLayout linearLayout2, @NonNull ProgressBar pbHome, @NonNull PlayerView pvHome,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull Toolbar toolbarHome,
      @NonNull TextViewMedium tvGameName, @NonNull TextViewMedium tvStreamer,
      @NonNull ViewTournamentBinding viewTournament) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.collapsingBar = collapsingBar;
    this.errorTournament = errorTournament;
    this.fabCreateEvent = fabCreateEvent;
    this.ivHomePlayer = ivHomePlayer;
    this.ivShare = ivShare;
    this.ivStreamer = ivStreamer;
    this.layHomePlayer = layHomePlayer;
    this.layLoading = layLoading;
    this.layNames = layNames;
    this.layTopRight = layTopRight;
    this.linearLayout2 = linearLayout2;
    this.pbHome = pbHome;
    this.pvHome = pvHome;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbarHome = toolbarHome;
    this.tvGameName = tvGameName;
    this.tvStreamer = tvStreamer;
    this.viewTournament = viewTournament;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container and is not
   * attached; the caller must add getRoot() to a view hierarchy itself.
   */
  @NonNull
  public static FragmentTournamentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent to inflate with attachToParent false lets the inflater build layout params that
   * match the parent's type, while leaving attachment to this method. When attachToParent is true,
   * parent must be non-null, since parent.addView is called on it. The view is added before bind
   * runs, so bind sees the same tree either way.
   */
  @NonNull
  public static FragmentTournamentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tournament, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTournamentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Leaving this labelled block by break skips the return and falls through to the exception
    // below, with id still holding the lookup that failed. Lookups run in the listed order, so if
    // both app_bar and pbHome are absent, only app_bar is reported.
    missingId: {
      id = R.id.app_bar;
      // findViewById checks rootView itself and then its descendants and returns the first match,
      // so with a duplicated id the earlier view in the tree is the one bound.
      AppBarLayout appBar = rootView.findViewById(R.id.app_bar);
      if (appBar == null) {
        break missingId;
      }

      id = R.id.collapsingBar;
      CollapsingToolbarLayout collapsingBar = rootView.findViewById(R.id.collapsingBar);
      if (collapsingBar == null) {
        break missingId;
      }

      id = R.id.errorTournament;
      View errorTournament = rootView.findViewById(R.id.errorTournament);
      if (errorTournament == null) {
        break missingId;
      }
      // The included layout is first found as a plain View and null-checked, and only then
      // wrapped, so a missing include is reported under errorTournament rather than failing inside
      // LayErrorBinding.bind.
      LayErrorBinding binding_errorTournament = LayErrorBinding.bind(errorTournament);

      id = R.id.fabCreateEvent;
      FloatingActionButton fabCreateEvent = rootView.findViewById(R.id.fabCreateEvent);
      if (fabCreateEvent == null) {
        break missingId;
      }

      id = R.id.ivHomePlayer;
      ImageView ivHomePlayer = rootView.findViewById(R.id.ivHomePlayer);
      if (ivHomePlayer == null) {
        break missingId;
      }

      id = R.id.iv_share;
      ImageView ivShare = rootView.findViewById(R.id.iv_share);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivStreamer;
      CircleImageView ivStreamer = rootView.findViewById(R.id.ivStreamer);
      if (ivStreamer == null) {
        break missingId;
      }

      id = R.id.layHomePlayer;
      FrameLayout layHomePlayer = rootView.findViewById(R.id.layHomePlayer);
      if (layHomePlayer == null) {
        break missingId;
      }

      id = R.id.lay_loading;
      FrameLayout layLoading = rootView.findViewById(R.id.lay_loading);
      if (layLoading == null) {
        break missingId;
      }

      id = R.id.layNames;
      LinearLayout layNames = rootView.findViewById(R.id.layNames);
      if (layNames == null) {
        break missingId;
      }

      id = R.id.lay_top_right;
      LinearLayout layTopRight = rootView.findViewById(R.id.lay_top_right);
      if (layTopRight == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(R.id.linearLayout2);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.pbHome;
      ProgressBar pbHome = rootView.findViewById(R.id.pbHome);
      if (pbHome == null) {
        break missingId;
      }

      id = R.id.pvHome;
      PlayerView pvHome = rootView.findViewById(R.id.pvHome);
      if (pvHome == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(R.id.swipeToRefresh);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbarHome;
      Toolbar toolbarHome = rootView.findViewById(R.id.toolbarHome);
      if (toolbarHome == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextViewMedium tvGameName = rootView.findViewById(R.id.tvGameName);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvStreamer;
      TextViewMedium tvStreamer = rootView.findViewById(R.id.tvStreamer);
      if (tvStreamer == null) {
        break missingId;
      }

      id = R.id.viewTournament;
      View viewTournament = rootView.findViewById(R.id.viewTournament);
      if (viewTournament == null) {
        break missingId;
      }
      ViewTournamentBinding binding_viewTournament = ViewTournamentBinding.bind(viewTournament);

      // The cast assumes the layout's root is a FrameLayout; binding any other root type throws
      // ClassCastException here, after all lookups have passed.
      return new FragmentTournamentBinding((FrameLayout) rootView, appBar, collapsingBar,
          binding_errorTournament, fabCreateEvent, ivHomePlayer, ivShare, ivStreamer,
          layHomePlayer, layLoading, layNames, layTopRight, linearLayout2, pbHome, pvHome,
          swipeToRefresh, toolbarHome, tvGameName, tvStreamer, binding_viewTournament);
    }
    // getResourceName gives the full name, for example "tv.galterio:id/app_bar", so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only after a break; the message ends with the resource name of the one id that was
    // not found.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
