/*
 * Binds the default player controls layout: a ConstraintLayout root with a RelativeLayout control
 * container, an orientation ImageView, a plain panel View and a YouTubePlayerSeekBar. inflate
 * builds ayp_default_player_ui and hands it to bind; bind checks each child by id in order and
 * constructs the binding only when all four exist, so its final fields are never null.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.youtubePlayer.YouTubePlayerSeekBar;

/**
 * This class holds the {@link androidx.constraintlayout.widget.ConstraintLayout} layout binding.
 */
@SuppressWarnings("unused")
public final class AypDefaultPlayerUiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout controlContainer;

  @NonNull
  public final ImageView ivOrientation;

  /**
   * Typed only as View, so callers get just the base View API on it.
   */
  @NonNull
  public final View panel;

  @NonNull
  public final YouTubePlayerSeekBar youtubePlayerSeekbar;

  private AypDefaultPlayerUiBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout controlContainer, @NonNull ImageView ivOrientation,
      @NonNull View panel, @NonNull YouTubePlayerSeekBar youtubePlayerSeekbar) {
    this.rootView = rootView;
    this.controlContainer = controlContainer;
    this.ivOrientation = ivOrientation;
    this.panel = panel;
    this.youtubePlayerSeekbar = youtubePlayerSeekbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AypDefaultPlayerUiBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree that is not attached and is inflated without a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AypDefaultPlayerUiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters here; attachment, if asked for, follows via
    // addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.ayp_default_player_ui, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AypDefaultPlayerUiBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.controlContainer;
      RelativeLayout controlContainer = rootView.findViewById(id);
      if (controlContainer == null) {
        break missingId;
      }

      id = R.id.ivOrientation;
      ImageView ivOrientation = rootView.findViewById(id);
      if (ivOrientation == null) {
        break missingId;
      }

      id = R.id.panel;
      View panel = rootView.findViewById(id);
      if (panel == null) {
        break missingId;
      }

      // The XML id is youtube_player_seekbar, mapped to the camel-case field youtubePlayerSeekbar.
      id = R.id.youtube_player_seekbar;
      YouTubePlayerSeekBar youtubePlayerSeekbar = rootView.findViewById(id);
      if (youtubePlayerSeekbar == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root and throws ClassCastException otherwise.
      return new AypDefaultPlayerUiBinding((ConstraintLayout) rootView, controlContainer,
          ivOrientation, panel, youtubePlayerSeekbar);
    }
    // The message is built from id's resource name, for example the panel's id when
    // controlContainer and ivOrientation resolved but panel did not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
