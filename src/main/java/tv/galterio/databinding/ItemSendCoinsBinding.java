/*
 * Binds item_send_coins. Its LinearLayout root also serves as llMain, and it has one required text
 * view, tvTotalCoins. inflate builds the tree and hands it to bind, which casts the root, checks
 * the single lookup and builds the binding.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ItemSendCoinsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final TextViewMedium tvTotalCoins;

  private ItemSendCoinsBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llMain,
      @NonNull TextViewMedium tvTotalCoins) {
    this.rootView = rootView;
    this.llMain = llMain;
    this.tvTotalCoins = tvTotalCoins;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSendCoinsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSendCoinsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. Attaching is manual, so attachToParent true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.item_send_coins, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSendCoinsBinding bind(@NonNull View rootView) {
    // The root layout doubles as llMain
    LinearLayout llMain = (LinearLayout) rootView;

    // With only one lookup there is no labeled block, and the null check throws directly. The root
    // cast above runs first, so a root that is not a LinearLayout fails with ClassCastException
    // before tvTotalCoins is searched.
    int id = R.id.tvTotalCoins;
    TextViewMedium tvTotalCoins = rootView.findViewById(id);
    if (tvTotalCoins == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // llMain and getRoot therefore return the same object.
    return new ItemSendCoinsBinding((LinearLayout) rootView, llMain, tvTotalCoins);
  }
}
