/*
 * Binds section_mini_games to typed fields: the root LinearLayout, an inner LinearLayout, a
 * RecyclerView, a heading text view and a nested ItemViewAllBinding for the view with id
 * layViewAllMini. inflate passes the tree to bind, which checks layGames, layViewAllMini,
 * rvMiniGames and tvHeading in that order. The nested view is found as a plain View and wrapped by
 * ItemViewAllBinding.bind before the later lookups run.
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

public final class SectionMiniGamesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout layGames;

  /**
   * Holds a binding object for the included view, not the view.
   */
  @NonNull
  public final ItemViewAllBinding layViewAllMini;

  @NonNull
  public final RecyclerView rvMiniGames;

  @NonNull
  public final TextViewMedium tvHeading;

  private SectionMiniGamesBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout layGames,
      @NonNull ItemViewAllBinding layViewAllMini, @NonNull RecyclerView rvMiniGames,
      @NonNull TextViewMedium tvHeading) {
    this.rootView = rootView;
    this.layGames = layGames;
    this.layViewAllMini = layViewAllMini;
    this.rvMiniGames = rvMiniGames;
    this.tvHeading = tvHeading;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionMiniGamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached, with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionMiniGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.section_mini_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionMiniGamesBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    missingId: {
      id = R.id.layGames;
      LinearLayout layGames = (LinearLayout) rootView.findViewById(id);
      if (layGames == null) {
        break missingId;
      }

      id = R.id.layViewAllMini;
      // Found as a plain View, and only its presence is checked here. Its children are bound by
      // ItemViewAllBinding.bind.
      View layViewAllMini = rootView.findViewById(id);
      if (layViewAllMini == null) {
        break missingId;
      }
      // Runs before rvMiniGames and tvHeading are looked up, so a failure it raises comes ahead of
      // theirs.
      ItemViewAllBinding binding_layViewAllMini = ItemViewAllBinding.bind(layViewAllMini);

      id = R.id.rvMiniGames;
      RecyclerView rvMiniGames = (RecyclerView) rootView.findViewById(id);
      if (rvMiniGames == null) {
        break missingId;
      }

      id = R.id.tvHeading;
      TextViewMedium tvHeading = (TextViewMedium) rootView.findViewById(id);
      if (tvHeading == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed. The cast assumes a LinearLayout root.
      return new SectionMiniGamesBinding((LinearLayout) rootView, layGames,
          binding_layViewAllMini, rvMiniGames, tvHeading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
