/*
 * Wraps the mini-games row layout with two CardViews, three ImageViews and one text view. The
 * inflate overloads build the tree and defer to bind, which finds all six children by id in
 * declaration order. It builds the object only if each child is present, so every public field is
 * non-null once construction returns.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class RvItemMiniGamesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CardView cv1;

  @NonNull
  public final CardView cv2;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final ImageView ivGameImage;

  @NonNull
  public final ImageView ivGameImage2;

  @NonNull
  public final TextViewMedium tvGame;

  private RvItemMiniGamesBinding(@NonNull LinearLayout rootView, @NonNull CardView cv1,
      @NonNull CardView cv2, @NonNull ImageView iv2, @NonNull ImageView ivGameImage,
      @NonNull ImageView ivGameImage2, @NonNull TextViewMedium tvGame) {
    this.rootView = rootView;
    this.cv1 = cv1;
    this.cv2 = cv2;
    this.iv2 = iv2;
    this.ivGameImage = ivGameImage;
    this.ivGameImage2 = ivGameImage2;
    this.tvGame = tvGame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemMiniGamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): a detached row with no parent to build
    // LayoutParams from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemMiniGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_mini_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemMiniGamesBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.cv1;
      // findViewById checks the root and all its descendants, so an id placed anywhere in the
      // inflated tree satisfies this check.
      CardView cv1 = rootView.findViewById(id);
      if (cv1 == null) {
        break missingId;
      }

      id = R.id.cv2;
      CardView cv2 = rootView.findViewById(id);
      if (cv2 == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = rootView.findViewById(id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.ivGameImage;
      ImageView ivGameImage = rootView.findViewById(id);
      if (ivGameImage == null) {
        break missingId;
      }

      id = R.id.ivGameImage2;
      ImageView ivGameImage2 = rootView.findViewById(id);
      if (ivGameImage2 == null) {
        break missingId;
      }

      id = R.id.tvGame;
      TextViewMedium tvGame = rootView.findViewById(id);
      if (tvGame == null) {
        break missingId;
      }

      // All six lookups have passed at this point, and the root must also be a LinearLayout, which
      // only this cast checks.
      return new RvItemMiniGamesBinding((LinearLayout) rootView, cv1, cv2, iv2, ivGameImage,
          ivGameImage2, tvGame);
    }
    // getResourceName turns the numeric id into its package:type/name form, so a missing iv2, for
    // example, produces a message ending in id/iv2.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
