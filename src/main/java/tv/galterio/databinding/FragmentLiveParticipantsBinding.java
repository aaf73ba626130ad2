/*
 * Binds the live participants layout, a FrameLayout root with a RecyclerView and an error text
 * view. inflate builds the tree from R.layout.fragment_live_participants and passes it to bind.
 * bind looks up rvParticipant and then tvError, and builds the binding only if both exist.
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

public final class FragmentLiveParticipantsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView rvParticipant;

  @NonNull
  public final TextViewMedium tvError;

  private FragmentLiveParticipantsBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView rvParticipant, @NonNull TextViewMedium tvError) {
    this.rootView = rootView;
    this.rvParticipant = rvParticipant;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveParticipantsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveParticipantsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params for the root here, while the attach happens only through
    // addView below and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_live_participants, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveParticipantsBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first null, so if both views were absent the message would name
    // rvParticipant rather than tvError.
    missingId: {
      id = R.id.rvParticipant;
      RecyclerView rvParticipant = rootView.findViewById(id);
      if (rvParticipant == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextViewMedium tvError = rootView.findViewById(id);
      if (tvError == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a FrameLayout; any other type throws
      // ClassCastException.
      return new FragmentLiveParticipantsBinding((FrameLayout) rootView, rvParticipant, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
