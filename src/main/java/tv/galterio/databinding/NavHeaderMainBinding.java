/*
 * Connects the views of the navigation header layout to typed, final fields. inflate builds the
 * tree from R.layout.nav_header_main and hands its root to bind. bind finds each required child by
 * id, casts it and stops at the first one that is absent. The private constructor then stores
 * them. The root is a FrameLayout, and the profile images use CircleImageView from the hdodenhof
 * circleimageview library.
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

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

public final class NavHeaderMainBinding implements ViewBinding {
  /**
   * bind fills this by casting the view it was given, so the layout's top element must be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton btnLogin;

  @NonNull
  public final CircleImageView headerProfile;

  @NonNull
  public final CircleImageView ivProfile;

  @NonNull
  public final LinearLayout layAnony;

  @NonNull
  public final LinearLayout layCount;

  @NonNull
  public final FrameLayout layLoginUser;

  @NonNull
  public final FrameLayout layProfile;

  @NonNull
  public final TextViewMedium tvFollowers;

  @NonNull
  public final TextViewMedium tvFollowing;

  @NonNull
  public final TextViewMedium tvName;

  /**
   * Found through R.id.tv_name, a different id from the one behind tvName (R.id.tvName). The two
   * fields refer to separate views.
   */
  @NonNull
  public final TextViewMedium tvName1;

  @NonNull
  public final TextViewMedium tvUploads;

  /**
   * Only bind calls this, after every lookup succeeded. The two CircleImageView and two
   * FrameLayout parameters share types, so their order must match the call in bind.
   */
  private NavHeaderMainBinding(@NonNull FrameLayout rootView, @NonNull CustomButton btnLogin,
      @NonNull CircleImageView headerProfile, @NonNull CircleImageView ivProfile,
      @NonNull LinearLayout layAnony, @NonNull LinearLayout layCount,
      @NonNull FrameLayout layLoginUser, @NonNull FrameLayout layProfile,
      @NonNull TextViewMedium tvFollowers, @NonNull TextViewMedium tvFollowing,
      @NonNull TextViewMedium tvName, @NonNull TextViewMedium tvName1,
      @NonNull TextViewMedium tvUploads) {
    this.rootView = rootView;
    this.btnLogin = btnLogin;
    this.headerProfile = headerProfile;
    this.ivProfile = ivProfile;
    this.layAnony = layAnony;
    this.layCount = layCount;
    this.layLoginUser = layLoginUser;
    this.layProfile = layProfile;
    this.tvFollowers = tvFollowers;
    this.tvFollowing = tvFollowing;
    this.tvName = tvName;
    this.tvName1 = tvName1;
    this.tvUploads = tvUploads;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root is neither attached nor given parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NavHeaderMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so bind receives this layout's own root. The parent
    // only supplies layout params. When attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.nav_header_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NavHeaderMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is assigned before each lookup, so on a break it names the lookup that returned null.
    // Example: with btnLogin present and headerProfile absent, the message names headerProfile.
    missingId: {
      id = R.id.btnLogin;
      CustomButton btnLogin = (CustomButton) rootView.findViewById(id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.headerProfile;
      // Cast before the null check, so a view with this id that is not a CircleImageView throws
      // ClassCastException rather than the missing-id exception.
      CircleImageView headerProfile = (CircleImageView) rootView.findViewById(id);
      if (headerProfile == null) {
        break missingId;
      }

      id = R.id.iv_profile;
      CircleImageView ivProfile = (CircleImageView) rootView.findViewById(id);
      if (ivProfile == null) {
        break missingId;
      }

      id = R.id.layAnony;
      LinearLayout layAnony = (LinearLayout) rootView.findViewById(id);
      if (layAnony == null) {
        break missingId;
      }

      id = R.id.layCount;
      LinearLayout layCount = (LinearLayout) rootView.findViewById(id);
      if (layCount == null) {
        break missingId;
      }

      id = R.id.layLoginUser;
      FrameLayout layLoginUser = (FrameLayout) rootView.findViewById(id);
      if (layLoginUser == null) {
        break missingId;
      }

      id = R.id.lay_profile;
      FrameLayout layProfile = (FrameLayout) rootView.findViewById(id);
      if (layProfile == null) {
        break missingId;
      }

      id = R.id.tvFollowers;
      TextViewMedium tvFollowers = (TextViewMedium) rootView.findViewById(id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tvFollowing;
      TextViewMedium tvFollowing = (TextViewMedium) rootView.findViewById(id);
      if (tvFollowing == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextViewMedium tvName = (TextViewMedium) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextViewMedium tvName1 = (TextViewMedium) rootView.findViewById(id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tvUploads;
      TextViewMedium tvUploads = (TextViewMedium) rootView.findViewById(id);
      if (tvUploads == null) {
        break missingId;
      }

      // The root cast to FrameLayout happens only here, after all children were found.
      return new NavHeaderMainBinding((FrameLayout) rootView, btnLogin, headerProfile, ivProfile,
          layAnony, layCount, layLoginUser, layProfile, tvFollowers, tvFollowing, tvName, tvName1,
          tvUploads);
    }
    // getResourceName converts the stored id into its package:type/entry name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
