/*
 * Keeps typed references to the views of the item_home_videos layout, a CardView card that holds
 * user, post, video player, like, comment, share and native ad areas. inflate builds the tree from
 * that layout, and bind then looks up each child by id and passes the views to the private
 * constructor. The root is taken directly as the CardView layMain, which needs no lookup. If a
 * lookup fails, bind throws with the missing view's resource name. A finished instance therefore
 * holds a non-null view in every field.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.exoplayer2.ui.PlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.ExpandableTextView;
import tv.galterio.utils.customs.TextViewMedium;

public final class ItemHomeVideosBinding implements ViewBinding {

  /**
   * The inflated card. layMain refers to this same object, so getRoot and layMain return one view.
   */
  @NonNull
  private final CardView rootView;

  /**
   * A project button type; bind requires it like every other view here.
   */
  @NonNull
  public final CustomButton btnUnblock;

  /**
   * These two ConstraintLayouts are kept under their layout ids as written, so renaming an id in
   * the XML renames the field too.
   */
  @NonNull
  public final ConstraintLayout constraintLayout6;

  @NonNull
  public final ConstraintLayout constraintLayout7;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivMenuPost;

  @NonNull
  public final ImageView ivPost;

  @NonNull
  public final ImageView ivPostLike;

  /**
   * This field and ivUser are CircleImageView from the hdodenhof library, so code that sets them
   * must use that type, not a plain ImageView.
   */
  @NonNull
  public final CircleImageView ivPostUser;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final LinearLayout layComment;

  @NonNull
  public final LinearLayout layGame;

  @NonNull
  public final LinearLayout layHours;

  @NonNull
  public final LinearLayout layLike;

  /**
   * Not looked up by id: bind fills it with the root itself, so it is the same object that getRoot
   * returns, not a separate child.
   */
  @NonNull
  public final CardView layMain;

  @NonNull
  public final LinearLayout layNames;

  @NonNull
  public final LinearLayout layPost;

  @NonNull
  public final LinearLayout layShare;

  @NonNull
  public final RelativeLayout layTitle;

  /**
   * Matches the layout id lay_top_right; the field name drops the underscores, while R.id keeps
   * them.
   */
  @NonNull
  public final LinearLayout layTopRight;

  @NonNull
  public final LinearLayout layUser;

  @NonNull
  public final LinearLayout layVideo;

  @NonNull
  public final LinearLayout layVideoMenu;

  @NonNull
  public final LinearLayout lyTotalLikes;

  /**
   * A native ad template view from the Google ads native templates library; bind requires it to be
   * present like every other child.
   */
  @NonNull
  public final TemplateView myTemplateVideos;

  @NonNull
  public final ProgressBar pbPlayer;

  /**
   * ExoPlayer's PlayerView. The binding only holds the reference; attaching and releasing a player
   * is left to the code that uses this binding.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextViewMedium tvBroadcast;

  @NonNull
  public final TextViewMedium tvEndDate;

  @NonNull
  public final TextViewMedium tvFullName;

  @NonNull
  public final TextViewMedium tvGame;

  @NonNull
  public final TextViewMedium tvLike;

  @NonNull
  public final TextViewMedium tvLikeCount;

  @NonNull
  public final TextViewMedium tvLive;

  @NonNull
  public final TextViewMedium tvLiveLabel;

  /**
   * A project text view type, unlike the other TextViewMedium fields, so the post title field
   * needs that class wherever it is handled.
   */
  @NonNull
  public final ExpandableTextView tvPostTitle;

  @NonNull
  public final TextViewMedium tvTime;

  @NonNull
  public final TextViewMedium tvUserName;

  @NonNull
  public final TextViewMedium tvUserTitle;

  /**
   * Private, so instances come only from bind, and only after every lookup has returned a view.
   * The argument order must match the call in bind exactly, because several neighbouring
   * parameters share a type and a swap would still compile.
   */
  private ItemHomeVideosBinding(@NonNull CardView rootView, @NonNull CustomButton btnUnblock,
      @NonNull ConstraintLayout constraintLayout6, @NonNull ConstraintLayout constraintLayout7,
      @NonNull ImageView ivGame, @NonNull ImageView ivMenu, @NonNull ImageView ivMenuPost,
      @NonNull ImageView ivPost, @NonNull ImageView ivPostLike, @NonNull CircleImageView ivPostUser,
      @NonNull ImageView ivThumb, @NonNull CircleImageView ivUser,
      @NonNull LinearLayout layComment, @NonNull LinearLayout layGame,
      @NonNull LinearLayout layHours, @NonNull LinearLayout layLike, @NonNull CardView layMain,
      @NonNull LinearLayout layNames, @NonNull LinearLayout layPost,
      @NonNull LinearLayout layShare, @NonNull RelativeLayout layTitle,
      @NonNull LinearLayout layTopRight, @NonNull LinearLayout layUser,
      @NonNull LinearLayout layVideo, @NonNull LinearLayout layVideoMenu,
      @NonNull LinearLayout lyTotalLikes, @NonNull TemplateView myTemplateVideos,
      @NonNull ProgressBar pbPlayer, @NonNull PlayerView playerView,
      @NonNull TextViewMedium tvBroadcast, @NonNull TextViewMedium tvEndDate,
      @NonNull TextViewMedium tvFullName, @NonNull TextViewMedium tvGame,
      @NonNull TextViewMedium tvLike, @NonNull TextViewMedium tvLikeCount,
      @NonNull TextViewMedium tvLive, @NonNull TextViewMedium tvLiveLabel,
      @NonNull ExpandableTextView tvPostTitle, @NonNull TextViewMedium tvTime,
      @NonNull TextViewMedium tvUserName, @NonNull TextViewMedium tvUserTitle) {
    this.rootView = rootView;
    this.btnUnblock = btnUnblock;
    this.constraintLayout6 = constraintLayout6;
    this.constraintLayout7 = constraintLayout7;
    this.ivGame = ivGame;
    this.ivMenu = ivMenu;
    this.ivMenuPost = ivMenuPost;
    this.ivPost = ivPost;
    this.ivPostLike = ivPostLike;
    this.ivPostUser = ivPostUser;
    this.ivThumb = ivThumb;
    this.ivUser = ivUser;
    this.layComment = layComment;
    this.layGame = layGame;
    this.layHours = layHours;
    this.layLike = layLike;
    this.layMain = layMain;
    this.layNames = layNames;
    this.layPost = layPost;
    this.layShare = layShare;
    this.layTitle = layTitle;
    this.layTopRight = layTopRight;
    this.layUser = layUser;
    this.layVideo = layVideo;
    this.layVideoMenu = layVideoMenu;
    this.lyTotalLikes = lyTotalLikes;
    this.myTemplateVideos = myTemplateVideos;
    this.pbPlayer = pbPlayer;
    this.playerView = playerView;
    this.tvBroadcast = tvBroadcast;
    this.tvEndDate = tvEndDate;
    this.tvFullName = tvFullName;
    this.tvGame = tvGame;
    this.tvLike = tvLike;
    this.tvLikeCount = tvLikeCount;
    this.tvLive = tvLive;
    this.tvLiveLabel = tvLiveLabel;
    this.tvPostTitle = tvPostTitle;
    this.tvTime = tvTime;
    this.tvUserName = tvUserName;
    this.tvUserTitle = tvUserTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    // Returns the card that bind received, the same object as layMain.
    return rootView;
  }

  @NonNull
  public static ItemHomeVideosBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent gives the root no container layout params, and false leaves it detached for
    // the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params for the new root; attaching is always deferred to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.item_home_videos, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The view is attached before binding, so a missing child throws after the parent already
    // contains it.
    return bind(root);
  }

  @NonNull
  public static ItemHomeVideosBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A break leaves the block with id set to the lookup that failed. Lookups run in declaration
    // order, so only the first missing view is named, and views later in the list are never
    // checked.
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

      id = R.id.ivMenu;
      ImageView ivMenu = rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.ivMenuPost;
      ImageView ivMenuPost = rootView.findViewById(id);
      if (ivMenuPost == null) {
        break missingId;
      }

      id = R.id.ivPost;
      ImageView ivPost = rootView.findViewById(id);
      if (ivPost == null) {
        break missingId;
      }

      id = R.id.ivPostLike;
      ImageView ivPostLike = rootView.findViewById(id);
      if (ivPostLike == null) {
        break missingId;
      }

      id = R.id.ivPostUser;
      CircleImageView ivPostUser = rootView.findViewById(id);
      if (ivPostUser == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivUser;
      CircleImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.layComment;
      LinearLayout layComment = rootView.findViewById(id);
      if (layComment == null) {
        break missingId;
      }

      id = R.id.layGame;
      LinearLayout layGame = rootView.findViewById(id);
      if (layGame == null) {
        break missingId;
      }

      id = R.id.layHours;
      LinearLayout layHours = rootView.findViewById(id);
      if (layHours == null) {
        break missingId;
      }

      id = R.id.layLike;
      LinearLayout layLike = rootView.findViewById(id);
      if (layLike == null) {
        break missingId;
      }

      // The cast runs here, between lookups, so a root that is not a CardView throws
      // ClassCastException before any missing view later in the list can be reported. It also does
      // not change id, so it cannot be mistaken for a failed lookup.
      CardView layMain = (CardView) rootView;

      id = R.id.layNames;
      LinearLayout layNames = rootView.findViewById(id);
      if (layNames == null) {
        break missingId;
      }

      id = R.id.layPost;
      LinearLayout layPost = rootView.findViewById(id);
      if (layPost == null) {
        break missingId;
      }

      id = R.id.layShare;
      LinearLayout layShare = rootView.findViewById(id);
      if (layShare == null) {
        break missingId;
      }

      id = R.id.layTitle;
      RelativeLayout layTitle = rootView.findViewById(id);
      if (layTitle == null) {
        break missingId;
      }

      // This id keeps its underscore form in R.id even though the local name uses camel case, so a
      // search for layTopRight in the XML finds nothing.
      id = R.id.lay_top_right;
      LinearLayout layTopRight = rootView.findViewById(id);
      if (layTopRight == null) {
        break missingId;
      }

      id = R.id.layUser;
      LinearLayout layUser = rootView.findViewById(id);
      if (layUser == null) {
        break missingId;
      }

      id = R.id.layVideo;
      LinearLayout layVideo = rootView.findViewById(id);
      if (layVideo == null) {
        break missingId;
      }

      id = R.id.layVideoMenu;
      LinearLayout layVideoMenu = rootView.findViewById(id);
      if (layVideoMenu == null) {
        break missingId;
      }

      id = R.id.lyTotalLikes;
      LinearLayout lyTotalLikes = rootView.findViewById(id);
      if (lyTotalLikes == null) {
        break missingId;
      }

      id = R.id.myTemplateVideos;
      TemplateView myTemplateVideos = rootView.findViewById(id);
      if (myTemplateVideos == null) {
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

      id = R.id.tvEndDate;
      TextViewMedium tvEndDate = rootView.findViewById(id);
      if (tvEndDate == null) {
        break missingId;
      }

      id = R.id.tvFullName;
      TextViewMedium tvFullName = rootView.findViewById(id);
      if (tvFullName == null) {
        break missingId;
      }

      id = R.id.tvGame;
      TextViewMedium tvGame = rootView.findViewById(id);
      if (tvGame == null) {
        break missingId;
      }

      id = R.id.tvLike;
      TextViewMedium tvLike = rootView.findViewById(id);
      if (tvLike == null) {
        break missingId;
      }

      id = R.id.tvLikeCount;
      TextViewMedium tvLikeCount = rootView.findViewById(id);
      if (tvLikeCount == null) {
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

      id = R.id.tvPostTitle;
      ExpandableTextView tvPostTitle = rootView.findViewById(id);
      if (tvPostTitle == null) {
        break missingId;
      }

      id = R.id.tvTime;
      TextViewMedium tvTime = rootView.findViewById(id);
      if (tvTime == null) {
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

      // Reached only when every lookup succeeded. The root is cast again for the rootView
      // argument; it always succeeds, because the same cast for layMain already passed.
      return new ItemHomeVideosBinding((CardView) rootView, btnUnblock, constraintLayout6,
          constraintLayout7, ivGame, ivMenu, ivMenuPost, ivPost, ivPostLike, ivPostUser, ivThumb,
          ivUser, layComment, layGame, layHours, layLike, layMain, layNames, layPost, layShare,
          layTitle, layTopRight, layUser, layVideo, layVideoMenu, lyTotalLikes, myTemplateVideos,
          pbPlayer, playerView, tvBroadcast, tvEndDate, tvFullName, tvGame, tvLike, tvLikeCount,
          tvLive, tvLiveLabel, tvPostTitle, tvTime, tvUserName, tvUserTitle);
    }
    // getResourceName maps the numeric id back to its name. If pbPlayer were the first view
    // missing, the message would end with a name of the form package:id/pbPlayer.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception is thrown at bind time, so a layout that has lost a view fails as soon as the
    // item is created, not later when a field is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
