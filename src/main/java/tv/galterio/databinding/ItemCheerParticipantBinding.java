/*
 * Binds the item_cheer_participant layout: a ConstraintLayout root with a round user image, an
 * inner LinearLayout and two text views. inflate and bind are the only ways to get an instance,
 * because the constructor is private. Every path checks all four children before constructing, so
 * each public field is set once and is never null.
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

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ItemCheerParticipantBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final LinearLayout linearLayout5;

  @NonNull
  public final TextViewMedium tvGameName;

  @NonNull
  public final TextViewMedium tvUserName;

  private ItemCheerParticipantBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivUser, @NonNull LinearLayout linearLayout5,
      @NonNull TextViewMedium tvGameName, @NonNull TextViewMedium tvUserName) {
    this.rootView = rootView;
    this.ivUser = ivUser;
    this.linearLayout5 = linearLayout5;
    this.tvGameName = tvGameName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCheerParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes are not turned into layout params. The
    // caller must attach the returned root and supply params if needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCheerParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so root is always this layout's ConstraintLayout, which is
    // what bind expects.
    View root = inflater.inflate(R.layout.item_cheer_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCheerParticipantBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labeled block lets any failed lookup jump straight past the return to the error path,
    // carrying the failing ID in id.
    missingId: {
      id = R.id.ivUser;
      CircleImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.linearLayout5;
      LinearLayout linearLayout5 = rootView.findViewById(id);
      if (linearLayout5 == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextViewMedium tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextViewMedium tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast holds only when rootView is this layout's ConstraintLayout root; any other view
      // type throws ClassCastException.
      return new ItemCheerParticipantBinding((ConstraintLayout) rootView, ivUser, linearLayout5,
          tvGameName, tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message gives the resource name, such as tv.galterio:id/ivUser, rather than the raw
    // integer ID.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
