/*
 * Wraps a CardView-rooted tree from R.layout.view_popular_games and exposes only its root. bind
 * looks up no children, so it fails only with NullPointerException for a null view or
 * ClassCastException when the root is not a CardView.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;

public final class ViewPopularGamesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ViewPopularGamesBinding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPopularGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPopularGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_popular_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPopularGamesBinding bind(@NonNull View rootView) {
    // bind otherwise never dereferences rootView, and casting null succeeds, so without this check
    // a binding with a null root would be returned.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ViewPopularGamesBinding((CardView) rootView);
  }
}
