/*
 * Binds the fragment_dialog_profile_menu layout, keeping its four LinearLayout rows in final
 * fields. Both inflate overloads build the tree and pass its root to bind. bind checks each id in
 * turn before calling the private constructor, so a partially found layout never yields an
 * instance; the first missing id is reported instead.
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

public final class FragmentDialogProfileMenuBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind's cast requires it to be the layout's ConstraintLayout root.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layAboutUs;

  @NonNull
  public final LinearLayout layAccountSettings;

  @NonNull
  public final LinearLayout layLogout;

  @NonNull
  public final LinearLayout layShare;

  private FragmentDialogProfileMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layAboutUs, @NonNull LinearLayout layAccountSettings,
      @NonNull LinearLayout layLogout, @NonNull LinearLayout layShare) {
    this.rootView = rootView;
    this.layAboutUs = layAboutUs;
    this.layAccountSettings = layAccountSettings;
    this.layLogout = layLogout;
    this.layShare = layShare;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogProfileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller attaches getRoot()
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogProfileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params. attachToRoot stays false so the method gets
    // back the layout's root, not the parent.
    View root = inflater.inflate(R.layout.fragment_dialog_profile_menu, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogProfileMenuBinding bind(@NonNull View rootView) {
    // Reassigned before every lookup, so after a break it still names the view that failed.
    int id;
    // A miss at any step jumps past the constructor to the throw. With layLogout absent, layShare
    // is never looked up.
    missingId: {
      id = R.id.layAboutUs;
      LinearLayout layAboutUs = rootView.findViewById(id);
      if (layAboutUs == null) {
        break missingId;
      }

      id = R.id.layAccountSettings;
      LinearLayout layAccountSettings = rootView.findViewById(id);
      if (layAccountSettings == null) {
        break missingId;
      }

      id = R.id.layLogout;
      LinearLayout layLogout = rootView.findViewById(id);
      if (layLogout == null) {
        break missingId;
      }

      id = R.id.layShare;
      LinearLayout layShare = rootView.findViewById(id);
      if (layShare == null) {
        break missingId;
      }

      // Built only when layAboutUs, layAccountSettings, layLogout and layShare were all found.
      return new FragmentDialogProfileMenuBinding((ConstraintLayout) rootView, layAboutUs,
          layAccountSettings, layLogout, layShare);
    }
    // Missing layAccountSettings, for example, gives a NullPointerException whose message ends in
    // id/layAccountSettings.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
