/*
 * Binds the views of the activity_video_player_v2 layout to typed final fields, so callers reach
 * each view without doing their own lookups. A caller gets an instance in one of two ways. It can
 * use an inflate overload, which inflates the layout and passes the new root to bind. Or it can
 * call bind directly with a root it has already inflated. bind searches that root for every
 * required id in a fixed order and throws a NullPointerException naming the first id it cannot
 * find; only when all are found does it call the private constructor, which stores each reference
 * in its field, and getRoot then hands back the root view for the caller to display.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.AdView;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;
import tv.galterio.utils.youtubePlayer.views.YouTubePlayerView;

/**
 * Suppressing "all" silences every compiler warning in the class body. The class is final and its
 * constructor private, so bind is the only path that creates an instance; both inflate overloads
 * end in bind as well.
 */
@SuppressWarnings({"all"})
public final class ActivityVideoPlayerV2Binding implements ViewBinding {
  // Root of the inflated layout, kept private and exposed through getRoot. Unlike every other
  // field it is not found by id: it is the very View passed to bind, cast to ConstraintLayout.
  @NonNull
  private final ConstraintLayout rootView;

  // Each public field is final, assigned once in the constructor and never null on an instance,
  // because bind throws before construction if any lookup returns null. Each field name is
  // identical to the R.id name used to find it, including odd casing like this one, so code must
  // use the spelling exactly as written.
  @NonNull
  public final LinearLayout LayViews;

  // Typed as the project's own YouTubePlayerView class. bind therefore requires the view under
  // this id to be that class or a subclass; any other view type fails the typed assignment with a
  // ClassCastException.
  @NonNull
  public final YouTubePlayerView YoutubeplayerView;

  // Google Mobile Ads banner view. This class only stores the reference and calls no method on it,
  // so any ad setup or loading happens wherever the binding is used.
  @NonNull
  public final AdView adViewVideo;

  @NonNull
  public final LinearLayout btnFollowChar;

  // Several names come in pairs, one plain and one ending in End, as with btnFollowChar and this
  // field. bind makes no exception for either copy, so the inflated layout must contain both or
  // binding fails.
  @NonNull
  public final LinearLayout btnFollowCharEnd;

  @NonNull
  public final LinearLayout btnFollowDefaultGrad;

  @NonNull
  public final LinearLayout btnFollowDefaultGradEnd;

  // Found through its own id, separately from rootView, which bind receives directly rather than
  // by lookup. Both are ConstraintLayout instances but they are distinct fields.
  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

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

  // CircleImageView comes from the de.hdodenhof library and extends ImageView. The view under this
  // id must be a CircleImageView, though: a plain ImageView would not satisfy the typed lookup.
  @NonNull
  public final CircleImageView ivClippedBy;

  @NonNull
  public final ImageView ivCut;

  @NonNull
  public final ImageView ivCutRecomnd;

  @NonNull
  public final ImageView ivDetailsCancel;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivLike;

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
  public final ImageView ivPip;

  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRecomndCross;

  @NonNull
  public final ImageView ivRewind;

  @NonNull
  public final ImageView ivShare;

  @NonNull
  public final CircleImageView ivSheetUser;

  @NonNull
  public final ImageView ivShowDetails;

  @NonNull
  public final FrameLayout layBtnFollow;

  @NonNull
  public final FrameLayout layBtnFollowEnd;

  @NonNull
  public final LinearLayout layCastWindow;

  @NonNull
  public final LinearLayout layChat;

  // Names ending in Landscape or Land are still required views. bind demands them in whichever
  // variant of the layout resource the inflater resolves, so every configuration of that layout
  // must define them.
  @NonNull
  public final ConstraintLayout layChatLandscape;

  @NonNull
  public final RelativeLayout layClippedBy;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final LinearLayout layContentEnd;

  @NonNull
  public final ConstraintLayout layControls;

  @NonNull
  public final LinearLayout layCreateShots;

  @NonNull
  public final LinearLayout layCreated;

  @NonNull
  public final LinearLayout layLike;

  @NonNull
  public final FrameLayout layLoading;

  @NonNull
  public final ConstraintLayout layMainSheet;

  @NonNull
  public final LinearLayout layNoComment;

  @NonNull
  public final LinearLayout layNoCommentLand;

  @NonNull
  public final FrameLayout layOverControls;

  @NonNull
  public final ConstraintLayout layOverPlayer;

  @NonNull
  public final FrameLayout layPlayer;

  @NonNull
  public final ConstraintLayout layPlayerControl;

  @NonNull
  public final LinearLayout layRecomnd;

  @NonNull
  public final LinearLayout layRecomndControl;

  @NonNull
  public final FrameLayout layRecomndLand;

  @NonNull
  public final LinearLayout layShare;

  @NonNull
  public final FrameLayout laySheetDetailsBottom;

  @NonNull
  public final LinearLayout laySheetLike;

  @NonNull
  public final LinearLayout laySheetUserInfo;

  @NonNull
  public final ConstraintLayout layTopPlayer;

  @NonNull
  public final ConstraintLayout layUserInfo;

  @NonNull
  public final FrameLayout layVideoChatBottom;

  // NestedScrollView from androidx.core. It holds at most one direct child, a rule of that widget
  // rather than of this binding.
  @NonNull
  public final NestedScrollView layVideoContent;

  @NonNull
  public final ConstraintLayout layVideoTitle;

  @NonNull
  public final LinearLayout linearLayout4;

  // MediaRouteButton from androidx.mediarouter. The binding attaches no route selector or dialog
  // factory to it; it only keeps the reference.
  @NonNull
  public final MediaRouteButton mediaRouteButton;

  @NonNull
  public final ProgressBar pbCast;

  @NonNull
  public final ProgressBar pbFollow;

