/*
 * Gives typed access to the three required views of the activity_games_category layout, rooted at
 * a ConstraintLayout. Both inflate overloads end in bind. bind finds each view by id under the
 * root and throws a NullPointerException naming the first id it cannot find.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ActivityGamesCategoryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvGames;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewMedium tvNoResult;

  private ActivityGamesCategoryBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvGames, @NonNull Toolbar toolbar, @NonNull TextViewMedium tvNoResult) {
    this.rootView = rootView;
    this.rvGames = rvGames;
    this.toolbar = toolbar;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGamesCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and never attaches the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGamesCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root; attaching, when requested, is
    // done by hand on the next lines.
    View root = inflater.inflate(R.layout.activity_games_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGamesCategoryBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported below.
    int id;
    // A break leaves id at the failed lookup: if rvGames is found but toolbar is not, id stays
    // R.id.toolbar and the message names toolbar.
    missingId: {
      id = R.id.rvGames;
      RecyclerView rvGames = rootView.findViewById(id);
      if (rvGames == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextViewMedium tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      // The root is cast only after all three lookups succeed, so a wrong root type surfaces as
      // ClassCastException rather than as the missing-view error.
      return new ActivityGamesCategoryBinding((ConstraintLayout) rootView, rvGames, toolbar,
          tvNoResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
