/*
 * Binds R.layout.first_time_leaderboard_view, exposing five ImageViews (ivCheckout, ivClose,
 * ivCompleteWin, ivIntro, ivTrophy) under a ConstraintLayout root. Both inflate overloads build
 * the layout, optionally add it to a parent, and pass it to bind. bind resolves the five IDs in
 * order and returns them all, or throws a NullPointerException naming the first one that is
 * absent.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;

public final class FirstTimeLeaderboardViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivCheckout;

  @NonNull
  public final ImageView ivClose;

  /**
   * ivCompleteWin appears only in this binding. The view2 and view3 bindings have no such field,
   * and their checkout and close IDs carry numeric suffixes.
   */
  @NonNull
  public final ImageView ivCompleteWin;

  @NonNull
  public final ImageView ivIntro;

  @NonNull
  public final ImageView ivTrophy;

  private FirstTimeLeaderboardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheckout, @NonNull ImageView ivClose, @NonNull ImageView ivCompleteWin,
      @NonNull ImageView ivIntro, @NonNull ImageView ivTrophy) {
    this.rootView = rootView;
    this.ivCheckout = ivCheckout;
    this.ivClose = ivClose;
    this.ivCompleteWin = ivCompleteWin;
    this.ivIntro = ivIntro;
    this.ivTrophy = ivTrophy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstTimeLeaderboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root is neither attached nor given LayoutParams from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstTimeLeaderboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent only for LayoutParams. A true attachToParent then adds the root
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.first_time_leaderboard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstTimeLeaderboardViewBinding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so on a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.ivCheckout;
      ImageView ivCheckout = (ImageView) rootView.findViewById(id);
      if (ivCheckout == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCompleteWin;
      ImageView ivCompleteWin = (ImageView) rootView.findViewById(id);
      if (ivCompleteWin == null) {
        break missingId;
      }

      id = R.id.ivIntro;
      ImageView ivIntro = (ImageView) rootView.findViewById(id);
      if (ivIntro == null) {
        break missingId;
      }

      id = R.id.ivTrophy;
      ImageView ivTrophy = (ImageView) rootView.findViewById(id);
      if (ivTrophy == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout, and each ImageView cast above, throws
      // ClassCastException if the layout declares a different type.
      return new FirstTimeLeaderboardViewBinding((ConstraintLayout) rootView, ivCheckout, ivClose,
          ivCompleteWin, ivIntro, ivTrophy);
    }
    // For example, with ivCheckout and ivClose found but ivCompleteWin absent, the message names
    // ivCompleteWin, and ivIntro and ivTrophy are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
