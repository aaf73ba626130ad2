/*
 * Wraps the last-five leaderboard row layout: a CardView, an ImageView, a game-name text, and two
 * rank and two score text views. bind searches the root and its descendants for seven ids in a
 * fixed order and stores the found views as final fields. It throws on the first absent id. The
 * inflate overloads only produce the root and delegate to bind, so callers can then set text and
 * images without further findViewById calls.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class RvItemLastFiveLeaderboardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvImg;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final TextViewMedium textRank;

  @NonNull
  public final TextViewMedium textScore;

  @NonNull
  public final TextViewMedium tvGameName;

  @NonNull
  public final TextViewMedium tvRank;

  @NonNull
  public final TextViewMedium tvScore;

  private RvItemLastFiveLeaderboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvImg, @NonNull ImageView ivGame, @NonNull TextViewMedium textRank,
      @NonNull TextViewMedium textScore, @NonNull TextViewMedium tvGameName,
      @NonNull TextViewMedium tvRank, @NonNull TextViewMedium tvScore) {
    this.rootView = rootView;
    this.cvImg = cvImg;
    this.ivGame = ivGame;
    this.textRank = textRank;
    this.textScore = textScore;
    this.tvGameName = tvGameName;
    this.tvRank = tvRank;
    this.tvScore = tvScore;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RvItemLastFiveLeaderboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RvItemLastFiveLeaderboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.rv_item_last_five_leaderboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so when a child is missing the exception is thrown after the
    // row has already been attached to parent.
    return bind(root);
  }

  @NonNull
  public static RvItemLastFiveLeaderboardBinding bind(@NonNull View rootView) {
    // Looks up each required view; on the first missing one, breaks out with its id.
    int id;
    missingId: {
      // Lookups run in field order, so when several ids are absent the exception names cvImg's id
      // first, then ivGame's, and so on.
      id = R.id.cvImg;
      CardView cvImg = rootView.findViewById(id);
      if (cvImg == null) {
        break missingId;
      }

      id = R.id.ivGame;
      ImageView ivGame = rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.textRank;
      TextViewMedium textRank = rootView.findViewById(id);
      if (textRank == null) {
        break missingId;
      }

      id = R.id.textScore;
      TextViewMedium textScore = rootView.findViewById(id);
      if (textScore == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextViewMedium tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvRank;
      TextViewMedium tvRank = rootView.findViewById(id);
      if (tvRank == null) {
        break missingId;
      }

      id = R.id.tvScore;
      TextViewMedium tvScore = rootView.findViewById(id);
      if (tvScore == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, matching the getRoot return type, so a layout with
      // another top element fails here.
      return new RvItemLastFiveLeaderboardBinding((ConstraintLayout) rootView, cvImg, ivGame,
          textRank, textScore, tvGameName, tvRank, tvScore);
    }
    // Example: if textScore is absent, the cvImg, ivGame and textRank lookups succeed, id is left
    // at R.id.textScore, and that name is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
