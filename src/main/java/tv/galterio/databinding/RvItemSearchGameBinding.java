/*
 * Wraps the search-game row layout: a display image, a count text, two semi-bold name texts and a
 * user-name text. Both inflate overloads create the tree and pass its root to bind. bind finds the
 * five children in declaration order and either returns a binding holding all of them or throws
 * naming the first absent id.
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
import tv.galterio.utils.customs.TextViewSemiBold;

public final class RvItemSearchGameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDisplayImage;

  @NonNull
  public final TextViewMedium tvCounts;

  @NonNull
  public final TextViewSemiBold tvName;

  /**
   * tvName and tvName1 share a type, so mixing them up still compiles; only their ids tell them
   * apart.
   */
  @NonNull
  public final TextViewSemiBold tvName1;

  @NonNull
  public final TextViewMedium tvUserName;

  private RvItemSearchGameBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDisplayImage,
      @NonNull TextViewMedium tvCounts, @NonNull TextViewSemiBold tvName,
      @NonNull TextViewSemiBold tvName1, @NonNull TextViewMedium tvUserName) {
    this.rootView = rootView;
    this.ivDisplayImage = ivDisplayImage;
    this.tvCounts = tvCounts;
    this.tvName = tvName;
    this.tvName1 = tvName1;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemSearchGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemSearchGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_search_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemSearchGameBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivDisplayImage;
      ImageView ivDisplayImage = rootView.findViewById(id);
      if (ivDisplayImage == null) {
        break missingId;
      }

      id = R.id.tvCounts;
      TextViewMedium tvCounts = rootView.findViewById(id);
      if (tvCounts == null) {
        break missingId;
      }

      id = R.id.tvName;
      // The declared type must match the view in the layout, because findViewById's generic result
      // is cast on assignment; a plain TextView with this id would throw ClassCastException here.
      TextViewSemiBold tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      id = R.id.tvName1;
      TextViewSemiBold tvName1 = rootView.findViewById(id);
      if (tvName1 == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextViewMedium tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, and the root is cast to LinearLayout to match
      // getRoot.
      return new RvItemSearchGameBinding((LinearLayout) rootView, ivDisplayImage, tvCounts, tvName,
          tvName1, tvUserName);
    }
    // Example: with ivDisplayImage and tvCounts present but tvName missing, id is R.id.tvName and
    // no later lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
