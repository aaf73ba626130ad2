/*
 * Resolves the child views of the activity_join_event layout once and exposes each as a final
 * field, so code elsewhere works on typed references for the input fields, join button, toolbar
 * and progress container. The inflate overloads build the tree and pass its root to bind, and bind
 * also accepts a root inflated elsewhere. bind checks thirteen IDs in the same order as the fields
 * and calls the private constructor only if every lookup found a view; otherwise it throws naming
 * the first absent ID.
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
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.EditTextMedium;
import tv.galterio.utils.customs.TextViewMedium;

public final class ActivityJoinEventBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnJoin;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final EditTextMedium etDiscord;

  @NonNull
  public final EditTextMedium etIgn;

  @NonNull
  public final EditTextMedium etUid;

  /**
   * Its layout ID is eventJoin_dialog, which is spelled differently from this field, so searching
   * the layout for the field name will not find it.
   */
  @NonNull
  public final LinearLayout eventJoinDialog;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final LinearLayout layBtnJoin;

  @NonNull
  public final FrameLayout layProgress;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewMedium tvFees;

  @NonNull
  public final TextViewMedium tvTitle;

  /**
   * Private, so only bind creates instances, after each argument has passed its null check.
   */
  private ActivityJoinEventBinding(@NonNull ConstraintLayout rootView, @NonNull CustomButton btnJoin,
      @NonNull ConstraintLayout constraintLayout2, @NonNull EditTextMedium etDiscord,
      @NonNull EditTextMedium etIgn, @NonNull EditTextMedium etUid,
      @NonNull LinearLayout eventJoinDialog, @NonNull ImageView ivBack, @NonNull ImageView ivInfo,
      @NonNull LinearLayout layBtnJoin, @NonNull FrameLayout layProgress, @NonNull Toolbar toolbar,
      @NonNull TextViewMedium tvFees, @NonNull TextViewMedium tvTitle) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.constraintLayout2 = constraintLayout2;
    this.etDiscord = etDiscord;
    this.etIgn = etIgn;
    this.etUid = etUid;
    this.eventJoinDialog = eventJoinDialog;
    this.ivBack = ivBack;
    this.ivInfo = ivInfo;
    this.layBtnJoin = layBtnJoin;
    this.layProgress = layProgress;
    this.toolbar = toolbar;
    this.tvFees = tvFees;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call; every other field was found inside its tree.
    return rootView;
  }

  @NonNull
  public static ActivityJoinEventBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJoinEventBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true would return the parent, not the root
    // that bind needs; a given parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_join_event, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, and then parent must be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    // The root may already be inside parent here, so a missing ID throws from bind with the view
    // left attached.
    return bind(root);
  }

  @NonNull
  public static ActivityJoinEventBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the exception.
    int id;
    // Labeled block: a null lookup breaks to the throw after it, and success returns from inside,
    // so the code following the block runs only on failure.
    missingId: {
      id = R.id.btnJoin;
      CustomButton btnJoin = rootView.findViewById(R.id.btnJoin);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = rootView.findViewById(R.id.constraintLayout2);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.etDiscord;
      // The generic findViewById casts at this assignment, so a view of a class other than
      // EditTextMedium throws ClassCastException here rather than the missing-view message.
      EditTextMedium etDiscord = rootView.findViewById(R.id.etDiscord);
      if (etDiscord == null) {
        break missingId;
      }

      id = R.id.etIgn;
      EditTextMedium etIgn = rootView.findViewById(R.id.etIgn);
      if (etIgn == null) {
        break missingId;
      }

      id = R.id.etUid;
      EditTextMedium etUid = rootView.findViewById(R.id.etUid);
      if (etUid == null) {
        break missingId;
      }

      id = R.id.eventJoin_dialog;
      LinearLayout eventJoinDialog = rootView.findViewById(R.id.eventJoin_dialog);
      if (eventJoinDialog == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = rootView.findViewById(R.id.ivInfo);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.layBtnJoin;
      LinearLayout layBtnJoin = rootView.findViewById(R.id.layBtnJoin);
      if (layBtnJoin == null) {
        break missingId;
      }

      id = R.id.layProgress;
      FrameLayout layProgress = rootView.findViewById(R.id.layProgress);
      if (layProgress == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvFees;
      TextViewMedium tvFees = rootView.findViewById(R.id.tvFees);
      if (tvFees == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewMedium tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded.
      return new ActivityJoinEventBinding((ConstraintLayout) rootView, btnJoin, constraintLayout2,
          etDiscord, etIgn, etUid, eventJoinDialog, ivBack, ivInfo, layBtnJoin, layProgress, toolbar,
          tvFees, tvTitle);
    }
    // Only the first missing view in lookup order is named, for example "Missing required view
    // with ID: tv.galterio:id/btnJoin".
    String missingId = rootView.getResources().getResourceName(id);
    // Reported as NullPointerException although nothing was dereferenced; the message carries the
    // failing ID's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
