/*
 * Binds the section_home_games layout: a LinearLayout root, an inner LinearLayout, a RecyclerView
 * and a nested ItemViewAllBinding for the view with id layViewAll. inflate passes the new tree to
 * bind, which checks layGames, layViewAll and rvGames in that order. The nested view is found as a
 * plain View and handed to ItemViewAllBinding.bind, so its own children are bound there rather
 * than here.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;

public final class SectionHomeGamesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layGames;

  /**
   * Holds a binding object for the included view, not the view itself.
   */
  @NonNull
  public final ItemViewAllBinding layViewAll;

  @NonNull
  public final RecyclerView rvGames;

  private SectionHomeGamesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layGames,
      @NonNull ItemViewAllBinding layViewAll, @NonNull RecyclerView rvGames) {
    this.rootView = rootView;
    this.layGames = layGames;
    this.layViewAll = layViewAll;
    this.rvGames = rvGames;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHomeGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionHomeGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_home_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionHomeGamesBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layGames;
      LinearLayout layGames = (LinearLayout) rootView.findViewById(id);
      if (layGames == null) {
        break missingId;
      }

      id = R.id.layViewAll;
      // Looked up as a plain View, since only ItemViewAllBinding.bind needs its type. A null here
      // is reported as layViewAll.
      View layViewAll = rootView.findViewById(id);
      if (layViewAll == null) {
        break missingId;
      }
      // Runs before rvGames is looked up, so any failure it raises surfaces ahead of a missing
      // rvGames.
      ItemViewAllBinding binding_layViewAll = ItemViewAllBinding.bind(layViewAll);

      id = R.id.rvGames;
      RecyclerView rvGames = (RecyclerView) rootView.findViewById(id);
      if (rvGames == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast assumes a LinearLayout root.
      return new SectionHomeGamesBinding((LinearLayout) rootView, layGames, binding_layViewAll,
          rvGames);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
