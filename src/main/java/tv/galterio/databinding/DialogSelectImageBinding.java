/*
 * Binds R.layout.dialog_select_image, whose root FrameLayout holds a cancel ImageView and three
 * LinearLayout rows: layCamera, layGallery and layRemove. inflate builds the layout, optionally
 * adds it to a parent, and hands the root to bind. bind checks the four IDs one by one and returns
 * a binding holding all of them, or throws on the first one it cannot find.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;

public final class DialogSelectImageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivCancel;

  @NonNull
  public final LinearLayout layCamera;

  @NonNull
  public final LinearLayout layGallery;

  @NonNull
  public final LinearLayout layRemove;

  private DialogSelectImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCancel,
      @NonNull LinearLayout layCamera, @NonNull LinearLayout layGallery,
      @NonNull LinearLayout layRemove) {
    this.rootView = rootView;
    this.ivCancel = ivCancel;
    this.layCamera = layCamera;
    this.layGallery = layGallery;
    this.layRemove = layRemove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSelectImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attachment, so the root keeps no
    // container-specific LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSelectImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_select_image, parent, false);
    // addView is called on parent directly, so passing true with a null parent throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSelectImageBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so on a break it still holds the ID that failed.
    int id;
    missingId: {
      id = R.id.ivCancel;
      // findViewById searches the root and its descendants, so a view with this ID anywhere in the
      // tree matches.
      ImageView ivCancel = (ImageView) rootView.findViewById(id);
      if (ivCancel == null) {
        break missingId;
      }

      id = R.id.layCamera;
      LinearLayout layCamera = (LinearLayout) rootView.findViewById(id);
      if (layCamera == null) {
        break missingId;
      }

      id = R.id.layGallery;
      LinearLayout layGallery = (LinearLayout) rootView.findViewById(id);
      if (layGallery == null) {
        break missingId;
      }

      id = R.id.layRemove;
      LinearLayout layRemove = (LinearLayout) rootView.findViewById(id);
      if (layRemove == null) {
        break missingId;
      }

      // The root itself must be a FrameLayout, or the cast fails with ClassCastException.
      return new DialogSelectImageBinding((FrameLayout) rootView, ivCancel, layCamera, layGallery,
          layRemove);
    }
    // For example, with ivCancel and layCamera found but layGallery missing, the message carries
    // the layGallery resource name, and layRemove is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
