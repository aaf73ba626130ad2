/*
 * Wraps the item_loader layout, whose root is a LinearLayout with no child views referenced, so
 * binding only needs the root itself.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import tv.galterio.R;

public final class ItemLoaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemLoaderBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemLoaderBinding bind(@NonNull View rootView) {
    // The only check here: a null root throws a NullPointerException with the message rootView,
    // and there are no children to look up.
    Objects.requireNonNull(rootView, "rootView");

    // A root of any type other than LinearLayout throws a ClassCastException.
    return new ItemLoaderBinding((LinearLayout) rootView);
  }
}
