/*
 * Gives typed access to the three named views of the activity_stream_tips layout and its
 * ConstraintLayout root. Inflation ends in bind, which looks each view up by ID in the order
 * btnStart, layContent, toolbar. It either returns a binding holding all of them or throws, naming
 * the first missing ID.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;

public final class ActivityStreamTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnStart;

  @NonNull
  public final ScrollView layContent;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private: only bind creates instances, after all three lookups have returned non-null views.
   */
  private ActivityStreamTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnStart, @NonNull ScrollView layContent,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnStart = btnStart;
    this.layContent = layContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStreamTipsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStreamTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root rather than parent; attaching
    // happens afterwards and needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_stream_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStreamTipsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnStart;
      CustomButton btnStart = (CustomButton) rootView.findViewById(id);
      if (btnStart == null) {
        break missingId;
      }

      id = R.id.layContent;
      // Typed ScrollView, so a view under this ID of another class fails the cast with
      // ClassCastException.
      ScrollView layContent = (ScrollView) rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityStreamTipsBinding((ConstraintLayout) rootView, btnStart, layContent,
          toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For a layout lacking both btnStart and toolbar, the message names only btnStart, since it is
    // checked first.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
