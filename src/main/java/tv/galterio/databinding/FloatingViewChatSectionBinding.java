/*
 * Binds the views of the floating_view_chat_section layout to typed final fields, so callers reach
 * the message box, send controls, chat list and empty-chat text without repeated lookups. Both
 * inflate overloads end in bind, which can also be called alone on a view tree inflated elsewhere.
 * bind either fills every field or throws, so a constructed instance never holds a null view. The
 * layout's root must be a ConstraintLayout.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.EditTextMedium;
import tv.galterio.utils.customs.TextViewMedium;

public final class FloatingViewChatSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditTextMedium etMessageLive;

  @NonNull
  public final ImageView ivChatSend;

  @NonNull
  public final FrameLayout laySendButtonLive;

  @NonNull
  public final ConstraintLayout laySendChat;

  @NonNull
  public final RecyclerView rvFloatingChat;

  @NonNull
  public final TextViewMedium tvNoChat;

  /**
   * Private, so an instance exists only after bind has found all six views.
   */
  private FloatingViewChatSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull EditTextMedium etMessageLive, @NonNull ImageView ivChatSend,
      @NonNull FrameLayout laySendButtonLive, @NonNull ConstraintLayout laySendChat,
      @NonNull RecyclerView rvFloatingChat, @NonNull TextViewMedium tvNoChat) {
    this.rootView = rootView;
    this.etMessageLive = etMessageLive;
    this.ivChatSend = ivChatSend;
    this.laySendButtonLive = laySendButtonLive;
    this.laySendChat = laySendChat;
    this.rvFloatingChat = rvFloatingChat;
    this.tvNoChat = tvNoChat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FloatingViewChatSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FloatingViewChatSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root's layout attributes resolve against it, but attaching is
    // left false here and done by hand below. If attachToParent is true while parent is null,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.floating_view_chat_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FloatingViewChatSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be named in the error.
    int id;
    // Lookups run in a fixed order and stop at the first null, so if ivChatSend and tvNoChat were
    // both absent, the error names ivChatSend. A view found under the right id but of another type
    // fails with a ClassCastException at its assignment instead.
    missingId: {
      id = R.id.etMessageLive;
      EditTextMedium etMessageLive = rootView.findViewById(id);
      if (etMessageLive == null) {
        break missingId;
      }

      id = R.id.ivChatSend;
      ImageView ivChatSend = rootView.findViewById(id);
      if (ivChatSend == null) {
        break missingId;
      }

      id = R.id.laySendButtonLive;
      FrameLayout laySendButtonLive = rootView.findViewById(id);
      if (laySendButtonLive == null) {
        break missingId;
      }

      id = R.id.laySendChat;
      ConstraintLayout laySendChat = rootView.findViewById(id);
      if (laySendChat == null) {
        break missingId;
      }

      id = R.id.rvFloatingChat;
      RecyclerView rvFloatingChat = rootView.findViewById(id);
      if (rvFloatingChat == null) {
        break missingId;
      }

      id = R.id.tvNoChat;
      TextViewMedium tvNoChat = rootView.findViewById(id);
      if (tvNoChat == null) {
        break missingId;
      }

      // Reached only when all six lookups succeeded; the cast throws if the layout's root is not a
      // ConstraintLayout.
      return new FloatingViewChatSectionBinding((ConstraintLayout) rootView, etMessageLive,
          ivChatSend, laySendButtonLive, laySendChat, rvFloatingChat, tvNoChat);
    }
    // For the id left by the failed lookup, getResourceName returns the full package:type/entry
    // name, for example tv.galterio:id/tvNoChat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
