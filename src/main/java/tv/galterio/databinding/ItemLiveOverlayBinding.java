/*
 * Wraps one inflated copy of the item_live_overlay layout: a CardView root plus four child views
 * stored as final fields. inflate creates the tree and passes it to bind. bind finds every child
 * by ID and returns the binding only when all are present; otherwise it throws a
 * NullPointerException naming the first absent ID.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ItemLiveOverlayBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView ivOverlay;

  @NonNull
  public final ImageView ivSelected;

  @NonNull
  public final FrameLayout laySelected;

  @NonNull
  public final TextViewMedium tvOnSale;

  private ItemLiveOverlayBinding(@NonNull CardView rootView, @NonNull ImageView ivOverlay,
      @NonNull ImageView ivSelected, @NonNull FrameLayout laySelected,
      @NonNull TextViewMedium tvOnSale) {
    this.rootView = rootView;
    this.ivOverlay = ivOverlay;
    this.ivSelected = ivSelected;
    this.laySelected = laySelected;
    this.tvOnSale = tvOnSale;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLiveOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so no LayoutParams come from a parent and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation. The addView step below does that when
    // requested, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_live_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLiveOverlayBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // Lookups run in field order, and id is reassigned before each one, so a break carries the ID
    // that failed.
    missingId: {
      id = R.id.ivOverlay;
      ImageView ivOverlay = rootView.findViewById(id);
      if (ivOverlay == null) {
        break missingId;
      }

      id = R.id.ivSelected;
      ImageView ivSelected = rootView.findViewById(id);
      if (ivSelected == null) {
        break missingId;
      }

      id = R.id.laySelected;
      FrameLayout laySelected = rootView.findViewById(id);
      if (laySelected == null) {
        break missingId;
      }

      id = R.id.tvOnSale;
      TextViewMedium tvOnSale = rootView.findViewById(id);
      if (tvOnSale == null) {
        break missingId;
      }

      // The root view must be a CardView for this cast.
      return new ItemLiveOverlayBinding((CardView) rootView, ivOverlay, ivSelected, laySelected,
          tvOnSale);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
