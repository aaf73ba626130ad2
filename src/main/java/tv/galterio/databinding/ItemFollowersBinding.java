/*
 * Binds the item_followers layout, a LinearLayout row with an image, names, counts, a progress bar
 * and a clickable layout, to typed fields. inflate passes the inflated root to bind. bind checks
 * seven IDs in field order and stops with a NullPointerException naming the first one missing. It
 * creates the holder only when all seven are found, so every public field is non-null on any
 * instance a caller receives.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

public final class ItemFollowersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, not as a button, because that is the class this ID must have in the
   * layout. Click listeners go on the layout itself.
   */
  @NonNull
  public final LinearLayout btnUnblock;

  /**
   * Typed as CircleImageView from the hdodenhof library, an ImageView subclass. If the layout uses
   * a plain ImageView here, the lookup in bind throws ClassCastException.
   */
  @NonNull
  public final CircleImageView ivDisplayImage;

  @NonNull
  public final ProgressBar pbFollow;

  @NonNull
  public final TextViewMedium tvCounts;

  /**
   * tvFollowText and tvName are TextViewSemiBold while tvCounts and tvUserName are TextViewMedium.
   * Each declared class must match the tag used for that ID in the layout.
   */
  @NonNull
  public final TextViewSemiBold tvFollowText;

  @NonNull
  public final TextViewSemiBold tvName;

  @NonNull
  public final TextViewMedium tvUserName;

  private ItemFollowersBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout btnUnblock,
      @NonNull CircleImageView ivDisplayImage, @NonNull ProgressBar pbFollow,
      @NonNull TextViewMedium tvCounts, @NonNull TextViewSemiBold tvFollowText,
      @NonNull TextViewSemiBold tvName, @NonNull TextViewMedium tvUserName) {
    this.rootView = rootView;
    this.btnUnblock = btnUnblock;
    this.ivDisplayImage = ivDisplayImage;
    this.pbFollow = pbFollow;
    this.tvCounts = tvCounts;
    this.tvFollowText = tvFollowText;
    this.tvName = tvName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFollowersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFollowersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching gives the root the parent's layout params
    // and returns the root itself. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_followers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFollowersBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step assigns id before its lookup, so the code after this block can report exactly
    // which ID was absent. findViewById searches the root and all its descendants, so a view's
    // nesting depth in the layout does not matter.
    missingId: {
      id = R.id.btnUnblock;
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

      id = R.id.tvCounts;
      TextViewMedium tvCounts = rootView.findViewById(id);
      if (tvCounts == null) {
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

      // Reached only when all seven lookups returned non-null. The cast requires the root passed
      // in to be a LinearLayout.
      return new ItemFollowersBinding((LinearLayout) rootView, btnUnblock, ivDisplayImage,
          pbFollow, tvCounts, tvFollowText, tvName, tvUserName);
    }
    // The int ID becomes its resource name, for example the entry pbFollow if the progress bar was
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
