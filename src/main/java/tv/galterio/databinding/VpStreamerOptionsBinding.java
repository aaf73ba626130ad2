/*
 * Binds the vp_streamer_options layout, a LinearLayout with one ImageView and two TextViewMedium
 * labels, to non-null fields. inflate creates the tree and hands it to bind. bind checks ivTitle,
 * tvData and tvTitle in that order and throws naming the first absent one, so an instance exists
 * only with all three set.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class VpStreamerOptionsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextViewMedium tvData;

  @NonNull
  public final TextViewMedium tvTitle;

  private VpStreamerOptionsBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivTitle,
      @NonNull TextViewMedium tvData, @NonNull TextViewMedium tvTitle) {
    this.rootView = rootView;
    this.ivTitle = ivTitle;
    this.tvData = tvData;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VpStreamerOptionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VpStreamerOptionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout parameters only; attachment is explicit below and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.vp_streamer_options, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VpStreamerOptionsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.ivTitle;
      ImageView ivTitle = rootView.findViewById(id);
      if (ivTitle == null) {
        break missingId;
      }

      id = R.id.tvData;
      TextViewMedium tvData = rootView.findViewById(id);
      if (tvData == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewMedium tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root is not a LinearLayout, even though all three
      // children were found.
      return new VpStreamerOptionsBinding((LinearLayout) rootView, ivTitle, tvData, tvTitle);
    }
    // getResourceName gives the package:type/entry form, e.g. tv.galterio:id/tvData, for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, so callers never have to check the binding or its
    // individual fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
