/*
 * Binds the activity_send_room_details layout: inflate builds the tree, and bind collects six
 * required child views and stores them as final fields alongside the root ConstraintLayout. bind
 * checks views in declaration order and stops at the first absent one, throwing a
 * NullPointerException that names its resource; nothing is returned in that case. Reading a field
 * after construction never searches the tree again.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.EditTextMedium;

/**
 * Every field is final and non-null once constructed, because the private constructor is called
 * only from bind after all lookups succeed.
 */
public final class ActivitySendRoomDetailsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnSubmit;

  @NonNull
  public final EditTextMedium etPassword;

  @NonNull
  public final EditTextMedium etRoomId;

  /**
   * Looked up through the id eventJoin_dialog, so an error for this view shows that resource name,
   * not the field name.
   */
  @NonNull
  public final LinearLayout eventJoinDialog;

  @NonNull
  public final ImageView ivPassEye;

  @NonNull
  public final Toolbar toolbar;

  private ActivitySendRoomDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnSubmit, @NonNull EditTextMedium etPassword,
      @NonNull EditTextMedium etRoomId, @NonNull LinearLayout eventJoinDialog,
      @NonNull ImageView ivPassEye, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etPassword = etPassword;
    this.etRoomId = etRoomId;
    this.eventJoinDialog = eventJoinDialog;
    this.ivPassEye = ivPassEye;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySendRoomDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySendRoomDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to inflate so the returned view is the layout's top view rather than parent; a
    // given parent is used only for layout params at this point.
    View root = inflater.inflate(R.layout.activity_send_room_details, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySendRoomDetailsBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // id is reassigned before each lookup, so on a break it holds exactly the id that failed. For
    // example, a layout without ivPassEye fails with id R.id.ivPassEye, and toolbar is never
    // looked up.
    missingId: {
      id = R.id.btnSubmit;
      CustomButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etPassword;
      EditTextMedium etPassword = rootView.findViewById(id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.etRoomId;
      EditTextMedium etRoomId = rootView.findViewById(id);
      if (etRoomId == null) {
        break missingId;
      }

      id = R.id.eventJoin_dialog;
      LinearLayout eventJoinDialog = rootView.findViewById(id);
      if (eventJoinDialog == null) {
        break missingId;
      }

      id = R.id.ivPassEye;
      ImageView ivPassEye = rootView.findViewById(id);
      if (ivPassEye == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast requires rootView to be a ConstraintLayout; any other root type throws
      // ClassCastException here even though every child was found.
      return new ActivitySendRoomDetailsBinding((ConstraintLayout) rootView, btnSubmit, etPassword,
          etRoomId, eventJoinDialog, ivPassEye, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
