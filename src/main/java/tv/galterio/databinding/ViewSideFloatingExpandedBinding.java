/*
 * Wraps the expanded side-floating layout, whose CustomLayout root also serves as floatingLay,
 * together with one required TextView. bind casts the root, looks up the text view and builds the
 * binding; inflate only inflates, optionally attaches and calls bind.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.ui.features.floatingMenu.library.utils.CustomLayout;

public final class ViewSideFloatingExpandedBinding implements ViewBinding {
  @NonNull
  private final CustomLayout rootView;

  /**
   * Same object as rootView; bind passes the cast root for both.
   */
  @NonNull
  public final CustomLayout floatingLay;

  /**
   * Found by the id img_float and must be a TextView.
   */
  @NonNull
  public final TextView imgFloat;

  private ViewSideFloatingExpandedBinding(@NonNull CustomLayout rootView,
      @NonNull CustomLayout floatingLay, @NonNull TextView imgFloat) {
    this.rootView = rootView;
    this.floatingLay = floatingLay;
    this.imgFloat = imgFloat;
  }

  @Override
  @NonNull
  public CustomLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSideFloatingExpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSideFloatingExpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_side_floating_expanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSideFloatingExpandedBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type throws ClassCastException even
      // when img_float exists; floatingLay needs no lookup because it is the root.
      CustomLayout floatingLay = (CustomLayout) rootView;

      id = R.id.img_float;
      TextView imgFloat = rootView.findViewById(id);
      if (imgFloat == null) {
        break missingId;
      }

      // Casting rootView again yields the object already held in floatingLay, so getRoot and
      // floatingLay return one view.
      return new ViewSideFloatingExpandedBinding((CustomLayout) rootView, floatingLay, imgFloat);
    }
    // img_float is the only looked-up id, so this message always names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
