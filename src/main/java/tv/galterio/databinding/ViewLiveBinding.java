/*
 * Wraps a view tree rooted at a CardView and exposes 21 of its children as final fields, among
 * them a CustomButton, a ProgressBar, an ExoPlayer PlayerView and several TextViewMedium labels.
 * The inflate overloads build the tree from R.layout.view_live and pass it to bind. bind finds
 * each child by R.id in field order and either builds the binding or throws for the first id it
 * cannot find. The PlayerView is only held here; nothing in this class attaches a player to it.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

public final class ViewLiveBinding implements ViewBinding {
  /**
   * bind casts its argument to CardView, so a tree with another root type throws
   * ClassCastException, but only after every child lookup has succeeded.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Fields and constructor parameters follow the alphabetical order of their names.
   * ConstraintLayout, ImageView, LinearLayout and TextViewMedium each appear several times in a
   * row, so swapping two neighbours of one type compiles but binds the wrong view.
   */
  @NonNull
  public final CustomButton btnUnblock;

  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ImageView ivGame;

  /**
   * Bound from R.id.iv_menu; ivThumb comes from R.id.iv_thumb and layTopRight from
   * R.id.lay_top_right, so these three field names differ from their ids in spelling.
   */
  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final FrameLayout layLive;

  @NonNull
  public final LinearLayout layNames;

  @NonNull
  public final LinearLayout layRedDot;

  @NonNull
  public final LinearLayout layTopRight;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ProgressBar pbPlayer;

  /**
   * The layout must declare this exact PlayerView class under R.id.playerView. Any other view type
   * with that id fails the generic findViewById result at the assignment with ClassCastException.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextViewMedium tvBroadcast;

  @NonNull
  public final TextViewMedium tvGame;

  @NonNull
  public final TextViewMedium tvLive;

  @NonNull
  public final TextViewMedium tvLiveLabel;

  @NonNull
  public final TextViewMedium tvLiveRed;

  @NonNull
  public final TextViewMedium tvUserName;

  @NonNull
  public final TextViewMedium tvUserTitle;

  /**
   * Private and free of checks; bind is its only caller and has already confirmed that every
   * argument is non-null.
   */
  private ViewLiveBinding(@NonNull CardView rootView, @NonNull CustomButton btnUnblock,
      @NonNull ConstraintLayout constraintLayout6, @NonNull ConstraintLayout constraintLayout7,
      @NonNull ImageView ivGame, @NonNull ImageView ivMenu, @NonNull ImageView ivThumb,
      @NonNull CircleImageView ivUser, @NonNull FrameLayout layLive, @NonNull LinearLayout layNames,
      @NonNull LinearLayout layRedDot, @NonNull LinearLayout layTopRight,
      @NonNull LinearLayout linearLayout2, @NonNull ProgressBar pbPlayer,
      @NonNull PlayerView playerView, @NonNull TextViewMedium tvBroadcast,
      @NonNull TextViewMedium tvGame, @NonNull TextViewMedium tvLive,
      @NonNull TextViewMedium tvLiveLabel, @NonNull TextViewMedium tvLiveRed,
      @NonNull TextViewMedium tvUserName, @NonNull TextViewMedium tvUserTitle) {
    this.rootView = rootView;
    this.btnUnblock = btnUnblock;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.ivGame = ivGame;
    this.ivMenu = ivMenu;
    this.ivThumb = ivThumb;
    this.ivUser = ivUser;
    this.layLive = layLive;
    this.layNames = layNames;
    this.layRedDot = layRedDot;
    this.layTopRight = layTopRight;
    this.linearLayout2 = linearLayout2;
    this.pbPlayer = pbPlayer;
    this.playerView = playerView;
    this.tvBroadcast = tvBroadcast;
    this.tvGame = tvGame;
    this.tvLive = tvLive;
    this.tvLiveLabel = tvLiveLabel;
    this.tvLiveRed = tvLiveRed;
    this.tvUserName = tvUserName;
    this.tvUserTitle = tvUserTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws NullPointerException.
   * Parent still reaches the inflater either way, so the root gets LayoutParams built for that
   * parent.
   */
  @NonNull
  public static ViewLiveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The constant false leaves attaching to the explicit addView below.
    View root = inflater.inflate(R.layout.view_live, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each break leaves id set to the lookup that failed. If tvLive and tvUserTitle are both
    // missing, only R.id.tvLive is reported, because its check runs first.
    missingId: {
      id = R.id.btnUnblock;
      CustomButton btnUnblock = rootView.findViewById(id);
      if (btnUnblock == null) {
        break missingId;
      }

      id = R.id.constraintLayout6;
      ConstraintLayout constraintLayout6 = rootView.findViewById(id);
      if (constraintLayout6 == null) {
        break missingId;
      }

      id = R.id.constraintLayout7;
      ConstraintLayout constraintLayout7 = rootView.findViewById(id);
      if (constraintLayout7 == null) {
        break missingId;
      }

      id = R.id.ivGame;
      ImageView ivGame = rootView.findViewById(id);
      if (ivGame == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivUser;
      CircleImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.layLive;
      FrameLayout layLive = rootView.findViewById(id);
      if (layLive == null) {
        break missingId;
      }

      id = R.id.layNames;
      LinearLayout layNames = rootView.findViewById(id);
      if (layNames == null) {
        break missingId;
      }

      id = R.id.layRedDot;
      LinearLayout layRedDot = rootView.findViewById(id);
      if (layRedDot == null) {
        break missingId;
      }

      id = R.id.lay_top_right;
      LinearLayout layTopRight = rootView.findViewById(id);
      if (layTopRight == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.pbPlayer;
      ProgressBar pbPlayer = rootView.findViewById(id);
      if (pbPlayer == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvBroadcast;
      TextViewMedium tvBroadcast = rootView.findViewById(id);
      if (tvBroadcast == null) {
        break missingId;
      }

      id = R.id.tvGame;
      TextViewMedium tvGame = rootView.findViewById(id);
      if (tvGame == null) {
        break missingId;
      }

      id = R.id.tvLive;
      TextViewMedium tvLive = rootView.findViewById(id);
      if (tvLive == null) {
        break missingId;
      }

      id = R.id.tvLiveLabel;
      TextViewMedium tvLiveLabel = rootView.findViewById(id);
      if (tvLiveLabel == null) {
        break missingId;
      }

      id = R.id.tvLiveRed;
      TextViewMedium tvLiveRed = rootView.findViewById(id);
      if (tvLiveRed == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextViewMedium tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserTitle;
      TextViewMedium tvUserTitle = rootView.findViewById(id);
      if (tvUserTitle == null) {
        break missingId;
      }

      return new ViewLiveBinding((CardView) rootView, btnUnblock, constraintLayout6,
          constraintLayout7, ivGame, ivMenu, ivThumb, ivUser, layLive, layNames, layRedDot,
          layTopRight, linearLayout2, pbPlayer, playerView, tvBroadcast, tvGame, tvLive,
          tvLiveLabel, tvLiveRed, tvUserName, tvUserTitle);
    }
    // Converts the int id into its resource name for the message; an id absent from the resources
    // makes this throw Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
