/*
 * Binds the microphone permission screen layout to its ConstraintLayout root and three required
 * children: the Laycontent linear layout, the btnEnable custom button and the toolbarLive toolbar.
 * inflate builds the tree from R.layout.activity_microphone_permission and passes it to bind. bind
 * checks the IDs in that order and throws a NullPointerException naming the first one missing.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;

public final class ActivityMicrophonePermissionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field name matches R.id.Laycontent exactly, capital L included.
   */
  @NonNull
  public final LinearLayout Laycontent;

  @NonNull
  public final CustomButton btnEnable;

  @NonNull
  public final Toolbar toolbarLive;

  private ActivityMicrophonePermissionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout Laycontent, @NonNull CustomButton btnEnable,
      @NonNull Toolbar toolbarLive) {
    this.rootView = rootView;
    this.Laycontent = Laycontent;
    this.btnEnable = btnEnable;
    this.toolbarLive = toolbarLive;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMicrophonePermissionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMicrophonePermissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses the parent only for layout params. Attachment follows only when
    // attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_microphone_permission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMicrophonePermissionBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so the break path below can report exactly which view was
    // absent.
    missingId: {
      id = R.id.Laycontent;
      LinearLayout Laycontent = rootView.findViewById(id);
      if (Laycontent == null) {
        break missingId;
      }

      id = R.id.btnEnable;
      CustomButton btnEnable = rootView.findViewById(id);
      if (btnEnable == null) {
        break missingId;
      }

      id = R.id.toolbarLive;
      Toolbar toolbarLive = rootView.findViewById(id);
      if (toolbarLive == null) {
        break missingId;
      }

      // All three views were found. The cast requires the root to be a ConstraintLayout, or it
      // throws ClassCastException.
      return new ActivityMicrophonePermissionBinding((ConstraintLayout) rootView, Laycontent,
          btnEnable, toolbarLive);
    }
    // The numeric ID is turned into its resource name, so the exception text identifies the
    // missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
