/*
 * Binds the dialog_analytics_calendar layout, whose one required child is the calendar view held
 * in calView beside the ConstraintLayout root. inflate creates the tree and passes its root to
 * bind. bind searches the root and its descendants for the calendar id and throws a
 * NullPointerException if none is found.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import tv.galterio.R;

public final class DialogAnalyticsCalendarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCalendarView calView;

  private DialogAnalyticsCalendarBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCalendarView calView) {
    this.rootView = rootView;
    this.calView = calView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAnalyticsCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAnalyticsCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_analytics_calendar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAnalyticsCalendarBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error below can name the first missing view.
    int id;
    missingId: {
      id = R.id.calView;
      MaterialCalendarView calView = rootView.findViewById(id);
      if (calView == null) {
        break missingId;
      }

      // The cast comes after the lookup, so a missing calendar is reported before a root of the
      // wrong type would be.
      return new DialogAnalyticsCalendarBinding((ConstraintLayout) rootView, calView);
    }
    // getResourceName turns the integer id into its package:type/entry name, so the message names
    // the view readably instead of giving a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
