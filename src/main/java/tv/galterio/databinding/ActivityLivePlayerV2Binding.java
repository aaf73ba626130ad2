/*
 * Holds typed references to the views of the activity_live_player_v2 layout so callers reach them
 * as fields instead of looking each one up. Callers get an instance from one of the two inflate
 * overloads, which inflate the layout and hand its root to bind, or by calling bind directly on a
 * root that is already inflated. bind resolves each view by its R.id in a fixed sequence and
 * throws NullPointerException naming the first id it cannot find, so an instance exists only when
 * every view is present. The root must be a ConstraintLayout; it is kept privately as rootView,
 * returned by getRoot, and also exposed as the public topView field. All fields are final, so a
 * binding never changes which views it points at after it is built.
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
import androidx.core.widget.NestedScrollView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.EditTextMedium;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

/**
 * Implements ViewBinding, so code written against that interface can take this binding and call
 * getRoot on it. The constructor is private, so bind is the only route to an instance, and the
 * inflate overloads also go through bind.
 */
public final class ActivityLivePlayerV2Binding implements ViewBinding {
  /**
   * Root of the bound layout. bind casts the passed view to ConstraintLayout before the
   * constructor is called, so a root of any other class fails there with ClassCastException and
   * never reaches this field. Callers read it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Looked up by R.id.LayViews, with the capital letter exactly as the id is written; the field
   * keeps that spelling, so callers must use it as it stands.
   */
  @NonNull
  public final LinearLayout LayViews;

  /**
   * Typed as the Google Mobile Ads AdView, so the layout must declare that class or a subclass
   * under id adViewLive. Any other view class with that id makes the assignment in bind throw
   * ClassCastException instead of the missing-view NullPointerException.
   */
  @NonNull
  public final AdView adViewLive;

  @NonNull
  public final FrameLayout btnContribute;

  /**
   * Both btnContribute and this Land counterpart are looked up unconditionally from the same
   * layout. bind makes no choice per orientation, so the layout must contain both views at the
   * same time, and the same holds for every other pair that differs only by the Land suffix.
   */
  @NonNull
  public final FrameLayout btnContributeLand;

  @NonNull
  public final LinearLayout btnFollowChar;

  @NonNull
  public final LinearLayout btnFollowCharEnd;

  @NonNull
  public final LinearLayout btnFollowDefaultGrad;

  @NonNull
  public final LinearLayout btnFollowDefaultGradEnd;

  /**
   * Typed as CustomButton from the app's own customs package rather than a platform Button. Code
   * using this field gets that subclass directly, and the layout must use that class here or bind
   * fails with ClassCastException.
   */
  @NonNull
  public final CustomButton btnGoLive;

  /**
   * Typed as the third-party CircularProgressIndicator rather than a platform ProgressBar, so its
   * own API is reachable without a cast. The layout view under id circularProgress must be of this
   * class.
   */
  @NonNull
  public final CircularProgressIndicator circularProgress;

  /**
   * A LottieAnimationView, as is coinEarnedLand; both are separate lookups under their own ids, so
   * changing one animation view leaves the other untouched.
   */
  @NonNull
  public final LottieAnimationView coinEarned;

  @NonNull
  public final LottieAnimationView coinEarnedLand;

  /**
   * Looked up by R.id.constraintLayout through findViewById, unlike topView, which is the root
   * itself. The two refer to the same object only if the layout gives the root this id.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Typed as CoordinatorLayout, so the view under id coordinatorLayout must be that class or a
   * subclass for the assignment in bind to succeed.
   */
  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * Typed as the app's EditTextMedium; etMessageLand is a second, independent input field, so text
   * typed into one does not appear in the other unless calling code copies it.
   */
  @NonNull
  public final EditTextMedium etMessage;

  @NonNull
  public final EditTextMedium etMessageLand;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCharFollow;

  @NonNull
  public final ImageView ivCharFollowEnd;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivChatCancel;

  @NonNull
  public final ImageView ivCutRecomnd;

  @NonNull
  public final ImageView ivDetailsCancel;

  @NonNull
  public final ImageView ivLike;

  /**
   * Unlike most image fields here, typed as CircleImageView from the hdodenhof library, as are
   * ivOrganizerEnd, ivSheetUser and ivUserPinned. Replacing it with a plain ImageView in the
   * layout makes bind throw ClassCastException.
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

  /**
   * ivPause and ivPlay are both required and bound independently; this class does not toggle their
   * visibility, so any switching between them is done by the code that holds the binding.
   */
  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlay;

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
  public final CircleImageView ivSheetUser;

  @NonNull
  public final ImageView ivShowDetails;

  @NonNull
  public final CircleImageView ivUserPinned;

  @NonNull
  public final ConstraintLayout layAllContributors;

  @NonNull
  public final ConstraintLayout layBottomChat;

  @NonNull
  public final ConstraintLayout layBottomChatting;

  @NonNull
  public final FrameLayout layBtnFollow;

  @NonNull
  public final FrameLayout layBtnFollowEnd;

  @NonNull
  public final LinearLayout layCastWindow;

  @NonNull
  public final LinearLayout layChat;

  @NonNull
  public final ConstraintLayout layChatLandscape;

