/*
 * Binds the view_triple_menu layout, a FrameLayout holding three TextViewMedium labels and three
 * plain views, to non-null fields. Either inflate method builds the tree and hands it to bind,
 * which fetches the six children in a fixed order and constructs the object only when all are
 * present.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ViewTripleMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextViewMedium textCenter;

  @NonNull
  public final TextViewMedium textLeft;

  @NonNull
  public final TextViewMedium textRight;

  /**
   * Typed as plain View, so any widget carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewSelected;

  @NonNull
  public final View viewUnselected;

  @NonNull
  public final View viewUnselected2;

  private ViewTripleMenuBinding(@NonNull FrameLayout rootView, @NonNull TextViewMedium textCenter,
      @NonNull TextViewMedium textLeft, @NonNull TextViewMedium textRight,
      @NonNull View viewSelected, @NonNull View viewUnselected, @NonNull View viewUnselected2) {
    this.rootView = rootView;
    this.textCenter = textCenter;
    this.textLeft = textLeft;
    this.textRight = textRight;
    this.viewSelected = viewSelected;
    this.viewUnselected = viewUnselected;
    this.viewUnselected2 = viewUnselected2;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTripleMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTripleMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; attachment happens on the next line and
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.view_triple_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTripleMenuBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Resource ids here use snake case, for example text_center, while the matching fields use
      // camel case.
      id = R.id.text_center;
      TextViewMedium textCenter = rootView.findViewById(id);
      if (textCenter == null) {
        break missingId;
      }

      id = R.id.text_left;
      TextViewMedium textLeft = rootView.findViewById(id);
      if (textLeft == null) {
        break missingId;
      }

      id = R.id.text_right;
      TextViewMedium textRight = rootView.findViewById(id);
      if (textRight == null) {
        break missingId;
      }

      id = R.id.view_selected;
      View viewSelected = rootView.findViewById(id);
      if (viewSelected == null) {
        break missingId;
      }

      id = R.id.view_unselected;
      View viewUnselected = rootView.findViewById(id);
      if (viewUnselected == null) {
        break missingId;
      }

      id = R.id.view_unselected2;
      View viewUnselected2 = rootView.findViewById(id);
      if (viewUnselected2 == null) {
        break missingId;
      }

      // Fails with ClassCastException if the layout root is not a FrameLayout, even after all six
      // lookups succeed.
      return new ViewTripleMenuBinding((FrameLayout) rootView, textCenter, textLeft, textRight,
          viewSelected, viewUnselected, viewUnselected2);
    }
    // id still holds the first failed lookup; for example, it is R.id.text_right when text_center
    // and text_left were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
