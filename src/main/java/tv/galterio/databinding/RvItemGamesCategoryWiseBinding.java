/*
 * Wraps the category-wise game tile layout, exposing its image and its semi-bold name text as
 * fields. Inflation and binding share one path: both inflate overloads end in bind, which finds
 * the two children under the given root and rejects a tree that lacks either.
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
import tv.galterio.utils.customs.TextViewSemiBold;

public final class RvItemGamesCategoryWiseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivDisplayImage;

  @NonNull
  public final TextViewSemiBold tvName;

  private RvItemGamesCategoryWiseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivDisplayImage, @NonNull TextViewSemiBold tvName) {
    this.rootView = rootView;
    this.ivDisplayImage = ivDisplayImage;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGamesCategoryWiseBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into LayoutParams, so the
    // caller must supply sizing when it adds the view to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemGamesCategoryWiseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_games_category_wise, parent, false);
    if (attachToParent) {
      // A null parent combined with attachToParent true throws NullPointerException here, so
      // callers must pass a parent whenever they ask for attaching.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemGamesCategoryWiseBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.ivDisplayImage;
      ImageView ivDisplayImage = rootView.findViewById(id);
      if (ivDisplayImage == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextViewSemiBold tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // This line runs only when both lookups succeed, and the root must be a LinearLayout for the
      // cast to pass.
      return new RvItemGamesCategoryWiseBinding((LinearLayout) rootView, ivDisplayImage, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
