/*
 * Binds custom_toast_layout: a ConstraintLayout root with a CardView, a TextViewMedium for the
 * message and a TextViewSemiBold for a user name. inflate builds the tree and delegates to bind,
 * which looks up the three children by id and throws with the first missing id's resource name, so
 * a constructed binding has every field set.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

/**
 * This class holds the {@link androidx.constraintlayout.widget.ConstraintLayout} layout binding.
 */
@SuppressWarnings("unused")
public final class CustomToastLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvLiveStream;

  @NonNull
  public final TextViewMedium toastText;

  @NonNull
  public final TextViewSemiBold tvUserName;

  private CustomToastLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvLiveStream, @NonNull TextViewMedium toastText,
      @NonNull TextViewSemiBold tvUserName) {
    this.rootView = rootView;
    this.cvLiveStream = cvLiveStream;
    this.toastText = toastText;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomToastLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree with no parent for layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomToastLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment goes through addView instead of the inflater, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.custom_toast_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomToastLayoutBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.cvLiveStream;
      CardView cvLiveStream = rootView.findViewById(id);
      if (cvLiveStream == null) {
        break missingId;
      }

      // Typed as TextViewMedium; a view of another type under this id fails the implicit cast in
      // the assignment.
      id = R.id.toast_text;
      TextViewMedium toastText = rootView.findViewById(id);
      if (toastText == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextViewSemiBold tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast.
      return new CustomToastLayoutBinding((ConstraintLayout) rootView, cvLiveStream, toastText,
          tvUserName);
    }
    // id is whatever lookup failed last, for example R.id.tvUserName when the card and toast text
    // resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
