/*
 * Binds the view_chat_message layout: a FrameLayout root and twenty children, namely an animation
 * view, image views, circular avatars, linear containers and text views. inflate creates the view
 * and passes it to bind. bind resolves every child by id in a fixed sequence and stops at the
 * first one not found, throwing a NullPointerException with that view's resource name. No binding
 * object exists until all twenty lookups succeed, so a caller never receives a partial set.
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
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ViewChatMessageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The view under the animCheer id must be a LottieAnimationView or a subclass, or the typed
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView animCheer;

  @NonNull
  public final ImageView ivDelete;

  /**
   * ivDonateUser and ivUser are both CircleImageView, so swapping them in the constructor call
   * would still compile; only argument position ties each to its id.
   */
  @NonNull
  public final CircleImageView ivDonateUser;

  @NonNull
  public final ImageView ivPinChat;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final CircleImageView ivUser;

  /**
   * layDonateCoin through llPinChat are seven fields of the same LinearLayout type, and their
   * position in the constructor is the only thing tying each one to its id.
   */
  @NonNull
  public final LinearLayout layDonateCoin;

  @NonNull
  public final LinearLayout layMessage;

  @NonNull
  public final LinearLayout layOtherMessage;

  @NonNull
  public final LinearLayout layUsername;

  @NonNull
  public final LinearLayout llChatMsg;

  @NonNull
  public final LinearLayout llDeleteMsg;

  @NonNull
  public final LinearLayout llPinChat;

  /**
   * The seven TextViewMedium fields from here down to tvUserName likewise depend on argument order
   * alone.
   */
  @NonNull
  public final TextViewMedium tvCheeredName;

  @NonNull
  public final TextViewMedium tvDeletedMsg;

  @NonNull
  public final TextViewMedium tvDonateUserName;

  @NonNull
  public final TextViewMedium tvDonatesAmount;

  @NonNull
  public final TextViewMedium tvMessage;

  @NonNull
  public final TextViewMedium tvMsgDelete;

  @NonNull
  public final TextViewMedium tvUserName;

  /**
   * The twenty child arguments follow the order of the field declarations and of the lookups in
   * bind; adding or removing a view means changing all three places together.
   */
  private ViewChatMessageBinding(@NonNull FrameLayout rootView,
      @NonNull LottieAnimationView animCheer, @NonNull ImageView ivDelete,
      @NonNull CircleImageView ivDonateUser, @NonNull ImageView ivPinChat,
      @NonNull ImageView ivSticker, @NonNull CircleImageView ivUser,
      @NonNull LinearLayout layDonateCoin, @NonNull LinearLayout layMessage,
      @NonNull LinearLayout layOtherMessage, @NonNull LinearLayout layUsername,
      @NonNull LinearLayout llChatMsg, @NonNull LinearLayout llDeleteMsg,
      @NonNull LinearLayout llPinChat, @NonNull TextViewMedium tvCheeredName,
      @NonNull TextViewMedium tvDeletedMsg, @NonNull TextViewMedium tvDonateUserName,
      @NonNull TextViewMedium tvDonatesAmount, @NonNull TextViewMedium tvMessage,
      @NonNull TextViewMedium tvMsgDelete, @NonNull TextViewMedium tvUserName) {
    this.rootView = rootView;
    this.animCheer = animCheer;
    this.ivDelete = ivDelete;
    this.ivDonateUser = ivDonateUser;
    this.ivPinChat = ivPinChat;
    this.ivSticker = ivSticker;
    this.ivUser = ivUser;
    this.layDonateCoin = layDonateCoin;
    this.layMessage = layMessage;
    this.layOtherMessage = layOtherMessage;
    this.layUsername = layUsername;
    this.llChatMsg = llChatMsg;
    this.llDeleteMsg = llDeleteMsg;
    this.llPinChat = llPinChat;
    this.tvCheeredName = tvCheeredName;
    this.tvDeletedMsg = tvDeletedMsg;
    this.tvDonateUserName = tvDonateUserName;
    this.tvDonatesAmount = tvDonatesAmount;
    this.tvMessage = tvMessage;
    this.tvMsgDelete = tvMsgDelete;
    this.tvUserName = tvUserName;
  }

  /**
   * Returns the FrameLayout that bind received, which is the same instance inflate created, so
   * callers attach or display exactly the inflated view.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only for layout params, with attach false; addView follows when
    // asked, so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_chat_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewChatMessageBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Every step first sets id, then looks up and tests; for example, if the layout lacked
      // ivSticker, ivDelete through ivPinChat would be found, id would hold R.id.ivSticker at the
      // break, and the message would carry its resource name while ivUser onward stay unchecked.
      id = R.id.animCheer;
      LottieAnimationView animCheer = rootView.findViewById(id);
      if (animCheer == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivDonateUser;
      CircleImageView ivDonateUser = rootView.findViewById(id);
      if (ivDonateUser == null) {
        break missingId;
      }

      id = R.id.ivPinChat;
      ImageView ivPinChat = rootView.findViewById(id);
      if (ivPinChat == null) {
        break missingId;
      }

      id = R.id.ivSticker;
      ImageView ivSticker = rootView.findViewById(id);
      if (ivSticker == null) {
        break missingId;
      }

      id = R.id.ivUser;
      CircleImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.layDonateCoin;
      LinearLayout layDonateCoin = rootView.findViewById(id);
      if (layDonateCoin == null) {
        break missingId;
      }

      id = R.id.layMessage;
      LinearLayout layMessage = rootView.findViewById(id);
      if (layMessage == null) {
        break missingId;
      }

      id = R.id.layOtherMessage;
      LinearLayout layOtherMessage = rootView.findViewById(id);
      if (layOtherMessage == null) {
        break missingId;
      }

      id = R.id.layUsername;
      LinearLayout layUsername = rootView.findViewById(id);
      if (layUsername == null) {
        break missingId;
      }

      id = R.id.llChatMsg;
      LinearLayout llChatMsg = rootView.findViewById(id);
      if (llChatMsg == null) {
        break missingId;
      }

      id = R.id.llDeleteMsg;
      LinearLayout llDeleteMsg = rootView.findViewById(id);
      if (llDeleteMsg == null) {
        break missingId;
      }

      id = R.id.llPinChat;
      LinearLayout llPinChat = rootView.findViewById(id);
      if (llPinChat == null) {
        break missingId;
      }

      id = R.id.tvCheeredName;
      TextViewMedium tvCheeredName = rootView.findViewById(id);
      if (tvCheeredName == null) {
        break missingId;
      }

      id = R.id.tvDeletedMsg;
      TextViewMedium tvDeletedMsg = rootView.findViewById(id);
      if (tvDeletedMsg == null) {
        break missingId;
      }

      id = R.id.tvDonateUserName;
      TextViewMedium tvDonateUserName = rootView.findViewById(id);
      if (tvDonateUserName == null) {
        break missingId;
      }

      id = R.id.tvDonatesAmount;
      TextViewMedium tvDonatesAmount = rootView.findViewById(id);
      if (tvDonatesAmount == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextViewMedium tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvMsgDelete;
      TextViewMedium tvMsgDelete = rootView.findViewById(id);
      if (tvMsgDelete == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextViewMedium tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // The cast to FrameLayout happens only here, so a root of another type shows up as a
      // ClassCastException, and only once all twenty children were found.
      return new ViewChatMessageBinding((FrameLayout) rootView, animCheer, ivDelete, ivDonateUser,
          ivPinChat, ivSticker, ivUser, layDonateCoin, layMessage, layOtherMessage, layUsername,
          llChatMsg, llDeleteMsg, llPinChat, tvCheeredName, tvDeletedMsg, tvDonateUserName,
          tvDonatesAmount, tvMessage, tvMsgDelete, tvUserName);
    }
    // getResourceName turns the numeric id back into a package:type/entry name for the message; it
    // runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
