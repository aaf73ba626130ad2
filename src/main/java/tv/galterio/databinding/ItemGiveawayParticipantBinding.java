/*
 * Gives typed, non-null references to the views of the giveaway participant item layout. Both
 * inflate overloads end in bind, which looks up each required child by ID and calls the private
 * constructor only after every lookup succeeds. A missing view therefore surfaces as an exception
 * naming its resource, never as a binding holding null.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

public final class ItemGiveawayParticipantBinding implements ViewBinding {
  /**
   * Handed out only through getRoot; bind stores the same root object in parentView as well.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final FrameLayout layRank;

  @NonNull
  public final LinearLayout layUserName;

  @NonNull
  public final ConstraintLayout parentView;

  @NonNull
  public final TextViewSemiBold tvBadge;

  @NonNull
  public final TextViewMedium tvUsername;

  @NonNull
  public final TextViewSemiBold tvWithBadge;

  /**
   * Private, so bind is the only caller and every argument has already been checked for null.
   */
  private ItemGiveawayParticipantBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView ivUser, @NonNull FrameLayout layRank,
      @NonNull LinearLayout layUserName, @NonNull ConstraintLayout parentView,
      @NonNull TextViewSemiBold tvBadge, @NonNull TextViewMedium tvUsername,
      @NonNull TextViewSemiBold tvWithBadge) {
    this.rootView = rootView;
    this.ivUser = ivUser;
    this.layRank = layRank;
    this.layUserName = layUserName;
    this.parentView = parentView;
    this.tvBadge = tvBadge;
    this.tvUsername = tvUsername;
    this.tvWithBadge = tvWithBadge;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGiveawayParticipantBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGiveawayParticipantBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching, while a non-null parent still supplies
    // layout params; attachment is then done by hand below, so attachToParent true requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_giveaway_participant, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGiveawayParticipantBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Lookups run in field order and each sets id first, so a break leaves the first missing
    // view's ID; with ivUser found and layRank absent, the message names layRank.
    missingId: {
      id = R.id.ivUser;
      CircleImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.layRank;
      FrameLayout layRank = rootView.findViewById(id);
      if (layRank == null) {
        break missingId;
      }

      id = R.id.layUserName;
      LinearLayout layUserName = rootView.findViewById(id);
      if (layUserName == null) {
        break missingId;
      }

      // No lookup is needed because the root is this view; the cast throws ClassCastException if
      // the inflated root is not a ConstraintLayout.
      ConstraintLayout parentView = (ConstraintLayout) rootView;

      id = R.id.tvBadge;
      TextViewSemiBold tvBadge = rootView.findViewById(id);
      if (tvBadge == null) {
        break missingId;
      }

      id = R.id.tvUsername;
      TextViewMedium tvUsername = rootView.findViewById(id);
      if (tvUsername == null) {
        break missingId;
      }

      id = R.id.tvWithBadge;
      TextViewSemiBold tvWithBadge = rootView.findViewById(id);
      if (tvWithBadge == null) {
        break missingId;
      }

      return new ItemGiveawayParticipantBinding((ConstraintLayout) rootView, ivUser, layRank,
          layUserName, parentView, tvBadge, tvUsername, tvWithBadge);
    }
    // Reached only by a break; getResourceName turns the numeric ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
