/*
 * Binds the fragment_user_post layout, giving typed access to the popup_back frame, the rvPosts
 * list and the tvTextOver text view. Both inflate methods inflate the layout and finish in bind.
 * bind looks up the three views in order and stops at the first missing one, throwing a
 * NullPointerException that names it. Otherwise it casts the root to FrameLayout and returns the
 * binding.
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

public final class FragmentUserPostBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout popupBack;

  @NonNull
  public final RecyclerView rvPosts;

  @NonNull
  public final TextViewMedium tvTextOver;

  private FragmentUserPostBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout popupBack,
      @NonNull RecyclerView rvPosts, @NonNull TextViewMedium tvTextOver) {
    this.rootView = rootView;
    this.popupBack = popupBack;
    this.rvPosts = rvPosts;
    this.tvTextOver = tvTextOver;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentUserPostBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, no container layout params are applied and nothing is attached, so the
    // caller adds getRoot() where it is needed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentUserPostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_user_post, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentUserPostBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The labelled block lets each failed lookup break out to the shared throw below, with id
    // naming that lookup; views are checked in the order popup_back, rvPosts, tvTextOver.
    missingId: {
      id = R.id.popup_back;
      FrameLayout popupBack = rootView.findViewById(R.id.popup_back);
      if (popupBack == null) {
        break missingId;
      }

      id = R.id.rvPosts;
      RecyclerView rvPosts = rootView.findViewById(R.id.rvPosts);
      if (rvPosts == null) {
        break missingId;
      }

      id = R.id.tvTextOver;
      TextViewMedium tvTextOver = rootView.findViewById(R.id.tvTextOver);
      if (tvTextOver == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a FrameLayout; this check
      // comes only after all three lookups have succeeded.
      return new FragmentUserPostBinding((FrameLayout) rootView, popupBack, rvPosts, tvTextOver);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
