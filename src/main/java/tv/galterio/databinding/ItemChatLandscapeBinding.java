/*
 * Binds the item_chat_landscape layout, a LinearLayout root holding a Lottie animation, a sticker
 * image, a round user image, a username row and three text views. Callers get an instance from
 * inflate, which builds the tree, or from bind, which wraps an existing tree. Both routes go
 * through bind. bind resolves all seven children and either returns the complete binding or throws
 * on the first one it cannot find. Callers read the public final fields directly; getRoot gives
 * the view to attach or return from an adapter.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ItemChatLandscapeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animCheer;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final LinearLayout layUsername;

  @NonNull
  public final TextViewMedium tvCheeredName;

  @NonNull
  public final TextViewMedium tvMessage;

  @NonNull
  public final TextViewMedium tvUserName;

  private ItemChatLandscapeBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView animCheer, @NonNull ImageView ivSticker,
      @NonNull CircleImageView ivUser, @NonNull LinearLayout layUsername,
      @NonNull TextViewMedium tvCheeredName, @NonNull TextViewMedium tvMessage,
      @NonNull TextViewMedium tvUserName) {
    this.rootView = rootView;
    this.animCheer = animCheer;
    this.ivSticker = ivSticker;
    this.ivUser = ivUser;
    this.layUsername = layUsername;
    this.tvCheeredName = tvCheeredName;
    this.tvMessage = tvMessage;
    this.tvUserName = tvUserName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatLandscapeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the result stands alone and the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatLandscapeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false so the inflater returns this layout's root. The manual
    // addView below then attaches it only on request.
    View root = inflater.inflate(R.layout.item_chat_landscape, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatLandscapeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run in field order. If both ivSticker and tvMessage were absent, id would hold
    // R.id.ivSticker at the break, and only that view would be named in the exception.
    missingId: {
      id = R.id.animCheer;
      LottieAnimationView animCheer = rootView.findViewById(id);
      if (animCheer == null) {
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

      id = R.id.layUsername;
      LinearLayout layUsername = rootView.findViewById(id);
      if (layUsername == null) {
        break missingId;
      }

      id = R.id.tvCheeredName;
      TextViewMedium tvCheeredName = rootView.findViewById(id);
      if (tvCheeredName == null) {
        break missingId;
      }

      id = R.id.tvMessage;
      TextViewMedium tvMessage = rootView.findViewById(id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextViewMedium tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      // This layout's root must be a LinearLayout; passing any other view to bind fails on this
      // cast with ClassCastException.
      return new ItemChatLandscapeBinding((LinearLayout) rootView, animCheer, ivSticker, ivUser,
          layUsername, tvCheeredName, tvMessage, tvUserName);
    }
    // Reached only through a break. id then holds the ID of the failed lookup, which
    // getResourceName turns into a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
