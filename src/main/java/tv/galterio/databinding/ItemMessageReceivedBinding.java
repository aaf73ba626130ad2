/*
 * Wraps one inflated copy of the item_message_received layout: a LinearLayout root, one
 * CircleImageView and three TextViewMedium children, each held as a final field. inflate builds
 * the tree from the layout and delegates to bind. bind looks up the four children by ID and throws
 * a NullPointerException naming the first one missing.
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

public final class ItemMessageReceivedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final TextViewMedium tvAgo;

  @NonNull
  public final TextViewMedium tvMessage;

  @NonNull
  public final TextViewMedium tvUserName;

  /**
   * Reached only from bind, after all four lookups succeed.
   */
  private ItemMessageReceivedBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivUser, @NonNull TextViewMedium tvAgo,
      @NonNull TextViewMedium tvMessage, @NonNull TextViewMedium tvUserName) {
    this.rootView = rootView;
    this.ivUser = ivUser;
    this.tvAgo = tvAgo;
    this.tvMessage = tvMessage;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMessageReceivedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMessageReceivedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached and attaches afterwards when asked. A true attachToParent needs a non-null
    // parent, or addView throws.
    View root = inflater.inflate(R.layout.item_message_received, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMessageReceivedBinding bind(@NonNull View rootView) {
    // Looks up each required child; on the first missing one, reports its resource name.
    int id;
    // A break jumps past the return to the throw, with id set to the failing lookup. If ivUser and
    // tvAgo were both absent, only ivUser's ID is reported, because it is checked first.
    missingId: {
      id = R.id.ivUser;
      CircleImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.tvAgo;
      TextViewMedium tvAgo = rootView.findViewById(id);
      if (tvAgo == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextViewMedium tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextViewMedium tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout.
      return new ItemMessageReceivedBinding((LinearLayout) rootView, ivUser, tvAgo, tvMessage,
          tvUserName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
