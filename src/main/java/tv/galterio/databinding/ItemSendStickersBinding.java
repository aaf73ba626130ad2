/*
 * Binds item_send_stickers: a LinearLayout root, also exposed as llMain, containing a sticker
 * image and a coin total text. The inflate methods lead to bind. bind looks up ivSticker, takes
 * the root as llMain, then looks up tvTotalCoins, and either builds the binding or throws naming
 * the missing ID.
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

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ItemSendStickersBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivSticker;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextViewMedium tvTotalCoins;

  private ItemSendStickersBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSticker,
      @NonNull LinearLayout llMain, @NonNull TextViewMedium tvTotalCoins) {
    this.rootView = rootView;
    this.ivSticker = ivSticker;
    this.llMain = llMain;
    this.tvTotalCoins = tvTotalCoins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendStickersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendStickersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, using the parent only for layout parameters. A true
    // attachToParent with a null parent throws at addView.
    View root = inflater.inflate(R.layout.item_send_stickers, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendStickersBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // ivSticker is checked before the root is cast. A layout missing it reports the missing ID
      // rather than a cast failure.
      id = R.id.ivSticker;
      ImageView ivSticker = rootView.findViewById(id);
      if (ivSticker == null) {
        break missingId;
      }

      // The root layout doubles as llMain
      LinearLayout llMain = (LinearLayout) rootView;

      // By now the root cast has run. A root of the wrong type has already thrown
      // ClassCastException, so this lookup only runs on a LinearLayout root.
      id = R.id.tvTotalCoins;
      TextViewMedium tvTotalCoins = rootView.findViewById(id);
      if (tvTotalCoins == null) {
        break missingId;
      }

      // All lookups passed. rootView is passed twice, once as the root and once as llMain.
      return new ItemSendStickersBinding((LinearLayout) rootView, ivSticker, llMain, tvTotalCoins);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
