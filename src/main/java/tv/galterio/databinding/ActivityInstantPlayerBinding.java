/*
 * Resolves every child view of the activity_instant_player layout once and exposes each one as a
 * final field, so player, control and chat code elsewhere works on typed references. The inflate
 * overloads create the view tree and pass its root to bind, and bind may also be called directly
 * on a root inflated elsewhere. bind runs thirty-four lookups in the same order as the fields and
 * builds the object only if none returns null. A layout that drops or renames one of these IDs
 * therefore fails when binding, not when the view is first used. The single included layout is
 * wrapped in LayErrorBinding.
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
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.exoplayer2.ui.PlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

public final class ActivityInstantPlayerBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot; bind casts the supplied root to ConstraintLayout,
   * so a root of any other class fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnGoLive;

  /**
   * A CardView, so the layout must place that class or a subclass under btnInstall or bind fails
   * on the assignment.
   */
  @NonNull
  public final CardView btnInstall;

  @NonNull
  public final RelativeLayout cardInstall;

  /**
   * Separate from rootView even though it has the same type; it is the descendant with ID
   * constraintLayout and is checked like any other child.
   */
  @NonNull
  public final ConstraintLayout constraintLayout;

  /**
   * Binding of the included error layout, not a raw View; its inner views are reached through this
   * object.
   */
  @NonNull
  public final LayErrorBinding errorInstantPlayer;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivChat;

  @NonNull
  public final ImageView ivForward;

  @NonNull
  public final ImageView ivOther;

  @NonNull
  public final ImageView ivPause;

  /**
   * ivPlay and ivPause are both required, so the layout must contain both IDs even if only one is
   * shown at a time.
   */
  @NonNull
  public final ImageView ivPlay;

  @NonNull
  public final ImageView ivRewind;

  @NonNull
  public final ImageView ivShare;

  /**
   * Typed as the CircleImageView library class, so the layout must declare that class or a
   * subclass under ivUser.
   */
  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final LinearLayout layContentEnd;

  /**
   * layLiveControl and layVideoControl are separate required containers; neither lookup depends on
   * the other.
   */
  @NonNull
  public final ConstraintLayout layLiveControl;

  @NonNull
  public final FrameLayout layLoading;

  @NonNull
  public final LinearLayout layNav;

  @NonNull
  public final ConstraintLayout layOverPlayer;

  @NonNull
  public final FrameLayout layPlayer;

  @NonNull
  public final LinearLayout layUpperContent;

  @NonNull
  public final ConstraintLayout layVideoControl;

  @NonNull
  public final ProgressBar pbPlayer;

  /**
   * ExoPlayer 2 PlayerView; this class only finds it and never sets a player on it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final RecyclerView rvPlayerChat;

  @NonNull
  public final AppCompatSeekBar sbPlayer;

  @NonNull
  public final TextViewMedium tvDesc;

  @NonNull
  public final TextViewMedium tvDuration;

  /**
   * tvLiveLabel is a CustomButton, not a TextViewMedium like the other fields starting with tv, so
   * the layout must use CustomButton under this ID.
   */
  @NonNull
  public final CustomButton tvLiveLabel;

  @NonNull
  public final TextViewMedium tvTitle;

  @NonNull
  public final TextViewMedium tvTotalDuration;

  @NonNull
  public final TextViewMedium tvUserName;

  @NonNull
  public final TextViewMedium tvViewers;

  /**
   * Private, so bind is the only source of instances and every argument has passed its null check
   * before reaching here.
   */
  private ActivityInstantPlayerBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnGoLive, @NonNull CardView btnInstall,
      @NonNull RelativeLayout cardInstall, @NonNull ConstraintLayout constraintLayout,
      @NonNull LayErrorBinding errorInstantPlayer, @NonNull ImageView ivBack,
      @NonNull ImageView ivChat, @NonNull ImageView ivForward, @NonNull ImageView ivOther,
      @NonNull ImageView ivPause, @NonNull ImageView ivPlay, @NonNull ImageView ivRewind,
      @NonNull ImageView ivShare, @NonNull CircleImageView ivUser, @NonNull LinearLayout layContent,
      @NonNull LinearLayout layContentEnd, @NonNull ConstraintLayout layLiveControl,
      @NonNull FrameLayout layLoading, @NonNull LinearLayout layNav,
      @NonNull ConstraintLayout layOverPlayer, @NonNull FrameLayout layPlayer,
      @NonNull LinearLayout layUpperContent, @NonNull ConstraintLayout layVideoControl,
      @NonNull ProgressBar pbPlayer, @NonNull PlayerView playerView,
      @NonNull RecyclerView rvPlayerChat, @NonNull AppCompatSeekBar sbPlayer,
      @NonNull TextViewMedium tvDesc, @NonNull TextViewMedium tvDuration,
      @NonNull CustomButton tvLiveLabel, @NonNull TextViewMedium tvTitle,
      @NonNull TextViewMedium tvTotalDuration, @NonNull TextViewMedium tvUserName,
      @NonNull TextViewMedium tvViewers) {
    this.rootView = rootView;
    this.btnGoLive = btnGoLive;
    this.btnInstall = btnInstall;
    this.cardInstall = cardInstall;
    this.constraintLayout = constraintLayout;
    this.errorInstantPlayer = errorInstantPlayer;
    this.ivBack = ivBack;
    this.ivChat = ivChat;
    this.ivForward = ivForward;
    this.ivOther = ivOther;
    this.ivPause = ivPause;
    this.ivPlay = ivPlay;
    this.ivRewind = ivRewind;
    this.ivShare = ivShare;
    this.ivUser = ivUser;
    this.layContent = layContent;
    this.layContentEnd = layContentEnd;
    this.layLiveControl = layLiveControl;
    this.layLoading = layLoading;
    this.layNav = layNav;
    this.layOverPlayer = layOverPlayer;
    this.layPlayer = layPlayer;
    this.layUpperContent = layUpperContent;
    this.layVideoControl = layVideoControl;
    this.pbPlayer = pbPlayer;
    this.playerView = playerView;
    this.rvPlayerChat = rvPlayerChat;
    this.sbPlayer = sbPlayer;
    this.tvDesc = tvDesc;
    this.tvDuration = tvDuration;
    this.tvLiveLabel = tvLiveLabel;
    this.tvTitle = tvTitle;
    this.tvTotalDuration = tvTotalDuration;
    this.tvUserName = tvUserName;
    this.tvViewers = tvViewers;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same root instance on every call; every other field was found inside this view's
    // tree.
    return rootView;
  }

  @NonNull
  public static ActivityInstantPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInstantPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false because inflating with true would return the parent, not the layout
    // root that bind expects; a given parent still supplies layout params for the root.
    View root = inflater.inflate(R.layout.activity_instant_player, parent, false);
    if (attachToParent) {
      // Only when attachToParent is true, and then parent must be non-null or this throws
      // NullPointerException.
      parent.addView(root);
    }
    // The root is already attached at this point, so a missing ID throws with the view left inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static ActivityInstantPlayerBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so that a missing view can be named in the exception.
    int id;
    // Labeled block: any null lookup breaks to the throw after the block, while full success
    // returns from inside, so the code after it runs only on failure.
    missingId: {
      id = R.id.btnGoLive;
      // findViewById is generic, so the cast to CustomButton happens at this assignment; a view of
      // another class throws ClassCastException here instead of reaching the missing-view message.
      CustomButton btnGoLive = rootView.findViewById(R.id.btnGoLive);
      if (btnGoLive == null) {
        break missingId;
      }

      id = R.id.btnInstall;
      CardView btnInstall = rootView.findViewById(R.id.btnInstall);
      if (btnInstall == null) {
        break missingId;
      }

      id = R.id.cardInstall;
      RelativeLayout cardInstall = rootView.findViewById(R.id.cardInstall);
      if (cardInstall == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(R.id.constraintLayout);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.errorInstantPlayer;
      // Looked up as a plain View because it is the root of an included layout, then passed to
      // LayErrorBinding.bind.
      View errorInstantPlayer = rootView.findViewById(R.id.errorInstantPlayer);
      if (errorInstantPlayer == null) {
        break missingId;
      }
      // Runs only after the null check, so the nested bind always receives a real view; anything
      // it throws leaves this method unchanged.
      LayErrorBinding binding_errorInstantPlayer = LayErrorBinding.bind(errorInstantPlayer);

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(R.id.ivBack);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.ivChat;
      ImageView ivChat = rootView.findViewById(R.id.ivChat);
      if (ivChat == null) {
        break missingId;
      }

      id = R.id.ivForward;
      ImageView ivForward = rootView.findViewById(R.id.ivForward);
      if (ivForward == null) {
        break missingId;
      }

      id = R.id.ivOther;
      ImageView ivOther = rootView.findViewById(R.id.ivOther);
      if (ivOther == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = rootView.findViewById(R.id.ivPause);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivPlay;
      ImageView ivPlay = rootView.findViewById(R.id.ivPlay);
      if (ivPlay == null) {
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

      id = R.id.ivUser;
      // The cast to the library CircleImageView type happens on this assignment, so a plain
      // ImageView under this ID fails here.
      CircleImageView ivUser = rootView.findViewById(R.id.ivUser);
      if (ivUser == null) {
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

      id = R.id.layLiveControl;
      ConstraintLayout layLiveControl = rootView.findViewById(R.id.layLiveControl);
      if (layLiveControl == null) {
        break missingId;
      }

      id = R.id.layLoading;
      FrameLayout layLoading = rootView.findViewById(R.id.layLoading);
      if (layLoading == null) {
        break missingId;
      }

      id = R.id.layNav;
      LinearLayout layNav = rootView.findViewById(R.id.layNav);
      if (layNav == null) {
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

      id = R.id.layUpperContent;
      LinearLayout layUpperContent = rootView.findViewById(R.id.layUpperContent);
      if (layUpperContent == null) {
        break missingId;
      }

      id = R.id.layVideoControl;
      ConstraintLayout layVideoControl = rootView.findViewById(R.id.layVideoControl);
      if (layVideoControl == null) {
        break missingId;
      }

      id = R.id.pbPlayer;
      ProgressBar pbPlayer = rootView.findViewById(R.id.pbPlayer);
      if (pbPlayer == null) {
        break missingId;
      }

      id = R.id.playerView;
      // findViewById searches the whole tree including the included error layout and returns the
      // first match, so an ID reused inside that include could resolve there instead.
      PlayerView playerView = rootView.findViewById(R.id.playerView);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.rvPlayerChat;
      RecyclerView rvPlayerChat = rootView.findViewById(R.id.rvPlayerChat);
      if (rvPlayerChat == null) {
        break missingId;
      }

      id = R.id.sbPlayer;
      AppCompatSeekBar sbPlayer = rootView.findViewById(R.id.sbPlayer);
      if (sbPlayer == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextViewMedium tvDesc = rootView.findViewById(R.id.tvDesc);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextViewMedium tvDuration = rootView.findViewById(R.id.tvDuration);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.tvLiveLabel;
      // Cast to CustomButton on this assignment, matching the field's declared type rather than
      // the TextViewMedium used by the neighbouring text fields.
      CustomButton tvLiveLabel = rootView.findViewById(R.id.tvLiveLabel);
      if (tvLiveLabel == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewMedium tvTitle = rootView.findViewById(R.id.tvTitle);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTotalDuration;
      TextViewMedium tvTotalDuration = rootView.findViewById(R.id.tvTotalDuration);
      if (tvTotalDuration == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextViewMedium tvUserName = rootView.findViewById(R.id.tvUserName);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvViewers;
      TextViewMedium tvViewers = rootView.findViewById(R.id.tvViewers);
      if (tvViewers == null) {
        break missingId;
      }

      // Reached only when all thirty-four lookups succeeded.
      return new ActivityInstantPlayerBinding((ConstraintLayout) rootView, btnGoLive, btnInstall,
          cardInstall, constraintLayout, binding_errorInstantPlayer, ivBack, ivChat, ivForward,
          ivOther, ivPause, ivPlay, ivRewind, ivShare, ivUser, layContent, layContentEnd,
          layLiveControl, layLoading, layNav, layOverPlayer, layPlayer, layUpperContent,
          layVideoControl, pbPlayer, playerView, rvPlayerChat, sbPlayer, tvDesc, tvDuration,
          tvLiveLabel, tvTitle, tvTotalDuration, tvUserName, tvViewers);
    }
    // The name has the form package:type/entry, for example "Missing required view with ID:
    // tv.galterio:id/btnGoLive".
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as NullPointerException with the resource name of the first
    // failing ID; no later IDs are checked once one fails.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