  @NonNull
  public final ProgressBar pbFollowEnd;

  @NonNull
  public final ProgressBar pbPLayer;

  @NonNull
  public final ProgressBar pbRecomnd;

  @NonNull
  public final ProgressBar pbRecomndLand;

  // ExoPlayer PlayerView. Storing it here does not attach any player, so the view shows nothing
  // until a caller connects one.
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBarList;

  @NonNull
  public final ProgressBar progressBarListLand;

  // RecyclerView fields are only stored. This class sets no adapter or layout manager on any of
  // them.
  @NonNull
  public final RecyclerView rvLivePlayerContributorLand;

  @NonNull
  public final RecyclerView rvLivePlayerLand;

  @NonNull
  public final RecyclerView rvMiniGame;

  @NonNull
  public final RecyclerView rvRecommendations;

  @NonNull
  public final RecyclerView rvRecommendationsLand;

  @NonNull
  public final RecyclerView rvVideoPlayer;

  @NonNull
  public final RecyclerView rvVideoPlayerContributor;

  // AppCompatSeekBar is the AppCompat variant of SeekBar. A platform SeekBar placed under this id
  // would not pass the typed assignment.
  @NonNull
  public final AppCompatSeekBar sbPlayer;

  // TextViewMedium is a project text view type. Every tv field is typed either as it or as
  // TextViewSemiBold, and bind requires the exact class or a subclass for each id.
  @NonNull
  public final TextViewMedium tvAgo;

  @NonNull
  public final TextViewMedium tvCastMessage;

  @NonNull
  public final TextViewMedium tvCharFollow;

  @NonNull
  public final TextViewMedium tvCharFollowEnd;

  @NonNull
  public final TextViewMedium tvClippedBy;

  @NonNull
  public final TextViewMedium tvDuration;

  @NonNull
  public final TextViewMedium tvEventName;

  // One of the fields typed TextViewSemiBold instead of TextViewMedium. Swapping the widget type
  // in the layout for this id would make the typed assignment in bind throw ClassCastException.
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
  public final TextViewMedium tvNoInternetPIP;

  @NonNull
  public final TextViewMedium tvOrganizer;

  @NonNull
  public final TextViewMedium tvOrganizerEnd;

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
  public final TextViewMedium tvTotalDuration;

  @NonNull
  public final TextViewMedium tvVideoTitle;

  @NonNull
  public final TextViewMedium tvVideoTitleEnd;

  @NonNull
  public final TextViewMedium tvViewAll;

