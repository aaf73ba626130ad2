/*
 * Connects every view of the leaderboard dialog layout to a typed, final field, including one
 * nested binding for an included layout. inflate builds the tree from
 * R.layout.leader_board_dialog_view and passes its root to bind. bind finds each child by id in a
 * fixed order, casts it and stops at the first absent one. If every lookup succeeds, the results
 * go to the private constructor in one call. A missing view produces a NullPointerException that
 * names the view's id. A view of the wrong class produces a ClassCastException at its cast.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

public final class LeaderBoardDialogViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the view it was given, so
   * the layout's top element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addShortcut;

  @NonNull
  public final CustomButton btnPlay;

  @NonNull
  public final CustomButton btnPlayOld;

  @NonNull
  public final CustomButton btnPlayRecord;

  @NonNull
  public final CustomButton btnRecordOld;

  /**
   * Declared and cast as a FrameLayout, so the view with id clImage in the layout must be a
   * FrameLayout or a subclass.
   */
  @NonNull
  public final FrameLayout clImage;

  @NonNull
  public final ConstraintLayout clNewView;

  @NonNull
  public final CardView cvGameImg;

  /**
   * Holds a binding object rather than a view. Its own fields are filled by LayErrorBinding.bind,
   * run on the view with id errorLeaderboard.
   */
  @NonNull
  public final LayErrorBinding errorLeaderboard;

  @NonNull
  public final FrameLayout flOldView;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCoin;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final ImageView ivCurrentUser;

  @NonNull
  public final ImageView ivGameIcon;

  @NonNull
  public final ImageView ivGameIconOld;

  @NonNull
  public final ImageView ivPrevLeaderboard;

  @NonNull
  public final LinearLayout llPlay;

  @NonNull
  public final LinearLayout llRankNameScore;

  @NonNull
  public final LinearLayout llRewards;

  @NonNull
  public final LinearLayout llUsersView;

  @NonNull
  public final RelativeLayout rlImg;

  @NonNull
  public final RelativeLayout rlTop;

  @NonNull
  public final RecyclerView rvLeaderboard;

  /**
   * Unlike the neighbouring text fields, this one is typed as a plain TextView. Any TextView
   * subclass in the layout satisfies its cast.
   */
  @NonNull
  public final TextView tvAddShortcut;

  @NonNull
  public final TextViewMedium tvCancelOld;

  @NonNull
  public final TextViewMedium tvCoins;

  @NonNull
  public final TextViewMedium tvContestType;

  @NonNull
  public final TextViewMedium tvCurrentRank;

  @NonNull
  public final TextViewMedium tvCurrentUserName;

  @NonNull
  public final TextViewMedium tvCurrentUserScore;

  @NonNull
  public final TextViewMedium tvEndIn;

  @NonNull
  public final TextViewMedium tvFirstAmount;

  @NonNull
  public final TextViewMedium tvGameName;

  @NonNull
  public final TextViewMedium tvNoDataFound;

  @NonNull
  public final TextViewMedium tvRemainAmount;

  @NonNull
  public final TextViewMedium tvScoreCalculated;

  @NonNull
  public final TextViewMedium tvSecondAmount;

  /**
   * Kept as a plain View with no cast, so any view class with id view1 is accepted.
   */
  @NonNull
  public final View view1;

  /**
   * Only bind calls this, after every lookup, the nested bind included, has succeeded. Argument
   * order must match the order bind passes them; a swap between two parameters of the same type
   * would compile and bind the wrong views.
   */
  private LeaderBoardDialogViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addShortcut, @NonNull CustomButton btnPlay,
      @NonNull CustomButton btnPlayOld, @NonNull CustomButton btnPlayRecord,
      @NonNull CustomButton btnRecordOld, @NonNull FrameLayout clImage,
      @NonNull ConstraintLayout clNewView, @NonNull CardView cvGameImg,
      @NonNull LayErrorBinding errorLeaderboard, @NonNull FrameLayout flOldView,
      @NonNull ImageView ivBack, @NonNull ImageView ivCoin, @NonNull ImageView ivCover,
      @NonNull ImageView ivCurrentUser, @NonNull ImageView ivGameIcon,
      @NonNull ImageView ivGameIconOld, @NonNull ImageView ivPrevLeaderboard,
      @NonNull LinearLayout llPlay, @NonNull LinearLayout llRankNameScore,
      @NonNull LinearLayout llRewards, @NonNull LinearLayout llUsersView,
      @NonNull RelativeLayout rlImg, @NonNull RelativeLayout rlTop,
      @NonNull RecyclerView rvLeaderboard, @NonNull TextView tvAddShortcut,
      @NonNull TextViewMedium tvCancelOld, @NonNull TextViewMedium tvCoins,
      @NonNull TextViewMedium tvContestType, @NonNull TextViewMedium tvCurrentRank,
      @NonNull TextViewMedium tvCurrentUserName, @NonNull TextViewMedium tvCurrentUserScore,
      @NonNull TextViewMedium tvEndIn, @NonNull TextViewMedium tvFirstAmount,
      @NonNull TextViewMedium tvGameName, @NonNull TextViewMedium tvNoDataFound,
      @NonNull TextViewMedium tvRemainAmount, @NonNull TextViewMedium tvScoreCalculated,
      @NonNull TextViewMedium tvSecondAmount, @NonNull View view1) {
    this.rootView = rootView;
    this.addShortcut = addShortcut;
    this.btnPlay = btnPlay;
    this.btnPlayOld = btnPlayOld;
    this.btnPlayRecord = btnPlayRecord;
    this.btnRecordOld = btnRecordOld;
    this.clImage = clImage;
    this.clNewView = clNewView;
    this.cvGameImg = cvGameImg;
    this.errorLeaderboard = errorLeaderboard;
    this.flOldView = flOldView;
    this.ivBack = ivBack;
    this.ivCoin = ivCoin;
    this.ivCover = ivCover;
    this.ivCurrentUser = ivCurrentUser;
    this.ivGameIcon = ivGameIcon;
    this.ivGameIconOld = ivGameIconOld;
    this.ivPrevLeaderboard = ivPrevLeaderboard;
    this.llPlay = llPlay;
    this.llRankNameScore = llRankNameScore;
    this.llRewards = llRewards;
    this.llUsersView = llUsersView;
    this.rlImg = rlImg;
    this.rlTop = rlTop;
    this.rvLeaderboard = rvLeaderboard;
    this.tvAddShortcut = tvAddShortcut;
    this.tvCancelOld = tvCancelOld;
    this.tvCoins = tvCoins;
    this.tvContestType = tvContestType;
    this.tvCurrentRank = tvCurrentRank;
    this.tvCurrentUserName = tvCurrentUserName;
    this.tvCurrentUserScore = tvCurrentUserScore;
    this.tvEndIn = tvEndIn;
    this.tvFirstAmount = tvFirstAmount;
    this.tvGameName = tvGameName;
    this.tvNoDataFound = tvNoDataFound;
    this.tvRemainAmount = tvRemainAmount;
    this.tvScoreCalculated = tvScoreCalculated;
    this.tvSecondAmount = tvSecondAmount;
    this.view1 = view1;
  }

  /**
   * Returns the same object that was passed to bind. For a tree built by inflate, that is the
   * inflated root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LeaderBoardDialogViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false means the root gets no parent-derived layout params and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LeaderBoardDialogViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always receives false here, so it never attaches. Passing parent only lets it
    // build the root's layout params from the parent's type; attaching happens in the next step.
    // When attachToParent is true, parent must not be null because addView is called on it.
    View root = inflater.inflate(R.layout.leader_board_dialog_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any addView, so the returned binding refers to the same tree whether or not
    // it was attached.
    return bind(root);
  }

  @NonNull
  public static LeaderBoardDialogViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Every step assigns id before its findViewById, so on a break id names the lookup that
    // returned null. If several views are missing, only the earliest in this sequence is reported.
    // Example: with btnPlayOld and tvCoins both absent, the block exits at the third check and the
    // message names btnPlayOld.
    missingId: {
      id = R.id.addShortcut;
      // findViewById searches the root and all its descendants, so a view nested at any depth is
      // found as long as its id is unique within the tree.
      ImageView addShortcut = (ImageView) rootView.findViewById(id);
      if (addShortcut == null) {
        break missingId;
      }

      id = R.id.btnPlay;
      // The result is cast before the null check. A view with this id that is not a CustomButton
      // throws ClassCastException instead of taking the missing-id path.
      CustomButton btnPlay = (CustomButton) rootView.findViewById(id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.btnPlayOld;
      CustomButton btnPlayOld = (CustomButton) rootView.findViewById(id);
      if (btnPlayOld == null) {
        break missingId;
      }

      id = R.id.btnPlayRecord;
      CustomButton btnPlayRecord = (CustomButton) rootView.findViewById(id);
      if (btnPlayRecord == null) {
        break missingId;
      }

      id = R.id.btnRecordOld;
      CustomButton btnRecordOld = (CustomButton) rootView.findViewById(id);
      if (btnRecordOld == null) {
        break missingId;
      }

      id = R.id.clImage;
      FrameLayout clImage = (FrameLayout) rootView.findViewById(id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.clNewView;
      ConstraintLayout clNewView = (ConstraintLayout) rootView.findViewById(id);
      if (clNewView == null) {
        break missingId;
      }

      id = R.id.cvGameImg;
      CardView cvGameImg = (CardView) rootView.findViewById(id);
      if (cvGameImg == null) {
        break missingId;
      }

      id = R.id.errorLeaderboard;
      // Fetched as a plain View because only the included layout's root is needed here. The typed
      // lookups of its children happen inside LayErrorBinding.bind.
      View errorLeaderboard = rootView.findViewById(id);
      if (errorLeaderboard == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind never receives null. The nested
      // binding, not the view, is what the constructor stores.
      LayErrorBinding binding_errorLeaderboard = LayErrorBinding.bind(errorLeaderboard);

      id = R.id.flOldView;
      FrameLayout flOldView = (FrameLayout) rootView.findViewById(id);
      if (flOldView == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = (ImageView) rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCoin;
      ImageView ivCoin = (ImageView) rootView.findViewById(id);
      if (ivCoin == null) {
        break missingId;
      }

      id = R.id.ivCover;
      ImageView ivCover = (ImageView) rootView.findViewById(id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.ivCurrentUser;
      ImageView ivCurrentUser = (ImageView) rootView.findViewById(id);
      if (ivCurrentUser == null) {
        break missingId;
      }

      id = R.id.ivGameIcon;
      ImageView ivGameIcon = (ImageView) rootView.findViewById(id);
      if (ivGameIcon == null) {
        break missingId;
      }

      id = R.id.ivGameIconOld;
      ImageView ivGameIconOld = (ImageView) rootView.findViewById(id);
      if (ivGameIconOld == null) {
        break missingId;
      }

      id = R.id.ivPrevLeaderboard;
      ImageView ivPrevLeaderboard = (ImageView) rootView.findViewById(id);
      if (ivPrevLeaderboard == null) {
        break missingId;
      }

      id = R.id.llPlay;
      LinearLayout llPlay = (LinearLayout) rootView.findViewById(id);
      if (llPlay == null) {
        break missingId;
      }

      id = R.id.llRankNameScore;
      LinearLayout llRankNameScore = (LinearLayout) rootView.findViewById(id);
      if (llRankNameScore == null) {
        break missingId;
      }

      id = R.id.llRewards;
      LinearLayout llRewards = (LinearLayout) rootView.findViewById(id);
      if (llRewards == null) {
        break missingId;
      }

      id = R.id.llUsersView;
      LinearLayout llUsersView = (LinearLayout) rootView.findViewById(id);
      if (llUsersView == null) {
        break missingId;
      }

      id = R.id.rlImg;
      RelativeLayout rlImg = (RelativeLayout) rootView.findViewById(id);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.rlTop;
      RelativeLayout rlTop = (RelativeLayout) rootView.findViewById(id);
      if (rlTop == null) {
        break missingId;
      }

      id = R.id.rvLeaderboard;
      // A RecyclerView is only located here. No adapter or layout manager is set, so those stay
      // for the caller.
      RecyclerView rvLeaderboard = (RecyclerView) rootView.findViewById(id);
      if (rvLeaderboard == null) {
        break missingId;
      }

      id = R.id.tvAddShortcut;
      TextView tvAddShortcut = (TextView) rootView.findViewById(id);
      if (tvAddShortcut == null) {
        break missingId;
      }

      id = R.id.tvCancelOld;
      // From here on most text fields are cast to TextViewMedium. A plain TextView with one of
      // these ids would fail its cast.
      TextViewMedium tvCancelOld = (TextViewMedium) rootView.findViewById(id);
      if (tvCancelOld == null) {
        break missingId;
      }

      id = R.id.tvCoins;
      TextViewMedium tvCoins = (TextViewMedium) rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tvContestType;
      TextViewMedium tvContestType = (TextViewMedium) rootView.findViewById(id);
      if (tvContestType == null) {
        break missingId;
      }

      id = R.id.tvCurrentRank;
      TextViewMedium tvCurrentRank = (TextViewMedium) rootView.findViewById(id);
      if (tvCurrentRank == null) {
        break missingId;
      }

      id = R.id.tvCurrentUserName;
      TextViewMedium tvCurrentUserName = (TextViewMedium) rootView.findViewById(id);
      if (tvCurrentUserName == null) {
        break missingId;
      }

      id = R.id.tvCurrentUserScore;
      TextViewMedium tvCurrentUserScore = (TextViewMedium) rootView.findViewById(id);
      if (tvCurrentUserScore == null) {
        break missingId;
      }

      id = R.id.tvEndIn;
      TextViewMedium tvEndIn = (TextViewMedium) rootView.findViewById(id);
      if (tvEndIn == null) {
        break missingId;
      }

      id = R.id.tvFirstAmount;
      TextViewMedium tvFirstAmount = (TextViewMedium) rootView.findViewById(id);
      if (tvFirstAmount == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextViewMedium tvGameName = (TextViewMedium) rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvNoDataFound;
      TextViewMedium tvNoDataFound = (TextViewMedium) rootView.findViewById(id);
      if (tvNoDataFound == null) {
        break missingId;
      }

      id = R.id.tvRemainAmount;
      TextViewMedium tvRemainAmount = (TextViewMedium) rootView.findViewById(id);
      if (tvRemainAmount == null) {
        break missingId;
      }

      id = R.id.tvScoreCalculated;
      TextViewMedium tvScoreCalculated = (TextViewMedium) rootView.findViewById(id);
      if (tvScoreCalculated == null) {
        break missingId;
      }

      id = R.id.tvSecondAmount;
      TextViewMedium tvSecondAmount = (TextViewMedium) rootView.findViewById(id);
      if (tvSecondAmount == null) {
        break missingId;
      }

      id = R.id.view1;
      // No cast is applied, so this check can fail only by absence, never by type.
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The root is cast to ConstraintLayout at this
      // point, so a root of another class fails here after every child was found.
      return new LeaderBoardDialogViewBinding((ConstraintLayout) rootView, addShortcut, btnPlay,
          btnPlayOld, btnPlayRecord, btnRecordOld, clImage, clNewView, cvGameImg,
          binding_errorLeaderboard, flOldView, ivBack, ivCoin, ivCover, ivCurrentUser, ivGameIcon,
          ivGameIconOld, ivPrevLeaderboard, llPlay, llRankNameScore, llRewards, llUsersView, rlImg,
          rlTop, rvLeaderboard, tvAddShortcut, tvCancelOld, tvCoins, tvContestType, tvCurrentRank,
          tvCurrentUserName, tvCurrentUserScore, tvEndIn, tvFirstAmount, tvGameName, tvNoDataFound,
          tvRemainAmount, tvScoreCalculated, tvSecondAmount, view1);
    }
    // id still holds the value from the failed step. getResourceName turns it into a
    // package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
