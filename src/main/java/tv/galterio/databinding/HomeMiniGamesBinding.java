/*
 * Binds the home_mini_games layout: a FrameLayout root with a CustomButton, two image views, two
 * frame layouts and a game name text view. Each inflate method builds the root and passes it to
 * bind, which looks up the six views in declaration order. On the first missing view bind breaks
 * out and throws a NullPointerException naming its id; otherwise it casts the root and constructs
 * the binding.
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

public final class HomeMiniGamesBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomButton btnInstall;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivOption;

  @NonNull
  public final FrameLayout layInstall;

  @NonNull
  public final FrameLayout laySelected;

  @NonNull
  public final TextViewMedium tvGameName;

  /**
   * Takes the views in the same order bind finds them; being private, it is called only after all
   * six lookups return non-null.
   */
  private HomeMiniGamesBinding(@NonNull FrameLayout rootView, @NonNull CustomButton btnInstall,
      @NonNull ImageView ivGame, @NonNull ImageView ivOption, @NonNull FrameLayout layInstall,
      @NonNull FrameLayout laySelected, @NonNull TextViewMedium tvGameName) {
    this.rootView = rootView;
    this.btnInstall = btnInstall;
    this.ivGame = ivGame;
    this.ivOption = ivOption;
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
  public static HomeMiniGamesBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, leaving the root detached for the caller to
    // place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMiniGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_mini_games, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMiniGamesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With a labelled block, every check shares one failure path. id is set before each lookup so
    // that path knows which view was absent; for example, btnInstall present and ivGame missing
    // reports ivGame.
    missingId: {
      id = R.id.btnInstall;
      CustomButton btnInstall = rootView.findViewById(R.id.btnInstall);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.ivGame;
      ImageView ivGame = rootView.findViewById(R.id.ivGame);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.ivOption;
      ImageView ivOption = rootView.findViewById(R.id.ivOption);
      if (ivOption == null) {
        break missingId;
      }

      id = R.id.layInstall;
      FrameLayout layInstall = rootView.findViewById(R.id.layInstall);
      if (layInstall == null) {
        break missingId;
      }

      id = R.id.laySelected;
      FrameLayout laySelected = rootView.findViewById(R.id.laySelected);
      if (laySelected == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextViewMedium tvGameName = rootView.findViewById(R.id.tvGameName);
      if (tvGameName == null) {
        break missingId;
      }

      return new HomeMiniGamesBinding((FrameLayout) rootView, btnInstall, ivGame, ivOption,
          layInstall, laySelected, tvGameName);
    }
    // getResourceName turns the numeric id into its resource name, so the exception message
    // identifies the missing view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
