/*
 * Binds the tournament_section_minigamesextra layout: a LinearLayout root, three directly typed
 * children and one included view wrapped in its own ItemViewAllBinding. bind resolves them in
 * order and leaves a labeled block holding the id of the first missing view, so that the
 * NullPointerException names it.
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

public final class TournamentSectionMinigamesextraBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layGames;

  @NonNull
  public final ItemViewAllBinding layViewAll;

  @NonNull
  public final RecyclerView rvMiniGames;

  @NonNull
  public final TextViewMedium tvMiniGames;

  private TournamentSectionMinigamesextraBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout layGames, @NonNull ItemViewAllBinding layViewAll,
      @NonNull RecyclerView rvMiniGames, @NonNull TextViewMedium tvMiniGames) {
    this.rootView = rootView;
    this.layGames = layGames;
    this.layViewAll = layViewAll;
    this.rvMiniGames = rvMiniGames;
    this.tvMiniGames = tvMiniGames;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentSectionMinigamesextraBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentSectionMinigamesextraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tournament_section_minigamesextra, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TournamentSectionMinigamesextraBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.layGames;
      LinearLayout layGames = rootView.findViewById(id);
      if (layGames == null) {
        break missingId;
      }

      // layViewAll is fetched as a plain View because its own children are bound by
      // ItemViewAllBinding.bind, whose result is what the layViewAll field holds.
      id = R.id.layViewAll;
      View layViewAll = rootView.findViewById(id);
      if (layViewAll == null) {
        break missingId;
      }
      // This nested bind runs before rvMiniGames and tv_mini_games are searched, so any failure it
      // raises comes first, even if those later views are also absent.
      ItemViewAllBinding binding_layViewAll = ItemViewAllBinding.bind(layViewAll);

      id = R.id.rvMiniGames;
      RecyclerView rvMiniGames = rootView.findViewById(id);
      if (rvMiniGames == null) {
        break missingId;
      }

      // The layout id is tv_mini_games while the field is tvMiniGames; searching the layout for
      // the field name will not find it.
      id = R.id.tv_mini_games;
      TextViewMedium tvMiniGames = rootView.findViewById(id);
      if (tvMiniGames == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only once all four children have resolved.
      return new TournamentSectionMinigamesextraBinding((LinearLayout) rootView, layGames,
          binding_layViewAll, rvMiniGames, tvMiniGames);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
