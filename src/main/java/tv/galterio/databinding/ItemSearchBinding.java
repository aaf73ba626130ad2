/*
 * Binds the item_search layout. Its RelativeLayout root carries a circular avatar from the
 * hdodenhof CircleImageView library, a follow control, and name, username and count texts. Both
 * inflate overloads end in bind, which finds the six children in the order the fields are declared
 * and throws on the first absent one. Callers then reach each view through its public final field
 * and the root through getRoot.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

public final class ItemSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * btnFollow is declared as a TextViewMedium, not a Button, so callers get text-view methods on
   * it.
   */
  @NonNull
  public final TextViewMedium btnFollow;

  @NonNull
  public final CircleImageView ivDisplayImage;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final TextViewMedium tvCounts;

  /**
   * tvName is a TextViewSemiBold while the other texts are TextViewMedium. The type used in bind
   * must match the layout element, or the generic findViewById assignment throws
   * ClassCastException.
   */
  @NonNull
  public final TextViewSemiBold tvName;

  @NonNull
  public final TextViewMedium tvUserName;

  private ItemSearchBinding(@NonNull RelativeLayout rootView, @NonNull TextViewMedium btnFollow,
      @NonNull CircleImageView ivDisplayImage, @NonNull LinearLayout llFollow,
      @NonNull TextViewMedium tvCounts, @NonNull TextViewSemiBold tvName,
      @NonNull TextViewMedium tvUserName) {
    this.rootView = rootView;
    this.btnFollow = btnFollow;
    this.ivDisplayImage = ivDisplayImage;
    this.llFollow = llFollow;
    this.tvCounts = tvCounts;
    this.tvName = tvName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so layout parameters match it, but attaching is done separately.
    // attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.item_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup sets id first, so a break reports the view that was missing. With llFollow
      // absent, btnFollow and ivDisplayImage pass and llFollow is named.
      id = R.id.btnFollow;
      TextViewMedium btnFollow = rootView.findViewById(id);
      if (btnFollow == null) {
        break missingId;
      }

      id = R.id.ivDisplayImage;
      CircleImageView ivDisplayImage = rootView.findViewById(id);
      if (ivDisplayImage == null) {
        break missingId;
      }

      id = R.id.llFollow;
      LinearLayout llFollow = rootView.findViewById(id);
      if (llFollow == null) {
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

      // Reached only when all six lookups returned views. The cast requires a RelativeLayout root.
      return new ItemSearchBinding((RelativeLayout) rootView, btnFollow, ivDisplayImage, llFollow,
          tvCounts, tvName, tvUserName);
    }
    // Converts the failing numeric ID to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
