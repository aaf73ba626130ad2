/*
 * Gives typed access to the event-join dialog layout: a LinearLayout container, two EditTextMedium
 * fields and a submit CustomButton. The inflate overloads create the layout and pass it to bind.
 * bind finds the four children by ID and builds the instance, or throws a NullPointerException
 * naming the first child it could not find. getRoot returns the top ConstraintLayout.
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
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.EditTextMedium;

public final class FragmentDialogEventJoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout eventJoinDialog;

  @NonNull
  public final EditTextMedium gameIdEt;

  @NonNull
  public final EditTextMedium gameNameEt;

  @NonNull
  public final CustomButton submitBtn;

  /**
   * Private; bind is the only caller, and it passes four views already checked for null.
   */
  private FragmentDialogEventJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout eventJoinDialog, @NonNull EditTextMedium gameIdEt,
      @NonNull EditTextMedium gameNameEt, @NonNull CustomButton submitBtn) {
    this.rootView = rootView;
    this.eventJoinDialog = eventJoinDialog;
    this.gameIdEt = gameIdEt;
    this.gameNameEt = gameNameEt;
    this.submitBtn = submitBtn;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogEventJoinBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attach, so the root is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogEventJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so it returns the new root and not the parent, which
    // only lends its layout params. If attachToParent is true, the root is added below, which
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_dialog_event_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogEventJoinBinding bind(@NonNull View rootView) {
    // The first missing view breaks out with its ID kept for the error message.
    int id;
    // The container is checked first. If eventJoin_dialog is missing, the exception names it even
    // when the input fields are also missing.
    missingId: {
      id = R.id.eventJoin_dialog;
      LinearLayout eventJoinDialog = rootView.findViewById(id);
      if (eventJoinDialog == null) {
        break missingId;
      }

      id = R.id.gameId_et;
      EditTextMedium gameIdEt = rootView.findViewById(id);
      if (gameIdEt == null) {
        break missingId;
      }

      id = R.id.gameName_et;
      EditTextMedium gameNameEt = rootView.findViewById(id);
      if (gameNameEt == null) {
        break missingId;
      }

      id = R.id.submit_btn;
      CustomButton submitBtn = rootView.findViewById(id);
      if (submitBtn == null) {
        break missingId;
      }

      // Assumes a ConstraintLayout root; any other root type throws ClassCastException.
      return new FragmentDialogEventJoinBinding((ConstraintLayout) rootView, eventJoinDialog,
          gameIdEt, gameNameEt, submitBtn);
    }
    // After a break, id names the failed lookup, and getResourceName gives its package:type/entry
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
