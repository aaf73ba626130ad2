/*
 * Binds the avatar-update screen: a ConstraintLayout root with a CircleImageView, a RecyclerView,
 * header and image containers, two TextViewMedium actions and an included error layout. inflate
 * builds avatar_profile_update and delegates to bind. bind looks up each child by id, stops at the
 * first one missing and reports it, and otherwise constructs the binding with all fields set. The
 * included error layout is held as a LayErrorBinding, built from the view found under the
 * errorAvatar id.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * This class holds the {@link androidx.constraintlayout.widget.ConstraintLayout} layout binding.
 */
@SuppressWarnings("unused")
public final class AvatarProfileUpdateBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView defaultImage;

  /**
   * Nested binding for the included error layout, created inside bind from the view with id
   * errorAvatar.
   */
  @NonNull
  public final LayErrorBinding errorAvatar;

  @NonNull
  public final RelativeLayout layHeader;

  @NonNull
  public final LinearLayout layImg;

  @NonNull
  public final RecyclerView rcyAvatar;

  @NonNull
  public final TextViewMedium tvCancel;

  @NonNull
  public final TextViewMedium tvSave;

  private AvatarProfileUpdateBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView defaultImage, @NonNull LayErrorBinding errorAvatar,
      @NonNull RelativeLayout layHeader, @NonNull LinearLayout layImg,
      @NonNull RecyclerView rcyAvatar, @NonNull TextViewMedium tvCancel,
      @NonNull TextViewMedium tvSave) {
    this.rootView = rootView;
    this.defaultImage = defaultImage;
    this.errorAvatar = errorAvatar;
    this.layHeader = layHeader;
    this.layImg = layImg;
    this.rcyAvatar = rcyAvatar;
    this.tvCancel = tvCancel;
    this.tvSave = tvSave;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AvatarProfileUpdateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarProfileUpdateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; when requested it happens by addView, which
    // requires parent to be non-null.
    View root = inflater.inflate(R.layout.avatar_profile_update, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarProfileUpdateBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.defaultImage;
      CircleImageView defaultImage = rootView.findViewById(id);
      if (defaultImage == null) {
        break missingId;
      }

      id = R.id.errorAvatar;
      // Looked up as a plain View because only its presence is checked here; the typed wrapper is
      // made next.
      View errorAvatar = rootView.findViewById(id);
      if (errorAvatar == null) {
        break missingId;
      }
      // Wrapping happens right after the null check, before lay_header and the later ids are
      // looked up.
      LayErrorBinding binding_errorAvatar = LayErrorBinding.bind(errorAvatar);

      id = R.id.lay_header;
      RelativeLayout layHeader = rootView.findViewById(id);
      if (layHeader == null) {
        break missingId;
      }

      id = R.id.layImg;
      LinearLayout layImg = rootView.findViewById(id);
      if (layImg == null) {
        break missingId;
      }

      id = R.id.rcyAvatar;
      RecyclerView rcyAvatar = rootView.findViewById(id);
      if (rcyAvatar == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextViewMedium tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvSave;
      TextViewMedium tvSave = rootView.findViewById(id);
      if (tvSave == null) {
        break missingId;
      }

      // All seven lookups succeeded when this is reached; the root must be a ConstraintLayout for
      // the cast.
      return new AvatarProfileUpdateBinding((ConstraintLayout) rootView, defaultImage,
          binding_errorAvatar, layHeader, layImg, rcyAvatar, tvCancel, tvSave);
    }
    // id is the last id assigned before the break, for example R.id.rcyAvatar if the first four
    // views resolved but the RecyclerView did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
