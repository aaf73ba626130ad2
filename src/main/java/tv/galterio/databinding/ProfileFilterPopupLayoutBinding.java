/*
 * Binds profile_filter_popup_layout, whose root is itself a single TextView with no child views,
 * so the binding holds only that root. inflate creates the view and passes it to bind, which
 * checks it for null and casts it.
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

public final class ProfileFilterPopupLayoutBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ProfileFilterPopupLayoutBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileFilterPopupLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileFilterPopupLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.profile_filter_popup_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileFilterPopupLayoutBinding bind(@NonNull View rootView) {
    // Unlike the child-id lookups in other bindings, a null root is rejected here with a
    // NullPointerException whose message is just rootView; a root that is not a TextView fails the
    // cast below instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ProfileFilterPopupLayoutBinding((TextView) rootView);
  }
}
