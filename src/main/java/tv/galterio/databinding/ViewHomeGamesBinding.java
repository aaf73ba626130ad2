/*
 * Binds a small layout whose root is a LinearLayout holding a RecyclerView and two TextViewMedium
 * labels. inflate builds the layout and passes its root to bind, which finds the three views in
 * order and either returns a holder or throws, naming the first missing id.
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
import tv.galterio.utils.customs.TextViewMedium;

public final class ViewHomeGamesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvGames;

  @NonNull
  public final TextViewMedium tvGameName;

  @NonNull
  public final TextViewMedium tvViewGame;

  /**
   * Private. Only bind constructs instances, after confirming all three views exist.
   */
  private ViewHomeGamesBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView rvGames,
      @NonNull TextViewMedium tvGameName, @NonNull TextViewMedium tvViewGame) {
    this.rootView = rootView;
    this.rvGames = rvGames;
    this.tvGameName = tvGameName;
    this.tvViewGame = tvViewGame;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the layout root. Attaching, when requested, happens next
    // and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_home_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeGamesBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    missingId: {
      // id tracks the view being looked up, so the error path reports the first one missing. For
      // example, rvGames is named when rvGames and tvGameName are both absent.
      id = R.id.rvGames;
      RecyclerView rvGames = (RecyclerView) rootView.findViewById(id);
      if (rvGames == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextViewMedium tvGameName = (TextViewMedium) rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvViewGame;
      TextViewMedium tvViewGame = (TextViewMedium) rootView.findViewById(id);
      if (tvViewGame == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout.
      return new ViewHomeGamesBinding((LinearLayout) rootView, rvGames, tvGameName, tvViewGame);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
