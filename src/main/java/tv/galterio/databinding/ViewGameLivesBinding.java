/*
 * Gives typed access to the view_game_lives layout: a CardView root plus twelve required children,
 * namely one button, two image views, four linear layouts and five text views. inflate creates the
 * tree from the layout and then delegates to bind. bind is also usable on its own for a root that
 * is already inflated. bind looks up every child by id in a fixed sequence and builds an immutable
 * instance only when all of them are found. If any lookup fails, no instance is produced and a
 * NullPointerException carries the resource name of the first missing id.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

public final class ViewGameLivesBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Every public field is final and filled once in the constructor, so it keeps pointing at the
   * same view for the life of this binding.
   */
  @NonNull
  public final CustomButton btnUnblock;

  @NonNull
  public final ImageView ivThumb;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final LinearLayout layNames;

  @NonNull
  public final LinearLayout layRedDot;

  @NonNull
  public final LinearLayout layTopRight;

  @NonNull
  public final LinearLayout linearLayout2;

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

  private ViewGameLivesBinding(@NonNull CardView rootView, @NonNull CustomButton btnUnblock,
      @NonNull ImageView ivThumb, @NonNull CircleImageView ivUser, @NonNull LinearLayout layNames,
      @NonNull LinearLayout layRedDot, @NonNull LinearLayout layTopRight,
      @NonNull LinearLayout linearLayout2, @NonNull TextViewMedium tvLive,
      @NonNull TextViewMedium tvLiveLabel, @NonNull TextViewMedium tvLiveRed,
      @NonNull TextViewMedium tvUserName, @NonNull TextViewMedium tvUserTitle) {
    this.rootView = rootView;
    this.btnUnblock = btnUnblock;
    this.ivThumb = ivThumb;
    this.ivUser = ivUser;
    this.layNames = layNames;
    this.layRedDot = layRedDot;
    this.layTopRight = layTopRight;
    this.linearLayout2 = linearLayout2;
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
  public static ViewGameLivesBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds a detached root with no parent layout params; the caller must add getRoot() to a
    // container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGameLivesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing attach to false lets the root take layout params from parent
    // without being added; the manual addView below then attaches it only when asked, and requires
    // parent to be non-null in that case.
    View root = inflater.inflate(R.layout.view_game_lives, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGameLivesBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups go top to bottom and the first null ends the block, so the order here decides which
    // id the error names when several are missing.
    missingId: {
      id = R.id.btnUnblock;
      CustomButton btnUnblock = rootView.findViewById(id);
      if (btnUnblock == null) {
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

      id = R.id.layRedDot;
      LinearLayout layRedDot = rootView.findViewById(id);
      if (layRedDot == null) {
        break missingId;
      }

      // The resource id is written lay_top_right while the field is layTopRight, so renaming the
      // id in the layout means changing this line, not the field.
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

      // The root must itself be a CardView; otherwise this cast throws ClassCastException even
      // when all twelve children were found.
      return new ViewGameLivesBinding((CardView) rootView, btnUnblock, ivThumb, ivUser, layNames,
          layRedDot, layTopRight, linearLayout2, tvLive, tvLiveLabel, tvLiveRed, tvUserName,
          tvUserTitle);
    }
    // id still holds the value set just before the failing lookup, so getResourceName turns it
    // into the full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
