/*
 * Wraps the games-category row layout so callers reach its recycler list and two text views
 * through typed fields. Both inflate overloads turn the layout resource into a view tree,
 * optionally add it to a parent, and pass the root to bind. bind checks every required child by id
 * before building the object, and a missing child stops binding with an exception that names its
 * id.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class RvItemGamesCategoryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView rvGames;

  @NonNull
  public final TextViewMedium tvCategory;

  @NonNull
  public final TextViewMedium tvViewAll;

  private RvItemGamesCategoryBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView rvGames, @NonNull TextViewMedium tvCategory,
      @NonNull TextViewMedium tvViewAll) {
    this.rootView = rootView;
    this.rvGames = rvGames;
    this.tvCategory = tvCategory;
    this.tvViewAll = tvViewAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemGamesCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemGamesCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the inflated root rather than the
    // parent. The parent only supplies LayoutParams, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.rv_item_games_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RvItemGamesCategoryBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      id = R.id.rvGames;
      RecyclerView rvGames = rootView.findViewById(id);
      if (rvGames == null) {
        break missingId;
      }

      id = R.id.tvCategory;
      TextViewMedium tvCategory = rootView.findViewById(id);
      if (tvCategory == null) {
        break missingId;
      }

      id = R.id.tvViewAll;
      TextViewMedium tvViewAll = rootView.findViewById(id);
      if (tvViewAll == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a RelativeLayout; any other root type
      // throws ClassCastException.
      return new RvItemGamesCategoryBinding((RelativeLayout) rootView, rvGames, tvCategory,
          tvViewAll);
    }
    // id keeps the value set before the failed lookup, so a missing tvCategory puts its own
    // resource name in the message, not rvGames'.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