  @NonNull
  public final FrameLayout layChatSend;

  @NonNull
  public final LinearLayout layChatTop;

  @NonNull
  public final LinearLayout layContent;

  /**
   * layContriFirst, layContriSecond and layContriThird are three separate lookups, each required;
   * none is derived from another, so all three ids must exist in the layout.
   */
  @NonNull
  public final LinearLayout layContriFirst;

  @NonNull
  public final LinearLayout layContriSecond;

  @NonNull
  public final LinearLayout layContriThird;

  @NonNull
  public final LinearLayout layContributor;

  @NonNull
  public final ConstraintLayout layControls;

  @NonNull
  public final LinearLayout layCreated;

  @NonNull
  public final LinearLayout layLike;

  /**
   * The field is layLike1, but bind resolves it from R.id.layLike_1; searching the layout for
   * layLike1 will not find this view.
   */
  @NonNull
  public final LinearLayout layLike1;

  /**
   * Typed as NestedScrollView, so the view under id layLiveContent must be that class or a
   * subclass, or bind throws ClassCastException when assigning it.
   */
  @NonNull
  public final NestedScrollView layLiveContent;

  @NonNull
  public final FrameLayout layLoading;

  @NonNull
  public final ConstraintLayout layMainSheet;

  @NonNull
  public final FrameLayout layMessageBottom;

  @NonNull
  public final FrameLayout layMessageBottomLand;

  @NonNull
  public final LinearLayout layNoComment;

  @NonNull
  public final LinearLayout layNoCommentLand;

  @NonNull
  public final FrameLayout layOverControls;

  @NonNull
  public final ConstraintLayout layOverPlayer;

  @NonNull
  public final LinearLayout layPinned;

  @NonNull
  public final ConstraintLayout layPinnedMessage;

  @NonNull
  public final FrameLayout layPlayer;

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
  public final LinearLayout layShare;

  @NonNull
  public final FrameLayout laySheetDetailsBottom;

  @NonNull
  public final LinearLayout laySheetLike;

  @NonNull
  public final LinearLayout laySheetUserInfo;

  @NonNull
  public final LinearLayout layTimeForAchievement;

  @NonNull
  public final LinearLayout layTimeForAchievementLand;

  @NonNull
  public final ConstraintLayout layTopPlayer;

  @NonNull
  public final LinearLayout layUnpin;

  @NonNull
  public final ConstraintLayout layUserInfo;

  @NonNull
  public final ConstraintLayout layVideoTitle;

  @NonNull
  public final LinearLayout linearLayout4;

  /**
   * Resolved from R.id.media_route_button, in snake case, while the field uses camel case; the
   * type is the androidx MediaRouteButton, so the layout must declare that class.
   */
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final ProgressBar pbCast;

  @NonNull
  public final ProgressBar pbFollow;

  @NonNull
  public final ProgressBar pbFollowEnd;

  /**
   * Looked up by R.id.pbPLayer with the same mixed capitalisation; the field keeps that spelling,
   * so callers must write pbPLayer as it stands.
   */
  @NonNull
  public final ProgressBar pbPLayer;

  @NonNull
  public final ProgressBar pbRecomnd;

  @NonNull
  public final ProgressBar pbRecomndLand;

  /**
   * Typed as the ExoPlayer 2 PlayerView; this class only holds the view and attaches no player to
   * it, so that is left to the code using the binding.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBarListLand;

  /**
   * This class sets no adapter on rvChats or on any other RecyclerView field it binds; items
   * appear only after calling code configures them.
   */
  @NonNull
  public final RecyclerView rvChats;

  @NonNull
  public final RecyclerView rvLivePlayerContributorLand;

  @NonNull
  public final RecyclerView rvLivePlayerLand;

  @NonNull
  public final RecyclerView rvMiniGameLive;

  @NonNull
  public final RecyclerView rvRecommendations;

  @NonNull
  public final RecyclerView rvRecommendationsLand;

  /**
   * Not looked up by id: bind assigns the root view itself here, so topView and getRoot() return
   * the same object, and changes made through either affect the one view.
   */
  @NonNull
  public final ConstraintLayout topView;

  @NonNull
  public final TextViewMedium tvCastMessage;

  @NonNull
  public final TextViewMedium tvCharFollow;

  @NonNull
  public final TextViewMedium tvCharFollowEnd;

  /**
   * tvCoins, tvCoins2 and tvCoins3 are three independent lookups under three ids, so each view
   * must exist; setting text on one changes only that view.
   */
  @NonNull
  public final TextViewMedium tvCoins;

  @NonNull
  public final TextViewMedium tvCoins2;

  @NonNull
  public final TextViewMedium tvCoins3;

  /**
   * Typed as TextViewSemiBold while most text fields are TextViewMedium; a layout that swaps the
   * class of this view fails the cast in bind. tvFollowTextEnd, tvSheetCreated, tvSheetLikes and
   * tvSheetViews are the other TextViewSemiBold fields.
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
  public final TextViewMedium tvLikeLable;

  @NonNull
  public final TextViewMedium tvLiveLabel;

  @NonNull
  public final TextViewMedium tvLiveRed;

  /**
   * Each End field, such as tvOrganizerEnd, comes from its own id separate from its non-End
   * partner, so both views exist at once and writing to one leaves the other as it was.
   */
  @NonNull
  public final TextViewMedium tvOrganizer;

