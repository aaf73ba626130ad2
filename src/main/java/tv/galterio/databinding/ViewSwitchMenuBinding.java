/*
 * Wraps the switch-menu layout: a FrameLayout root holding left and right labels, a LinearLayout
 * toggle and two plain views. bind finds five views in order and stops at the first missing one;
 * on success it casts the root and stores all views in final fields. Both inflate overloads end in
 * bind, so every route yields either a complete binding or an exception.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ViewSwitchMenuBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextViewMedium textLeft;

  @NonNull
  public final TextViewMedium textRight;

  @NonNull
  public final LinearLayout toggle;

  /**
   * Typed as plain View, so a widget of any class carrying the view_selected id satisfies bind.
   */
  @NonNull
  public final View viewSelected;

  /**
   * Also a plain View, looked up by view_selected_right.
   */
  @NonNull
  public final View viewSelectedRight;

  private ViewSwitchMenuBinding(@NonNull FrameLayout rootView,
      @NonNull TextViewMedium textLeft, @NonNull TextViewMedium textRight,
      @NonNull LinearLayout toggle, @NonNull View viewSelected, @NonNull View viewSelectedRight) {
    this.rootView = rootView;
    this.textLeft = textLeft;
    this.textRight = textRight;
    this.toggle = toggle;
    this.viewSelected = viewSelected;
    this.viewSelectedRight = viewSelectedRight;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSwitchMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSwitchMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is not null-checked; when attachToParent is true, a null parent throws at addView.
    View root = inflater.inflate(R.layout.view_switch_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSwitchMenuBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    // Order is text_left, text_right, toggle, view_selected, view_selected_right; each id is
    // assigned before its lookup, so a break leaves id set to the view that was not found.
    missingId: {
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

      id = R.id.toggle;
      LinearLayout toggle = rootView.findViewById(id);
      if (toggle == null) {
        break missingId;
      }

      id = R.id.view_selected;
      // No type narrower than View is required here, so this lookup fails only when the id is
      // absent.
      View viewSelected = rootView.findViewById(id);
      if (viewSelected == null) {
        break missingId;
      }

      id = R.id.view_selected_right;
      View viewSelectedRight = rootView.findViewById(id);
      if (viewSelectedRight == null) {
        break missingId;
      }

      // The FrameLayout cast throws ClassCastException for any other root type.
      return new ViewSwitchMenuBinding((FrameLayout) rootView, textLeft, textRight, toggle,
          viewSelected, viewSelectedRight);
    }
    // getResourceName converts the failing id into a readable package:type/name string for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
