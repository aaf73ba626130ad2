/*
 * Binds R.layout.first_time_leaderboard_view2, exposing four ImageViews (ivCheckout2, ivClose2,
 * ivIntro, ivTrophy) under a ConstraintLayout root. Both inflate overloads build the layout,
 * optionally add it to a parent, and pass it to bind. bind resolves the four IDs in order and
 * returns them all, or throws a NullPointerException naming the first one that is absent.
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

public final class FirstTimeLeaderboardView2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivCheckout2 and ivClose2 use IDs distinct from those in the other two leaderboard bindings.
   * ivIntro and ivTrophy reuse the same R.id names as those bindings.
   */
  @NonNull
  public final ImageView ivCheckout2;

  @NonNull
  public final ImageView ivClose2;

  @NonNull
  public final ImageView ivIntro;

  @NonNull
  public final ImageView ivTrophy;

  private FirstTimeLeaderboardView2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheckout2, @NonNull ImageView ivClose2, @NonNull ImageView ivIntro,
      @NonNull ImageView ivTrophy) {
    this.rootView = rootView;
    this.ivCheckout2 = ivCheckout2;
    this.ivClose2 = ivClose2;
    this.ivIntro = ivIntro;
    this.ivTrophy = ivTrophy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstTimeLeaderboardView2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstTimeLeaderboardView2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent only for LayoutParams. A true attachToParent then adds the root
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.first_time_leaderboard_view2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstTimeLeaderboardView2Binding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so on a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.ivCheckout2;
      ImageView ivCheckout2 = (ImageView) rootView.findViewById(id);
      if (ivCheckout2 == null) {
        break missingId;
      }

      id = R.id.ivClose2;
      ImageView ivClose2 = (ImageView) rootView.findViewById(id);
      if (ivClose2 == null) {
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
      return new FirstTimeLeaderboardView2Binding((ConstraintLayout) rootView, ivCheckout2,
          ivClose2, ivIntro, ivTrophy);
    }
    // For example, with ivCheckout2 present and ivClose2 absent, the search stops there. The
    // message carries the ivClose2 resource name even if ivIntro and ivTrophy are also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