  @NonNull
  public final TextViewMedium tvOrganizerEnd;

  @NonNull
  public final TextViewMedium tvPinnedUserMessage;

  @NonNull
  public final TextViewMedium tvPinnedUserName;

  @NonNull
  public final TextViewMedium tvQuality;

  @NonNull
  public final TextViewMedium tvSheetCreateYear;

  @NonNull
  public final TextViewSemiBold tvSheetCreated;

  @NonNull
  public final TextViewMedium tvSheetDescription;

  @NonNull
  public final TextViewSemiBold tvSheetLikes;

  @NonNull
  public final TextViewMedium tvSheetTitle;

  @NonNull
  public final TextViewMedium tvSheetUserName;

  @NonNull
  public final TextViewSemiBold tvSheetViews;

  @NonNull
  public final TextViewMedium tvStreamEnded;

  @NonNull
  public final TextViewMedium tvTimeLeft;

  @NonNull
  public final TextViewMedium tvTimeLeftLand;

  @NonNull
  public final TextViewMedium tvUserName;

  @NonNull
  public final TextViewMedium tvUserName2;

  @NonNull
  public final TextViewMedium tvUserName3;

  @NonNull
  public final TextViewMedium tvVideoTitle;

  @NonNull
  public final TextViewMedium tvVideoTitleEnd;

  @NonNull
  public final TextViewMedium tvViewAllLive;

  @NonNull
  public final TextViewMedium tvViewers;

