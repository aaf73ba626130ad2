/*
 * Binds the previous_leaderboard_view layout, a ConstraintLayout whose tree holds twenty-one
 * required child views: image views, text fields, nested layouts and a RecyclerView. Callers reach
 * the binding through one of the two inflate overloads, or by calling bind on a tree they already
 * have. bind resolves each child id in declaration order and stops at the first absent one. The
 * returned object keeps only references to the views and holds no other state, so every read of
 * its fields refers to the live views in the tree.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class PreviousLeaderboardViewBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which returns it typed as ConstraintLayout rather
   * than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as a FrameLayout; the lookup in bind casts to this type at assignment, so a view of
   * another class under the clImage id throws ClassCastException.
   */
  @NonNull
  public final FrameLayout clImage;

  @NonNull
  public final CardView cvGameImg;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivCoverD;

  @NonNull
  public final ImageView ivCurrentUser;

  @NonNull
  public final ImageView ivGameIconD;

  @NonNull
  public final LinearLayout llRankNameScore;

  @NonNull
  public final LinearLayout llRewards;

  @NonNull
  public final LinearLayout llUsersView;

  @NonNull
  public final RelativeLayout rlImg;

  /**
   * Only the reference is held; nothing here sets an adapter or layout manager, so the
   * RecyclerView shows no rows until a caller attaches them.
   */
  @NonNull
  public final RecyclerView rvLeaderboardD;

  @NonNull
  public final TextViewMedium tvContestTypeD;

  @NonNull
  public final TextViewMedium tvCurrentRank;

  @NonNull
  public final TextViewMedium tvCurrentUserName;

  @NonNull
  public final TextViewMedium tvCurrentUserScore;

  @NonNull
  public final TextViewMedium tvFirstAmountD;

  @NonNull
  public final TextViewMedium tvGameNameD;

  @NonNull
  public final TextViewMedium tvNoDataFoundD;

  @NonNull
  public final TextViewMedium tvRemainAmountD;

  @NonNull
  public final TextViewMedium tvSecondAmountD;

  /**
   * Typed as plain View, so any view class carrying the view1 id passes its lookup.
   */
  @NonNull
  public final View view1;

  /**
   * Private, so instances come only from bind, after every argument has been checked for null.
   */
  private PreviousLeaderboardViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout clImage, @NonNull CardView cvGameImg, @NonNull ImageView ivClose,
      @NonNull ImageView ivCoverD, @NonNull ImageView ivCurrentUser, @NonNull ImageView ivGameIconD,
      @NonNull LinearLayout llRankNameScore, @NonNull LinearLayout llRewards,
      @NonNull LinearLayout llUsersView, @NonNull RelativeLayout rlImg,
      @NonNull RecyclerView rvLeaderboardD, @NonNull TextViewMedium tvContestTypeD,
      @NonNull TextViewMedium tvCurrentRank, @NonNull TextViewMedium tvCurrentUserName,
      @NonNull TextViewMedium tvCurrentUserScore, @NonNull TextViewMedium tvFirstAmountD,
      @NonNull TextViewMedium tvGameNameD, @NonNull TextViewMedium tvNoDataFoundD,
      @NonNull TextViewMedium tvRemainAmountD, @NonNull TextViewMedium tvSecondAmountD,
      @NonNull View view1) {
    this.rootView = rootView;
    this.clImage = clImage;
    this.cvGameImg = cvGameImg;
    this.ivClose = ivClose;
    this.ivCoverD = ivCoverD;
    this.ivCurrentUser = ivCurrentUser;
    this.ivGameIconD = ivGameIconD;
    this.llRankNameScore = llRankNameScore;
    this.llRewards = llRewards;
    this.llUsersView = llUsersView;
    this.rlImg = rlImg;
    this.rvLeaderboardD = rvLeaderboardD;
    this.tvContestTypeD = tvContestTypeD;
    this.tvCurrentRank = tvCurrentRank;
    this.tvCurrentUserName = tvCurrentUserName;
    this.tvCurrentUserScore = tvCurrentUserScore;
    this.tvFirstAmountD = tvFirstAmountD;
    this.tvGameNameD = tvGameNameD;
    this.tvNoDataFoundD = tvNoDataFoundD;
    this.tvRemainAmountD = tvRemainAmountD;
    this.tvSecondAmountD = tvSecondAmountD;
    this.view1 = view1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreviousLeaderboardViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreviousLeaderboardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attachToRoot false lets the root take layout parameters
    // from the parent without being added; addView below does the adding when asked, and that step
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.previous_leaderboard_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreviousLeaderboardViewBinding bind(@NonNull View rootView) {

    // id is updated before every lookup, so when a break leaves the block it holds the first id
    // not found; for example, with clImage present and cvGameImg absent, the exception names
    // cvGameImg and none of the later nineteen lookups run.
    int id;
    missingId: {
      id = R.id.clImage;
      FrameLayout clImage = rootView.findViewById(id);
      if (clImage == null) {
        break missingId;
      }

      id = R.id.cvGameImg;
      CardView cvGameImg = rootView.findViewById(id);
      if (cvGameImg == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivCoverD;
      ImageView ivCoverD = rootView.findViewById(id);
      if (ivCoverD == null) {
        break missingId;
      }

      id = R.id.ivCurrentUser;
      ImageView ivCurrentUser = rootView.findViewById(id);
      if (ivCurrentUser == null) {
        break missingId;
      }

      id = R.id.ivGameIconD;
      ImageView ivGameIconD = rootView.findViewById(id);
      if (ivGameIconD == null) {
        break missingId;
      }

      id = R.id.llRankNameScore;
      LinearLayout llRankNameScore = rootView.findViewById(id);
      if (llRankNameScore == null) {
        break missingId;
      }

      id = R.id.llRewards;
      LinearLayout llRewards = rootView.findViewById(id);
      if (llRewards == null) {
        break missingId;
      }

      id = R.id.llUsersView;
      LinearLayout llUsersView = rootView.findViewById(id);
      if (llUsersView == null) {
        break missingId;
      }

      id = R.id.rlImg;
      RelativeLayout rlImg = rootView.findViewById(id);
      if (rlImg == null) {
        break missingId;
      }

      id = R.id.rvLeaderboardD;
      RecyclerView rvLeaderboardD = rootView.findViewById(id);
      if (rvLeaderboardD == null) {
        break missingId;
      }

      id = R.id.tvContestTypeD;
      TextViewMedium tvContestTypeD = rootView.findViewById(id);
      if (tvContestTypeD == null) {
        break missingId;
      }

      id = R.id.tvCurrentRank;
      TextViewMedium tvCurrentRank = rootView.findViewById(id);
      if (tvCurrentRank == null) {
        break missingId;
      }

      id = R.id.tvCurrentUserName;
      TextViewMedium tvCurrentUserName = rootView.findViewById(id);
      if (tvCurrentUserName == null) {
        break missingId;
      }

      id = R.id.tvCurrentUserScore;
      TextViewMedium tvCurrentUserScore = rootView.findViewById(id);
      if (tvCurrentUserScore == null) {
        break missingId;
      }

      id = R.id.tvFirstAmountD;
      TextViewMedium tvFirstAmountD = rootView.findViewById(id);
      if (tvFirstAmountD == null) {
        break missingId;
      }

      id = R.id.tvGameNameD;
      TextViewMedium tvGameNameD = rootView.findViewById(id);
      if (tvGameNameD == null) {
        break missingId;
      }

      id = R.id.tvNoDataFoundD;
      TextViewMedium tvNoDataFoundD = rootView.findViewById(id);
      if (tvNoDataFoundD == null) {
        break missingId;
      }

      id = R.id.tvRemainAmountD;
      TextViewMedium tvRemainAmountD = rootView.findViewById(id);
      if (tvRemainAmountD == null) {
        break missingId;
      }

      id = R.id.tvSecondAmountD;
      TextViewMedium tvSecondAmountD = rootView.findViewById(id);
      if (tvSecondAmountD == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = rootView.findViewById(id);
      if (view1 == null) {
        break missingId;
      }

      // All twenty-one lookups returned views; the root cast assumes the layout's top element is a
      // ConstraintLayout and throws ClassCastException otherwise.
      return new PreviousLeaderboardViewBinding((ConstraintLayout) rootView, clImage, cvGameImg,
          ivClose, ivCoverD, ivCurrentUser, ivGameIconD, llRankNameScore, llRewards, llUsersView,
          rlImg, rvLeaderboardD, tvContestTypeD, tvCurrentRank, tvCurrentUserName,
          tvCurrentUserScore, tvFirstAmountD, tvGameNameD, tvNoDataFoundD, tvRemainAmountD,
          tvSecondAmountD, view1);
    }
    // getResourceName gives the id in its full package:type/entry form, which is appended to the
    // message; the error is raised as a NullPointerException even though the cause is an absent
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
