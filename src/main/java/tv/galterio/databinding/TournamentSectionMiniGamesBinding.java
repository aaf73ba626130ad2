/*
 * Holds the tournament_section_mini_games layout's FrameLayout root and five children found by id,
 * giving callers typed references after one lookup pass. Both inflate overloads hand the new view
 * to bind. bind checks the children in declaration order and throws a NullPointerException
 * carrying the resource name of the first one absent.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

public final class TournamentSectionMiniGamesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton btnInstall;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final FrameLayout layInstall;

  @NonNull
  public final FrameLayout laySelected;

  @NonNull
  public final TextViewMedium tvGameName;

  /**
   * layInstall and laySelected share the FrameLayout type, so swapping them in the call at the end
   * of bind would compile and silently bind each field to the other view.
   */
  private TournamentSectionMiniGamesBinding(@NonNull FrameLayout rootView,
      @NonNull CustomButton btnInstall, @NonNull ImageView ivGame,
      @NonNull FrameLayout layInstall, @NonNull FrameLayout laySelected,
      @NonNull TextViewMedium tvGameName) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.ivGame = ivGame;
    this.layInstall = layInstall;
    this.laySelected = laySelected;
    this.tvGameName = tvGameName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TournamentSectionMiniGamesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TournamentSectionMiniGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false the inflater still reads parent for layout params; the explicit addView
    // below requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.tournament_section_mini_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TournamentSectionMiniGamesBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Lookups search the root and its descendants; if both btnInstall and ivGame were absent,
      // only btnInstall would be reported, since the block exits at the first gap.
      id = R.id.btnInstall;
      CustomButton btnInstall = rootView.findViewById(id);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.ivGame;
      ImageView ivGame = rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.layInstall;
      FrameLayout layInstall = rootView.findViewById(id);
      if (layInstall == null) {
        break missingId;
      }

      id = R.id.laySelected;
      FrameLayout laySelected = rootView.findViewById(id);
      if (laySelected == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextViewMedium tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      // The root is cast only here, after every child was found, so a root of the wrong type
      // surfaces as a ClassCastException only when all five ids resolve.
      return new TournamentSectionMiniGamesBinding((FrameLayout) rootView, btnInstall, ivGame,
          layInstall, laySelected, tvGameName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
