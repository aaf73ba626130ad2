/*
 * Wraps one inflated copy of the item_live_contributor layout, holding its ConstraintLayout root
 * and six child views as typed final fields. The inflate overloads turn the layout into a view
 * tree and delegate to bind. bind checks the children one at a time in a fixed order and throws a
 * NullPointerException carrying the resource name of the first one it cannot find, so a returned
 * binding always has all six set.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

public final class ItemLiveContributorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layEnd;

  @NonNull
  public final LinearLayout layStart;

  @NonNull
  public final TextViewSemiBold tvBadge;

  @NonNull
  public final TextViewMedium tvCoinAmount;

  @NonNull
  public final TextViewMedium tvName;

  @NonNull
  public final TextViewSemiBold tvWithBadge;

  private ItemLiveContributorBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layEnd, @NonNull LinearLayout layStart,
      @NonNull TextViewSemiBold tvBadge, @NonNull TextViewMedium tvCoinAmount,
      @NonNull TextViewMedium tvName, @NonNull TextViewSemiBold tvWithBadge) {
    this.rootView = rootView;
    this.layEnd = layEnd;
    this.layStart = layStart;
    this.tvBadge = tvBadge;
    this.tvCoinAmount = tvCoinAmount;
    this.tvName = tvName;
    this.tvWithBadge = tvWithBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveContributorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent and no attach, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveContributorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attachToParent is true, then added with addView.
    // This keeps one path for both cases and still uses the parent to build the root's
    // LayoutParams.
    View root = inflater.inflate(R.layout.item_live_contributor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveContributorBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // The labeled block acts as a forward jump: any failed lookup breaks to the throw below, with
    // id still naming that view.
    missingId: {
      id = R.id.layEnd;
      LinearLayout layEnd = rootView.findViewById(id);
      if (layEnd == null) {
        break missingId;
      }

      id = R.id.layStart;
      LinearLayout layStart = rootView.findViewById(id);
      if (layStart == null) {
        break missingId;
      }

      id = R.id.tvBadge;
      // The declared type decides the cast: a view under this ID that is not a TextViewSemiBold
      // throws a ClassCastException on assignment rather than reaching the missing-view path.
      TextViewSemiBold tvBadge = rootView.findViewById(id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvCoinAmount;
      TextViewMedium tvCoinAmount = rootView.findViewById(id);
      if (tvCoinAmount == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextViewMedium tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvWithBadge;
      TextViewSemiBold tvWithBadge = rootView.findViewById(id);
      if (tvWithBadge == null) {
        break missingId;
      }

      // Casting needs the root to be a ConstraintLayout.
      return new ItemLiveContributorBinding((ConstraintLayout) rootView, layEnd, layStart, tvBadge,
          tvCoinAmount, tvName, tvWithBadge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
