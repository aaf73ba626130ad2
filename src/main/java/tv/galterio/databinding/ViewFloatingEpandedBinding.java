/*
 * Binds view_floating_epanded, whose root is a CustomLayout stored both as rootView and as
 * floatingLay, with one ImageView found by the id img_float. bind casts the root first, then looks
 * up the child, throwing a NullPointerException with the resource name if it is absent.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.ui.features.floatingMenu.library.utils.CustomLayout;

public final class ViewFloatingEpandedBinding implements ViewBinding {
  @NonNull
  private final CustomLayout rootView;

  @NonNull
  public final CustomLayout floatingLay;

  @NonNull
  public final ImageView imgFloat;

  private ViewFloatingEpandedBinding(@NonNull CustomLayout rootView,
      @NonNull CustomLayout floatingLay, @NonNull ImageView imgFloat) {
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
  public static ViewFloatingEpandedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFloatingEpandedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_floating_epanded, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFloatingEpandedBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root of another type fails with ClassCastException
      // even when img_float exists; id is still unassigned here, which compiles because no break
      // comes before its assignment.
      CustomLayout floatingLay = (CustomLayout) rootView;

      // img_float maps to the field imgFloat; it is the only lookup, so it is the only id the
      // error can name.
      id = R.id.img_float;
      ImageView imgFloat = rootView.findViewById(id);
      if (imgFloat == null) {
        break missingId;
      }

      return new ViewFloatingEpandedBinding((CustomLayout) rootView, floatingLay, imgFloat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
