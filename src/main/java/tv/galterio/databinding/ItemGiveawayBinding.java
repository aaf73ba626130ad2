/*
 * Binds the item_giveaway layout, whose root is a FrameLayout, to typed references for several
 * dozen child views: images, buttons, timer text, date text, a participant RecyclerView and the
 * layouts that group them. The inflate overloads inflate the layout and pass the root to bind.
 * bind looks up every ID in field order, breaks out at the first one missing and throws a
 * NullPointerException naming it. Otherwise it passes all views to the private constructor, so any
 * instance a caller holds has every field non-null. Each lookup also casts to the field's declared
 * type, so the class used in the layout must match.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

public final class ItemGiveawayBinding implements ViewBinding {
  /**
   * The root is the FrameLayout returned by inflate or passed to bind. getRoot exposes it with
   * that type.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * btnClaim and btnWatchVideo are CustomButton, while btnNo and btnYes below are ImageView. Each
   * field's class must match the tag used for that ID in the layout.
   */
  @NonNull
  public final CustomButton btnClaim;

  @NonNull
  public final ImageView btnNo;

  @NonNull
  public final CustomButton btnWatchVideo;

  @NonNull
  public final ImageView btnYes;

  @NonNull
  public final ImageView ivInfo;

  @NonNull
  public final ImageView ivWallpaper;

  @NonNull
  public final ImageView ivWallpaperEnded;

  @NonNull
  public final CircleImageView ivWinner;

  @NonNull
  public final LinearLayout layButton;

  @NonNull
  public final LinearLayout layClaim;

  @NonNull
  public final ConstraintLayout layComingSoon;

  /**
   * A CardView despite its lay prefix. The name is spelled as in the layout ID, and the field has
   * to keep that exact spelling to line up with R.id.layConfirmIntrested.
   */
  @NonNull
  public final CardView layConfirmIntrested;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final LinearLayout layDays;

  @NonNull
  public final ConstraintLayout layEnded;

  /**
   * An ImageView, not a layout, although its name begins with lay. Code setting listeners or
   * images on it works with the ImageView API.
   */
  @NonNull
  public final ImageView layInfoEnd;

  @NonNull
  public final FrameLayout layLeaderboard;

  @NonNull
  public final LinearLayout layNames;

  @NonNull
  public final ConstraintLayout layOngoing;

  @NonNull
  public final LinearLayout laySec;

  @NonNull
  public final FrameLayout layTimer;

  @NonNull
  public final FrameLayout layTop;

  @NonNull
  public final FrameLayout layTopEnded;

  @NonNull
  public final CardView layUser;

  @NonNull
  public final LinearLayout layWinnerLogo;

  /**
   * Declared as ConstraintLayout even though its name says linear. The lookup in bind casts to
   * ConstraintLayout, so the layout must use that class for this ID.
   */
  @NonNull
  public final ConstraintLayout linearLayout1;

  /**
   * The only list in this layout. bind only finds it and sets no adapter or layout manager, so
   * callers must set those on this view.
   */
  @NonNull
  public final RecyclerView rvParticipant;

  @NonNull
  public final TextViewMedium tvClaimMessage;

  @NonNull
  public final TextViewMedium tvConfirmTitle;

  /**
   * tvDays, tvHrs, tvMin and tvSec are TextViewSemiBold, unlike the other text fields, which are
   * TextViewMedium. Changing the tag in the layout means changing the field type here and in bind.
   */
  @NonNull
  public final TextViewSemiBold tvDays;

  @NonNull
  public final TextViewMedium tvEdDate;

  @NonNull
  public final TextViewSemiBold tvHrs;

  @NonNull
  public final TextViewMedium tvLoading;

  @NonNull
  public final TextViewSemiBold tvMin;

  @NonNull
  public final TextViewMedium tvRankLable;

  @NonNull
  public final TextViewSemiBold tvSec;

  @NonNull
  public final TextViewMedium tvStartDate;

  @NonNull
  public final TextViewMedium tvTitle;

  @NonNull
  public final TextViewMedium tvTitleEnded;

  @NonNull
  public final TextViewMedium tvWendDate;

  @NonNull
  public final TextViewMedium tvWinner;

  /**
   * Many parameters share a type (for example, a dozen TextViewMedium), so swapping two same-typed
   * arguments in the call from bind would still compile but would wire the wrong views. Keep the
   * argument order in bind exactly in step with this parameter list.
   */
  private ItemGiveawayBinding(@NonNull FrameLayout rootView, @NonNull CustomButton btnClaim,
      @NonNull ImageView btnNo, @NonNull CustomButton btnWatchVideo, @NonNull ImageView btnYes,
      @NonNull ImageView ivInfo, @NonNull ImageView ivWallpaper,
      @NonNull ImageView ivWallpaperEnded, @NonNull CircleImageView ivWinner,
      @NonNull LinearLayout layButton, @NonNull LinearLayout layClaim,
      @NonNull ConstraintLayout layComingSoon, @NonNull CardView layConfirmIntrested,
      @NonNull LinearLayout layContent, @NonNull LinearLayout layDays,
      @NonNull ConstraintLayout layEnded, @NonNull ImageView layInfoEnd,
      @NonNull FrameLayout layLeaderboard, @NonNull LinearLayout layNames,
      @NonNull ConstraintLayout layOngoing, @NonNull LinearLayout laySec,
      @NonNull FrameLayout layTimer, @NonNull FrameLayout layTop,
      @NonNull FrameLayout layTopEnded, @NonNull CardView layUser,
      @NonNull LinearLayout layWinnerLogo, @NonNull ConstraintLayout linearLayout1,
      @NonNull RecyclerView rvParticipant, @NonNull TextViewMedium tvClaimMessage,
      @NonNull TextViewMedium tvConfirmTitle, @NonNull TextViewSemiBold tvDays,
      @NonNull TextViewMedium tvEdDate, @NonNull TextViewSemiBold tvHrs,
      @NonNull TextViewMedium tvLoading, @NonNull TextViewSemiBold tvMin,
      @NonNull TextViewMedium tvRankLable, @NonNull TextViewSemiBold tvSec,
      @NonNull TextViewMedium tvStartDate, @NonNull TextViewMedium tvTitle,
      @NonNull TextViewMedium tvTitleEnded, @NonNull TextViewMedium tvWendDate,
      @NonNull TextViewMedium tvWinner) {
    this.rootView = rootView;
    this.btnClaim = btnClaim;
    this.btnNo = btnNo;
    this.btnWatchVideo = btnWatchVideo;
    this.btnYes = btnYes;
    this.ivInfo = ivInfo;
    this.ivWallpaper = ivWallpaper;
    this.ivWallpaperEnded = ivWallpaperEnded;
    this.ivWinner = ivWinner;
    this.layButton = layButton;
    this.layClaim = layClaim;
    this.layComingSoon = layComingSoon;
    this.layConfirmIntrested = layConfirmIntrested;
    this.layContent = layContent;
    this.layDays = layDays;
    this.layEnded = layEnded;
    this.layInfoEnd = layInfoEnd;
    this.layLeaderboard = layLeaderboard;
    this.layNames = layNames;
    this.layOngoing = layOngoing;
    this.laySec = laySec;
    this.layTimer = layTimer;
    this.layTop = layTop;
    this.layTopEnded = layTopEnded;
    this.layUser = layUser;
    this.layWinnerLogo = layWinnerLogo;
    this.linearLayout1 = linearLayout1;
    this.rvParticipant = rvParticipant;
    this.tvClaimMessage = tvClaimMessage;
    this.tvConfirmTitle = tvConfirmTitle;
    this.tvDays = tvDays;
    this.tvEdDate = tvEdDate;
    this.tvHrs = tvHrs;
    this.tvLoading = tvLoading;
    this.tvMin = tvMin;
    this.tvRankLable = tvRankLable;
    this.tvSec = tvSec;
    this.tvStartDate = tvStartDate;
    this.tvTitle = tvTitle;
    this.tvTitleEnded = tvTitleEnded;
    this.tvWendDate = tvWendDate;
    this.tvWinner = tvWinner;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiveawayBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no layout params from a container. Callers that add it later
    // must supply params themselves or rely on the container's defaults.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiveawayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false yields layout params from the parent but returns the
    // layout root, which bind needs. If attachToParent is true, parent must be non-null because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_giveaway, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiveawayBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All the checks sit in this labeled block, so one break from any check skips straight to the
    // error path below. Because id is reassigned before every lookup, it always holds the most
    // recent ID tried. For example, if the first ten views are found and layComingSoon is missing,
    // id equals R.id.layComingSoon at the break.
    missingId: {
      id = R.id.btnClaim;
      // findViewById returns a generic type, and assigning it to CustomButton casts it. A
      // different class under this ID throws ClassCastException here rather than returning null.
      CustomButton btnClaim = rootView.findViewById(id);
      if (btnClaim == null) {
        break missingId;
      }

      id = R.id.btnNo;
      ImageView btnNo = rootView.findViewById(id);
      if (btnNo == null) {
        break missingId;
      }

      id = R.id.btnWatchVideo;
      CustomButton btnWatchVideo = rootView.findViewById(id);
      if (btnWatchVideo == null) {
        break missingId;
      }

      id = R.id.btnYes;
      ImageView btnYes = rootView.findViewById(id);
      if (btnYes == null) {
        break missingId;
      }

      id = R.id.ivInfo;
      ImageView ivInfo = rootView.findViewById(id);
      if (ivInfo == null) {
        break missingId;
      }

      id = R.id.ivWallpaper;
      ImageView ivWallpaper = rootView.findViewById(id);
      if (ivWallpaper == null) {
        break missingId;
      }

      id = R.id.ivWallpaperEnded;
      ImageView ivWallpaperEnded = rootView.findViewById(id);
      if (ivWallpaperEnded == null) {
        break missingId;
      }

      id = R.id.ivWinner;
      CircleImageView ivWinner = rootView.findViewById(id);
      if (ivWinner == null) {
        break missingId;
      }

      id = R.id.layButton;
      LinearLayout layButton = rootView.findViewById(id);
      if (layButton == null) {
        break missingId;
      }

      id = R.id.layClaim;
      LinearLayout layClaim = rootView.findViewById(id);
      if (layClaim == null) {
        break missingId;
      }

      id = R.id.layComingSoon;
      ConstraintLayout layComingSoon = rootView.findViewById(id);
      if (layComingSoon == null) {
        break missingId;
      }

      id = R.id.layConfirmIntrested;
      CardView layConfirmIntrested = rootView.findViewById(id);
      if (layConfirmIntrested == null) {
        break missingId;
      }

      id = R.id.layContent;
      LinearLayout layContent = rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.layDays;
      LinearLayout layDays = rootView.findViewById(id);
      if (layDays == null) {
        break missingId;
      }

      id = R.id.layEnded;
      ConstraintLayout layEnded = rootView.findViewById(id);
      if (layEnded == null) {
        break missingId;
      }

      // Looked up as an ImageView even though other lay fields are layouts. A layout container
      // with this ID would fail this cast.
      id = R.id.layInfoEnd;
      ImageView layInfoEnd = rootView.findViewById(id);
      if (layInfoEnd == null) {
        break missingId;
      }

      id = R.id.layLeaderboard;
      FrameLayout layLeaderboard = rootView.findViewById(id);
      if (layLeaderboard == null) {
        break missingId;
      }

      id = R.id.layNames;
      LinearLayout layNames = rootView.findViewById(id);
      if (layNames == null) {
        break missingId;
      }

      id = R.id.layOngoing;
      ConstraintLayout layOngoing = rootView.findViewById(id);
      if (layOngoing == null) {
        break missingId;
      }

      id = R.id.laySec;
      LinearLayout laySec = rootView.findViewById(id);
      if (laySec == null) {
        break missingId;
      }

      id = R.id.layTimer;
      FrameLayout layTimer = rootView.findViewById(id);
      if (layTimer == null) {
        break missingId;
      }

      id = R.id.layTop;
      FrameLayout layTop = rootView.findViewById(id);
      if (layTop == null) {
        break missingId;
      }

      id = R.id.layTopEnded;
      FrameLayout layTopEnded = rootView.findViewById(id);
      if (layTopEnded == null) {
        break missingId;
      }

      id = R.id.layUser;
      CardView layUser = rootView.findViewById(id);
      if (layUser == null) {
        break missingId;
      }

      id = R.id.layWinnerLogo;
      LinearLayout layWinnerLogo = rootView.findViewById(id);
      if (layWinnerLogo == null) {
        break missingId;
      }

      id = R.id.linearLayout1;
      ConstraintLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // Each lookup walks the root's subtree. With this many IDs, binding once and keeping the
      // holder avoids repeating all of these searches on every update.
      id = R.id.rvParticipant;
      RecyclerView rvParticipant = rootView.findViewById(id);
      if (rvParticipant == null) {
        break missingId;
      }

      id = R.id.tvClaimMessage;
      TextViewMedium tvClaimMessage = rootView.findViewById(id);
      if (tvClaimMessage == null) {
        break missingId;
      }

      id = R.id.tvConfirmTitle;
      TextViewMedium tvConfirmTitle = rootView.findViewById(id);
      if (tvConfirmTitle == null) {
        break missingId;
      }

      id = R.id.tvDays;
      TextViewSemiBold tvDays = rootView.findViewById(id);
      if (tvDays == null) {
        break missingId;
      }

      id = R.id.tvEdDate;
      TextViewMedium tvEdDate = rootView.findViewById(id);
      if (tvEdDate == null) {
        break missingId;
      }

      id = R.id.tvHrs;
      TextViewSemiBold tvHrs = rootView.findViewById(id);
      if (tvHrs == null) {
        break missingId;
      }

      id = R.id.tvLoading;
      TextViewMedium tvLoading = rootView.findViewById(id);
      if (tvLoading == null) {
        break missingId;
      }

      id = R.id.tvMin;
      TextViewSemiBold tvMin = rootView.findViewById(id);
      if (tvMin == null) {
        break missingId;
      }

      id = R.id.tvRankLable;
      TextViewMedium tvRankLable = rootView.findViewById(id);
      if (tvRankLable == null) {
        break missingId;
      }

      id = R.id.tvSec;
      TextViewSemiBold tvSec = rootView.findViewById(id);
      if (tvSec == null) {
        break missingId;
      }

      id = R.id.tvStartDate;
      TextViewMedium tvStartDate = rootView.findViewById(id);
      if (tvStartDate == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewMedium tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTitleEnded;
      TextViewMedium tvTitleEnded = rootView.findViewById(id);
      if (tvTitleEnded == null) {
        break missingId;
      }

      id = R.id.tvWendDate;
      TextViewMedium tvWendDate = rootView.findViewById(id);
      if (tvWendDate == null) {
        break missingId;
      }

      id = R.id.tvWinner;
      TextViewMedium tvWinner = rootView.findViewById(id);
      if (tvWinner == null) {
        break missingId;
      }

      // Reached only if every lookup above succeeded. The argument order must match the
      // constructor's parameters one for one. The cast requires the root given to bind to be a
      // FrameLayout, or it throws ClassCastException.
      return new ItemGiveawayBinding((FrameLayout) rootView, btnClaim, btnNo, btnWatchVideo,
          btnYes, ivInfo, ivWallpaper, ivWallpaperEnded, ivWinner, layButton, layClaim,
          layComingSoon, layConfirmIntrested, layContent, layDays, layEnded, layInfoEnd,
          layLeaderboard, layNames, layOngoing, laySec, layTimer, layTop, layTopEnded, layUser,
          layWinnerLogo, linearLayout1, rvParticipant, tvClaimMessage, tvConfirmTitle, tvDays,
          tvEdDate, tvHrs, tvLoading, tvMin, tvRankLable, tvSec, tvStartDate, tvTitle, tvTitleEnded,
          tvWendDate, tvWinner);
    }
    // Converts the missing ID into its package:type/entry name, so the exception message reads,
    // for example, with the entry tvWinner instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
