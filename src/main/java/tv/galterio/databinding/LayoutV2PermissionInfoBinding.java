/*
 * Connects the views of the permission-info layout to typed, final fields. inflate builds the view
 * tree from R.layout.layout_v2_permission_info and hands its root to bind. bind finds each
 * required child by id, casts it to its declared class and passes them all to the private
 * constructor. Callers that already hold an inflated tree can call bind directly. The object keeps
 * the references it received and does no further lookups.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;

public final class LayoutV2PermissionInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout allowPermissionCl;

  @NonNull
  public final TextView allowPermissionTv;

  @NonNull
  public final TextView dismissPermissionTv;

  @NonNull
  public final TextView permissionDescriptionTv;

  /**
   * Not looked up by id: bind assigns it from the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout permissionInfoCl;

  @NonNull
  public final TextView permissionTitleTv;

  @NonNull
  public final ImageView permissionTypeIv;

  private LayoutV2PermissionInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout allowPermissionCl, @NonNull TextView allowPermissionTv,
      @NonNull TextView dismissPermissionTv, @NonNull TextView permissionDescriptionTv,
      @NonNull ConstraintLayout permissionInfoCl, @NonNull TextView permissionTitleTv,
      @NonNull ImageView permissionTypeIv) {
    this.rootView = rootView;
    this.allowPermissionCl = allowPermissionCl;
    this.allowPermissionTv = allowPermissionTv;
    this.dismissPermissionTv = dismissPermissionTv;
    this.permissionDescriptionTv = permissionDescriptionTv;
    this.permissionInfoCl = permissionInfoCl;
    this.permissionTitleTv = permissionTitleTv;
    this.permissionTypeIv = permissionTypeIv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutV2PermissionInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutV2PermissionInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root from the parent's type,
    // while false keeps it detached so bind receives the layout's own root. When attachToParent is
    // true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.layout_v2_permission_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutV2PermissionInfoBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // id is set before every lookup, so its value at a break is the lookup that returned null.
    // Example: allow_permission_cl is present but allow_permission_tv is not, so the block exits
    // at the second check with id = R.id.allow_permission_tv.
    missingId: {
      id = R.id.allow_permission_cl;
      ConstraintLayout allowPermissionCl = (ConstraintLayout) rootView.findViewById(id);
      if (allowPermissionCl == null) {
        break missingId;
      }

      id = R.id.allow_permission_tv;
      TextView allowPermissionTv = (TextView) rootView.findViewById(id);
      if (allowPermissionTv == null) {
        break missingId;
      }

      id = R.id.dismiss_permission_tv;
      TextView dismissPermissionTv = (TextView) rootView.findViewById(id);
      if (dismissPermissionTv == null) {
        break missingId;
      }

      id = R.id.permission_description_tv;
      TextView permissionDescriptionTv = (TextView) rootView.findViewById(id);
      if (permissionDescriptionTv == null) {
        break missingId;
      }

      // This step has no null check. A root that is not a ConstraintLayout throws
      // ClassCastException here instead of reaching the missing-id message.
      ConstraintLayout permissionInfoCl = (ConstraintLayout) rootView;

      id = R.id.permission_title_tv;
      TextView permissionTitleTv = (TextView) rootView.findViewById(id);
      if (permissionTitleTv == null) {
        break missingId;
      }

      id = R.id.permission_type_iv;
      ImageView permissionTypeIv = (ImageView) rootView.findViewById(id);
      if (permissionTypeIv == null) {
        break missingId;
      }

      return new LayoutV2PermissionInfoBinding((ConstraintLayout) rootView, allowPermissionCl,
          allowPermissionTv, dismissPermissionTv, permissionDescriptionTv, permissionInfoCl,
          permissionTitleTv, permissionTypeIv);
    }
    // getResourceName turns the numeric id into its package:type/entry name, so the exception
    // names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
