/*
 * Wraps the streams card layout: a CardView root holding a circular image, a game image and three
 * LinearLayout containers. bind finds the five children in order, stops at the first missing one
 * and reports it by resource name. Otherwise it casts the root and builds the binding through the
 * private constructor. inflate is a thin wrapper that inflates the layout, optionally attaches it
 * and calls bind.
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

public final class ViewStreamsBinding implements ViewBinding {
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

  private ViewStreamsBinding(@NonNull CardView rootView,
      @NonNull CircleImageView circleImageView, @NonNull ImageView ivGame,
      @NonNull LinearLayout layNames, @NonNull LinearLayout layTopRight,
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
  public static ViewStreamsBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to calling the three-argument overload with a null parent and false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStreamsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent serves only as the source of layout params; adding the view to parent happens on
    // the following lines.
    View root = inflater.inflate(R.layout.view_streams, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStreamsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Five lookups run in order: circleImageView, ivGame, layNames, lay_top_right, linearLayout2.
    // If only the last three are missing, id is the layNames id when the block breaks.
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

      // The field is layTopRight but the id looked up is lay_top_right, so renaming the id in the
      // layout means changing this line.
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

      // The cast to CardView throws ClassCastException if the layout root changes type.
      return new ViewStreamsBinding((CardView) rootView, circleImageView, ivGame, layNames,
          layTopRight, linearLayout2);
    }
    // id still holds the value assigned just before the failed lookup, which is what makes the
    // message precise.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
