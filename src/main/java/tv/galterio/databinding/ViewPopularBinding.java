/*
 * Wraps a CardView-rooted tree from R.layout.view_popular and exposes five children: a
 * CircleImageView, an ImageView and three LinearLayouts. inflate builds the tree and calls bind.
 * bind looks up each child by R.id in field order and either builds the binding or throws for the
 * first id that is missing.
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

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;

public final class ViewPopularBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CircleImageView circleImageView;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final LinearLayout layNames;

  @NonNull
  public final LinearLayout layTopRight;

  @NonNull
  public final LinearLayout linearLayout2;

  private ViewPopularBinding(@NonNull CardView rootView, @NonNull CircleImageView circleImageView,
      @NonNull ImageView ivGame, @NonNull LinearLayout layNames, @NonNull LinearLayout layTopRight,
      @NonNull LinearLayout linearLayout2) {
    this.rootView = rootView;
    this.circleImageView = circleImageView;
    this.ivGame = ivGame;
    this.layNames = layNames;
    this.layTopRight = layTopRight;
    this.linearLayout2 = linearLayout2;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopularBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopularBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_popular, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopularBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      id = R.id.circleImageView;
      CircleImageView circleImageView = rootView.findViewById(id);
      if (circleImageView == null) {
        break missingId;
      }

      id = R.id.ivGame;
      ImageView ivGame = rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.layNames;
      LinearLayout layNames = rootView.findViewById(id);
      if (layNames == null) {
        break missingId;
      }

      // layTopRight is filled from the underscored id R.id.lay_top_right, so the field name and
      // the id differ in spelling.
      id = R.id.lay_top_right;
      LinearLayout layTopRight = rootView.findViewById(id);
      if (layTopRight == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      // The CardView cast runs only once all five lookups succeed, so a missing child is reported
      // ahead of a wrong root type.
      return new ViewPopularBinding((CardView) rootView, circleImageView, ivGame, layNames,
          layTopRight, linearLayout2);
    }
    // If circleImageView and ivGame are both missing, the message names R.id.circleImageView, the
    // first id checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
