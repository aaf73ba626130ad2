/*
 * Holds typed references to the views of the item_streamer_clip layout: a LinearLayout root with a
 * CircleImageView, an ImageView thumbnail and five TextViewMedium labels. Either inflate overload
 * builds the view tree and hands it to bind, which finds each child by id and passes them to the
 * private constructor. bind can also be called directly on a view tree that was inflated
 * elsewhere. Callers fill in the item through the public final fields, and getRoot returns the
 * LinearLayout to place in a list or container.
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

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ItemStreamerClipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView ivClippedBy;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final TextViewMedium tvAgo;

  @NonNull
  public final TextViewMedium tvClipTitle;

  @NonNull
  public final TextViewMedium tvClippedBy;

  @NonNull
  public final TextViewMedium tvGame;

  @NonNull
  public final TextViewMedium tvView;

  private ItemStreamerClipBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView ivClippedBy, @NonNull ImageView ivThumb,
      @NonNull TextViewMedium tvAgo, @NonNull TextViewMedium tvClipTitle,
      @NonNull TextViewMedium tvClippedBy, @NonNull TextViewMedium tvGame,
      @NonNull TextViewMedium tvView) {
    this.rootView = rootView;
    this.ivClippedBy = ivClippedBy;
    this.ivThumb = ivThumb;
    this.tvAgo = tvAgo;
    this.tvClipTitle = tvClipTitle;
    this.tvClippedBy = tvClippedBy;
    this.tvGame = tvGame;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStreamerClipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout attributes get no parent to turn them into
    // layout params and the view is not attached; a caller that adds it to a container later must
    // supply params there.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStreamerClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params from the root's layout
    // attributes, while attaching is left to the next step; attachToParent true therefore needs a
    // non-null parent, because parent.addView is called on it.
    View root = inflater.inflate(R.layout.item_streamer_clip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStreamerClipBinding bind(@NonNull View rootView) {
    // Looks up each required child in order; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.ivClippedBy;
      CircleImageView ivClippedBy = rootView.findViewById(id);
      if (ivClippedBy == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.tvAgo;
      TextViewMedium tvAgo = rootView.findViewById(id);
      if (tvAgo == null) {
        break missingId;
      }

      id = R.id.tvClipTitle;
      TextViewMedium tvClipTitle = rootView.findViewById(id);
      if (tvClipTitle == null) {
        break missingId;
      }

      id = R.id.tvClippedBy;
      TextViewMedium tvClippedBy = rootView.findViewById(id);
      if (tvClippedBy == null) {
        break missingId;
      }

      id = R.id.tvGame;
      TextViewMedium tvGame = rootView.findViewById(id);
      if (tvGame == null) {
        break missingId;
      }

      id = R.id.tvView;
      TextViewMedium tvView = rootView.findViewById(id);
      if (tvView == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all seven children are found, so a missing child is
      // reported before a root of the wrong type can raise ClassCastException.
      return new ItemStreamerClipBinding((LinearLayout) rootView, ivClippedBy, ivThumb, tvAgo,
          tvClipTitle, tvClippedBy, tvGame, tvView);
    }
    // Reached only through a break, so id still holds the id of the lookup that returned null; for
    // example, if tvGame is absent, the first five lookups pass, id is R.id.tvGame, and the
    // message ends with a resource name of the form package:id/tvGame.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
