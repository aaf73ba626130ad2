/*
 * Wraps the search-user layout: a ConstraintLayout root and one required CustomButton. inflate
 * builds the tree and delegates to bind. bind checks the button exists, casts the root and
 * constructs the binding, so no instance exists without both views.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;

public final class ViewSearchUserBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnSearch;

  private ViewSearchUserBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnSearch) {
    this.rootView = rootView;
    this.btnSearch = btnSearch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing a real parent with attach false still lets the root take that parent's layout
    // params; attaching is done by addView only when requested.
    View root = inflater.inflate(R.layout.view_search_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchUserBinding bind(@NonNull View rootView) {
    // id holds the view being looked up so a missing one can be named in the exception.
    int id;
    missingId: {
      id = R.id.btnSearch;
      // The result is assigned to a CustomButton variable, so a view with this id of another class
      // throws ClassCastException here rather than reaching the missing-id path.
      CustomButton btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      return new ViewSearchUserBinding((ConstraintLayout) rootView, btnSearch);
    }
    // Reached only through the break, so id is always the id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
