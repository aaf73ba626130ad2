/*
 * Binds the item_report_content layout, a ConstraintLayout root holding a radio button and a
 * title. inflate creates the tree and passes the root to bind, which looks up the two children in
 * order and either builds the binding or throws, naming the first ID it could not find.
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

public final class ItemReportContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatRadioButton rb1;

  @NonNull
  public final TextViewMedium tvTitle;

  private ItemReportContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatRadioButton rb1, @NonNull TextViewMedium tvTitle) {
    this.rootView = rootView;
    this.rb1 = rb1;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemReportContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemReportContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given, so the parent only supplies
    // layout parameters. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.item_report_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemReportContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups use the XML ID, here rb_1, not the field name rb1. Searching the layout for rb1
      // would find nothing.
      id = R.id.rb_1;
      AppCompatRadioButton rb1 = rootView.findViewById(id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewMedium tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Both children exist at this point. Casting the root throws if the layout's top element is
      // not a ConstraintLayout.
      return new ItemReportContentBinding((ConstraintLayout) rootView, rb1, tvTitle);
    }
    // id still holds whichever lookup broke out, so the message names that view, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
