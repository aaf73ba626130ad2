/*
 * Holds typed references to the eighteen child views of a layout whose root is a CardView, so code
 * that fills the item reads fields instead of searching the tree. inflate creates the layout and
 * passes its root to bind. bind looks each view up in a fixed order, then either builds the holder
 * through the private constructor or throws, naming the first id it could not find. A built
 * instance therefore never contains a null view.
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

public final class ViewHomeGameItemBinding implements ViewBinding {
  /**
   * The CardView passed to bind, returned by getRoot with its concrete type.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomButton btnUnblock;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivQureka;

  @NonNull
  public final ImageView ivThumb;

  /**
   * Typed as CircleImageView, so the layout must use that class for iv_user or the cast in bind
   * fails.
   */
  @NonNull
  public final CircleImageView ivUser;

  /**
   * Looked up with the id layLive, the same id the home activity binding uses. Each bind call
   * searches only under its own root.
   */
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
   * This class only stores the ExoPlayer PlayerView and never sets a player on it.
   */
  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextViewMedium tvCount;

  @NonNull
  public final TextViewMedium tvLiveLabel;

  @NonNull
  public final TextViewMedium tvLiveRed;

  @NonNull
  public final TextViewMedium tvTime;

  @NonNull
  public final TextViewMedium tvTitle;

  @NonNull
  public final TextViewMedium tvUserName;

  /**
   * Private. bind is the only caller, and this constructor only stores the references.
   */
  private ViewHomeGameItemBinding(@NonNull CardView rootView, @NonNull CustomButton btnUnblock,
      @NonNull ImageView ivMenu, @NonNull ImageView ivQureka, @NonNull ImageView ivThumb,
      @NonNull CircleImageView ivUser, @NonNull FrameLayout layLive, @NonNull LinearLayout layNames,
      @NonNull LinearLayout layRedDot, @NonNull LinearLayout layTopRight,
      @NonNull LinearLayout linearLayout2, @NonNull ProgressBar pbPlayer,
      @NonNull PlayerView playerView, @NonNull TextViewMedium tvCount,
      @NonNull TextViewMedium tvLiveLabel, @NonNull TextViewMedium tvLiveRed,
      @NonNull TextViewMedium tvTime, @NonNull TextViewMedium tvTitle,
      @NonNull TextViewMedium tvUserName) {
    this.rootView = rootView;
    this.btnUnblock = btnUnblock;
    this.ivMenu = ivMenu;
    this.ivQureka = ivQureka;
    this.ivThumb = ivThumb;
    this.ivUser = ivUser;
    this.layLive = layLive;
    this.layNames = layNames;
    this.layRedDot = layRedDot;
    this.layTopRight = layTopRight;
    this.linearLayout2 = linearLayout2;
    this.pbPlayer = pbPlayer;
    this.playerView = playerView;
    this.tvCount = tvCount;
    this.tvLiveLabel = tvLiveLabel;
    this.tvLiveRed = tvLiveRed;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the caller must add getRoot to a hierarchy
   * itself.
   */
  @NonNull
  public static ViewHomeGameItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeGameItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view as the CardView root that bind expects. A non-null parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.view_home_game_item, parent, false);
    // With attachToParent true, parent must be non-null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a CardView, because the cast before construction requires it.
   */
  @NonNull
  public static ViewHomeGameItemBinding bind(@NonNull View rootView) {
    // Every view is required; the first one not found is reported by its resource name.
    int id;
    // Many ids here use underscores while the fields use camel case, for example iv_menu for
    // ivMenu and lay_top_right for layTopRight. Changing an id in the layout means changing the
    // matching lookup here.
    missingId: {
      // id is set before each lookup, so a break leaves it on the failing view. With btnUnblock
      // absent, the message names its id even if later views are missing too.
      id = R.id.btnUnblock;
      CustomButton btnUnblock = (CustomButton) rootView.findViewById(id);
      if (btnUnblock == null) {
        break missingId;
      }

      id = R.id.iv_menu;
      ImageView ivMenu = (ImageView) rootView.findViewById(id);
      if (ivMenu == null) {
        break missingId;
      }

      id = R.id.iv_qureka;
      ImageView ivQureka = (ImageView) rootView.findViewById(id);
      if (ivQureka == null) {
        break missingId;
      }

      id = R.id.iv_thumb;
      ImageView ivThumb = (ImageView) rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.iv_user;
      CircleImageView ivUser = (CircleImageView) rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.layLive;
      FrameLayout layLive = (FrameLayout) rootView.findViewById(id);
      if (layLive == null) {
        break missingId;
      }

      id = R.id.layNames;
      LinearLayout layNames = (LinearLayout) rootView.findViewById(id);
      if (layNames == null) {
        break missingId;
      }

      id = R.id.layRedDot;
      LinearLayout layRedDot = (LinearLayout) rootView.findViewById(id);
      if (layRedDot == null) {
        break missingId;
      }

      id = R.id.lay_top_right;
      LinearLayout layTopRight = (LinearLayout) rootView.findViewById(id);
      if (layTopRight == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = (LinearLayout) rootView.findViewById(id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.pb_player;
      ProgressBar pbPlayer = (ProgressBar) rootView.findViewById(id);
      if (pbPlayer == null) {
        break missingId;
      }

      // The id player_view maps to the field playerView, and its cast requires the ExoPlayer
      // PlayerView class in the layout.
      id = R.id.player_view;
      PlayerView playerView = (PlayerView) rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tv_count;
      TextViewMedium tvCount = (TextViewMedium) rootView.findViewById(id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tvLiveLabel;
      TextViewMedium tvLiveLabel = (TextViewMedium) rootView.findViewById(id);
      if (tvLiveLabel == null) {
        break missingId;
      }

      id = R.id.tvLiveRed;
      TextViewMedium tvLiveRed = (TextViewMedium) rootView.findViewById(id);
      if (tvLiveRed == null) {
        break missingId;
      }

      id = R.id.tv_time;
      TextViewMedium tvTime = (TextViewMedium) rootView.findViewById(id);
      if (tvTime == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextViewMedium tvTitle = (TextViewMedium) rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextViewMedium tvUserName = (TextViewMedium) rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // Reached only if all eighteen lookups succeeded. The argument order mirrors the
      // constructor, where neighbouring TextViewMedium parameters could be swapped without a
      // compile error.
      return new ViewHomeGameItemBinding((CardView) rootView, btnUnblock, ivMenu, ivQureka,
          ivThumb, ivUser, layLive, layNames, layRedDot, layTopRight, linearLayout2, pbPlayer,
          playerView, tvCount, tvLiveLabel, tvLiveRed, tvTime, tvTitle, tvUserName);
    }
    // Converts the failing numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
