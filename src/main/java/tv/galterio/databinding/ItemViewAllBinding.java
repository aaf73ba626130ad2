/*
 * Holds typed references to the views of the item_view_all layout, a FrameLayout root containing
 * five LinearLayouts, lay0 to lay4, and one TextViewMedium label. The inflate overloads build the
 * tree and pass it to bind, which finds the children by id, takes parentLayout from the root
 * itself and calls the private constructor. parentLayout and getRoot return the same FrameLayout.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ItemViewAllBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout lay0;

  @NonNull
  public final LinearLayout lay1;

  @NonNull
  public final LinearLayout lay2;

  @NonNull
  public final LinearLayout lay3;

  @NonNull
  public final LinearLayout lay4;

  /**
   * Not looked up by id: bind assigns the root here, so changes made through this field and
   * through getRoot affect one view.
   */
  @NonNull
  public final FrameLayout parentLayout;

  @NonNull
  public final TextViewMedium tvViewVideos;

  private ItemViewAllBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout lay0,
      @NonNull LinearLayout lay1, @NonNull LinearLayout lay2, @NonNull LinearLayout lay3,
      @NonNull LinearLayout lay4, @NonNull FrameLayout parentLayout,
      @NonNull TextViewMedium tvViewVideos) {
    this.rootView = rootView;
    this.lay0 = lay0;
    this.lay1 = lay1;
    this.lay2 = lay2;
    this.lay3 = lay3;
    this.lay4 = lay4;
    this.parentLayout = parentLayout;
    this.tvViewVideos = tvViewVideos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemViewAllBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemViewAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lets the inflater build layout params; attachToParent true needs a non-null
    // parent, since parent.addView is called on it.
    View root = inflater.inflate(R.layout.item_view_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemViewAllBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.lay0;
      LinearLayout lay0 = rootView.findViewById(id);
      if (lay0 == null) {
        break missingId;
      }

      id = R.id.lay1;
      LinearLayout lay1 = rootView.findViewById(id);
      if (lay1 == null) {
        break missingId;
      }

      id = R.id.lay2;
      LinearLayout lay2 = rootView.findViewById(id);
      if (lay2 == null) {
        break missingId;
      }

      id = R.id.lay3;
      LinearLayout lay3 = rootView.findViewById(id);
      if (lay3 == null) {
        break missingId;
      }

      id = R.id.lay4;
      LinearLayout lay4 = rootView.findViewById(id);
      if (lay4 == null) {
        break missingId;
      }

      // This cast sits between the lay4 and tvViewVideos lookups, so a root that is not a
      // FrameLayout raises ClassCastException after lay0 to lay4 are found but before tvViewVideos
      // is checked.
      FrameLayout parentLayout = (FrameLayout) rootView;

      id = R.id.tvViewVideos;
      TextViewMedium tvViewVideos = rootView.findViewById(id);
      if (tvViewVideos == null) {
        break missingId;
      }

      return new ItemViewAllBinding((FrameLayout) rootView, lay0, lay1, lay2, lay3, lay4,
          parentLayout, tvViewVideos);
    }
    // If lay2 is missing, the lookups for lay0 and lay1 have passed, id is R.id.lay2, and the
    // message names lay2; later children are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