  /**
   * Private, so instances come only from bind, which passes views it has already checked against
   * null; the constructor copies the references without checking them. Parameters are positional
   * and neighbours often share a type, for example runs of LinearLayout and TextViewMedium, so
   * reordering one here without the same change to the call in bind still compiles but points
   * fields at the wrong views.
   */
  private ActivityLivePlayerV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LayViews, @NonNull AdView adViewLive,
      @NonNull FrameLayout btnContribute, @NonNull FrameLayout btnContributeLand,
      @NonNull LinearLayout btnFollowChar, @NonNull LinearLayout btnFollowCharEnd,
      @NonNull LinearLayout btnFollowDefaultGrad, @NonNull LinearLayout btnFollowDefaultGradEnd,
      @NonNull CustomButton btnGoLive, @NonNull CircularProgressIndicator circularProgress,
      @NonNull LottieAnimationView coinEarned, @NonNull LottieAnimationView coinEarnedLand,
      @NonNull ConstraintLayout constraintLayout, @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull EditTextMedium etMessage, @NonNull EditTextMedium etMessageLand,
      @NonNull ImageView ivBack, @NonNull ImageView ivCharFollow,
      @NonNull ImageView ivCharFollowEnd, @NonNull ImageView ivChat,
      @NonNull ImageView ivChatCancel, @NonNull ImageView ivCutRecomnd,
      @NonNull ImageView ivDetailsCancel, @NonNull ImageView ivLike,
      @NonNull CircleImageView ivOrganizer, @NonNull CircleImageView ivOrganizerEnd,
      @NonNull ImageView ivOrientation, @NonNull ImageView ivOther,
      @NonNull ImageView ivOtherRecomnd, @NonNull ImageView ivPause, @NonNull ImageView ivPlay,
      @NonNull ImageView ivSend, @NonNull ImageView ivSendGift, @NonNull ImageView ivSendGiftLand,
      @NonNull ImageView ivSendLand, @NonNull ImageView ivShare,
      @NonNull CircleImageView ivSheetUser, @NonNull ImageView ivShowDetails,
      @NonNull CircleImageView ivUserPinned, @NonNull ConstraintLayout layAllContributors,
      @NonNull ConstraintLayout layBottomChat, @NonNull ConstraintLayout layBottomChatting,
      @NonNull FrameLayout layBtnFollow, @NonNull FrameLayout layBtnFollowEnd,
      @NonNull LinearLayout layCastWindow, @NonNull LinearLayout layChat,
      @NonNull ConstraintLayout layChatLandscape, @NonNull FrameLayout layChatSend,
      @NonNull LinearLayout layChatTop, @NonNull LinearLayout layContent,
      @NonNull LinearLayout layContriFirst, @NonNull LinearLayout layContriSecond,
      @NonNull LinearLayout layContriThird, @NonNull LinearLayout layContributor,
      @NonNull ConstraintLayout layControls, @NonNull LinearLayout layCreated,
      @NonNull LinearLayout layLike, @NonNull LinearLayout layLike1,
      @NonNull NestedScrollView layLiveContent, @NonNull FrameLayout layLoading,
      @NonNull ConstraintLayout layMainSheet, @NonNull FrameLayout layMessageBottom,
      @NonNull FrameLayout layMessageBottomLand, @NonNull LinearLayout layNoComment,
      @NonNull LinearLayout layNoCommentLand, @NonNull FrameLayout layOverControls,
      @NonNull ConstraintLayout layOverPlayer, @NonNull LinearLayout layPinned,
      @NonNull ConstraintLayout layPinnedMessage, @NonNull FrameLayout layPlayer,
      @NonNull LinearLayout layRecomndControl, @NonNull FrameLayout layRecomndLand,
      @NonNull LinearLayout layRedDot, @NonNull ConstraintLayout laySend,
      @NonNull FrameLayout laySendBorder, @NonNull FrameLayout laySendButton,
      @NonNull FrameLayout laySendButtonLand, @NonNull ConstraintLayout laySendLand,
      @NonNull LinearLayout layShare, @NonNull FrameLayout laySheetDetailsBottom,
      @NonNull LinearLayout laySheetLike, @NonNull LinearLayout laySheetUserInfo,
      @NonNull LinearLayout layTimeForAchievement,
      @NonNull LinearLayout layTimeForAchievementLand, @NonNull ConstraintLayout layTopPlayer,
      @NonNull LinearLayout layUnpin, @NonNull ConstraintLayout layUserInfo,
      @NonNull ConstraintLayout layVideoTitle, @NonNull LinearLayout linearLayout4,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull ProgressBar pbCast,
      @NonNull ProgressBar pbFollow, @NonNull ProgressBar pbFollowEnd,
      @NonNull ProgressBar pbPLayer, @NonNull ProgressBar pbRecomnd,
      @NonNull ProgressBar pbRecomndLand, @NonNull PlayerView playerView,
      @NonNull ProgressBar progressBarListLand, @NonNull RecyclerView rvChats,
      @NonNull RecyclerView rvLivePlayerContributorLand, @NonNull RecyclerView rvLivePlayerLand,
      @NonNull RecyclerView rvMiniGameLive, @NonNull RecyclerView rvRecommendations,
      @NonNull RecyclerView rvRecommendationsLand, @NonNull ConstraintLayout topView,
      @NonNull TextViewMedium tvCastMessage, @NonNull TextViewMedium tvCharFollow,
      @NonNull TextViewMedium tvCharFollowEnd, @NonNull TextViewMedium tvCoins,
      @NonNull TextViewMedium tvCoins2, @NonNull TextViewMedium tvCoins3,
      @NonNull TextViewSemiBold tvFollowText, @NonNull TextViewSemiBold tvFollowTextEnd,
      @NonNull TextViewMedium tvFollowers, @NonNull TextViewMedium tvFollowersEnd,
      @NonNull TextViewMedium tvGameName, @NonNull TextViewMedium tvGameNameEnd,
      @NonNull TextViewMedium tvLikeLable, @NonNull TextViewMedium tvLiveLabel,
      @NonNull TextViewMedium tvLiveRed, @NonNull TextViewMedium tvOrganizer,
      @NonNull TextViewMedium tvOrganizerEnd, @NonNull TextViewMedium tvPinnedUserMessage,
      @NonNull TextViewMedium tvPinnedUserName, @NonNull TextViewMedium tvQuality,
      @NonNull TextViewMedium tvSheetCreateYear, @NonNull TextViewSemiBold tvSheetCreated,
      @NonNull TextViewMedium tvSheetDescription, @NonNull TextViewSemiBold tvSheetLikes,
      @NonNull TextViewMedium tvSheetTitle, @NonNull TextViewMedium tvSheetUserName,
      @NonNull TextViewSemiBold tvSheetViews, @NonNull TextViewMedium tvStreamEnded,
      @NonNull TextViewMedium tvTimeLeft, @NonNull TextViewMedium tvTimeLeftLand,
      @NonNull TextViewMedium tvUserName, @NonNull TextViewMedium tvUserName2,
      @NonNull TextViewMedium tvUserName3, @NonNull TextViewMedium tvVideoTitle,
      @NonNull TextViewMedium tvVideoTitleEnd, @NonNull TextViewMedium tvViewAllLive,
      @NonNull TextViewMedium tvViewers) {
    // Stored unchanged; getRoot returns this reference, and bind passes the same object again as
    // topView, so the two fields alias one view.
    this.rootView = rootView;
    this.LayViews = LayViews;
    this.adViewLive = adViewLive;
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
    this.ivChatCancel = ivChatCancel;
    this.ivCutRecomnd = ivCutRecomnd;
    this.ivDetailsCancel = ivDetailsCancel;
    this.ivLike = ivLike;
    this.ivOrganizer = ivOrganizer;
    this.ivOrganizerEnd = ivOrganizerEnd;
    this.ivOrientation = ivOrientation;
    this.ivOther = ivOther;
    this.ivOtherRecomnd = ivOtherRecomnd;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivSend = ivSend;
    this.ivSendGift = ivSendGift;
    this.ivSendGiftLand = ivSendGiftLand;
    this.ivSendLand = ivSendLand;
    this.ivShare = ivShare;
    this.ivSheetUser = ivSheetUser;
    this.ivShowDetails = ivShowDetails;
    this.ivUserPinned = ivUserPinned;
    this.layAllContributors = layAllContributors;
    this.layBottomChat = layBottomChat;
    this.layBottomChatting = layBottomChatting;
    this.layBtnFollow = layBtnFollow;
    this.layBtnFollowEnd = layBtnFollowEnd;
    this.layCastWindow = layCastWindow;
    this.layChat = layChat;
    this.layChatLandscape = layChatLandscape;
    this.layChatSend = layChatSend;
    this.layChatTop = layChatTop;
    this.layContent = layContent;
    this.layContriFirst = layContriFirst;
    this.layContriSecond = layContriSecond;
    this.layContriThird = layContriThird;
    this.layContributor = layContributor;
    this.layControls = layControls;
    this.layCreated = layCreated;
    this.layLike = layLike;
    this.layLike1 = layLike1;
    this.layLiveContent = layLiveContent;
    this.layLoading = layLoading;
    this.layMainSheet = layMainSheet;
    this.layMessageBottom = layMessageBottom;
    this.layMessageBottomLand = layMessageBottomLand;
    this.layNoComment = layNoComment;
    this.layNoCommentLand = layNoCommentLand;
    this.layOverControls = layOverControls;
    this.layOverPlayer = layOverPlayer;
    this.layPinned = layPinned;
    this.layPinnedMessage = layPinnedMessage;
    this.layPlayer = layPlayer;
    this.layRecomndControl = layRecomndControl;
    this.layRecomndLand = layRecomndLand;
    this.layRedDot = layRedDot;
    this.laySend = laySend;
    this.laySendBorder = laySendBorder;
    this.laySendButton = laySendButton;
    this.laySendButtonLand = laySendButtonLand;
    this.laySendLand = laySendLand;
    this.layShare = layShare;
    this.laySheetDetailsBottom = laySheetDetailsBottom;
    this.laySheetLike = laySheetLike;
    this.laySheetUserInfo = laySheetUserInfo;
    this.layTimeForAchievement = layTimeForAchievement;
    this.layTimeForAchievementLand = layTimeForAchievementLand;
    this.layTopPlayer = layTopPlayer;
    this.layUnpin = layUnpin;
    this.layUserInfo = layUserInfo;
    this.layVideoTitle = layVideoTitle;
    this.linearLayout4 = linearLayout4;
    this.mediaRouteButton = mediaRouteButton;
    this.pbCast = pbCast;
    this.pbFollow = pbFollow;
    this.pbFollowEnd = pbFollowEnd;
    this.pbPLayer = pbPLayer;
    this.pbRecomnd = pbRecomnd;
    this.pbRecomndLand = pbRecomndLand;
    this.playerView = playerView;
    this.progressBarListLand = progressBarListLand;
    this.rvChats = rvChats;
    this.rvLivePlayerContributorLand = rvLivePlayerContributorLand;
    this.rvLivePlayerLand = rvLivePlayerLand;
    this.rvMiniGameLive = rvMiniGameLive;
    this.rvRecommendations = rvRecommendations;
    this.rvRecommendationsLand = rvRecommendationsLand;
    this.topView = topView;
    this.tvCastMessage = tvCastMessage;
    this.tvCharFollow = tvCharFollow;
    this.tvCharFollowEnd = tvCharFollowEnd;
    this.tvCoins = tvCoins;
    this.tvCoins2 = tvCoins2;
    this.tvCoins3 = tvCoins3;
    this.tvFollowText = tvFollowText;
    this.tvFollowTextEnd = tvFollowTextEnd;
    this.tvFollowers = tvFollowers;
    this.tvFollowersEnd = tvFollowersEnd;
    this.tvGameName = tvGameName;
    this.tvGameNameEnd = tvGameNameEnd;
    this.tvLikeLable = tvLikeLable;
    this.tvLiveLabel = tvLiveLabel;
    this.tvLiveRed = tvLiveRed;
    this.tvOrganizer = tvOrganizer;
    this.tvOrganizerEnd = tvOrganizerEnd;
    this.tvPinnedUserMessage = tvPinnedUserMessage;
    this.tvPinnedUserName = tvPinnedUserName;
    this.tvQuality = tvQuality;
    this.tvSheetCreateYear = tvSheetCreateYear;
    this.tvSheetCreated = tvSheetCreated;
    this.tvSheetDescription = tvSheetDescription;
    this.tvSheetLikes = tvSheetLikes;
    this.tvSheetTitle = tvSheetTitle;
    this.tvSheetUserName = tvSheetUserName;
    this.tvSheetViews = tvSheetViews;
    this.tvStreamEnded = tvStreamEnded;
    this.tvTimeLeft = tvTimeLeft;
    this.tvTimeLeftLand = tvTimeLeftLand;
    this.tvUserName = tvUserName;
    this.tvUserName2 = tvUserName2;
    this.tvUserName3 = tvUserName3;
    this.tvVideoTitle = tvVideoTitle;
    this.tvVideoTitleEnd = tvVideoTitleEnd;
    this.tvViewAllLive = tvViewAllLive;
    this.tvViewers = tvViewers;
  }

  /**
   * Returns the stored root with no lookup. The return type is narrowed from View to
   * ConstraintLayout, so callers get the subtype without casting, and the result is the same
   * object as topView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attach by delegating with null and false. The root therefore
   * gets no layout params from a parent and is added to no hierarchy; placing it is left to the
   * caller.
   */
  @NonNull
  public static ActivityLivePlayerV2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null: the code calls parent.addView directly,
   * and a null parent throws NullPointerException there before any binding is made. With
   * attachToParent false, parent may be null.
   */
  @NonNull
  public static ActivityLivePlayerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to LayoutInflater, even when attachToParent is true. With a non-null
    // parent the inflater uses it only to build the root's layout params. Had true been passed,
    // LayoutInflater would return the parent rather than the layout's root, and bind would search
    // the parent and cast it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_live_player_v2, parent, false);
    // Attaching happens before bind, so if bind then throws for an absent view, the root has
    // already been added to parent and stays there.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the freshly inflated root, so an id absent from this layout surfaces here as
    // the NullPointerException thrown by bind.
    return bind(root);
  }

  /**
   * Accepts any inflated view, not only one produced by inflate, so it can wrap a layout built
   * elsewhere. The view must be a ConstraintLayout containing every id looked up below; otherwise
   * the method throws rather than returning a partly filled binding.
   */
  @NonNull
  public static ActivityLivePlayerV2Binding bind(@NonNull View rootView) {
    // Look up every required view; the first one missing is reported by its resource name.
    int id;
    // Labelled block used as a forward jump. Each failed lookup breaks out of it, skipping the
    // return at its end, and control falls through to the error path after the block. The only
    // normal exit is that return.
    missingId: {
      // id is assigned before each lookup rather than passed inline, so after a break it still
      // holds the id that failed. For example, if LayViews is found but adViewLive is not, the
      // break happens with id equal to R.id.adViewLive, and the message names adViewLive.
      id = R.id.LayViews;
      // findViewById checks rootView and its descendants and returns null when none carries the
      // id. If the id appears more than once, only the first match it finds is returned. Its
      // result is generic, so a view of the wrong class fails with ClassCastException on this
      // assignment, not with the missing-view message.
      LinearLayout LayViews = rootView.findViewById(id);
      if (LayViews == null) {
        break missingId;
      }

      id = R.id.adViewLive;
      AdView adViewLive = rootView.findViewById(id);
      if (adViewLive == null) {
        break missingId;
      }

      // Lookups follow the order in which the fields are declared, so when several views are
      // absent only the earliest one in this sequence is reported; once that one exists in the
      // layout, the next absent one is reported on the following run.
      id = R.id.btnContribute;
      FrameLayout btnContribute = rootView.findViewById(id);
      if (btnContribute == null) {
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

      id = R.id.ivChatCancel;
      ImageView ivChatCancel = rootView.findViewById(id);
      if (ivChatCancel == null) {
        break missingId;
      }

      id = R.id.ivCutRecomnd;
      ImageView ivCutRecomnd = rootView.findViewById(id);
      if (ivCutRecomnd == null) {
        break missingId;
      }

      id = R.id.ivDetailsCancel;
      ImageView ivDetailsCancel = rootView.findViewById(id);
      if (ivDetailsCancel == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = rootView.findViewById(id);
      if (ivLike == null) {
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

      id = R.id.ivSheetUser;
      CircleImageView ivSheetUser = rootView.findViewById(id);
      if (ivSheetUser == null) {
        break missingId;
      }

      id = R.id.ivShowDetails;
      ImageView ivShowDetails = rootView.findViewById(id);
      if (ivShowDetails == null) {
        break missingId;
      }

      id = R.id.ivUserPinned;
      CircleImageView ivUserPinned = rootView.findViewById(id);
      if (ivUserPinned == null) {
        break missingId;
      }

      id = R.id.layAllContributors;
      ConstraintLayout layAllContributors = rootView.findViewById(id);
      if (layAllContributors == null) {
        break missingId;
      }

      id = R.id.layBottomChat;
      ConstraintLayout layBottomChat = rootView.findViewById(id);
      if (layBottomChat == null) {
        break missingId;
      }

      id = R.id.layBottomChatting;
      ConstraintLayout layBottomChatting = rootView.findViewById(id);
      if (layBottomChatting == null) {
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

      id = R.id.layChat;
      LinearLayout layChat = rootView.findViewById(id);
      if (layChat == null) {
        break missingId;
      }

      id = R.id.layChatLandscape;
      ConstraintLayout layChatLandscape = rootView.findViewById(id);
      if (layChatLandscape == null) {
        break missingId;
      }

      id = R.id.layChatSend;
      FrameLayout layChatSend = rootView.findViewById(id);
      if (layChatSend == null) {
        break missingId;
      }

      id = R.id.layChatTop;
      LinearLayout layChatTop = rootView.findViewById(id);
      if (layChatTop == null) {
        break missingId;
      }

      id = R.id.layContent;
      LinearLayout layContent = rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.layContriFirst;
      LinearLayout layContriFirst = rootView.findViewById(id);
      if (layContriFirst == null) {
        break missingId;
      }

      id = R.id.layContriSecond;
      LinearLayout layContriSecond = rootView.findViewById(id);
      if (layContriSecond == null) {
        break missingId;
      }

      id = R.id.layContriThird;
      LinearLayout layContriThird = rootView.findViewById(id);
      if (layContriThird == null) {
        break missingId;
      }

      id = R.id.layContributor;
      LinearLayout layContributor = rootView.findViewById(id);
      if (layContributor == null) {
        break missingId;
      }

      id = R.id.layControls;
      ConstraintLayout layControls = rootView.findViewById(id);
      if (layControls == null) {
        break missingId;
      }

      id = R.id.layCreated;
      LinearLayout layCreated = rootView.findViewById(id);
      if (layCreated == null) {
        break missingId;
      }

      id = R.id.layLike;
      LinearLayout layLike = rootView.findViewById(id);
      if (layLike == null) {
        break missingId;
      }

      // The resource id here is layLike_1, while the local and the field are layLike1; the name
      // passed to the error message would likewise show layLike_1.
      id = R.id.layLike_1;
      LinearLayout layLike1 = rootView.findViewById(id);
      if (layLike1 == null) {
        break missingId;
      }

      id = R.id.layLiveContent;
      NestedScrollView layLiveContent = rootView.findViewById(id);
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

      id = R.id.layNoComment;
      LinearLayout layNoComment = rootView.findViewById(id);
      if (layNoComment == null) {
        break missingId;
      }

      id = R.id.layNoCommentLand;
      LinearLayout layNoCommentLand = rootView.findViewById(id);
      if (layNoCommentLand == null) {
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

      id = R.id.layPinned;
      LinearLayout layPinned = rootView.findViewById(id);
      if (layPinned == null) {
        break missingId;
      }

      id = R.id.layPinnedMessage;
      ConstraintLayout layPinnedMessage = rootView.findViewById(id);
      if (layPinnedMessage == null) {
        break missingId;
      }

      id = R.id.layPlayer;
      FrameLayout layPlayer = rootView.findViewById(id);
      if (layPlayer == null) {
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

      id = R.id.layShare;
      LinearLayout layShare = rootView.findViewById(id);
      if (layShare == null) {
        break missingId;
      }

      id = R.id.laySheetDetailsBottom;
      FrameLayout laySheetDetailsBottom = rootView.findViewById(id);
      if (laySheetDetailsBottom == null) {
        break missingId;
      }

      id = R.id.laySheetLike;
      LinearLayout laySheetLike = rootView.findViewById(id);
      if (laySheetLike == null) {
        break missingId;
      }

      id = R.id.laySheetUserInfo;
      LinearLayout laySheetUserInfo = rootView.findViewById(id);
      if (laySheetUserInfo == null) {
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

      id = R.id.layTopPlayer;
      ConstraintLayout layTopPlayer = rootView.findViewById(id);
      if (layTopPlayer == null) {
        break missingId;
      }

      id = R.id.layUnpin;
      LinearLayout layUnpin = rootView.findViewById(id);
      if (layUnpin == null) {
        break missingId;
      }

      id = R.id.layUserInfo;
      ConstraintLayout layUserInfo = rootView.findViewById(id);
      if (layUserInfo == null) {
        break missingId;
      }

      id = R.id.layVideoTitle;
      ConstraintLayout layVideoTitle = rootView.findViewById(id);
      if (layVideoTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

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

      // Each lookup traverses the view tree afresh, so bind costs one search per field. Holding
      // one binding and reading its fields avoids repeating all of these searches.
      id = R.id.playerView;
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBarListLand;
      ProgressBar progressBarListLand = rootView.findViewById(id);
      if (progressBarListLand == null) {
        break missingId;
      }

      id = R.id.rvChats;
      RecyclerView rvChats = rootView.findViewById(id);
      if (rvChats == null) {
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

      id = R.id.rvMiniGameLive;
      RecyclerView rvMiniGameLive = rootView.findViewById(id);
      if (rvMiniGameLive == null) {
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

      // The root itself, not a lookup. This cast is the first point where bind requires rootView
      // to be a ConstraintLayout. It runs after the lookups above, so a wrong root class with an
      // earlier view absent still reports that view; with all earlier views present it throws
      // ClassCastException here.
      ConstraintLayout topView = (ConstraintLayout) rootView;

      // Lookups resume after topView with the text fields, each still assigning id first so a
      // failure here is reported under its own name.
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

      id = R.id.tvCoins;
      TextViewMedium tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tvCoins2;
      TextViewMedium tvCoins2 = rootView.findViewById(id);
      if (tvCoins2 == null) {
        break missingId;
      }

      id = R.id.tvCoins3;
      TextViewMedium tvCoins3 = rootView.findViewById(id);
      if (tvCoins3 == null) {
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

      id = R.id.tvLikeLable;
      TextViewMedium tvLikeLable = rootView.findViewById(id);
      if (tvLikeLable == null) {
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

      id = R.id.tvPinnedUserMessage;
      TextViewMedium tvPinnedUserMessage = rootView.findViewById(id);
      if (tvPinnedUserMessage == null) {
        break missingId;
      }

      id = R.id.tvPinnedUserName;
      TextViewMedium tvPinnedUserName = rootView.findViewById(id);
      if (tvPinnedUserName == null) {
        break missingId;
      }

      id = R.id.tvQuality;
      TextViewMedium tvQuality = rootView.findViewById(id);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tvSheetCreateYear;
      TextViewMedium tvSheetCreateYear = rootView.findViewById(id);
      if (tvSheetCreateYear == null) {
        break missingId;
      }

      id = R.id.tvSheetCreated;
      TextViewSemiBold tvSheetCreated = rootView.findViewById(id);
      if (tvSheetCreated == null) {
        break missingId;
      }

      id = R.id.tvSheetDescription;
      TextViewMedium tvSheetDescription = rootView.findViewById(id);
      if (tvSheetDescription == null) {
        break missingId;
      }

      id = R.id.tvSheetLikes;
      TextViewSemiBold tvSheetLikes = rootView.findViewById(id);
      if (tvSheetLikes == null) {
        break missingId;
      }

      id = R.id.tvSheetTitle;
      TextViewMedium tvSheetTitle = rootView.findViewById(id);
      if (tvSheetTitle == null) {
        break missingId;
      }

      id = R.id.tvSheetUserName;
      TextViewMedium tvSheetUserName = rootView.findViewById(id);
      if (tvSheetUserName == null) {
        break missingId;
      }

      id = R.id.tvSheetViews;
      TextViewSemiBold tvSheetViews = rootView.findViewById(id);
      if (tvSheetViews == null) {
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

      id = R.id.tvUserName;
      TextViewMedium tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvUserName2;
      TextViewMedium tvUserName2 = rootView.findViewById(id);
      if (tvUserName2 == null) {
        break missingId;
      }

      id = R.id.tvUserName3;
      TextViewMedium tvUserName3 = rootView.findViewById(id);
      if (tvUserName3 == null) {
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

      id = R.id.tvViewAllLive;
      TextViewMedium tvViewAllLive = rootView.findViewById(id);
      if (tvViewAllLive == null) {
        break missingId;
      }

      // Last lookup. Getting past its check means every required view was found and every local
      // below is non-null.
      id = R.id.tvViewers;
      TextViewMedium tvViewers = rootView.findViewById(id);
      if (tvViewers == null) {
        break missingId;
      }

      // Arguments must line up positionally with the constructor's parameters. The root is cast
      // again here; it already passed the same cast when topView was assigned, so this one cannot
      // throw at this point.
      return new ActivityLivePlayerV2Binding((ConstraintLayout) rootView, LayViews, adViewLive,
          btnContribute, btnContributeLand, btnFollowChar, btnFollowCharEnd, btnFollowDefaultGrad,
          btnFollowDefaultGradEnd, btnGoLive, circularProgress, coinEarned, coinEarnedLand,
          constraintLayout, coordinatorLayout, etMessage, etMessageLand, ivBack, ivCharFollow,
          ivCharFollowEnd, ivChat, ivChatCancel, ivCutRecomnd, ivDetailsCancel, ivLike,
          ivOrganizer, ivOrganizerEnd, ivOrientation, ivOther, ivOtherRecomnd, ivPause, ivPlay,
          ivSend, ivSendGift, ivSendGiftLand, ivSendLand, ivShare, ivSheetUser, ivShowDetails,
          ivUserPinned, layAllContributors, layBottomChat, layBottomChatting, layBtnFollow,
          layBtnFollowEnd, layCastWindow, layChat, layChatLandscape, layChatSend, layChatTop,
          layContent, layContriFirst, layContriSecond, layContriThird, layContributor, layControls,
          layCreated, layLike, layLike1, layLiveContent, layLoading, layMainSheet, layMessageBottom,
          layMessageBottomLand, layNoComment, layNoCommentLand, layOverControls, layOverPlayer,
          layPinned, layPinnedMessage, layPlayer, layRecomndControl, layRecomndLand, layRedDot,
          laySend, laySendBorder, laySendButton, laySendButtonLand, laySendLand, layShare,
          laySheetDetailsBottom, laySheetLike, laySheetUserInfo, layTimeForAchievement,
          layTimeForAchievementLand, layTopPlayer, layUnpin, layUserInfo, layVideoTitle,
          linearLayout4, mediaRouteButton, pbCast, pbFollow, pbFollowEnd, pbPLayer, pbRecomnd,
          pbRecomndLand, playerView, progressBarListLand, rvChats, rvLivePlayerContributorLand,
          rvLivePlayerLand, rvMiniGameLive, rvRecommendations, rvRecommendationsLand, topView,
          tvCastMessage, tvCharFollow, tvCharFollowEnd, tvCoins, tvCoins2, tvCoins3, tvFollowText,
          tvFollowTextEnd, tvFollowers, tvFollowersEnd, tvGameName, tvGameNameEnd, tvLikeLable,
          tvLiveLabel, tvLiveRed, tvOrganizer, tvOrganizerEnd, tvPinnedUserMessage, tvPinnedUserName,
          tvQuality, tvSheetCreateYear, tvSheetCreated, tvSheetDescription, tvSheetLikes,
          tvSheetTitle, tvSheetUserName, tvSheetViews, tvStreamEnded, tvTimeLeft, tvTimeLeftLand,
          tvUserName, tvUserName2, tvUserName3, tvVideoTitle, tvVideoTitleEnd, tvViewAllLive,
          tvViewers);
    }
    // Reached only through a break, with id still holding the lookup that failed. getResourceName
    // returns the full package:type/entry form, so the message ends with something like
    // :id/adViewLive rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing is caught or retried here. Callers of bind and of both inflate overloads receive
    // this NullPointerException directly, and no binding object is produced.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
