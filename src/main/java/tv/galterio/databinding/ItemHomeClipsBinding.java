/*
 * Gives typed, non-null references to the many child views of the home clips item, whose root is a
 * CardView holding an ExoPlayer PlayerView, a progress bar, images, labels and an unblock button.
 * Callers either inflate the layout through an inflate overload or hand an already inflated view
 * to bind. Both routes end in bind, which finds each of the nineteen children by ID in a fixed
 * order and calls the private constructor only after all are found. A binding can therefore be
 * used without null checks, and a layout lacking any listed ID fails at bind time with the missing
 * resource named.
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

public final class ItemHomeClipsBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot; unlike the other fields, it is the view passed to bind
   * rather than one found by ID.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Each public field is final and set once by the constructor, so it points at the same view for
   * the binding's whole life.
   */
  @NonNull
  public final CustomButton btnUnblock;

  @NonNull
  public final ConstraintLayout constraintLayout8;

  @NonNull
  public final ConstraintLayout constraintLayout9;

  @NonNull
  public final FrameLayout frameLayout4;

  @NonNull
  public final ImageView ivGame;

  @NonNull
  public final ImageView ivMenu;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final LinearLayout layNames;

  @NonNull
  public final LinearLayout layTopRight;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ProgressBar pbPlayer;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final TextViewMedium tvAgo;

  @NonNull
  public final TextViewMedium tvGame;

  @NonNull
  public final TextViewMedium tvLive;

  @NonNull
  public final TextViewMedium tvTitle;

  @NonNull
  public final TextViewMedium tvTrimName;

  @NonNull
  public final TextViewMedium tvUserTitle;

  /**
   * Only bind calls this, so no argument can be null when it runs.
   */
  private ItemHomeClipsBinding(@NonNull CardView rootView, @NonNull CustomButton btnUnblock,
      @NonNull ConstraintLayout constraintLayout8, @NonNull ConstraintLayout constraintLayout9,
      @NonNull FrameLayout frameLayout4, @NonNull ImageView ivGame, @NonNull ImageView ivMenu,
      @NonNull ImageView ivThumb, @NonNull CircleImageView ivUser, @NonNull LinearLayout layNames,
      @NonNull LinearLayout layTopRight, @NonNull LinearLayout linearLayout2,
      @NonNull ProgressBar pbPlayer, @NonNull PlayerView playerView, @NonNull TextViewMedium tvAgo,
      @NonNull TextViewMedium tvGame, @NonNull TextViewMedium tvLive, @NonNull TextViewMedium tvTitle,
      @NonNull TextViewMedium tvTrimName, @NonNull TextViewMedium tvUserTitle) {
    this.rootView = rootView;
    this.btnUnblock = btnUnblock;
    this.constraintLayout8 = constraintLayout8;
    this.constraintLayout9 = constraintLayout9;
    this.frameLayout4 = frameLayout4;
    this.ivGame = ivGame;
    this.ivMenu = ivMenu;
    this.ivThumb = ivThumb;
    this.ivUser = ivUser;
    this.layNames = layNames;
    this.layTopRight = layTopRight;
    this.linearLayout2 = linearLayout2;
    this.pbPlayer = pbPlayer;
    this.playerView = playerView;
    this.tvAgo = tvAgo;
    this.tvGame = tvGame;
    this.tvLive = tvLive;
    this.tvTitle = tvTitle;
    this.tvTrimName = tvTrimName;
    this.tvUserTitle = tvUserTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemHomeClipsBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no parent to resolve the root's XML layout params
    // against, so use the three-argument form when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemHomeClipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach so that attaching can follow attachToParent explicitly; a
    // null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_home_clips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemHomeClipsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Breaking out of this labelled block skips the constructor and falls through to the error
    // path with id still set to the view that was not found.
    missingId: {
      id = R.id.btnUnblock;
      // findViewById searches the root and all its descendants, and the generic return is cast to
      // the declared type, so a view with the right ID but another class throws
      // ClassCastException.
      CustomButton btnUnblock = rootView.findViewById(id);
      if (btnUnblock == null) {
        break missingId;
      }

      id = R.id.constraintLayout8;
      ConstraintLayout constraintLayout8 = rootView.findViewById(id);
      if (constraintLayout8 == null) {
        break missingId;
      }

      id = R.id.constraintLayout9;
      ConstraintLayout constraintLayout9 = rootView.findViewById(id);
      if (constraintLayout9 == null) {
        break missingId;
      }

      id = R.id.frameLayout4;
      FrameLayout frameLayout4 = rootView.findViewById(id);
      if (frameLayout4 == null) {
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

      id = R.id.layNames;
      LinearLayout layNames = rootView.findViewById(id);
      if (layNames == null) {
        break missingId;
      }

      // The resource ID is lay_top_right while the field is layTopRight, so an error for this view
      // shows the underscored resource name.
      id = R.id.lay_top_right;
      LinearLayout layTopRight = rootView.findViewById(id);
      if (layTopRight == null) {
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
      // Found like any other child; this binding does nothing to the player, so creating,
      // attaching and releasing it is left to the caller.
      PlayerView playerView = rootView.findViewById(id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.tvAgo;
      TextViewMedium tvAgo = rootView.findViewById(id);
      if (tvAgo == null) {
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

      id = R.id.tvTitle;
      TextViewMedium tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTrimName;
      TextViewMedium tvTrimName = rootView.findViewById(id);
      if (tvTrimName == null) {
        break missingId;
      }

      id = R.id.tvUserTitle;
      TextViewMedium tvUserTitle = rootView.findViewById(id);
      if (tvUserTitle == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException unless the item layout's top element is a
      // CardView, even when all children were found.
      return new ItemHomeClipsBinding((CardView) rootView, btnUnblock, constraintLayout8,
          constraintLayout9, frameLayout4, ivGame, ivMenu, ivThumb, ivUser, layNames, layTopRight,
          linearLayout2, pbPlayer, playerView, tvAgo, tvGame, tvLive, tvTitle, tvTrimName,
          tvUserTitle);
    }
    // Only reachable via a break, so id always names a lookup that returned null; for example, if
    // tvAgo is absent, every earlier view was found and the message names tvAgo.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
