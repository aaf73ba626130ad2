/*
 * Binds the activity_home layout, a ConstraintLayout root holding a DrawerLayout and an included
 * layout wrapped in ViewHomeActivityBinding. The inflate overloads inflate the layout detached and
 * pass it to bind. bind requires both ids and throws a NullPointerException naming the first one
 * missing.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;

public final class ActivityHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Nested binding for the included view with id lay_upper, giving typed access to that
   * sub-layout's children.
   */
  @NonNull
  public final ViewHomeActivityBinding layUpper;

  private ActivityHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull ViewHomeActivityBinding layUpper) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.layUpper = layUpper;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; parent, when given, only supplies layout params unless attachToParent
    // adds the view below.
    View root = inflater.inflate(R.layout.activity_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHomeBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported below.
    int id;
    // Lookups run in order, drawerLayout before lay_upper, so the first one missing is the one
    // reported.
    missingId: {
      id = R.id.drawerLayout;
      DrawerLayout drawerLayout = rootView.findViewById(id);
      if (drawerLayout == null) {
        break missingId;
      }

      id = R.id.lay_upper;
      View layUpper = rootView.findViewById(id);
      if (layUpper == null) {
        break missingId;
      }
      // Only runs once lay_upper is found, so the nested bind gets a non-null view.
      ViewHomeActivityBinding binding_layUpper = ViewHomeActivityBinding.bind(layUpper);

      // Casting the root here means a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ActivityHomeBinding((ConstraintLayout) rootView, drawerLayout, binding_layUpper);
    }
    // id still holds the failed lookup, such as R.id.lay_upper, which becomes a name ending in
    // id/lay_upper.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
