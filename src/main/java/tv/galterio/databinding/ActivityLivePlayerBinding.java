/*
 * Holds typed references to the views of the activity_live_player layout, so callers can reach
 * each view as a field instead of calling findViewById themselves. Either inflate overload builds
 * the view tree from that layout, optionally adds it to a parent, and hands the root to bind. bind
 * can also be called directly on a tree that was inflated elsewhere. bind looks up every required
 * id under the root in a fixed order and throws a NullPointerException naming the first id it
 * cannot find; otherwise it passes every found view to the private constructor. The constructor
 * only stores references, and getRoot returns the top ConstraintLayout for the caller to display
 * or attach.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.EditTextMedium;
import tv.galterio.utils.customs.SwitchMenu;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

/**
 * Implements ViewBinding, whose only requirement is getRoot; every other member is specific to
 * this layout. The constructor is private, so instances come only from inflate or bind, and the
 * non-null guarantee on the fields rests on the checks in bind.
 */
public final class ActivityLivePlayerBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it by casting the view it was given, so
   * it is the same object the caller passed in, not the result of a lookup.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Fields ending in Land or End are separate views with their own ids, not aliases of the field
   * without the suffix. bind demands every one of them, so a single inflated tree must contain
   * both members of each pair at the same time.
   */
  @NonNull
  public final FrameLayout btnContribute;

  @NonNull
  public final FrameLayout btnContributeLand;

  /**
   * btnFollowChar and the btnFollowDefaultGrad fields are LinearLayouts despite the btn prefix.
   * Without a cast, only View and LinearLayout methods are available on them.
   */
  @NonNull
  public final LinearLayout btnFollowChar;

  @NonNull
  public final LinearLayout btnFollowCharEnd;

  @NonNull
  public final LinearLayout btnFollowDefaultGrad;

  @NonNull
  public final LinearLayout btnFollowDefaultGradEnd;

  /**
   * Typed as the project's CustomButton rather than a platform Button. The layout element under
   * this id must be that class or a subclass, or the assignment in bind fails with
   * ClassCastException.
   */
  @NonNull
  public final CustomButton btnGoLive;

  @NonNull
  public final CircularProgressIndicator circularProgress;

  /**
   * The binding only holds the Lottie views. Nothing here loads or starts an animation, so what
   * plays and when is up to the callers.
   */
  @NonNull
  public final LottieAnimationView coinEarned;

  @NonNull
  public final LottieAnimationView coinEarnedLand;

  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Found by id like any other child. Being a CoordinatorLayout does not make it the root; the
   * root stays the ConstraintLayout cast in bind.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Typed as EditTextMedium, so reads and writes go through that class. The binding attaches no
   * listeners or input filters to either message field.
   */
  @NonNull
  public final EditTextMedium etMessage;

  @NonNull
  public final EditTextMedium etMessageLand;

  /**
   * Every iv field is a plain ImageView except ivOrganizer and ivOrganizerEnd. The binding loads
   * no images, so each one shows only what the layout declares until a caller sets something.
   */
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCharFollow;

  @NonNull
  public final ImageView ivCharFollowEnd;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivCutRecomnd;

  @NonNull
  public final ImageView ivLike;

  @NonNull
  public final ImageView ivLikeLand;

  /**
   * Declared as CircleImageView, which extends ImageView, so any ImageView call also applies to
   * both organizer fields.
   */
  @NonNull
  public final CircleImageView ivOrganizer;

  @NonNull
  public final CircleImageView ivOrganizerEnd;

  @NonNull
  public final ImageView ivOrientation;

  @NonNull
  public final ImageView ivOther;

  @NonNull
  public final ImageView ivOtherRecomnd;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRecomndCross;

  @NonNull
  public final ImageView ivSend;

  @NonNull
  public final ImageView ivSendGift;

  @NonNull
  public final ImageView ivSendGiftLand;

  @NonNull
  public final ImageView ivSendLand;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final ImageView ivShareRecomnd;

  /**
   * The lay-prefixed fields are containers of mixed types: LinearLayout, FrameLayout and
   * ConstraintLayout. Each declared type must match the layout element closely enough for the
   * assignment in bind to succeed. Changing a container's tag in the layout therefore means
   * changing its type here too.
   */
  @NonNull
  public final LinearLayout layBottom;

  @NonNull
  public final FrameLayout layBtnFollow;

  @NonNull
  public final FrameLayout layBtnFollowEnd;

  @NonNull
  public final LinearLayout layCastWindow;

  @NonNull
  public final ConstraintLayout layChatLandscape;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final LinearLayout layContribute;

  @NonNull
  public final LinearLayout layLike;

  @NonNull
  public final LinearLayout layLikeLand;

  @NonNull
  public final LinearLayout layLiveContent;

  @NonNull
  public final FrameLayout layLoading;

  @NonNull
  public final ConstraintLayout layMainSheet;

  @NonNull
  public final FrameLayout layMessageBottom;

  @NonNull
  public final FrameLayout layMessageBottomLand;

  @NonNull
  public final FrameLayout layOverControls;

  @NonNull
  public final ConstraintLayout layOverPlayer;

  @NonNull
  public final FrameLayout layPlayer;

  @NonNull
  public final LinearLayout layRecomnd;

  @NonNull
  public final LinearLayout layRecomndControl;

  @NonNull
  public final FrameLayout layRecomndLand;

  @NonNull
  public final LinearLayout layRedDot;

  @NonNull
  public final ConstraintLayout laySend;

  @NonNull
  public final FrameLayout laySendBorder;

  @NonNull
  public final FrameLayout laySendButton;

  @NonNull
  public final FrameLayout laySendButtonLand;

  @NonNull
  public final ConstraintLayout laySendLand;

  @NonNull
  public final LinearLayout layTimeForAchievement;

  @NonNull
  public final LinearLayout layTimeForAchievementLand;

  /**
   * The field name follows the id exactly. Renaming it requires renaming R.id.linearLayout4 in the
   * layout as well, or bind stops at this lookup.
   */
  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Unlike the other fields, this name differs from its id. bind looks it up under
   * media_route_button, so a search for mediaRouteButton in the layout will not find the element.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  /**
   * None of the progress bars is shown or hidden here. Each keeps whatever visibility the layout
   * gives it until a caller changes it.
   */
  @NonNull
  public final ProgressBar pbCast;

  @NonNull
  public final ProgressBar pbFollow;

  @NonNull
  public final ProgressBar pbFollowEnd;

  /**
   * The capital L is part of both the field name and the id. bind looks up R.id.pbPLayer, so
   * correcting the spelling in only one place breaks the lookup.
   */
  @NonNull
  public final ProgressBar pbPLayer;

  @NonNull
  public final ProgressBar pbRecomnd;

  @NonNull
  public final ProgressBar pbRecomndLand;

  /**
   * Holds the ExoPlayer PlayerView. The binding attaches no player to it, so a caller must set one
   * before anything can play.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBarList;

  @NonNull
  public final ProgressBar progressBarListLand;

  /**
   * The binding sets no adapter or layout manager on any of the RecyclerViews. Each one stays
   * empty until a caller configures it.
   */
  @NonNull
  public final RecyclerView rvCheerParticipant;

  @NonNull
  public final RecyclerView rvLivePlayer;

  @NonNull
  public final RecyclerView rvLivePlayerContributor;

  @NonNull
  public final RecyclerView rvLivePlayerContributorLand;

  @NonNull
  public final RecyclerView rvLivePlayerLand;

  @NonNull
  public final RecyclerView rvRecommendations;

  @NonNull
  public final RecyclerView rvRecommendationsLand;

  @NonNull
  public final SwitchMenu switchMenu;

  /**
   * The TabLayouts and vpLivePlayer are not linked here. Any connection between tabs and pages has
   * to be made by the caller.
   */
  @NonNull
  public final TabLayout tabLivePlayer;

  @NonNull
  public final TabLayout tabLivePlayerLand;

  /**
   * Text fields start with whatever text the layout gives them; the binding writes nothing into
   * any of them.
   */
  @NonNull
  public final TextViewMedium tvCastMessage;

  @NonNull
  public final TextViewMedium tvCharFollow;

  @NonNull
  public final TextViewMedium tvCharFollowEnd;

  @NonNull
  public final TextViewMedium tvEventName;

  /**
   * tvFollowText and tvFollowTextEnd are the only TextViewSemiBold fields; every other tv field is
   * a TextViewMedium. Swapping the class in the layout needs the matching type change here.
   */
  @NonNull
  public final TextViewSemiBold tvFollowText;

  @NonNull
  public final TextViewSemiBold tvFollowTextEnd;

  @NonNull
  public final TextViewMedium tvFollowers;

  @NonNull
  public final TextViewMedium tvFollowersEnd;

  @NonNull
  public final TextViewMedium tvGameName;

  @NonNull
  public final TextViewMedium tvGameNameEnd;

  @NonNull
  public final TextViewMedium tvLiveLabel;

  @NonNull
  public final TextViewMedium tvLiveRed;

  @NonNull
  public final TextViewMedium tvNotFound;

  @NonNull
  public final TextViewMedium tvOrganizer;

  @NonNull
  public final TextViewMedium tvOrganizerEnd;

  @NonNull
  public final TextViewMedium tvQuality;

  @NonNull
  public final TextViewMedium tvStreamEnded;

  @NonNull
  public final TextViewMedium tvTimeLeft;

  @NonNull
  public final TextViewMedium tvTimeLeftLand;

  @NonNull
  public final TextViewMedium tvVideoTitle;

  @NonNull
  public final TextViewMedium tvVideoTitleEnd;

  @NonNull
  public final TextViewMedium tvViewers;

  @NonNull
  public final ViewPager2 vpLivePlayer;

  private ActivityLivePlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout btnContribute, @NonNull FrameLayout btnContributeLand,
      @NonNull LinearLayout btnFollowChar, @NonNull LinearLayout btnFollowCharEnd,
      @NonNull LinearLayout btnFollowDefaultGrad, @NonNull LinearLayout btnFollowDefaultGradEnd,
      @NonNull CustomButton btnGoLive, @NonNull CircularProgressIndicator circularProgress,
      @NonNull LottieAnimationView coinEarned, @NonNull LottieAnimationView coinEarnedLand,
      @NonNull ConstraintLayout constraintLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EditTextMedium etMessage, @NonNull EditTextMedium etMessageLand,
      @NonNull ImageView ivBack, @NonNull ImageView ivCharFollow,
      @NonNull ImageView ivCharFollowEnd, @NonNull ImageView ivChat,
      @NonNull ImageView ivCutRecomnd, @NonNull ImageView ivLike, @NonNull ImageView ivLikeLand,
      @NonNull CircleImageView ivOrganizer, @NonNull CircleImageView ivOrganizerEnd,
      @NonNull ImageView ivOrientation, @NonNull ImageView ivOther,
      @NonNull ImageView ivOtherRecomnd, @NonNull ImageView ivPause, @NonNull ImageView ivPlay,
      @NonNull ImageView ivRecomndCross, @NonNull ImageView ivSend,
      @NonNull ImageView ivSendGift, @NonNull ImageView ivSendGiftLand,
      @NonNull ImageView ivSendLand, @NonNull ImageView ivShare,
      @NonNull ImageView ivShareRecomnd, @NonNull LinearLayout layBottom,
      @NonNull FrameLayout layBtnFollow, @NonNull FrameLayout layBtnFollowEnd,
      @NonNull LinearLayout layCastWindow, @NonNull ConstraintLayout layChatLandscape,
      @NonNull LinearLayout layContent, @NonNull LinearLayout layContribute,
      @NonNull LinearLayout layLike, @NonNull LinearLayout layLikeLand,
      @NonNull LinearLayout layLiveContent, @NonNull FrameLayout layLoading,
      @NonNull ConstraintLayout layMainSheet, @NonNull FrameLayout layMessageBottom,
      @NonNull FrameLayout layMessageBottomLand, @NonNull FrameLayout layOverControls,
      @NonNull ConstraintLayout layOverPlayer, @NonNull FrameLayout layPlayer,
      @NonNull LinearLayout layRecomnd, @NonNull LinearLayout layRecomndControl,
      @NonNull FrameLayout layRecomndLand, @NonNull LinearLayout layRedDot,
      @NonNull ConstraintLayout laySend, @NonNull FrameLayout laySendBorder,
      @NonNull FrameLayout laySendButton, @NonNull FrameLayout laySendButtonLand,
      @NonNull ConstraintLayout laySendLand, @NonNull LinearLayout layTimeForAchievement,
      @NonNull LinearLayout layTimeForAchievementLand, @NonNull LinearLayout linearLayout4,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull ProgressBar pbCast,
      @NonNull ProgressBar pbFollow, @NonNull ProgressBar pbFollowEnd, @NonNull ProgressBar pbPLayer,
      @NonNull ProgressBar pbRecomnd, @NonNull ProgressBar pbRecomndLand,
      @NonNull PlayerView playerView, @NonNull ProgressBar progressBarList,
      @NonNull ProgressBar progressBarListLand, @NonNull RecyclerView rvCheerParticipant,
      @NonNull RecyclerView rvLivePlayer, @NonNull RecyclerView rvLivePlayerContributor,
      @NonNull RecyclerView rvLivePlayerContributorLand, @NonNull RecyclerView rvLivePlayerLand,
      @NonNull RecyclerView rvRecommendations, @NonNull RecyclerView rvRecommendationsLand,
      @NonNull SwitchMenu switchMenu, @NonNull TabLayout tabLivePlayer,
      @NonNull TabLayout tabLivePlayerLand, @NonNull TextViewMedium tvCastMessage,
      @NonNull TextViewMedium tvCharFollow, @NonNull TextViewMedium tvCharFollowEnd,
      @NonNull TextViewMedium tvEventName, @NonNull TextViewSemiBold tvFollowText,
      @NonNull TextViewSemiBold tvFollowTextEnd, @NonNull TextViewMedium tvFollowers,
      @NonNull TextViewMedium tvFollowersEnd, @NonNull TextViewMedium tvGameName,
      @NonNull TextViewMedium tvGameNameEnd, @NonNull TextViewMedium tvLiveLabel,
      @NonNull TextViewMedium tvLiveRed, @NonNull TextViewMedium tvNotFound,
      @NonNull TextViewMedium tvOrganizer, @NonNull TextViewMedium tvOrganizerEnd,
      @NonNull TextViewMedium tvQuality, @NonNull TextViewMedium tvStreamEnded,
      @NonNull TextViewMedium tvTimeLeft, @NonNull TextViewMedium tvTimeLeftLand,
      @NonNull TextViewMedium tvVideoTitle, @NonNull TextViewMedium tvVideoTitleEnd,
      @NonNull TextViewMedium tvViewers, @NonNull ViewPager2 vpLivePlayer) {
    // The root is stored separately from the looked-up children, because bind receives it as an
    // argument rather than finding it by id.
    this.rootView = rootView;
    this.btnContribute = btnContribute;
    this.btnContributeLand = btnContributeLand;
    this.btnFollowChar = btnFollowChar;
    this.btnFollowCharEnd = btnFollowCharEnd;
    this.btnFollowDefaultGrad = btnFollowDefaultGrad;
    this.btnFollowDefaultGradEnd = btnFollowDefaultGradEnd;
    this.btnGoLive = btnGoLive;
    this.circularProgress = circularProgress;
    this.coinEarned = coinEarned;
    this.coinEarnedLand = coinEarnedLand;
    this.constraintLayout = constraintLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.etMessage = etMessage;
    this.etMessageLand = etMessageLand;
    this.ivBack = ivBack;
    this.ivCharFollow = ivCharFollow;
    this.ivCharFollowEnd = ivCharFollowEnd;
    this.ivChat = ivChat;
    this.ivCutRecomnd = ivCutRecomnd;
    this.ivLike = ivLike;
    this.ivLikeLand = ivLikeLand;
    this.ivOrganizer = ivOrganizer;
    this.ivOrganizerEnd = ivOrganizerEnd;
    this.ivOrientation = ivOrientation;
    this.ivOther = ivOther;
    this.ivOtherRecomnd = ivOtherRecomnd;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivRecomndCross = ivRecomndCross;
    this.ivSend = ivSend;
    this.ivSendGift = ivSendGift;
    this.ivSendGiftLand = ivSendGiftLand;
    this.ivSendLand = ivSendLand;
    this.ivShare = ivShare;
    this.ivShareRecomnd = ivShareRecomnd;
    this.layBottom = layBottom;
    this.layBtnFollow = layBtnFollow;
    this.layBtnFollowEnd = layBtnFollowEnd;
    this.layCastWindow = layCastWindow;
    this.layChatLandscape = layChatLandscape;
    this.layContent = layContent;
    this.layContribute = layContribute;
    this.layLike = layLike;
    this.layLikeLand = layLikeLand;
    this.layLiveContent = layLiveContent;
    this.layLoading = layLoading;
    this.layMainSheet = layMainSheet;
    this.layMessageBottom = layMessageBottom;
    this.layMessageBottomLand = layMessageBottomLand;
    this.layOverControls = layOverControls;
    this.layOverPlayer = layOverPlayer;
    this.layPlayer = layPlayer;
    this.layRecomnd = layRecomnd;
    this.layRecomndControl = layRecomndControl;
    this.layRecomndLand = layRecomndLand;
    this.layRedDot = layRedDot;
    this.laySend = laySend;
    this.laySendBorder = laySendBorder;
    this.laySendButton = laySendButton;
    this.laySendButtonLand = laySendButtonLand;
    this.laySendLand = laySendLand;
    this.layTimeForAchievement = layTimeForAchievement;
    this.layTimeForAchievementLand = layTimeForAchievementLand;
    this.linearLayout4 = linearLayout4;
    this.mediaRouteButton = mediaRouteButton;
    this.pbCast = pbCast;
    this.pbFollow = pbFollow;
    this.pbFollowEnd = pbFollowEnd;
    this.pbPLayer = pbPLayer;
    this.pbRecomnd = pbRecomnd;
    this.pbRecomndLand = pbRecomndLand;
    this.playerView = playerView;
    this.progressBarList = progressBarList;
    this.progressBarListLand = progressBarListLand;
    this.rvCheerParticipant = rvCheerParticipant;
    this.rvLivePlayer = rvLivePlayer;
    this.rvLivePlayerContributor = rvLivePlayerContributor;
    this.rvLivePlayerContributorLand = rvLivePlayerContributorLand;
    this.rvLivePlayerLand = rvLivePlayerLand;
    this.rvRecommendations = rvRecommendations;
    this.rvRecommendationsLand = rvRecommendationsLand;
    this.switchMenu = switchMenu;
    this.tabLivePlayer = tabLivePlayer;
    this.tabLivePlayerLand = tabLivePlayerLand;
    this.tvCastMessage = tvCastMessage;
    this.tvCharFollow = tvCharFollow;
    this.tvCharFollowEnd = tvCharFollowEnd;
    this.tvEventName = tvEventName;
    this.tvFollowText = tvFollowText;
    this.tvFollowTextEnd = tvFollowTextEnd;
    this.tvFollowers = tvFollowers;
    this.tvFollowersEnd = tvFollowersEnd;
    this.tvGameName = tvGameName;
    this.tvGameNameEnd = tvGameNameEnd;
    this.tvLiveLabel = tvLiveLabel;
    this.tvLiveRed = tvLiveRed;
    this.tvNotFound = tvNotFound;
    this.tvOrganizer = tvOrganizer;
    this.tvOrganizerEnd = tvOrganizerEnd;
    this.tvQuality = tvQuality;
    this.tvStreamEnded = tvStreamEnded;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTimeLeftLand = tvTimeLeftLand;
    this.tvVideoTitle = tvVideoTitle;
    this.tvVideoTitleEnd = tvVideoTitleEnd;
    this.tvViewers = tvViewers;
    // After this assignment the instance never changes, since every field is final. Getting
    // references to a different tree means calling bind again, which returns a new instance.
    this.vpLivePlayer = vpLivePlayer;
  }

  /**
   * Satisfies ViewBinding by returning the root. The narrower ConstraintLayout return type lets
   * callers use ConstraintLayout methods without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for the three-argument form with no parent and no attaching. The inflated root is
   * returned unattached, ready for a caller to set or add wherever it needs.
   */
  @NonNull
  public static ActivityLivePlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot generate layout params for the root. The layout_
    // attributes on the root element are therefore not applied until some container adds the view.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates a fresh view tree on every call, so two calls yield two bindings over unrelated
   * views.
   */
  @NonNull
  public static ActivityLivePlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, even when attaching. With true and a non-null parent,
    // LayoutInflater returns the parent instead of the inflated root, and bind needs the root. The
    // parent, when given, still supplies the layout params for the root.
    View root = inflater.inflate(R.layout.activity_live_player, parent, false);
    // attachToParent true requires a non-null parent. With a null parent, the addView call throws
    // a NullPointerException.
    if (attachToParent) {
      // The view is added before bind runs, so if bind throws, the inflated tree is already a
      // child of parent.
      parent.addView(root);
    }
    // Routes inflated trees through the same checks used for trees built elsewhere, so both paths
    // guarantee the same non-null fields.
    return bind(root);
  }

  /**
   * Accepts any view tree whose root is a ConstraintLayout and which contains every required id
   * somewhere inside it. It does not inflate anything, so the tree must already exist when it is
   * called.
   */
  @NonNull
  public static ActivityLivePlayerBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one aborts with its id.
    int id;
    // The labeled block lets each failed lookup skip the constructor call with a single break and
    // fall through to the exception after the block. At that point id still holds the id that
    // failed.
    missingId: {
      // id is overwritten just before each lookup, so it always names the view about to be
      // checked. For example, if btnContribute exists but btnContributeLand does not, id holds
      // R.id.btnContributeLand when the break runs.
      id = R.id.btnContribute;
      // findViewById searches rootView itself and all its descendants. The assignment to
      // FrameLayout casts the result, so a view of another class under this id throws
      // ClassCastException here rather than reaching the null check.
      FrameLayout btnContribute = rootView.findViewById(id);
      if (btnContribute == null) {
        // On a break, the views found so far are discarded; bind never returns a partly filled
        // binding.
        break missingId;
      }

      id = R.id.btnContributeLand;
      FrameLayout btnContributeLand = rootView.findViewById(id);
      if (btnContributeLand == null) {
        break missingId;
      }

      id = R.id.btnFollowChar;
      LinearLayout btnFollowChar = rootView.findViewById(id);
      if (btnFollowChar == null) {
        break missingId;
      }

      id = R.id.btnFollowCharEnd;
      LinearLayout btnFollowCharEnd = rootView.findViewById(id);
      if (btnFollowCharEnd == null) {
        break missingId;
      }

      id = R.id.btnFollowDefaultGrad;
      LinearLayout btnFollowDefaultGrad = rootView.findViewById(id);
      if (btnFollowDefaultGrad == null) {
        break missingId;
      }

      id = R.id.btnFollowDefaultGradEnd;
      LinearLayout btnFollowDefaultGradEnd = rootView.findViewById(id);
      if (btnFollowDefaultGradEnd == null) {
        break missingId;
      }

      id = R.id.btnGoLive;
      CustomButton btnGoLive = rootView.findViewById(id);
      if (btnGoLive == null) {
        break missingId;
      }

      id = R.id.circularProgress;
      CircularProgressIndicator circularProgress = rootView.findViewById(id);
      if (circularProgress == null) {
        break missingId;
      }

      id = R.id.coinEarned;
      LottieAnimationView coinEarned = rootView.findViewById(id);
      if (coinEarned == null) {
        break missingId;
      }

      id = R.id.coinEarnedLand;
      LottieAnimationView coinEarnedLand = rootView.findViewById(id);
      if (coinEarnedLand == null) {
        break missingId;
      }

      // findViewById also checks rootView's own id. If the root carried this id, the lookup would
      // return the root itself, and this field would be the same object as rootView.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.etMessage;
      EditTextMedium etMessage = rootView.findViewById(id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.etMessageLand;
      EditTextMedium etMessageLand = rootView.findViewById(id);
      if (etMessageLand == null) {
        break missingId;
      }

      // Lookups run in the same order as the field list, so when several ids are missing, only the
      // first in that order is reported. For example, with both ivBack and vpLivePlayer absent,
      // the message names ivBack, and vpLivePlayer is never checked.
      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCharFollow;
      ImageView ivCharFollow = rootView.findViewById(id);
      if (ivCharFollow == null) {
        break missingId;
      }

      id = R.id.ivCharFollowEnd;
      ImageView ivCharFollowEnd = rootView.findViewById(id);
      if (ivCharFollowEnd == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView ivChat = rootView.findViewById(id);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivCutRecomnd;
      ImageView ivCutRecomnd = rootView.findViewById(id);
      if (ivCutRecomnd == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivLikeLand;
      ImageView ivLikeLand = rootView.findViewById(id);
      if (ivLikeLand == null) {
        break missingId;
      }

      id = R.id.ivOrganizer;
      CircleImageView ivOrganizer = rootView.findViewById(id);
      if (ivOrganizer == null) {
        break missingId;
      }

      id = R.id.ivOrganizerEnd;
      CircleImageView ivOrganizerEnd = rootView.findViewById(id);
      if (ivOrganizerEnd == null) {
        break missingId;
      }

      id = R.id.ivOrientation;
      ImageView ivOrientation = rootView.findViewById(id);
      if (ivOrientation == null) {
        break missingId;
      }

      id = R.id.ivOther;
      ImageView ivOther = rootView.findViewById(id);
      if (ivOther == null) {
        break missingId;
      }

      id = R.id.ivOtherRecomnd;
      ImageView ivOtherRecomnd = rootView.findViewById(id);
      if (ivOtherRecomnd == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = rootView.findViewById(id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(id);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivRecomndCross;
      ImageView ivRecomndCross = rootView.findViewById(id);
      if (ivRecomndCross == null) {
        break missingId;
      }

      id = R.id.ivSend;
      ImageView ivSend = rootView.findViewById(id);
      if (ivSend == null) {
        break missingId;
      }

      id = R.id.ivSendGift;
      ImageView ivSendGift = rootView.findViewById(id);
      if (ivSendGift == null) {
        break missingId;
      }

      id = R.id.ivSendGiftLand;
      ImageView ivSendGiftLand = rootView.findViewById(id);
      if (ivSendGiftLand == null) {
        break missingId;
      }

      id = R.id.ivSendLand;
      ImageView ivSendLand = rootView.findViewById(id);
      if (ivSendLand == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(id);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivShareRecomnd;
      ImageView ivShareRecomnd = rootView.findViewById(id);
      if (ivShareRecomnd == null) {
        break missingId;
      }

      id = R.id.layBottom;
      LinearLayout layBottom = rootView.findViewById(id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.layBtnFollow;
      FrameLayout layBtnFollow = rootView.findViewById(id);
      if (layBtnFollow == null) {
        break missingId;
      }

      id = R.id.layBtnFollowEnd;
      FrameLayout layBtnFollowEnd = rootView.findViewById(id);
      if (layBtnFollowEnd == null) {
        break missingId;
      }

      id = R.id.layCastWindow;
      LinearLayout layCastWindow = rootView.findViewById(id);
      if (layCastWindow == null) {
        break missingId;
      }

      id = R.id.layChatLandscape;
      ConstraintLayout layChatLandscape = rootView.findViewById(id);
      if (layChatLandscape == null) {
        break missingId;
      }

      id = R.id.layContent;
      LinearLayout layContent = rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.layContribute;
      LinearLayout layContribute = rootView.findViewById(id);
      if (layContribute == null) {
        break missingId;
      }

      id = R.id.layLike;
      LinearLayout layLike = rootView.findViewById(id);
      if (layLike == null) {
        break missingId;
      }

      id = R.id.layLikeLand;
      LinearLayout layLikeLand = rootView.findViewById(id);
      if (layLikeLand == null) {
        break missingId;
      }

      id = R.id.layLiveContent;
      LinearLayout layLiveContent = rootView.findViewById(id);
      if (layLiveContent == null) {
        break missingId;
      }

      id = R.id.layLoading;
      FrameLayout layLoading = rootView.findViewById(id);
      if (layLoading == null) {
        break missingId;
      }

      id = R.id.layMainSheet;
      ConstraintLayout layMainSheet = rootView.findViewById(id);
      if (layMainSheet == null) {
        break missingId;
      }

      id = R.id.layMessageBottom;
      FrameLayout layMessageBottom = rootView.findViewById(id);
      if (layMessageBottom == null) {
        break missingId;
      }

      id = R.id.layMessageBottomLand;
      FrameLayout layMessageBottomLand = rootView.findViewById(id);
      if (layMessageBottomLand == null) {
        break missingId;
      }

      id = R.id.layOverControls;
      FrameLayout layOverControls = rootView.findViewById(id);
      if (layOverControls == null) {
        break missingId;
      }

      id = R.id.layOverPlayer;
      ConstraintLayout layOverPlayer = rootView.findViewById(id);
      if (layOverPlayer == null) {
        break missingId;
      }

      id = R.id.layPlayer;
      FrameLayout layPlayer = rootView.findViewById(id);
      if (layPlayer == null) {
        break missingId;
      }

      id = R.id.layRecomnd;
      LinearLayout layRecomnd = rootView.findViewById(id);
      if (layRecomnd == null) {
        break missingId;
      }

      id = R.id.layRecomndControl;
      LinearLayout layRecomndControl = rootView.findViewById(id);
      if (layRecomndControl == null) {
        break missingId;
      }

      id = R.id.layRecomndLand;
      FrameLayout layRecomndLand = rootView.findViewById(id);
      if (layRecomndLand == null) {
        break missingId;
      }

      id = R.id.layRedDot;
      LinearLayout layRedDot = rootView.findViewById(id);
      if (layRedDot == null) {
        break missingId;
      }

      id = R.id.laySend;
      ConstraintLayout laySend = rootView.findViewById(id);
      if (laySend == null) {
        break missingId;
      }

      id = R.id.laySendBorder;
      FrameLayout laySendBorder = rootView.findViewById(id);
      if (laySendBorder == null) {
        break missingId;
      }

      id = R.id.laySendButton;
      FrameLayout laySendButton = rootView.findViewById(id);
      if (laySendButton == null) {
        break missingId;
      }

      id = R.id.laySendButtonLand;
      FrameLayout laySendButtonLand = rootView.findViewById(id);
      if (laySendButtonLand == null) {
        break missingId;
      }

      id = R.id.laySendLand;
      ConstraintLayout laySendLand = rootView.findViewById(id);
      if (laySendLand == null) {
        break missingId;
      }

      id = R.id.layTimeForAchievement;
      LinearLayout layTimeForAchievement = rootView.findViewById(id);
      if (layTimeForAchievement == null) {
        break missingId;
      }

      id = R.id.layTimeForAchievementLand;
      LinearLayout layTimeForAchievementLand = rootView.findViewById(id);
      if (layTimeForAchievementLand == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      // This is the only lookup whose id differs from its local variable name. A miss here
      // produces a message ending in id/media_route_button, not mediaRouteButton.
      id = R.id.media_route_button;
      MediaRouteButton mediaRouteButton = rootView.findViewById(id);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.pbCast;
      ProgressBar pbCast = rootView.findViewById(id);
      if (pbCast == null) {
        break missingId;
      }

      id = R.id.pbFollow;
      ProgressBar pbFollow = rootView.findViewById(id);
      if (pbFollow == null) {
        break missingId;
      }

      id = R.id.pbFollowEnd;
      ProgressBar pbFollowEnd = rootView.findViewById(id);
      if (pbFollowEnd == null) {
        break missingId;
      }

      id = R.id.pbPLayer;
      ProgressBar pbPLayer = rootView.findViewById(id);
      if (pbPLayer == null) {
        break missingId;
      }

      id = R.id.pbRecomnd;
      ProgressBar pbRecomnd = rootView.findViewById(id);
      if (pbRecomnd == null) {
        break missingId;
      }

      id = R.id.pbRecomndLand;
      ProgressBar pbRecomndLand = rootView.findViewById(id);
      if (pbRecomndLand == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBarList;
      ProgressBar progressBarList = rootView.findViewById(id);
      if (progressBarList == null) {
        break missingId;
      }

      id = R.id.progressBarListLand;
      ProgressBar progressBarListLand = rootView.findViewById(id);
      if (progressBarListLand == null) {
        break missingId;
      }

      id = R.id.rvCheerParticipant;
      RecyclerView rvCheerParticipant = rootView.findViewById(id);
      if (rvCheerParticipant == null) {
        break missingId;
      }

      id = R.id.rvLivePlayer;
      RecyclerView rvLivePlayer = rootView.findViewById(id);
      if (rvLivePlayer == null) {
        break missingId;
      }

      id = R.id.rvLivePlayerContributor;
      RecyclerView rvLivePlayerContributor = rootView.findViewById(id);
      if (rvLivePlayerContributor == null) {
        break missingId;
      }

      id = R.id.rvLivePlayerContributorLand;
      RecyclerView rvLivePlayerContributorLand = rootView.findViewById(id);
      if (rvLivePlayerContributorLand == null) {
        break missingId;
      }

      id = R.id.rvLivePlayerLand;
      RecyclerView rvLivePlayerLand = rootView.findViewById(id);
      if (rvLivePlayerLand == null) {
        break missingId;
      }

      id = R.id.rvRecommendations;
      RecyclerView rvRecommendations = rootView.findViewById(id);
      if (rvRecommendations == null) {
        break missingId;
      }

      id = R.id.rvRecommendationsLand;
      RecyclerView rvRecommendationsLand = rootView.findViewById(id);
      if (rvRecommendationsLand == null) {
        break missingId;
      }

      id = R.id.switchMenu;
      SwitchMenu switchMenu = rootView.findViewById(id);
      if (switchMenu == null) {
        break missingId;
      }

      id = R.id.tabLivePlayer;
      TabLayout tabLivePlayer = rootView.findViewById(id);
      if (tabLivePlayer == null) {
        break missingId;
      }

      id = R.id.tabLivePlayerLand;
      TabLayout tabLivePlayerLand = rootView.findViewById(id);
      if (tabLivePlayerLand == null) {
        break missingId;
      }

      id = R.id.tvCastMessage;
      TextViewMedium tvCastMessage = rootView.findViewById(id);
      if (tvCastMessage == null) {
        break missingId;
      }

      id = R.id.tvCharFollow;
      TextViewMedium tvCharFollow = rootView.findViewById(id);
      if (tvCharFollow == null) {
        break missingId;
      }

      id = R.id.tvCharFollowEnd;
      TextViewMedium tvCharFollowEnd = rootView.findViewById(id);
      if (tvCharFollowEnd == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextViewMedium tvEventName = rootView.findViewById(id);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tvFollowText;
      TextViewSemiBold tvFollowText = rootView.findViewById(id);
      if (tvFollowText == null) {
        break missingId;
      }

      id = R.id.tvFollowTextEnd;
      TextViewSemiBold tvFollowTextEnd = rootView.findViewById(id);
      if (tvFollowTextEnd == null) {
        break missingId;
      }

      id = R.id.tvFollowers;
      TextViewMedium tvFollowers = rootView.findViewById(id);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tvFollowersEnd;
      TextViewMedium tvFollowersEnd = rootView.findViewById(id);
      if (tvFollowersEnd == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextViewMedium tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvGameNameEnd;
      TextViewMedium tvGameNameEnd = rootView.findViewById(id);
      if (tvGameNameEnd == null) {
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

      id = R.id.tvNotFound;
      TextViewMedium tvNotFound = rootView.findViewById(id);
      if (tvNotFound == null) {
        break missingId;
      }

      id = R.id.tvOrganizer;
      TextViewMedium tvOrganizer = rootView.findViewById(id);
      if (tvOrganizer == null) {
        break missingId;
      }

      id = R.id.tvOrganizerEnd;
      TextViewMedium tvOrganizerEnd = rootView.findViewById(id);
      if (tvOrganizerEnd == null) {
        break missingId;
      }

      id = R.id.tvQuality;
      TextViewMedium tvQuality = rootView.findViewById(id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tvStreamEnded;
      TextViewMedium tvStreamEnded = rootView.findViewById(id);
      if (tvStreamEnded == null) {
        break missingId;
      }

      id = R.id.tvTimeLeft;
      TextViewMedium tvTimeLeft = rootView.findViewById(id);
      if (tvTimeLeft == null) {
        break missingId;
      }

      id = R.id.tvTimeLeftLand;
      TextViewMedium tvTimeLeftLand = rootView.findViewById(id);
      if (tvTimeLeftLand == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextViewMedium tvVideoTitle = rootView.findViewById(id);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoTitleEnd;
      TextViewMedium tvVideoTitleEnd = rootView.findViewById(id);
      if (tvVideoTitleEnd == null) {
        break missingId;
      }

      id = R.id.tvViewers;
      TextViewMedium tvViewers = rootView.findViewById(id);
      if (tvViewers == null) {
        break missingId;
      }

      // This is the final lookup. Passing it means every required view was found under rootView.
      id = R.id.vpLivePlayer;
      ViewPager2 vpLivePlayer = rootView.findViewById(id);
      if (vpLivePlayer == null) {
        break missingId;
      }

      // rootView is cast to ConstraintLayout only after every lookup has succeeded. A tree that
      // has all the ids but a different root class therefore fails here with ClassCastException,
      // not with the missing-view message.
      return new ActivityLivePlayerBinding((ConstraintLayout) rootView, btnContribute,
          btnContributeLand, btnFollowChar, btnFollowCharEnd, btnFollowDefaultGrad,
          btnFollowDefaultGradEnd, btnGoLive, circularProgress, coinEarned, coinEarnedLand,
          constraintLayout, coordinatorLayout, etMessage, etMessageLand, ivBack, ivCharFollow,
          ivCharFollowEnd, ivChat, ivCutRecomnd, ivLike, ivLikeLand, ivOrganizer, ivOrganizerEnd,
          ivOrientation, ivOther, ivOtherRecomnd, ivPause, ivPlay, ivRecomndCross, ivSend,
          ivSendGift, ivSendGiftLand, ivSendLand, ivShare, ivShareRecomnd, layBottom, layBtnFollow,
          layBtnFollowEnd, layCastWindow, layChatLandscape, layContent, layContribute, layLike,
          layLikeLand, layLiveContent, layLoading, layMainSheet, layMessageBottom,
          layMessageBottomLand, layOverControls, layOverPlayer, layPlayer, layRecomnd,
          layRecomndControl, layRecomndLand, layRedDot, laySend, laySendBorder, laySendButton,
          laySendButtonLand, laySendLand, layTimeForAchievement, layTimeForAchievementLand,
          linearLayout4, mediaRouteButton, pbCast, pbFollow, pbFollowEnd, pbPLayer, pbRecomnd,
          pbRecomndLand, playerView, progressBarList, progressBarListLand, rvCheerParticipant,
          rvLivePlayer, rvLivePlayerContributor, rvLivePlayerContributorLand, rvLivePlayerLand,
          rvRecommendations, rvRecommendationsLand, switchMenu, tabLivePlayer, tabLivePlayerLand,
          tvCastMessage, tvCharFollow, tvCharFollowEnd, tvEventName, tvFollowText, tvFollowTextEnd,
          tvFollowers, tvFollowersEnd, tvGameName, tvGameNameEnd, tvLiveLabel, tvLiveRed,
          tvNotFound, tvOrganizer, tvOrganizerEnd, tvQuality, tvStreamEnded, tvTimeLeft,
          tvTimeLeftLand, tvVideoTitle, tvVideoTitleEnd, tvViewers, vpLivePlayer);
    }
    // Reached only through a break. getResourceName turns the numeric id back into its full
    // package:type/entry name. For example, a missing layLoading yields a name ending in
    // id/layLoading, which is far easier to trace than the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is thrown instead of returning null, so callers never receive a
    // binding with an absent view. The message is the fixed prefix joined to the resource name
    // from the previous step.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
