/*
 * Binds the menu layout, a ScrollView root holding a login button, a circular profile image, its
 * frame, a home row and a name label. inflate inflates R.layout.fragment_menu and passes it to
 * bind. bind finds the five views in order and builds the binding, or throws with the name of the
 * first missing id.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

public final class FragmentMenuBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnLogin;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final FrameLayout layProfile;

  @NonNull
  public final LinearLayout menuHome;

  @NonNull
  public final TextViewMedium tvName;

  private FragmentMenuBinding(@NonNull ScrollView rootView, @NonNull CustomButton btnLogin,
      @NonNull CircleImageView ivProfile, @NonNull FrameLayout layProfile,
      @NonNull LinearLayout menuHome, @NonNull TextViewMedium tvName) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.ivProfile = ivProfile;
    this.layProfile = layProfile;
    this.menuHome = menuHome;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach happens only through addView below and only when attachToParent is true, which
    // then needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMenuBinding bind(@NonNull View rootView) {
    int id;
    // A null result at any step breaks out with id still holding that step's value, which the
    // error path turns into a resource name.
    missingId: {
      id = R.id.btnLogin;
      CustomButton btnLogin = rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      // Layout ids here are snake_case while fields are camelCase: iv_profile maps to ivProfile,
      // lay_profile to layProfile, menu_home to menuHome and tv_name to tvName, so renaming an id
      // in the layout means changing its R.id reference here.
      id = R.id.iv_profile;
      CircleImageView ivProfile = rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.lay_profile;
      FrameLayout layProfile = rootView.findViewById(id);
      if (layProfile == null) {
        break missingId;
      }

      id = R.id.menu_home;
      LinearLayout menuHome = rootView.findViewById(id);
      if (menuHome == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextViewMedium tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Requires a ScrollView root; any other root type throws ClassCastException.
      return new FragmentMenuBinding((ScrollView) rootView, btnLogin, ivProfile, layProfile,
          menuHome, tvName);
    }
    // Reached only after a break, so id names the first view the lookups did not find.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
