/*
 * Wraps the fragment_streamer_clip layout, whose FrameLayout root holds a clip list and two text
 * views, the loading and no-result labels. inflate creates the tree and hands it to bind, which
 * resolves the three children by id and fails fast on the first one missing.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * Built only through bind, so the three public fields are never null on a returned instance.
 */
public final class FragmentStreamerClipBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvClips;

  @NonNull
  public final TextViewMedium tvLoading;

  @NonNull
  public final TextViewMedium tvNoResult;

  private FragmentStreamerClipBinding(@NonNull FrameLayout rootView, @NonNull RecyclerView rvClips,
      @NonNull TextViewMedium tvLoading, @NonNull TextViewMedium tvNoResult) {
    this.rootView = rootView;
    this.rvClips = rvClips;
    this.tvLoading = tvLoading;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStreamerClipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStreamerClipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, so the inflater returns this layout's root rather
    // than the parent; attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_streamer_clip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStreamerClipBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be named in the exception.
    int id;
    missingId: {
      // Lookups run in field order, so if both labels are missing only tvLoading is reported.
      id = R.id.rvClips;
      RecyclerView rvClips = rootView.findViewById(id);
      if (rvClips == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextViewMedium tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextViewMedium tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout, otherwise ClassCastException is
      // thrown.
      return new FragmentStreamerClipBinding((FrameLayout) rootView, rvClips, tvLoading,
          tvNoResult);
    }
    // For example, a layout without tvNoResult finds the first two views, leaves id at
    // R.id.tvNoResult, and the exception names that entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
