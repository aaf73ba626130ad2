/*
 * Binds the item_blocked_users row layout under a ConstraintLayout root. It exposes the unblock
 * button, round avatar, progress bar and three text views as final fields. Both inflate overloads
 * create the view tree and pass it to bind, which looks up the six children in field order. bind
 * either returns a fully populated binding or throws, naming the first absent ID. Every field is
 * checked before the constructor runs, so a returned instance never holds a null view.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

public final class ItemBlockedUsersBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btnUnblock;

  @NonNull
  public final CircleImageView ivDisplayImage;

  @NonNull
  public final ProgressBar pbFollow;

  @NonNull
  public final TextViewSemiBold tvFollowText;

  @NonNull
  public final TextViewSemiBold tvName;

  @NonNull
  public final TextViewMedium tvUserName;

  private ItemBlockedUsersBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btnUnblock, @NonNull CircleImageView ivDisplayImage,
      @NonNull ProgressBar pbFollow, @NonNull TextViewSemiBold tvFollowText,
      @NonNull TextViewSemiBold tvName, @NonNull TextViewMedium tvUserName) {
    this.rootView = rootView;
    this.btnUnblock = btnUnblock;
    this.ivDisplayImage = ivDisplayImage;
    this.pbFollow = pbFollow;
    this.tvFollowText = tvFollowText;
    this.tvName = tvName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockedUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ width and height attributes are dropped. Use the three-argument overload with a
    // parent when the row's own sizing must apply, as in a list adapter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockedUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_blocked_users, parent, false);
    // The view is added here, not by the inflater, so that bind gets the row root instead of the
    // parent that an attaching inflate would return.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockedUsersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.btnUnblock;
      // findViewById searches the root and all of its descendants and returns the first match.
      // Each ID must therefore lead to the intended view within this row.
      LinearLayout btnUnblock = rootView.findViewById(id);
      if (btnUnblock == null) {
        break missingId;
      }

      id = R.id.ivDisplayImage;
      CircleImageView ivDisplayImage = rootView.findViewById(id);
      if (ivDisplayImage == null) {
        break missingId;
      }

      id = R.id.pbFollow;
      ProgressBar pbFollow = rootView.findViewById(id);
      if (pbFollow == null) {
        break missingId;
      }

      id = R.id.tvFollowText;
      TextViewSemiBold tvFollowText = rootView.findViewById(id);
      if (tvFollowText == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextViewSemiBold tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextViewMedium tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      return new ItemBlockedUsersBinding((ConstraintLayout) rootView, btnUnblock, ivDisplayImage,
          pbFollow, tvFollowText, tvName, tvUserName);
    }
    // getResourceName turns the numeric ID into its package:type/entry name. For example, an
    // absent tvName gives a message ending in tv.galterio:id/tvName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
