/*
 * Binds the fragment_dialog_profile__picture_menu layout, holding its four LinearLayout rows as
 * final fields. inflate creates the tree and forwards it to bind, and bind can also wrap a root
 * created elsewhere. bind looks up layAvatar, layCamera, layGallery and layRemove in that order
 * and throws on the first one missing. The private constructor is reached only once all four
 * exist.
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

public final class FragmentDialogProfilePictureMenuBinding implements ViewBinding {
  /**
   * Returned unchanged by getRoot. It must be a ConstraintLayout, because bind casts the incoming
   * View to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layAvatar;

  @NonNull
  public final LinearLayout layCamera;

  @NonNull
  public final LinearLayout layGallery;

  @NonNull
  public final LinearLayout layRemove;

  private FragmentDialogProfilePictureMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layAvatar, @NonNull LinearLayout layCamera,
      @NonNull LinearLayout layGallery, @NonNull LinearLayout layRemove) {
    this.rootView = rootView;
    this.layAvatar = layAvatar;
    this.layCamera = layCamera;
    this.layGallery = layGallery;
    this.layRemove = layRemove;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogProfilePictureMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and no container supplies layout params to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogProfilePictureMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached even when a parent is given, so the returned View is the root of this
    // layout and can be passed straight to bind.
    View root = inflater.inflate(R.layout.fragment_dialog_profile__picture_menu, parent, false);
    if (attachToParent) {
      // Needs a non-null parent, because addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogProfilePictureMenuBinding bind(@NonNull View rootView) {
    // Tracks the id under lookup so the throw after the block can name it.
    int id;
    missingId: {
      id = R.id.layAvatar;
      LinearLayout layAvatar = rootView.findViewById(id);
      if (layAvatar == null) {
        break missingId;
      }

      id = R.id.layCamera;
      LinearLayout layCamera = rootView.findViewById(id);
      if (layCamera == null) {
        break missingId;
      }

      // Checked only after layAvatar and layCamera exist. A layout lacking both layCamera and
      // layGallery reports layCamera.
      id = R.id.layGallery;
      LinearLayout layGallery = rootView.findViewById(id);
      if (layGallery == null) {
        break missingId;
      }

      id = R.id.layRemove;
      LinearLayout layRemove = rootView.findViewById(id);
      if (layRemove == null) {
        break missingId;
      }

      // Every lookup returned a view, so the new instance has no null field.
      return new FragmentDialogProfilePictureMenuBinding((ConstraintLayout) rootView, layAvatar,
          layCamera, layGallery, layRemove);
    }
    // The resource name of the failing id, such as one ending in id/layRemove, is appended to the
    // NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
