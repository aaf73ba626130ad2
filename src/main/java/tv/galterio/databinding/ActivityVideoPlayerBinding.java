/*
 * Holds typed references to the views of the activity_video_player layout, so callers can reach
 * them without doing their own lookups. Both inflate overloads end in bind. bind looks up each
 * required id under the given root in a fixed order, and at the first id that yields null it
 * throws a NullPointerException naming that resource. Only when every lookup succeeds does bind
 * call the private constructor, which stores the root and each view in final fields. An instance
 * holds no other state and sets no listeners, adapters or players, so all of that setup happens in
 * calling code.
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
import androidx.mediarouter.app.MediaRouteButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.material.tabs.TabLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.SwitchMenu;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  /**
   * The layout's outermost view, kept private and exposed only through getRoot. bind casts
   * whatever root it was given to FrameLayout before storing it here.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each public field below is assigned exactly once, in the constructor. Each holds a view that
   * bind has already found under the root, so the fields are non-null for the life of the binding.
   * They stay bound to that one inflated hierarchy even after it is detached.
   */
  @NonNull
  public final LinearLayout btnFollowChar;

  @NonNull
  public final LinearLayout btnFollowCharEnd;

  @NonNull
  public final LinearLayout btnFollowDefaultGrad;

  @NonNull
  public final LinearLayout btnFollowDefaultGradEnd;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivCharFollow;

  @NonNull
  public final ImageView ivCharFollowEnd;

  /**
   * Declared as CircleImageView rather than ImageView. The lookup in bind therefore casts to that
   * class, and a different view class at this id in the layout would fail with ClassCastException
   * instead of the missing-id NullPointerException.
   */
  @NonNull
  public final CircleImageView ivClippedBy;

  @NonNull
  public final ImageView ivCut;

  @NonNull
  public final ImageView ivCutRecomnd;

  @NonNull
  public final ImageView ivForward;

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
  public final ImageView ivShareRecomnd;

  @NonNull
  public final FrameLayout layBtnFollow;

  @NonNull
  public final FrameLayout layBtnFollowEnd;

  @NonNull
  public final LinearLayout layCastWindow;

  @NonNull
  public final RelativeLayout layClippedBy;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final LinearLayout layContentEnd;

  @NonNull
  public final FrameLayout layLoading;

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
  public final LinearLayout linearLayout4;

  /**
   * The field is camel-cased, but bind looks it up under R.id.media_route_button. Renaming either
   * side alone breaks the lookup or the build.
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
   * The field name and the id R.id.pbPLayer use the same capitalisation. Resource ids are
   * case-sensitive, so this spelling must stay in step with the layout.
   */
  @NonNull
  public final ProgressBar pbPLayer;

  @NonNull
  public final ProgressBar pbRecomnd;

  @NonNull
  public final ProgressBar pbRecomndLand;

  /**
   * Holds the player view only. Nothing in this class attaches a player to it, so playback setup
   * belongs to the code that owns the binding.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBarList;

  /**
   * The RecyclerViews here are only located. Adapters and layout managers must be set by callers
   * before any items can appear.
   */
  @NonNull
  public final RecyclerView rvRecommendations;

  @NonNull
  public final RecyclerView rvRecommendationsLand;

  @NonNull
  public final RecyclerView rvVideoPlayer;

  @NonNull
  public final RecyclerView rvVideoPlayerContributor;

  @NonNull
  public final AppCompatSeekBar sbPlayer;

  /**
   * Typed as the project's own SwitchMenu class. As with every field, the layout must declare a
   * view of that class, or a subclass of it, at this id.
   */
  @NonNull
  public final SwitchMenu switchMenu;

  @NonNull
  public final TabLayout tabLivePlayer;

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

  /**
   * Unlike most text fields, which are TextViewMedium, this one and tvFollowTextEnd are
   * TextViewSemiBold. The two classes are not interchangeable for the cast in bind.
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
  public final TextViewMedium tvNoInternetPIP;

  @NonNull
  public final TextViewMedium tvOrganizer;

  @NonNull
  public final TextViewMedium tvOrganizerEnd;

  @NonNull
  public final TextViewMedium tvQuality;

  @NonNull
  public final TextViewMedium tvTotalDuration;

  @NonNull
  public final TextViewMedium tvVideoTitle;

  @NonNull
  public final TextViewMedium tvVideoTitleEnd;

  /**
   * Only the pager reference is kept. Pairing it with tabLivePlayer, if done, and setting its
   * adapter happen outside this class.
   */
  @NonNull
  public final ViewPager2 vpLivePlayer;

  /**
   * Private, so bind is the only way to get an instance. Many parameters share a type, so a call
   * that swaps two ImageViews or two TextViewMedium arguments would compile and silently bind
   * fields to the wrong views. Keep the argument order in bind identical to this parameter list.
   */
  private ActivityVideoPlayerBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout btnFollowChar, @NonNull LinearLayout btnFollowCharEnd,
      @NonNull LinearLayout btnFollowDefaultGrad, @NonNull LinearLayout btnFollowDefaultGradEnd,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView ivBack,
      @NonNull ImageView ivCharFollow, @NonNull ImageView ivCharFollowEnd,
      @NonNull CircleImageView ivClippedBy, @NonNull ImageView ivCut,
      @NonNull ImageView ivCutRecomnd, @NonNull ImageView ivForward,
      @NonNull CircleImageView ivOrganizer, @NonNull CircleImageView ivOrganizerEnd,
      @NonNull ImageView ivOrientation, @NonNull ImageView ivOther,
      @NonNull ImageView ivOtherRecomnd, @NonNull ImageView ivPause, @NonNull ImageView ivPip,
      @NonNull ImageView ivPlay, @NonNull ImageView ivRecomndCross, @NonNull ImageView ivRewind,
      @NonNull ImageView ivShare, @NonNull ImageView ivShareRecomnd,
      @NonNull FrameLayout layBtnFollow, @NonNull FrameLayout layBtnFollowEnd,
      @NonNull LinearLayout layCastWindow, @NonNull RelativeLayout layClippedBy,
      @NonNull LinearLayout layContent, @NonNull LinearLayout layContentEnd,
      @NonNull FrameLayout layLoading, @NonNull FrameLayout layOverControls,
      @NonNull ConstraintLayout layOverPlayer, @NonNull FrameLayout layPlayer,
      @NonNull ConstraintLayout layPlayerControl, @NonNull LinearLayout layRecomnd,
      @NonNull LinearLayout layRecomndControl, @NonNull FrameLayout layRecomndLand,
      @NonNull LinearLayout linearLayout4, @NonNull MediaRouteButton mediaRouteButton,
      @NonNull ProgressBar pbCast, @NonNull ProgressBar pbFollow,
      @NonNull ProgressBar pbFollowEnd, @NonNull ProgressBar pbPLayer,
      @NonNull ProgressBar pbRecomnd, @NonNull ProgressBar pbRecomndLand,
      @NonNull PlayerView playerView, @NonNull ProgressBar progressBarList,
      @NonNull RecyclerView rvRecommendations, @NonNull RecyclerView rvRecommendationsLand,
      @NonNull RecyclerView rvVideoPlayer, @NonNull RecyclerView rvVideoPlayerContributor,
      @NonNull AppCompatSeekBar sbPlayer, @NonNull SwitchMenu switchMenu,
      @NonNull TabLayout tabLivePlayer, @NonNull TextViewMedium tvAgo,
      @NonNull TextViewMedium tvCastMessage, @NonNull TextViewMedium tvCharFollow,
      @NonNull TextViewMedium tvCharFollowEnd, @NonNull TextViewMedium tvClippedBy,
      @NonNull TextViewMedium tvDuration, @NonNull TextViewMedium tvEventName,
      @NonNull TextViewSemiBold tvFollowText, @NonNull TextViewSemiBold tvFollowTextEnd,
      @NonNull TextViewMedium tvFollowers, @NonNull TextViewMedium tvFollowersEnd,
      @NonNull TextViewMedium tvGameName, @NonNull TextViewMedium tvGameNameEnd,
      @NonNull TextViewMedium tvNoInternetPIP, @NonNull TextViewMedium tvOrganizer,
      @NonNull TextViewMedium tvOrganizerEnd, @NonNull TextViewMedium tvQuality,
      @NonNull TextViewMedium tvTotalDuration, @NonNull TextViewMedium tvVideoTitle,
      @NonNull TextViewMedium tvVideoTitleEnd, @NonNull ViewPager2 vpLivePlayer) {
    // Plain reference assignments with no checks of their own. Non-null values are guaranteed only
    // because bind rejects every null lookup before it gets here.
    this.rootView = rootView;
    this.btnFollowChar = btnFollowChar;
    this.btnFollowCharEnd = btnFollowCharEnd;
    this.btnFollowDefaultGrad = btnFollowDefaultGrad;
    this.btnFollowDefaultGradEnd = btnFollowDefaultGradEnd;
    this.constraintLayout = constraintLayout;
    this.ivBack = ivBack;
    this.ivCharFollow = ivCharFollow;
    this.ivCharFollowEnd = ivCharFollowEnd;
    this.ivClippedBy = ivClippedBy;
    this.ivCut = ivCut;
    this.ivCutRecomnd = ivCutRecomnd;
    this.ivForward = ivForward;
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
    this.ivShareRecomnd = ivShareRecomnd;
    this.layBtnFollow = layBtnFollow;
    this.layBtnFollowEnd = layBtnFollowEnd;
    this.layCastWindow = layCastWindow;
    this.layClippedBy = layClippedBy;
    this.layContent = layContent;
    this.layContentEnd = layContentEnd;
    this.layLoading = layLoading;
    this.layOverControls = layOverControls;
    this.layOverPlayer = layOverPlayer;
    this.layPlayer = layPlayer;
    this.layPlayerControl = layPlayerControl;
    this.layRecomnd = layRecomnd;
    this.layRecomndControl = layRecomndControl;
    this.layRecomndLand = layRecomndLand;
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
    this.rvRecommendations = rvRecommendations;
    this.rvRecommendationsLand = rvRecommendationsLand;
    this.rvVideoPlayer = rvVideoPlayer;
    this.rvVideoPlayerContributor = rvVideoPlayerContributor;
    this.sbPlayer = sbPlayer;
    this.switchMenu = switchMenu;
    this.tabLivePlayer = tabLivePlayer;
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
    this.tvNoInternetPIP = tvNoInternetPIP;
    this.tvOrganizer = tvOrganizer;
    this.tvOrganizerEnd = tvOrganizerEnd;
    this.tvQuality = tvQuality;
    this.tvTotalDuration = tvTotalDuration;
    this.tvVideoTitle = tvVideoTitle;
    this.tvVideoTitleEnd = tvVideoTitleEnd;
    this.vpLivePlayer = vpLivePlayer;
  }

  /**
   * Satisfies the ViewBinding contract. It returns the same FrameLayout that bind received, which
   * callers typically pass to setContentView or add to a container.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Uses a null parent and no attaching. With no parent, the inflater has no container from which
   * to build LayoutParams, so the layout root's own layout_ attributes are not applied until the
   * view is added somewhere.
   */
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is still handed to the inflater when attachToParent is false, so the root gets
   * LayoutParams suited to that parent type. Precondition: parent must be non-null whenever
   * attachToParent is true, since the add step dereferences it.
   */
  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot fixed at false. With true, LayoutInflater would return the parent
    // instead of the layout root, and bind would then search from the wrong view and cast the
    // parent to FrameLayout.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    // Attaching is done by hand after inflation, so root is always the layout's own top view
    // whichever way the flag is set.
    if (attachToParent) {
      parent.addView(root);
    }
    // Inflation and binding share one path. A layout missing any required id fails here with the
    // same exception a direct bind call would raise.
    return bind(root);
  }

  /**
   * Precondition: rootView is the root of an activity_video_player hierarchy and is a FrameLayout.
   * Lookups search rootView and its descendants, and when an id occurs more than once the first
   * match found is the one bound. A non-FrameLayout root passes every lookup and only then fails
   * with ClassCastException at the cast before construction.
   */
  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    // Declared outside the labelled block so it still holds the id of the failed lookup when
    // control jumps to the error path below.
    int id;
    // Labelled block used as a single exit for failure. Any break skips the return at the end of
    // the block and lands on the exception code. Because checks run in this order, a layout
    // missing several ids reports only the earliest one reached.
    missingId: {
      // Each step follows the same pattern: record the id, look it up, and break out on null.
      // Later lookups never run once one fails, so no partial binding is ever built.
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

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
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

      // The assignment casts findViewById's generic result to CircleImageView. A plain ImageView
      // at this id would throw ClassCastException here, before the null check.
      id = R.id.ivClippedBy;
      CircleImageView ivClippedBy = rootView.findViewById(id);
      if (ivClippedBy == null) {
        break missingId;
      }

      id = R.id.ivCut;
      ImageView ivCut = rootView.findViewById(id);
      if (ivCut == null) {
        break missingId;
      }

      id = R.id.ivCutRecomnd;
      ImageView ivCutRecomnd = rootView.findViewById(id);
      if (ivCutRecomnd == null) {
        break missingId;
      }

      id = R.id.ivForward;
      ImageView ivForward = rootView.findViewById(id);
      if (ivForward == null) {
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

      id = R.id.ivPip;
      ImageView ivPip = rootView.findViewById(id);
      if (ivPip == null) {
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

      id = R.id.ivRewind;
      ImageView ivRewind = rootView.findViewById(id);
      if (ivRewind == null) {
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

      id = R.id.layClippedBy;
      RelativeLayout layClippedBy = rootView.findViewById(id);
      if (layClippedBy == null) {
        break missingId;
      }

      id = R.id.layContent;
      LinearLayout layContent = rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.layContentEnd;
      LinearLayout layContentEnd = rootView.findViewById(id);
      if (layContentEnd == null) {
        break missingId;
      }

      id = R.id.layLoading;
      FrameLayout layLoading = rootView.findViewById(id);
      if (layLoading == null) {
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

      id = R.id.layPlayerControl;
      ConstraintLayout layPlayerControl = rootView.findViewById(id);
      if (layPlayerControl == null) {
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

      id = R.id.linearLayout4;
      LinearLayout linearLayout4 = rootView.findViewById(id);
      if (linearLayout4 == null) {
        break missingId;
      }

      // The only lookup whose resource name differs from the field name. The field is
      // mediaRouteButton, while the id is media_route_button.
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

      // Returning null here means the layout has no view with this id under the root. If such a
      // view exists but is not a PlayerView, the cast on assignment throws instead.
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

      id = R.id.rvVideoPlayer;
      RecyclerView rvVideoPlayer = rootView.findViewById(id);
      if (rvVideoPlayer == null) {
        break missingId;
      }

      id = R.id.rvVideoPlayerContributor;
      RecyclerView rvVideoPlayerContributor = rootView.findViewById(id);
      if (rvVideoPlayerContributor == null) {
        break missingId;
      }

      id = R.id.sbPlayer;
      AppCompatSeekBar sbPlayer = rootView.findViewById(id);
      if (sbPlayer == null) {
        break missingId;
      }

      // A view at this id must be a SwitchMenu or a subclass of it to pass the implicit cast.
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

      id = R.id.tvAgo;
      TextViewMedium tvAgo = rootView.findViewById(id);
      if (tvAgo == null) {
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

      id = R.id.tvClippedBy;
      TextViewMedium tvClippedBy = rootView.findViewById(id);
      if (tvClippedBy == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextViewMedium tvDuration = rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvEventName;
      TextViewMedium tvEventName = rootView.findViewById(id);
      if (tvEventName == null) {
        break missingId;
      }

      // Must be a TextViewSemiBold. A TextViewMedium at this id, like its text neighbours, would
      // fail the cast even though both are text views.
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

      id = R.id.tvNoInternetPIP;
      TextViewMedium tvNoInternetPIP = rootView.findViewById(id);
      if (tvNoInternetPIP == null) {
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

      id = R.id.tvTotalDuration;
      TextViewMedium tvTotalDuration = rootView.findViewById(id);
      if (tvTotalDuration == null) {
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

      // The final lookup. If it succeeds, control falls through to construction and the error path
      // after the block is never reached.
      id = R.id.vpLivePlayer;
      ViewPager2 vpLivePlayer = rootView.findViewById(id);
      if (vpLivePlayer == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after every lookup has passed. A wrong root type
      // is therefore reported as ClassCastException and not as a missing id.
      return new ActivityVideoPlayerBinding((FrameLayout) rootView, btnFollowChar,
          btnFollowCharEnd, btnFollowDefaultGrad, btnFollowDefaultGradEnd, constraintLayout, ivBack,
          ivCharFollow, ivCharFollowEnd, ivClippedBy, ivCut, ivCutRecomnd, ivForward, ivOrganizer,
          ivOrganizerEnd, ivOrientation, ivOther, ivOtherRecomnd, ivPause, ivPip, ivPlay,
          ivRecomndCross, ivRewind, ivShare, ivShareRecomnd, layBtnFollow, layBtnFollowEnd,
          layCastWindow, layClippedBy, layContent, layContentEnd, layLoading, layOverControls,
          layOverPlayer, layPlayer, layPlayerControl, layRecomnd, layRecomndControl, layRecomndLand,
          linearLayout4, mediaRouteButton, pbCast, pbFollow, pbFollowEnd, pbPLayer, pbRecomnd,
          pbRecomndLand, playerView, progressBarList, rvRecommendations, rvRecommendationsLand,
          rvVideoPlayer, rvVideoPlayerContributor, sbPlayer, switchMenu, tabLivePlayer, tvAgo,
          tvCastMessage, tvCharFollow, tvCharFollowEnd, tvClippedBy, tvDuration, tvEventName,
          tvFollowText, tvFollowTextEnd, tvFollowers, tvFollowersEnd, tvGameName, tvGameNameEnd,
          tvNoInternetPIP, tvOrganizer, tvOrganizerEnd, tvQuality, tvTotalDuration, tvVideoTitle,
          tvVideoTitleEnd, vpLivePlayer);
    }
    // Turns the numeric id left in id into its full resource name, of the form package:id/entry.
    // For example, a layout lacking the quality text view stops at R.id.tvQuality, and the message
    // ends in :id/tvQuality.
    String missingId = rootView.getResources().getResourceName(id);
    // Fails loudly instead of returning null, so callers never receive a binding with absent
    // views. The message carries the resource name rather than the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