  // Private, so only bind can call it, and only after every lookup has succeeded. Parameters are
  // positional and many share a type, such as the long run of ImageView ones. Swapping two
  // arguments of the same type in bind's call would still compile but would wire the wrong views
  // into the fields.
  private ActivityVideoPlayerV2Binding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout LayViews, @NonNull YouTubePlayerView YoutubeplayerView,
      @NonNull AdView adViewVideo, @NonNull LinearLayout btnFollowChar,
      @NonNull LinearLayout btnFollowCharEnd, @NonNull LinearLayout btnFollowDefaultGrad,
      @NonNull LinearLayout btnFollowDefaultGradEnd, @NonNull ConstraintLayout constraintLayout,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivCharFollow, @NonNull ImageView ivCharFollowEnd,
      @NonNull ImageView ivChat, @NonNull ImageView ivChatCancel,
      @NonNull CircleImageView ivClippedBy, @NonNull ImageView ivCut,
      @NonNull ImageView ivCutRecomnd, @NonNull ImageView ivDetailsCancel,
      @NonNull ImageView ivForward, @NonNull ImageView ivLike,
      @NonNull CircleImageView ivOrganizer, @NonNull CircleImageView ivOrganizerEnd,
      @NonNull ImageView ivOrientation, @NonNull ImageView ivOther,
      @NonNull ImageView ivOtherRecomnd, @NonNull ImageView ivPause, @NonNull ImageView ivPip,
      @NonNull ImageView ivPlay, @NonNull ImageView ivRecomndCross, @NonNull ImageView ivRewind,
      @NonNull ImageView ivShare, @NonNull CircleImageView ivSheetUser,
      @NonNull ImageView ivShowDetails, @NonNull FrameLayout layBtnFollow,
      @NonNull FrameLayout layBtnFollowEnd, @NonNull LinearLayout layCastWindow,
      @NonNull LinearLayout layChat, @NonNull ConstraintLayout layChatLandscape,
      @NonNull RelativeLayout layClippedBy, @NonNull LinearLayout layContent,
      @NonNull LinearLayout layContentEnd, @NonNull ConstraintLayout layControls,
      @NonNull LinearLayout layCreateShots, @NonNull LinearLayout layCreated,
      @NonNull LinearLayout layLike, @NonNull FrameLayout layLoading,
      @NonNull ConstraintLayout layMainSheet, @NonNull LinearLayout layNoComment,
      @NonNull LinearLayout layNoCommentLand, @NonNull FrameLayout layOverControls,
      @NonNull ConstraintLayout layOverPlayer, @NonNull FrameLayout layPlayer,
      @NonNull ConstraintLayout layPlayerControl, @NonNull LinearLayout layRecomnd,
      @NonNull LinearLayout layRecomndControl, @NonNull FrameLayout layRecomndLand,
      @NonNull LinearLayout layShare, @NonNull FrameLayout laySheetDetailsBottom,
      @NonNull LinearLayout laySheetLike, @NonNull LinearLayout laySheetUserInfo,
      @NonNull ConstraintLayout layTopPlayer, @NonNull ConstraintLayout layUserInfo,
      @NonNull FrameLayout layVideoChatBottom, @NonNull NestedScrollView layVideoContent,
      @NonNull ConstraintLayout layVideoTitle, @NonNull LinearLayout linearLayout4,
      @NonNull MediaRouteButton mediaRouteButton, @NonNull ProgressBar pbCast,
      @NonNull ProgressBar pbFollow, @NonNull ProgressBar pbFollowEnd,
      @NonNull ProgressBar pbPLayer, @NonNull ProgressBar pbRecomnd,
      @NonNull ProgressBar pbRecomndLand, @NonNull PlayerView playerView,
      @NonNull ProgressBar progressBarList, @NonNull ProgressBar progressBarListLand,
      @NonNull RecyclerView rvLivePlayerContributorLand, @NonNull RecyclerView rvLivePlayerLand,
      @NonNull RecyclerView rvMiniGame, @NonNull RecyclerView rvRecommendations,
      @NonNull RecyclerView rvRecommendationsLand, @NonNull RecyclerView rvVideoPlayer,
      @NonNull RecyclerView rvVideoPlayerContributor, @NonNull AppCompatSeekBar sbPlayer,
      @NonNull TextViewMedium tvAgo, @NonNull TextViewMedium tvCastMessage,
      @NonNull TextViewMedium tvCharFollow, @NonNull TextViewMedium tvCharFollowEnd,
      @NonNull TextViewMedium tvClippedBy, @NonNull TextViewMedium tvDuration,
      @NonNull TextViewMedium tvEventName, @NonNull TextViewSemiBold tvFollowText,
      @NonNull TextViewSemiBold tvFollowTextEnd, @NonNull TextViewMedium tvFollowers,
      @NonNull TextViewMedium tvFollowersEnd, @NonNull TextViewMedium tvGameName,
      @NonNull TextViewMedium tvGameNameEnd, @NonNull TextViewMedium tvLikeLable,
      @NonNull TextViewMedium tvNoInternetPIP, @NonNull TextViewMedium tvOrganizer,
      @NonNull TextViewMedium tvOrganizerEnd, @NonNull TextViewMedium tvQuality,
      @NonNull TextViewMedium tvSheetCreateYear, @NonNull TextViewSemiBold tvSheetCreated,
      @NonNull TextViewMedium tvSheetDescription, @NonNull TextViewSemiBold tvSheetLikes,
      @NonNull TextViewMedium tvSheetTitle, @NonNull TextViewMedium tvSheetUserName,
      @NonNull TextViewSemiBold tvSheetViews, @NonNull TextViewMedium tvTotalDuration,
      @NonNull TextViewMedium tvVideoTitle, @NonNull TextViewMedium tvVideoTitleEnd,
      @NonNull TextViewMedium tvViewAll) {
    // The constructor does no checking of its own. The non-null guarantee of every field rests
    // entirely on bind's null checks running first.
    this.rootView = rootView;
    this.LayViews = LayViews;
    this.YoutubeplayerView = YoutubeplayerView;
    this.adViewVideo = adViewVideo;
    this.btnFollowChar = btnFollowChar;
    this.btnFollowCharEnd = btnFollowCharEnd;
    this.btnFollowDefaultGrad = btnFollowDefaultGrad;
    this.btnFollowDefaultGradEnd = btnFollowDefaultGradEnd;
    this.constraintLayout = constraintLayout;
    this.coordinatorLayout = coordinatorLayout;
    this.ivBack = ivBack;
    this.ivCharFollow = ivCharFollow;
    this.ivCharFollowEnd = ivCharFollowEnd;
    this.ivChat = ivChat;
    this.ivChatCancel = ivChatCancel;
    this.ivClippedBy = ivClippedBy;
    this.ivCut = ivCut;
    this.ivCutRecomnd = ivCutRecomnd;
    this.ivDetailsCancel = ivDetailsCancel;
    this.ivForward = ivForward;
    this.ivLike = ivLike;
    this.ivOrganizer = ivOrganizer;
    this.ivOrganizerEnd = ivOrganizerEnd;
    this.ivOrientation = ivOrientation;
    this.ivOther = ivOther;
    this.ivOtherRecomnd = ivOtherRecomnd;
    this.ivPause = ivPause;
    this.ivPip = ivPip;
    this.ivPlay = ivPlay;
    this.ivRecomndCross = ivRecomndCross;
    this.ivRewind = ivRewind;
    this.ivShare = ivShare;
    this.ivSheetUser = ivSheetUser;
    this.ivShowDetails = ivShowDetails;
    this.layBtnFollow = layBtnFollow;
    this.layBtnFollowEnd = layBtnFollowEnd;
    this.layCastWindow = layCastWindow;
    this.layChat = layChat;
    this.layChatLandscape = layChatLandscape;
    this.layClippedBy = layClippedBy;
    this.layContent = layContent;
    this.layContentEnd = layContentEnd;
    this.layControls = layControls;
    this.layCreateShots = layCreateShots;
    this.layCreated = layCreated;
    this.layLike = layLike;
    this.layLoading = layLoading;
    this.layMainSheet = layMainSheet;
    this.layNoComment = layNoComment;
    this.layNoCommentLand = layNoCommentLand;
    this.layOverControls = layOverControls;
    this.layOverPlayer = layOverPlayer;
    this.layPlayer = layPlayer;
    this.layPlayerControl = layPlayerControl;
    this.layRecomnd = layRecomnd;
    this.layRecomndControl = layRecomndControl;
    this.layRecomndLand = layRecomndLand;
    this.layShare = layShare;
    this.laySheetDetailsBottom = laySheetDetailsBottom;
    this.laySheetLike = laySheetLike;
    this.laySheetUserInfo = laySheetUserInfo;
    this.layTopPlayer = layTopPlayer;
    this.layUserInfo = layUserInfo;
    this.layVideoChatBottom = layVideoChatBottom;
    this.layVideoContent = layVideoContent;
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
    this.progressBarList = progressBarList;
    this.progressBarListLand = progressBarListLand;
    this.rvLivePlayerContributorLand = rvLivePlayerContributorLand;
    this.rvLivePlayerLand = rvLivePlayerLand;
    this.rvMiniGame = rvMiniGame;
    this.rvRecommendations = rvRecommendations;
    this.rvRecommendationsLand = rvRecommendationsLand;
    this.rvVideoPlayer = rvVideoPlayer;
    this.rvVideoPlayerContributor = rvVideoPlayerContributor;
    this.sbPlayer = sbPlayer;
    this.tvAgo = tvAgo;
    this.tvCastMessage = tvCastMessage;
    this.tvCharFollow = tvCharFollow;
    this.tvCharFollowEnd = tvCharFollowEnd;
    this.tvClippedBy = tvClippedBy;
    this.tvDuration = tvDuration;
    this.tvEventName = tvEventName;
    this.tvFollowText = tvFollowText;
    this.tvFollowTextEnd = tvFollowTextEnd;
    this.tvFollowers = tvFollowers;
    this.tvFollowersEnd = tvFollowersEnd;
    this.tvGameName = tvGameName;
    this.tvGameNameEnd = tvGameNameEnd;
    this.tvLikeLable = tvLikeLable;
    this.tvNoInternetPIP = tvNoInternetPIP;
    this.tvOrganizer = tvOrganizer;
    this.tvOrganizerEnd = tvOrganizerEnd;
    this.tvQuality = tvQuality;
    this.tvSheetCreateYear = tvSheetCreateYear;
    this.tvSheetCreated = tvSheetCreated;
    this.tvSheetDescription = tvSheetDescription;
    this.tvSheetLikes = tvSheetLikes;
    this.tvSheetTitle = tvSheetTitle;
    this.tvSheetUserName = tvSheetUserName;
    this.tvSheetViews = tvSheetViews;
    this.tvTotalDuration = tvTotalDuration;
    this.tvVideoTitle = tvVideoTitle;
    this.tvVideoTitleEnd = tvVideoTitleEnd;
    // Last field assignment. Nothing here copies or wraps a view, so each field and the live view
    // tree refer to the same objects.
    this.tvViewAll = tvViewAll;
  }

  // Implements ViewBinding.getRoot with the narrower return type ConstraintLayout. Callers of this
  // class get the root without a cast, while callers holding only a ViewBinding still see a View.
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance that bind received, on every call.
    return rootView;
  }

  // Convenience form for a layout with no parent, such as an activity's content view.
  @NonNull
  public static ActivityVideoPlayerV2Binding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false. With no parent, the inflater has no container from
    // which to build layout params for the root, so the root's own layout_ attributes are not
    // applied.
    return inflate(inflater, null, false);
  }

  // Inflates the layout and binds it, optionally adding the new root to parent. When
  // attachToParent is true, parent must be non-null, because the code calls parent.addView
  // directly and would throw a NullPointerException on a null parent.
  @NonNull
  public static ActivityVideoPlayerV2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, even when attaching. Passing parent still
    // lets the inflater build layout params for the root that suit that parent type, while the
    // actual attach is done explicitly below.
    View root = inflater.inflate(R.layout.activity_video_player_v2, parent, false);
    // Attaching is kept separate from inflation so that root always refers to the inflated layout
    // root. With attachToRoot true, inflate would return the parent instead.
    if (attachToParent) {
      // This happens before bind runs. If bind then throws for a missing view, the root has
      // already been added to parent.
      parent.addView(root);
    }
    // Hands the fresh root to bind, which performs every lookup and either returns the binding or
    // throws.
    return bind(root);
  }

  // Builds a binding from a root that already holds the layout. rootView must be a
  // ConstraintLayout that contains every required id. For a root of another type, all lookups run
  // first and the cast at construction then throws ClassCastException.
  @NonNull
  public static ActivityVideoPlayerV2Binding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one ends the lookup with its id.
    int id;
    // Labeled block: each failed lookup breaks out to the code after it, skipping construction and
    // falling through to the error. Java keeps labels in a separate namespace from variables, so
    // the String local of the same name below does not clash with this label.
    missingId: {
      // id is set before each lookup so that, at any break, it holds the id that just failed. This
      // ordering is also what lets the compiler treat id as definitely assigned after the block;
      // moving the assignment after the check would not compile.
      id = R.id.LayViews;
      // findViewById is generic in the platform API, so the result is cast to the declared local
      // type on assignment. A view of the wrong class under this id throws ClassCastException here
      // rather than returning null.
      LinearLayout LayViews = rootView.findViewById(R.id.LayViews);
      // A null result means no view with this id exists under rootView, including rootView itself.
      // That leaves the block with id still set to R.id.LayViews.
      if (LayViews == null) {
        break missingId;
      }

      // The same three steps repeat for every id that follows: record the id, look it up, break on
      // null. The order sets which view the error names. For example, if YoutubeplayerView and
      // tvViewAll were both absent, the message would name YoutubeplayerView, since it is checked
      // far earlier.
      id = R.id.YoutubeplayerView;
      YouTubePlayerView YoutubeplayerView = rootView.findViewById(R.id.YoutubeplayerView);
      if (YoutubeplayerView == null) {
        break missingId;
      }

      id = R.id.adViewVideo;
      AdView adViewVideo = rootView.findViewById(R.id.adViewVideo);
      if (adViewVideo == null) {
        break missingId;
      }

      id = R.id.btnFollowChar;
      LinearLayout btnFollowChar = rootView.findViewById(R.id.btnFollowChar);
      if (btnFollowChar == null) {
        break missingId;
      }

      id = R.id.btnFollowCharEnd;
      LinearLayout btnFollowCharEnd = rootView.findViewById(R.id.btnFollowCharEnd);
      if (btnFollowCharEnd == null) {
        break missingId;
      }

      id = R.id.btnFollowDefaultGrad;
      LinearLayout btnFollowDefaultGrad = rootView.findViewById(R.id.btnFollowDefaultGrad);
      if (btnFollowDefaultGrad == null) {
        break missingId;
      }

      id = R.id.btnFollowDefaultGradEnd;
      LinearLayout btnFollowDefaultGradEnd = rootView.findViewById(R.id.btnFollowDefaultGradEnd);
      if (btnFollowDefaultGradEnd == null) {
        break missingId;
      }

      // The search starts at the view it is called on, so if rootView itself carried this id, the
      // root would be returned and stored here as well.
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(R.id.constraintLayout);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = rootView.findViewById(R.id.coordinatorLayout);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivCharFollow;
      ImageView ivCharFollow = rootView.findViewById(R.id.ivCharFollow);
      if (ivCharFollow == null) {
        break missingId;
      }

      id = R.id.ivCharFollowEnd;
      ImageView ivCharFollowEnd = rootView.findViewById(R.id.ivCharFollowEnd);
      if (ivCharFollowEnd == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView ivChat = rootView.findViewById(R.id.ivChat);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivChatCancel;
      ImageView ivChatCancel = rootView.findViewById(R.id.ivChatCancel);
      if (ivChatCancel == null) {
        break missingId;
      }

      id = R.id.ivClippedBy;
      CircleImageView ivClippedBy = rootView.findViewById(R.id.ivClippedBy);
      if (ivClippedBy == null) {
        break missingId;
      }

      id = R.id.ivCut;
      ImageView ivCut = rootView.findViewById(R.id.ivCut);
      if (ivCut == null) {
        break missingId;
      }

      id = R.id.ivCutRecomnd;
      ImageView ivCutRecomnd = rootView.findViewById(R.id.ivCutRecomnd);
      if (ivCutRecomnd == null) {
        break missingId;
      }

      id = R.id.ivDetailsCancel;
      ImageView ivDetailsCancel = rootView.findViewById(R.id.ivDetailsCancel);
      if (ivDetailsCancel == null) {
        break missingId;
      }

      id = R.id.ivForward;
      ImageView ivForward = rootView.findViewById(R.id.ivForward);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.ivLike;
      ImageView ivLike = rootView.findViewById(R.id.ivLike);
      if (ivLike == null) {
        break missingId;
      }

      id = R.id.ivOrganizer;
      CircleImageView ivOrganizer = rootView.findViewById(R.id.ivOrganizer);
      if (ivOrganizer == null) {
        break missingId;
      }

      id = R.id.ivOrganizerEnd;
      CircleImageView ivOrganizerEnd = rootView.findViewById(R.id.ivOrganizerEnd);
      if (ivOrganizerEnd == null) {
        break missingId;
      }

      id = R.id.ivOrientation;
      ImageView ivOrientation = rootView.findViewById(R.id.ivOrientation);
      if (ivOrientation == null) {
        break missingId;
      }

      id = R.id.ivOther;
      ImageView ivOther = rootView.findViewById(R.id.ivOther);
      if (ivOther == null) {
        break missingId;
      }

      id = R.id.ivOtherRecomnd;
      ImageView ivOtherRecomnd = rootView.findViewById(R.id.ivOtherRecomnd);
      if (ivOtherRecomnd == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = rootView.findViewById(R.id.ivPause);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivPip;
      ImageView ivPip = rootView.findViewById(R.id.ivPip);
      if (ivPip == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(R.id.ivPlay);
      if (ivPlay == null) {
        break missingId;
      }

      id = R.id.ivRecomndCross;
      ImageView ivRecomndCross = rootView.findViewById(R.id.ivRecomndCross);
      if (ivRecomndCross == null) {
        break missingId;
      }

      id = R.id.ivRewind;
      ImageView ivRewind = rootView.findViewById(R.id.ivRewind);
      if (ivRewind == null) {
        break missingId;
      }

      id = R.id.ivShare;
      ImageView ivShare = rootView.findViewById(R.id.ivShare);
      if (ivShare == null) {
        break missingId;
      }

      id = R.id.ivSheetUser;
      CircleImageView ivSheetUser = rootView.findViewById(R.id.ivSheetUser);
      if (ivSheetUser == null) {
        break missingId;
      }

      id = R.id.ivShowDetails;
      ImageView ivShowDetails = rootView.findViewById(R.id.ivShowDetails);
      if (ivShowDetails == null) {
        break missingId;
      }

      // Each lookup is a separate search down from rootView. When an id occurs more than once in
      // the tree, whichever match the search reaches first is the one kept.
      id = R.id.layBtnFollow;
      FrameLayout layBtnFollow = rootView.findViewById(R.id.layBtnFollow);
      if (layBtnFollow == null) {
        break missingId;
      }

      id = R.id.layBtnFollowEnd;
      FrameLayout layBtnFollowEnd = rootView.findViewById(R.id.layBtnFollowEnd);
      if (layBtnFollowEnd == null) {
        break missingId;
      }

      id = R.id.layCastWindow;
      LinearLayout layCastWindow = rootView.findViewById(R.id.layCastWindow);
      if (layCastWindow == null) {
        break missingId;
      }

      id = R.id.layChat;
      LinearLayout layChat = rootView.findViewById(R.id.layChat);
      if (layChat == null) {
        break missingId;
      }

      id = R.id.layChatLandscape;
      ConstraintLayout layChatLandscape = rootView.findViewById(R.id.layChatLandscape);
      if (layChatLandscape == null) {
        break missingId;
      }

      id = R.id.layClippedBy;
      RelativeLayout layClippedBy = rootView.findViewById(R.id.layClippedBy);
      if (layClippedBy == null) {
        break missingId;
      }

      id = R.id.layContent;
      LinearLayout layContent = rootView.findViewById(R.id.layContent);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.layContentEnd;
      LinearLayout layContentEnd = rootView.findViewById(R.id.layContentEnd);
      if (layContentEnd == null) {
        break missingId;
      }

      id = R.id.layControls;
      ConstraintLayout layControls = rootView.findViewById(R.id.layControls);
      if (layControls == null) {
        break missingId;
      }

      id = R.id.layCreateShots;
      LinearLayout layCreateShots = rootView.findViewById(R.id.layCreateShots);
      if (layCreateShots == null) {
        break missingId;
      }

      id = R.id.layCreated;
      LinearLayout layCreated = rootView.findViewById(R.id.layCreated);
      if (layCreated == null) {
        break missingId;
      }

      id = R.id.layLike;
      LinearLayout layLike = rootView.findViewById(R.id.layLike);
      if (layLike == null) {
        break missingId;
      }

      id = R.id.layLoading;
      FrameLayout layLoading = rootView.findViewById(R.id.layLoading);
      if (layLoading == null) {
        break missingId;
      }

      id = R.id.layMainSheet;
      ConstraintLayout layMainSheet = rootView.findViewById(R.id.layMainSheet);
      if (layMainSheet == null) {
        break missingId;
      }

      id = R.id.layNoComment;
      LinearLayout layNoComment = rootView.findViewById(R.id.layNoComment);
      if (layNoComment == null) {
        break missingId;
      }

      id = R.id.layNoCommentLand;
      LinearLayout layNoCommentLand = rootView.findViewById(R.id.layNoCommentLand);
      if (layNoCommentLand == null) {
        break missingId;
      }

      id = R.id.layOverControls;
      FrameLayout layOverControls = rootView.findViewById(R.id.layOverControls);
      if (layOverControls == null) {
        break missingId;
      }

      id = R.id.layOverPlayer;
      ConstraintLayout layOverPlayer = rootView.findViewById(R.id.layOverPlayer);
      if (layOverPlayer == null) {
        break missingId;
      }

      id = R.id.layPlayer;
      FrameLayout layPlayer = rootView.findViewById(R.id.layPlayer);
      if (layPlayer == null) {
        break missingId;
      }

      id = R.id.layPlayerControl;
      ConstraintLayout layPlayerControl = rootView.findViewById(R.id.layPlayerControl);
      if (layPlayerControl == null) {
        break missingId;
      }

      id = R.id.layRecomnd;
      LinearLayout layRecomnd = rootView.findViewById(R.id.layRecomnd);
      if (layRecomnd == null) {
        break missingId;
      }

      id = R.id.layRecomndControl;
      LinearLayout layRecomndControl = rootView.findViewById(R.id.layRecomndControl);
      if (layRecomndControl == null) {
        break missingId;
      }

      id = R.id.layRecomndLand;
      FrameLayout layRecomndLand = rootView.findViewById(R.id.layRecomndLand);
      if (layRecomndLand == null) {
        break missingId;
      }

      id = R.id.layShare;
      LinearLayout layShare = rootView.findViewById(R.id.layShare);
      if (layShare == null) {
        break missingId;
      }

      id = R.id.laySheetDetailsBottom;
      FrameLayout laySheetDetailsBottom = rootView.findViewById(R.id.laySheetDetailsBottom);
      if (laySheetDetailsBottom == null) {
        break missingId;
      }

      id = R.id.laySheetLike;
      LinearLayout laySheetLike = rootView.findViewById(R.id.laySheetLike);
      if (laySheetLike == null) {
        break missingId;
      }

      id = R.id.laySheetUserInfo;
      LinearLayout laySheetUserInfo = rootView.findViewById(R.id.laySheetUserInfo);
      if (laySheetUserInfo == null) {
        break missingId;
      }

      id = R.id.layTopPlayer;
      ConstraintLayout layTopPlayer = rootView.findViewById(R.id.layTopPlayer);
      if (layTopPlayer == null) {
        break missingId;
      }

      id = R.id.layUserInfo;
      ConstraintLayout layUserInfo = rootView.findViewById(R.id.layUserInfo);
      if (layUserInfo == null) {
        break missingId;
      }

      id = R.id.layVideoChatBottom;
      FrameLayout layVideoChatBottom = rootView.findViewById(R.id.layVideoChatBottom);
      if (layVideoChatBottom == null) {
        break missingId;
      }

      id = R.id.layVideoContent;
      NestedScrollView layVideoContent = rootView.findViewById(R.id.layVideoContent);
      if (layVideoContent == null) {
        break missingId;
      }

      id = R.id.layVideoTitle;
      ConstraintLayout layVideoTitle = rootView.findViewById(R.id.layVideoTitle);
      if (layVideoTitle == null) {
        break missingId;
      }

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(R.id.linearLayout4);
      if (linearLayout4 == null) {
        break missingId;
      }

      id = R.id.mediaRouteButton;
      MediaRouteButton mediaRouteButton = rootView.findViewById(R.id.mediaRouteButton);
      if (mediaRouteButton == null) {
        break missingId;
      }

      id = R.id.pbCast;
      ProgressBar pbCast = rootView.findViewById(R.id.pbCast);
      if (pbCast == null) {
        break missingId;
      }

      id = R.id.pbFollow;
      ProgressBar pbFollow = rootView.findViewById(R.id.pbFollow);
      if (pbFollow == null) {
        break missingId;
      }

      id = R.id.pbFollowEnd;
      ProgressBar pbFollowEnd = rootView.findViewById(R.id.pbFollowEnd);
      if (pbFollowEnd == null) {
        break missingId;
      }

      id = R.id.pbPLayer;
      ProgressBar pbPLayer = rootView.findViewById(R.id.pbPLayer);
      if (pbPLayer == null) {
        break missingId;
      }

      id = R.id.pbRecomnd;
      ProgressBar pbRecomnd = rootView.findViewById(R.id.pbRecomnd);
      if (pbRecomnd == null) {
        break missingId;
      }

      id = R.id.pbRecomndLand;
      ProgressBar pbRecomndLand = rootView.findViewById(R.id.pbRecomndLand);
      if (pbRecomndLand == null) {
        break missingId;
      }

      id = R.id.playerView;
      PlayerView playerView = rootView.findViewById(R.id.playerView);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.progressBarList;
      ProgressBar progressBarList = rootView.findViewById(R.id.progressBarList);
      if (progressBarList == null) {
        break missingId;
      }

      id = R.id.progressBarListLand;
      ProgressBar progressBarListLand = rootView.findViewById(R.id.progressBarListLand);
      if (progressBarListLand == null) {
        break missingId;
      }

      // Long lines like this are the same lookup pattern with a longer name. The local variable
      // names match their R.id names and the later constructor arguments one for one.
      id = R.id.rvLivePlayerContributorLand;
      RecyclerView rvLivePlayerContributorLand = rootView.findViewById(R.id.rvLivePlayerContributorLand);
      if (rvLivePlayerContributorLand == null) {
        break missingId;
      }

      id = R.id.rvLivePlayerLand;
      RecyclerView rvLivePlayerLand = rootView.findViewById(R.id.rvLivePlayerLand);
      if (rvLivePlayerLand == null) {
        break missingId;
      }

      id = R.id.rvMiniGame;
      RecyclerView rvMiniGame = rootView.findViewById(R.id.rvMiniGame);
      if (rvMiniGame == null) {
        break missingId;
      }

      id = R.id.rvRecommendations;
      RecyclerView rvRecommendations = rootView.findViewById(R.id.rvRecommendations);
      if (rvRecommendations == null) {
        break missingId;
      }

      id = R.id.rvRecommendationsLand;
      RecyclerView rvRecommendationsLand = rootView.findViewById(R.id.rvRecommendationsLand);
      if (rvRecommendationsLand == null) {
        break missingId;
      }

      id = R.id.rvVideoPlayer;
      RecyclerView rvVideoPlayer = rootView.findViewById(R.id.rvVideoPlayer);
      if (rvVideoPlayer == null) {
        break missingId;
      }

      id = R.id.rvVideoPlayerContributor;
      RecyclerView rvVideoPlayerContributor = rootView.findViewById(R.id.rvVideoPlayerContributor);
      if (rvVideoPlayerContributor == null) {
        break missingId;
      }

      id = R.id.sbPlayer;
      AppCompatSeekBar sbPlayer = rootView.findViewById(R.id.sbPlayer);
      if (sbPlayer == null) {
        break missingId;
      }

      id = R.id.tvAgo;
      TextViewMedium tvAgo = rootView.findViewById(R.id.tvAgo);
      if (tvAgo == null) {
        break missingId;
      }

      id = R.id.tvCastMessage;
      TextViewMedium tvCastMessage = rootView.findViewById(R.id.tvCastMessage);
      if (tvCastMessage == null) {
        break missingId;
      }

      id = R.id.tvCharFollow;
      TextViewMedium tvCharFollow = rootView.findViewById(R.id.tvCharFollow);
      if (tvCharFollow == null) {
        break missingId;
      }

      id = R.id.tvCharFollowEnd;
      TextViewMedium tvCharFollowEnd = rootView.findViewById(R.id.tvCharFollowEnd);
      if (tvCharFollowEnd == null) {
        break missingId;
      }

      id = R.id.tvClippedBy;
      TextViewMedium tvClippedBy = rootView.findViewById(R.id.tvClippedBy);
      if (tvClippedBy == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextViewMedium tvDuration = rootView.findViewById(R.id.tvDuration);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextViewMedium tvEventName = rootView.findViewById(R.id.tvEventName);
      if (tvEventName == null) {
        break missingId;
      }

      id = R.id.tvFollowText;
      TextViewSemiBold tvFollowText = rootView.findViewById(R.id.tvFollowText);
      if (tvFollowText == null) {
        break missingId;
      }

      id = R.id.tvFollowTextEnd;
      TextViewSemiBold tvFollowTextEnd = rootView.findViewById(R.id.tvFollowTextEnd);
      if (tvFollowTextEnd == null) {
        break missingId;
      }

      id = R.id.tvFollowers;
      TextViewMedium tvFollowers = rootView.findViewById(R.id.tvFollowers);
      if (tvFollowers == null) {
        break missingId;
      }

      id = R.id.tvFollowersEnd;
      TextViewMedium tvFollowersEnd = rootView.findViewById(R.id.tvFollowersEnd);
      if (tvFollowersEnd == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      TextViewMedium tvGameName = rootView.findViewById(R.id.tvGameName);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvGameNameEnd;
      TextViewMedium tvGameNameEnd = rootView.findViewById(R.id.tvGameNameEnd);
      if (tvGameNameEnd == null) {
        break missingId;
      }

      id = R.id.tvLikeLable;
      TextViewMedium tvLikeLable = rootView.findViewById(R.id.tvLikeLable);
      if (tvLikeLable == null) {
        break missingId;
      }

      id = R.id.tvNoInternetPIP;
      TextViewMedium tvNoInternetPIP = rootView.findViewById(R.id.tvNoInternetPIP);
      if (tvNoInternetPIP == null) {
        break missingId;
      }

      id = R.id.tvOrganizer;
      TextViewMedium tvOrganizer = rootView.findViewById(R.id.tvOrganizer);
      if (tvOrganizer == null) {
        break missingId;
      }

      id = R.id.tvOrganizerEnd;
      TextViewMedium tvOrganizerEnd = rootView.findViewById(R.id.tvOrganizerEnd);
      if (tvOrganizerEnd == null) {
        break missingId;
      }

      id = R.id.tvQuality;
      TextViewMedium tvQuality = rootView.findViewById(R.id.tvQuality);
      if (tvQuality == null) {
        break missingId;
      }

      id = R.id.tvSheetCreateYear;
      TextViewMedium tvSheetCreateYear = rootView.findViewById(R.id.tvSheetCreateYear);
      if (tvSheetCreateYear == null) {
        break missingId;
      }

      id = R.id.tvSheetCreated;
      TextViewSemiBold tvSheetCreated = rootView.findViewById(R.id.tvSheetCreated);
      if (tvSheetCreated == null) {
        break missingId;
      }

      id = R.id.tvSheetDescription;
      TextViewMedium tvSheetDescription = rootView.findViewById(R.id.tvSheetDescription);
      if (tvSheetDescription == null) {
        break missingId;
      }

      id = R.id.tvSheetLikes;
      TextViewSemiBold tvSheetLikes = rootView.findViewById(R.id.tvSheetLikes);
      if (tvSheetLikes == null) {
        break missingId;
      }

      id = R.id.tvSheetTitle;
      TextViewMedium tvSheetTitle = rootView.findViewById(R.id.tvSheetTitle);
      if (tvSheetTitle == null) {
        break missingId;
      }

      id = R.id.tvSheetUserName;
      TextViewMedium tvSheetUserName = rootView.findViewById(R.id.tvSheetUserName);
      if (tvSheetUserName == null) {
        break missingId;
      }

      id = R.id.tvSheetViews;
      TextViewSemiBold tvSheetViews = rootView.findViewById(R.id.tvSheetViews);
      if (tvSheetViews == null) {
        break missingId;
      }

      id = R.id.tvTotalDuration;
      TextViewMedium tvTotalDuration = rootView.findViewById(R.id.tvTotalDuration);
      if (tvTotalDuration == null) {
        break missingId;
      }

      id = R.id.tvVideoTitle;
      TextViewMedium tvVideoTitle = rootView.findViewById(R.id.tvVideoTitle);
      if (tvVideoTitle == null) {
        break missingId;
      }

      id = R.id.tvVideoTitleEnd;
      TextViewMedium tvVideoTitleEnd = rootView.findViewById(R.id.tvVideoTitleEnd);
      if (tvVideoTitleEnd == null) {
        break missingId;
      }

      // Final lookup in the sequence. Passing this check without a break means every required id
      // resolved to a non-null view of the expected type.
      id = R.id.tvViewAll;
      TextViewMedium tvViewAll = rootView.findViewById(R.id.tvViewAll);
      if (tvViewAll == null) {
        break missingId;
      }

      // Reached only when no break occurred. The root is cast to ConstraintLayout only now, so a
      // root of the wrong type is reported as a ClassCastException, not as a missing view.
      // Arguments must follow the constructor's parameter order exactly.
      return new ActivityVideoPlayerV2Binding((ConstraintLayout) rootView, LayViews,
          YoutubeplayerView, adViewVideo, btnFollowChar, btnFollowCharEnd, btnFollowDefaultGrad,
          btnFollowDefaultGradEnd, constraintLayout, coordinatorLayout, ivBack, ivCharFollow,
          ivCharFollowEnd, ivChat, ivChatCancel, ivClippedBy, ivCut, ivCutRecomnd, ivDetailsCancel,
          ivForward, ivLike, ivOrganizer, ivOrganizerEnd, ivOrientation, ivOther, ivOtherRecomnd,
          ivPause, ivPip, ivPlay, ivRecomndCross, ivRewind, ivShare, ivSheetUser, ivShowDetails,
          layBtnFollow, layBtnFollowEnd, layCastWindow, layChat, layChatLandscape, layClippedBy,
          layContent, layContentEnd, layControls, layCreateShots, layCreated, layLike, layLoading,
          layMainSheet, layNoComment, layNoCommentLand, layOverControls, layOverPlayer, layPlayer,
          layPlayerControl, layRecomnd, layRecomndControl, layRecomndLand, layShare,
          laySheetDetailsBottom, laySheetLike, laySheetUserInfo, layTopPlayer, layUserInfo,
          layVideoChatBottom, layVideoContent, layVideoTitle, linearLayout4, mediaRouteButton,
          pbCast, pbFollow, pbFollowEnd, pbPLayer, pbRecomnd, pbRecomndLand, playerView,
          progressBarList, progressBarListLand, rvLivePlayerContributorLand, rvLivePlayerLand,
          rvMiniGame, rvRecommendations, rvRecommendationsLand, rvVideoPlayer,
          rvVideoPlayerContributor, sbPlayer, tvAgo, tvCastMessage, tvCharFollow, tvCharFollowEnd,
          tvClippedBy, tvDuration, tvEventName, tvFollowText, tvFollowTextEnd, tvFollowers,
          tvFollowersEnd, tvGameName, tvGameNameEnd, tvLikeLable, tvNoInternetPIP, tvOrganizer,
          tvOrganizerEnd, tvQuality, tvSheetCreateYear, tvSheetCreated, tvSheetDescription,
          tvSheetLikes, tvSheetTitle, tvSheetUserName, tvSheetViews, tvTotalDuration, tvVideoTitle,
          tvVideoTitleEnd, tvViewAll);
    }
    // Only reached after a break, with id holding the first missing view's id. getResourceName
    // gives the full package:type/entry form, so a missing tvViewAll would read
    // <package>:id/tvViewAll. It throws Resources.NotFoundException if the id is unknown to
    // rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails fast with a NullPointerException naming the missing view, instead of returning a
    // binding whose fields could be null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
