/*
 * Binds R.layout.first_time_leaderboard_view3, exposing four ImageViews (ivCheckout3, ivClose3,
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

public final class FirstTimeLeaderboardView3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ivCheckout3 and ivClose3 have their own IDs. ivIntro and ivTrophy share R.id names with the
   * other leaderboard bindings, so each layout must define those two IDs itself.
   */
  @NonNull
  public final ImageView ivCheckout3;

  @NonNull
  public final ImageView ivClose3;

  @NonNull
  public final ImageView ivIntro;

  @NonNull
  public final ImageView ivTrophy;

  private FirstTimeLeaderboardView3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivCheckout3, @NonNull ImageView ivClose3, @NonNull ImageView ivIntro,
      @NonNull ImageView ivTrophy) {
    this.rootView = rootView;
    this.ivCheckout3 = ivCheckout3;
    this.ivClose3 = ivClose3;
    this.ivIntro = ivIntro;
    this.ivTrophy = ivTrophy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirstTimeLeaderboardView3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirstTimeLeaderboardView3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with the parent only for LayoutParams. A true attachToParent then adds the root
    // through addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.first_time_leaderboard_view3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirstTimeLeaderboardView3Binding bind(@NonNull View rootView) {
    // Holds the ID of the current lookup, so on a break it identifies the missing view.
    int id;
    missingId: {
      id = R.id.ivCheckout3;
      ImageView ivCheckout3 = (ImageView) rootView.findViewById(id);
      if (ivCheckout3 == null) {
        break missingId;
      }

      id = R.id.ivClose3;
      ImageView ivClose3 = (ImageView) rootView.findViewById(id);
      if (ivClose3 == null) {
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
      return new FirstTimeLeaderboardView3Binding((ConstraintLayout) rootView, ivCheckout3, ivClose3,
          ivIntro, ivTrophy);
    }
    // For example, if ivCheckout3, ivClose3 and ivIntro are found but ivTrophy is not, id holds
    // the ivTrophy ID and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
