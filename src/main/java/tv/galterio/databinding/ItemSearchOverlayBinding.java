/*
 * Binds item_search_overlay, a LinearLayout-rooted row with the same avatar, name, username and
 * count IDs and types as item_search but no follow control. inflate builds the tree and calls
 * bind. bind resolves the four children in order and either returns the binding or throws a
 * NullPointerException naming the first missing resource.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

public final class ItemSearchOverlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivDisplayImage;

  @NonNull
  public final TextViewMedium tvCounts;

  @NonNull
  public final TextViewSemiBold tvName;

  @NonNull
  public final TextViewMedium tvUserName;

  /**
   * Called only from bind, once every argument is known to be non-null.
   */
  private ItemSearchOverlayBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivDisplayImage, @NonNull TextViewMedium tvCounts,
      @NonNull TextViewSemiBold tvName, @NonNull TextViewMedium tvUserName) {
    this.rootView = rootView;
    this.ivDisplayImage = ivDisplayImage;
    this.tvCounts = tvCounts;
    this.tvName = tvName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only informs layout parameters. A true
    // attachToParent with no parent fails at addView.
    View root = inflater.inflate(R.layout.item_search_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchOverlayBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed check jump to the shared error path with id naming that
    // view. If tvName is missing, ivDisplayImage and tvCounts pass, and tvUserName is never
    // searched.
    missingId: {
      id = R.id.ivDisplayImage;
      CircleImageView ivDisplayImage = rootView.findViewById(id);
      if (ivDisplayImage == null) {
        break missingId;
      }

      id = R.id.tvCounts;
      TextViewMedium tvCounts = rootView.findViewById(id);
      if (tvCounts == null) {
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

      // All four children exist. Casting fails if the root is not a LinearLayout.
      return new ItemSearchOverlayBinding((LinearLayout) rootView, ivDisplayImage, tvCounts, tvName,
          tvUserName);
    }
    // Turns the int ID into its package:id/entry name so the error is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
