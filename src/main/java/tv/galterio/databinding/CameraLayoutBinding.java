/*
 * Binds camera_layout, a FrameLayout root holding one StickerCameraView2 found by the id
 * camera_preview. inflate builds the tree and delegates to bind, which fails with the missing id's
 * resource name if that view is absent and otherwise returns a binding whose cameraPreview is
 * non-null.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.others.StickerCameraView2;

/**
 * This class holds the {@link FrameLayout} layout binding.
 */
@SuppressWarnings("unused")
public final class CameraLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final StickerCameraView2 cameraPreview;

  private CameraLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull StickerCameraView2 cameraPreview) {
    this.rootView = rootView;
    this.cameraPreview = cameraPreview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CameraLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CameraLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView, not the inflater, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.camera_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CameraLayoutBinding bind(@NonNull View rootView) {
    // The required view is looked up; if missing, it is reported by its id.
    int id;
    // With one lookup the labeled block has a single break, and id can only be R.id.camera_preview
    // when it is taken.
    missingId: {
      id = R.id.camera_preview;
      StickerCameraView2 cameraPreview = rootView.findViewById(id);
      if (cameraPreview == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a FrameLayout.
      return new CameraLayoutBinding((FrameLayout) rootView, cameraPreview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
