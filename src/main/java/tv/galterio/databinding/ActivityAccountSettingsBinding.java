/*
 * View binding for the activity_account_settings layout, which has a ConstraintLayout root.
 * inflate produces the tree, and bind resolves the seven children it exposes in a fixed order,
 * among them two nested ConstraintLayout rows and two title labels. The binding is constructed
 * only when all seven are present. A missing child ends bind with a NullPointerException that
 * names the first id that failed, so callers never receive a binding with null fields.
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
import tv.galterio.utils.customs.TextViewMedium;

/**
 * Instances come only from bind; the private constructor just copies the checked references.
 */
public final class ActivityAccountSettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivArrow;

  @NonNull
  public final ConstraintLayout layAccountAction;

  @NonNull
  public final ConstraintLayout layBlockedUser;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewMedium tvTitle;

  @NonNull
  public final TextViewMedium tvTitle2;

  private ActivityAccountSettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivArrow, @NonNull ConstraintLayout layAccountAction,
      @NonNull ConstraintLayout layBlockedUser, @NonNull LinearLayout layContent,
      @NonNull Toolbar toolbar, @NonNull TextViewMedium tvTitle,
      @NonNull TextViewMedium tvTitle2) {
    this.rootView = rootView;
    this.ivArrow = ivArrow;
    this.layAccountAction = layAccountAction;
    this.layBlockedUser = layBlockedUser;
    this.layContent = layContent;
    this.toolbar = toolbar;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the returned view is the layout root. With attachToParent
    // true, parent must be non-null for the addView call.
    View root = inflater.inflate(R.layout.activity_account_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The ConstraintLayout cast happens at construction, after all lookups, so a missing child is
   * reported before a wrong root type would be.
   */
  @NonNull
  public static ActivityAccountSettingsBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported below.
    int id;
    // On a failed lookup, break leaves this block with id set to that view's id. For example, a
    // missing layBlockedUser stops the scan before layContent is searched.
    missingId: {
      id = R.id.ivArrow;
      ImageView ivArrow = rootView.findViewById(R.id.ivArrow);
      if (ivArrow == null) {
        break missingId;
      }

      id = R.id.layAccountAction;
      ConstraintLayout layAccountAction = rootView.findViewById(R.id.layAccountAction);
      if (layAccountAction == null) {
        break missingId;
      }

      id = R.id.layBlockedUser;
      ConstraintLayout layBlockedUser = rootView.findViewById(R.id.layBlockedUser);
      if (layBlockedUser == null) {
        break missingId;
      }

      id = R.id.layContent;
      LinearLayout layContent = rootView.findViewById(R.id.layContent);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(R.id.toolbar);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewMedium tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      // The lookup uses the resource name tvTitle_2, so an absent view is reported as
      // "tv.galterio:id/tvTitle_2", not tvTitle2.
      id = R.id.tvTitle_2;
      TextViewMedium tvTitle2 = rootView.findViewById(R.id.tvTitle_2);
      if (tvTitle2 == null) {
        break missingId;
      }

      return new ActivityAccountSettingsBinding((ConstraintLayout) rootView, ivArrow,
          layAccountAction, layBlockedUser, layContent, toolbar, tvTitle, tvTitle2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned; the exception propagates through both inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
