/*
 * Gives typed, non-null handles to the views of the view_trending layout, whose outermost view is
 * a CardView holding a PlayerView, a ProgressBar, several images and TextViewMedium labels.
 * Callers get an instance from one of the two inflate methods, which build the view tree from the
 * layout resource, or from bind when the tree already exists; both paths end in bind. bind looks
 * up each required child by id and calls the private constructor only once all twenty-two have
 * been found, so every public field is set and never null. The object holds no other state, and
 * getRoot returns the same tree that bind received.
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

public final class ViewTrendingBinding implements ViewBinding {
  /**
   * Outermost view of the layout; it is private and reachable only through getRoot, which returns
   * it typed as CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomButton btnUnblock;

  @NonNull
  public final ConstraintLayout constraintLayout5;

  @NonNull
  public final FrameLayout frameLayout3;

  @NonNull
  public final ImageView ivGame;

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

  /**
   * Fields take camel-case names, while their resource ids may not: this one is looked up as
   * R.id.lay_top_right.
   */
  @NonNull
  public final LinearLayout layTopRight;

  @NonNull
  public final ConstraintLayout layTrendUser;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ProgressBar pbPlayer;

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
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private ViewTrendingBinding(@NonNull CardView rootView, @NonNull CustomButton btnUnblock,
      @NonNull ConstraintLayout constraintLayout5, @NonNull FrameLayout frameLayout3,
      @NonNull ImageView ivGame, @NonNull ImageView ivMenu, @NonNull ImageView ivThumb,
      @NonNull CircleImageView ivUser, @NonNull FrameLayout layLive, @NonNull LinearLayout layNames,
      @NonNull LinearLayout layRedDot, @NonNull LinearLayout layTopRight,
      @NonNull ConstraintLayout layTrendUser, @NonNull LinearLayout linearLayout2,
      @NonNull ProgressBar pbPlayer, @NonNull PlayerView playerView,
      @NonNull TextViewMedium tvBroadcast, @NonNull TextViewMedium tvGame,
      @NonNull TextViewMedium tvLive, @NonNull TextViewMedium tvLiveLabel,
      @NonNull TextViewMedium tvLiveRed, @NonNull TextViewMedium tvUserName,
      @NonNull TextViewMedium tvUserTitle) {
    this.rootView = rootView;
    this.btnUnblock = btnUnblock;
    this.constraintLayout5 = constraintLayout5;
    this.frameLayout3 = frameLayout3;
    this.ivGame = ivGame;
    this.ivMenu = ivMenu;
    this.ivThumb = ivThumb;
    this.ivUser = ivUser;
    this.layLive = layLive;
    this.layNames = layNames;
    this.layRedDot = layRedDot;
    this.layTopRight = layTopRight;
    this.layTrendUser = layTrendUser;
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
  public static ViewTrendingBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the layout's root layout parameters are not resolved against any
    // container and the view stays unattached; use the three-argument form when the parent is
    // known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent lets it generate layout parameters, but attachment is always
    // deferred to the explicit addView below so that the same root reaches bind either way.
    View root = inflater.inflate(R.layout.view_trending, parent, false);
    if (attachToParent) {
      // Precondition: parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Throws if the inflated layout lacks any required id, so a layout edit that drops or renames
    // a view fails here at inflation rather than later at use.
    return bind(root);
  }

  @NonNull
  public static ViewTrendingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The lookup order fixes which id is reported: if both btnUnblock and tvGame are absent, the
      // error names btnUnblock because it is checked first.
      id = R.id.btnUnblock;
      // findViewById also checks rootView itself and returns the first matching view in the tree,
      // so a duplicated id resolves to the earlier one.
      CustomButton btnUnblock = rootView.findViewById(id);
      if (btnUnblock == null) {
        break missingId;
      }

      id = R.id.constraintLayout5;
      ConstraintLayout constraintLayout5 = rootView.findViewById(id);
      if (constraintLayout5 == null) {
        break missingId;
      }

      id = R.id.frameLayout3;
      FrameLayout frameLayout3 = rootView.findViewById(id);
      if (frameLayout3 == null) {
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

      // The resource id keeps its underscores while the local and field use camel case; a rename
      // on either side must be matched in this line.
      id = R.id.lay_top_right;
      LinearLayout layTopRight = rootView.findViewById(id);
      if (layTopRight == null) {
        break missingId;
      }

      id = R.id.layTrendUser;
      ConstraintLayout layTrendUser = rootView.findViewById(id);
      if (layTrendUser == null) {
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

      // The cast assumes the layout root is a CardView; a root of any other type passes every
      // lookup and then fails here with ClassCastException.
      return new ViewTrendingBinding((CardView) rootView, btnUnblock, constraintLayout5,
          frameLayout3, ivGame, ivMenu, ivThumb, ivUser, layLive, layNames, layRedDot, layTopRight,
          layTrendUser, linearLayout2, pbPlayer, playerView, tvBroadcast, tvGame, tvLive,
          tvLiveLabel, tvLiveRed, tvUserName, tvUserTitle);
    }
    // Turns the numeric id into its resource name, e.g. tv.galterio:id/tvGame, so the message names
    // the view.
    String missingId = rootView.getResources().getResourceName(id);
    // Reached only through a break, so id holds the first missing view's id; throwing avoids ever
    // returning a partly filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
