/*
 * Binds the captcha screen under a ConstraintLayout root: two CustomButton actions, an
 * EditTextMedium for input, an ImageView for the picture, two LinearLayout containers, a Toolbar
 * and a TextViewMedium title. Callers get an instance from inflate, which creates the tree, or
 * from bind on an existing tree. Either way, all eight children are found by id before the
 * constructor runs, so the public fields are never null afterwards. The fields are final, so a
 * binding stays tied to the one tree it was made from.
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
import tv.galterio.utils.customs.TextViewMedium;

public final class ActivityCaptchaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnAction;

  @NonNull
  public final CustomButton btnCancel;

  @NonNull
  public final EditTextMedium etCaptcha;

  @NonNull
  public final ImageView ivCaptcha;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final LinearLayout layRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewMedium tvTitle;

  /**
   * Private, so instances only come from bind, which has already checked every argument.
   */
  private ActivityCaptchaBinding(@NonNull ConstraintLayout rootView, @NonNull CustomButton btnAction,
      @NonNull CustomButton btnCancel, @NonNull EditTextMedium etCaptcha,
      @NonNull ImageView ivCaptcha, @NonNull LinearLayout layContent,
      @NonNull LinearLayout layRefresh, @NonNull Toolbar toolbar, @NonNull TextViewMedium tvTitle) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.btnCancel = btnCancel;
    this.etCaptcha = etCaptcha;
    this.ivCaptcha = ivCaptcha;
    this.layContent = layContent;
    this.layRefresh = layRefresh;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCaptchaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout resource fixed here decides which tree bind sees, and bind expects every id below
    // to exist in it.
    View root = inflater.inflate(R.layout.activity_captcha, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCaptchaBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its resource name.
    int id;
    // Each step stores the id, looks it up and breaks out on null. Falling past all eight checks
    // reaches the return, and only a break reaches the throw below.
    missingId: {
      id = R.id.btnAction;
      CustomButton btnAction = rootView.findViewById(id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      CustomButton btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.etCaptcha;
      EditTextMedium etCaptcha = rootView.findViewById(id);
      if (etCaptcha == null) {
        break missingId;
      }

      id = R.id.ivCaptcha;
      ImageView ivCaptcha = rootView.findViewById(id);
      if (ivCaptcha == null) {
        break missingId;
      }

      // layContent and layRefresh share the LinearLayout type, so only their ids keep them apart;
      // swapping these ids would bind the wrong container without any error.
      id = R.id.layContent;
      LinearLayout layContent = rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.layRefresh;
      LinearLayout layRefresh = rootView.findViewById(id);
      if (layRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewMedium tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ActivityCaptchaBinding((ConstraintLayout) rootView, btnAction, btnCancel,
          etCaptcha, ivCaptcha, layContent, layRefresh, toolbar, tvTitle);
    }
    // Example: if etCaptcha is absent, id holds R.id.etCaptcha, and the message reads "Missing
    // required view with ID: " followed by its package-qualified resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
