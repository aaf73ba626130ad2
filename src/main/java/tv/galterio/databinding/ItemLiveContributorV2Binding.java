/*
 * Wraps one inflated copy of the item_live_contributor_v2 layout, exposing a ConstraintLayout root
 * and four child views as final fields. Callers get an instance from inflate, which builds the
 * tree and calls bind, or from bind directly on an existing view. bind resolves each child by ID
 * in turn and stops at the first missing one with a NullPointerException naming it.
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
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

public final class ItemLiveContributorV2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivBadge;

  @NonNull
  public final TextViewSemiBold tvBadge;

  @NonNull
  public final TextViewMedium tvCoins;

  @NonNull
  public final TextViewMedium tvUserName;

  /**
   * Private so that the null checks in bind cannot be bypassed.
   */
  private ItemLiveContributorV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivBadge, @NonNull TextViewSemiBold tvBadge, @NonNull TextViewMedium tvCoins,
      @NonNull TextViewMedium tvUserName) {
    this.rootView = rootView;
    this.ivBadge = ivBadge;
    this.tvBadge = tvBadge;
    this.tvCoins = tvCoins;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveContributorV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveContributorV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here. If attachToParent is true with a null parent, addView below
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.item_live_contributor_v2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveContributorV2Binding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // Example: if only tvCoins is missing, ivBadge and tvBadge are found, and the tvCoins check
    // breaks with id equal to R.id.tvCoins. tvUserName is never looked up.
    missingId: {
      id = R.id.ivBadge;
      ImageView ivBadge = rootView.findViewById(id);
      if (ivBadge == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      TextViewSemiBold tvBadge = rootView.findViewById(id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvCoins;
      TextViewMedium tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextViewMedium tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or the cast throws a ClassCastException.
      return new ItemLiveContributorV2Binding((ConstraintLayout) rootView, ivBadge, tvBadge,
          tvCoins, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
