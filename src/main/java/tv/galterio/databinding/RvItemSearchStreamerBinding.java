/*
 * Wraps the rv_item_search_streamer layout so callers reach its root LinearLayout and six child
 * views through typed fields. Both inflate overloads end in bind, which can also be called on a
 * view that already exists. bind looks up each child by id in a fixed order and builds the object
 * only when all six are found. The first absent one aborts with a NullPointerException that names
 * it.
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

public final class RvItemSearchStreamerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivDisplayImage;

  @NonNull
  public final LinearLayout llFollow;

  @NonNull
  public final TextViewMedium tvCounts;

  @NonNull
  public final TextViewMedium tvFollow;

  @NonNull
  public final TextViewSemiBold tvName;

  @NonNull
  public final TextViewMedium tvUserName;

  /**
   * Private, so bind is the only way to get an instance, and every field is therefore non-null.
   */
  private RvItemSearchStreamerBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivDisplayImage, @NonNull LinearLayout llFollow,
      @NonNull TextViewMedium tvCounts, @NonNull TextViewMedium tvFollow,
      @NonNull TextViewSemiBold tvName, @NonNull TextViewMedium tvUserName) {
    this.rootView = rootView;
    this.ivDisplayImage = ivDisplayImage;
    this.llFollow = llFollow;
    this.tvCounts = tvCounts;
    this.tvFollow = tvFollow;
    this.tvName = tvName;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchStreamerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSearchStreamerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, then attaches
    // by hand below. Passing true for attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rv_item_search_streamer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSearchStreamerBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.ivDisplayImage;
      // If a view with this id exists but is another type, the cast throws ClassCastException
      // instead of the missing-view error.
      CircleImageView ivDisplayImage = (CircleImageView) rootView.findViewById(id);
      if (ivDisplayImage == null) {
        break missingId;
      }

      id = R.id.llFollow;
      LinearLayout llFollow = (LinearLayout) rootView.findViewById(id);
      if (llFollow == null) {
        break missingId;
      }

      id = R.id.tvCounts;
      TextViewMedium tvCounts = (TextViewMedium) rootView.findViewById(id);
      if (tvCounts == null) {
        break missingId;
      }

      id = R.id.tvFollow;
      TextViewMedium tvFollow = (TextViewMedium) rootView.findViewById(id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextViewSemiBold tvName = (TextViewSemiBold) rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextViewMedium tvUserName = (TextViewMedium) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      return new RvItemSearchStreamerBinding((LinearLayout) rootView, ivDisplayImage, llFollow,
          tvCounts, tvFollow, tvName, tvUserName);
    }
    // Turns the id left by the failed check into its full resource name. The checks run in order,
    // so if tvCounts and tvName were both absent, only tvCounts is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
