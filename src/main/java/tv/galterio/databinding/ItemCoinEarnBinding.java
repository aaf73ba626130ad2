/*
 * Binds the item_coin_earn layout: a LinearLayout root with a CustomButton, an inner LinearLayout
 * and two text views. Both inflate overloads produce the tree and hand it to bind. bind returns a
 * binding only when all four children are found, and otherwise throws, naming the first missing
 * ID.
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
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

public final class ItemCoinEarnBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnGo;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final TextViewMedium tvReward;

  @NonNull
  public final TextViewMedium tvTitle;

  private ItemCoinEarnBinding(@NonNull LinearLayout rootView, @NonNull CustomButton btnGo,
      @NonNull LinearLayout linearLayout10, @NonNull TextViewMedium tvReward,
      @NonNull TextViewMedium tvTitle) {
    this.rootView = rootView;
    this.btnGo = btnGo;
    this.linearLayout10 = linearLayout10;
    this.tvReward = tvReward;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinEarnBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false): no parent layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false keeps the root's layout params while leaving attachment to the
    // check below. attachToParent true with a null parent would fail at addView.
    View root = inflater.inflate(R.layout.item_coin_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinEarnBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups go in field order: btnGo, linearLayout10, tvReward, then tvTitle. The first one that
    // returns null ends the search.
    missingId: {
      id = R.id.btnGo;
      CustomButton btnGo = rootView.findViewById(id);
      if (btnGo == null) {
        break missingId;
      }

      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = rootView.findViewById(id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.tvReward;
      TextViewMedium tvReward = rootView.findViewById(id);
      if (tvReward == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewMedium tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // rootView must be the layout's LinearLayout root; any other view type throws
      // ClassCastException here.
      return new ItemCoinEarnBinding((LinearLayout) rootView, btnGo, linearLayout10, tvReward,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
