/*
 * Binds the item_fb_pages layout, a ConstraintLayout holding a radio button and two text views, to
 * typed fields. The inflate overloads lead into bind, which looks up the three IDs in order and
 * either throws for the first one missing or builds the holder.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ItemFbPagesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton rbChecked;

  @NonNull
  public final TextViewMedium tvCategory;

  @NonNull
  public final TextViewMedium tvPageTitle;

  private ItemFbPagesBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton rbChecked, @NonNull TextViewMedium tvCategory,
      @NonNull TextViewMedium tvPageTitle) {
    this.rootView = rootView;
    this.rbChecked = rbChecked;
    this.tvCategory = tvCategory;
    this.tvPageTitle = tvPageTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFbPagesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFbPagesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout params and returns the layout root rather than the parent.
    // If attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.item_fb_pages, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFbPagesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // After each assignment, id names the view being checked, so a break leaves the missing view's
    // ID for the message below.
    missingId: {
      id = R.id.rbChecked;
      // The lookup result is cast to the declared type, so if the layout tag under this ID is not
      // an AppCompatRadioButton, this line throws ClassCastException.
      AppCompatRadioButton rbChecked = rootView.findViewById(id);
      if (rbChecked == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextViewMedium tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvPageTitle;
      TextViewMedium tvPageTitle = rootView.findViewById(id);
      if (tvPageTitle == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast throws.
      return new ItemFbPagesBinding((ConstraintLayout) rootView, rbChecked, tvCategory,
          tvPageTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
