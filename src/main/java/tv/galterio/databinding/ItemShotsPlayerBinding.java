/*
 * Binds item_shots_player, a FrameLayout-rooted page. It combines an ExoPlayer PlayerView with a
 * progress bar, thumbnail and background images, an unblock button, like, share, more and user
 * containers, an organizer avatar and text, and a game card. The inflate overloads build the tree
 * and pass its root to bind. bind resolves twenty required children one after another in a fixed
 * order and either builds the binding or throws, naming the first missing ID. The binding keeps no
 * playback or other state of its own, only final view references.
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
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

public final class ItemShotsPlayerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Fields are camelCase, but several XML IDs are snake_case: btn_unblock, iv_like, lay_content,
   * lay_like, lay_more and lay_share. Renaming an ID in the layout means updating its R.id
   * reference in bind as well.
   */
  @NonNull
  public final CustomButton btnUnblock;

  @NonNull
  public final ImageView ivBackground;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final CircleImageView ivOrganizer;

  @NonNull
  public final ImageView ivPlayerState;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final LinearLayout layControls;

  /**
   * layGame is an AndroidX CardView, unlike the other lay containers, which are LinearLayout or
   * FrameLayout. Its lookup type must match the layout element.
   */
  @NonNull
  public final CardView layGame;

  @NonNull
  public final LinearLayout layLike;

  @NonNull
  public final LinearLayout layMore;

  /**
   * layOver is a FrameLayout looked up by ID like the others. It is a separate reference from
   * rootView even though both are FrameLayout.
   */
  @NonNull
  public final FrameLayout layOver;

  @NonNull
  public final LinearLayout layShare;

  @NonNull
  public final LinearLayout layUser;

  @NonNull
  public final ProgressBar pbPlayer;

  /**
   * This is the ExoPlayer UI view. The binding only holds it and attaches no player.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextViewMedium tvGameName;

  @NonNull
  public final TextViewSemiBold tvLike;

  @NonNull
  public final TextViewSemiBold tvOrganizer;

  @NonNull
  public final TextViewSemiBold tvTitle;

  /**
   * Takes the views in the same order bind resolves them. Many parameters share a type, such as
   * the five ImageView or LinearLayout ones, so a swapped argument would still compile while
   * binding the wrong view.
   */
  private ItemShotsPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull CustomButton btnUnblock, @NonNull ImageView ivBackground, @NonNull ImageView ivLike,
      @NonNull CircleImageView ivOrganizer, @NonNull ImageView ivPlayerState,
      @NonNull ImageView ivThumb, @NonNull LinearLayout layContent,
      @NonNull LinearLayout layControls, @NonNull CardView layGame, @NonNull LinearLayout layLike,
      @NonNull LinearLayout layMore, @NonNull FrameLayout layOver, @NonNull LinearLayout layShare,
      @NonNull LinearLayout layUser, @NonNull ProgressBar pbPlayer,
      @NonNull PlayerView playerView, @NonNull TextViewMedium tvGameName,
      @NonNull TextViewSemiBold tvLike, @NonNull TextViewSemiBold tvOrganizer,
      @NonNull TextViewSemiBold tvTitle) {
    this.rootView = rootView;
    this.btnUnblock = btnUnblock;
    this.ivBackground = ivBackground;
    this.ivLike = ivLike;
    this.ivOrganizer = ivOrganizer;
    this.ivPlayerState = ivPlayerState;
    this.ivThumb = ivThumb;
    this.layContent = layContent;
    this.layControls = layControls;
    this.layGame = layGame;
    this.layLike = layLike;
    this.layMore = layMore;
    this.layOver = layOver;
    this.layShare = layShare;
    this.layUser = layUser;
    this.pbPlayer = pbPlayer;
    this.playerView = playerView;
    this.tvGameName = tvGameName;
    this.tvLike = tvLike;
    this.tvOrganizer = tvOrganizer;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemShotsPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemShotsPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout parameters, and attaching is done below. attachToParent
    // true therefore needs a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.item_shots_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemShotsPlayerBinding bind(@NonNull View rootView) {
    int id;
    // With twenty lookups, the report always names the earliest missing view in this order. If
    // both layGame and tvTitle were absent, the break happens at layGame and tvTitle is never
    // searched.
    missingId: {
      // The ID here is snake_case while the field is btnUnblock. CustomButton must match the
      // layout element's class.
      id = R.id.btn_unblock;
      CustomButton btnUnblock = rootView.findViewById(id);
      if (btnUnblock == null) {
        break missingId;
      }

      id = R.id.ivBackground;
      ImageView ivBackground = rootView.findViewById(id);
      if (ivBackground == null) {
        break missingId;
      }

      // Resource ID iv_like backs the field ivLike.
      id = R.id.iv_like;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivOrganizer;
      CircleImageView ivOrganizer = rootView.findViewById(id);
      if (ivOrganizer == null) {
        break missingId;
      }

      id = R.id.ivPlayerState;
      ImageView ivPlayerState = rootView.findViewById(id);
      if (ivPlayerState == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      // The lay_content, lay_like, lay_more and lay_share IDs all map to camelCase fields.
      id = R.id.lay_content;
      LinearLayout layContent = rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.layControls;
      LinearLayout layControls = rootView.findViewById(id);
      if (layControls == null) {
        break missingId;
      }

      id = R.id.layGame;
      CardView layGame = rootView.findViewById(id);
      if (layGame == null) {
        break missingId;
      }

      id = R.id.lay_like;
      LinearLayout layLike = rootView.findViewById(id);
      if (layLike == null) {
        break missingId;
      }

      id = R.id.lay_more;
      LinearLayout layMore = rootView.findViewById(id);
      if (layMore == null) {
        break missingId;
      }

      id = R.id.layOver;
      FrameLayout layOver = rootView.findViewById(id);
      if (layOver == null) {
        break missingId;
      }

      id = R.id.lay_share;
      LinearLayout layShare = rootView.findViewById(id);
      if (layShare == null) {
        break missingId;
      }

      id = R.id.layUser;
      LinearLayout layUser = rootView.findViewById(id);
      if (layUser == null) {
        break missingId;
      }

      id = R.id.pbPlayer;
      ProgressBar pbPlayer = rootView.findViewById(id);
      if (pbPlayer == null) {
        break missingId;
      }

      id = R.id.playerView;
      // If the layout uses a different player view class for this ID, the generic findViewById
      // assignment throws ClassCastException rather than returning null.
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextViewMedium tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      // tvLike, tvOrganizer and tvTitle are TextViewSemiBold, while tvGameName is TextViewMedium.
      // Each lookup type must match its element.
      id = R.id.tvLike;
      TextViewSemiBold tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvOrganizer;
      TextViewSemiBold tvOrganizer = rootView.findViewById(id);
      if (tvOrganizer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewSemiBold tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all twenty lookups returned views. The cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new ItemShotsPlayerBinding((FrameLayout) rootView, btnUnblock, ivBackground, ivLike,
          ivOrganizer, ivPlayerState, ivThumb, layContent, layControls, layGame, layLike, layMore,
          layOver, layShare, layUser, pbPlayer, playerView, tvGameName, tvLike, tvOrganizer,
          tvTitle);
    }
    // id still holds the lookup that broke out, so getResourceName yields that view's
    // package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
