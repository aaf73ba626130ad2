/*
 * Binds the fragment_web_videos layout, exposing the ivEmpty image view and the rvWebVideos list.
 * Each inflate method builds the root and passes it to bind, which looks up ivEmpty and then
 * rvWebVideos. bind throws a NullPointerException naming the first view that is missing, and
 * otherwise wraps the root, cast to FrameLayout, together with both views.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;

public final class FragmentWebVideosBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView ivEmpty;

  @NonNull
  public final RecyclerView rvWebVideos;

  private FragmentWebVideosBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivEmpty,
      @NonNull RecyclerView rvWebVideos) {
    this.rootView = rootView;
    this.ivEmpty = ivEmpty;
    this.rvWebVideos = rvWebVideos;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false builds layout params from parent but leaves the tree
    // unchanged; the explicit addView that follows is the only attachment, and it needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_web_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebVideosBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.ivEmpty;
      ImageView ivEmpty = rootView.findViewById(R.id.ivEmpty);
      if (ivEmpty == null) {
        break missingId;
      }

      id = R.id.rvWebVideos;
      RecyclerView rvWebVideos = rootView.findViewById(R.id.rvWebVideos);
      if (rvWebVideos == null) {
        break missingId;
      }

      return new FragmentWebVideosBinding((FrameLayout) rootView, ivEmpty, rvWebVideos);
    }
    // id still holds the lookup that broke out, so the message names that view; for example, a
    // present ivEmpty with a missing rvWebVideos reports rvWebVideos.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
