/*
 * Gives typed access to the item_row_coin_info layout: a ConstraintLayout root with a status
 * image, a layEnd3 container and two text views. The inflate methods build the tree and delegate
 * to bind. bind checks the four children in a fixed order and either builds the binding from them
 * or throws with the first ID not found. Nothing beyond the view references is stored.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ItemRowCoinInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivStatus;

  @NonNull
  public final LinearLayout layEnd3;

  @NonNull
  public final TextViewMedium tvCoins;

  @NonNull
  public final TextViewMedium tvTitle;

  private ItemRowCoinInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivStatus,
      @NonNull LinearLayout layEnd3, @NonNull TextViewMedium tvCoins,
      @NonNull TextViewMedium tvTitle) {
    this.rootView = rootView;
    this.ivStatus = ivStatus;
    this.layEnd3 = layEnd3;
    this.tvCoins = tvCoins;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRowCoinInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowCoinInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the parent only for layout parameters and never attaches during inflation. Attaching is
    // done by addView below, so a true attachToParent with a null parent throws there.
    View root = inflater.inflate(R.layout.item_row_coin_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowCoinInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each findViewById, so when a check breaks out of this block the code
    // after it reports exactly that view. With tvCoins missing, for instance, ivStatus and layEnd3
    // pass and the message names tvCoins.
    missingId: {
      id = R.id.ivStatus;
      ImageView ivStatus = rootView.findViewById(id);
      if (ivStatus == null) {
        break missingId;
      }

      id = R.id.layEnd3;
      LinearLayout layEnd3 = rootView.findViewById(id);
      if (layEnd3 == null) {
        break missingId;
      }

      id = R.id.tvCoins;
      TextViewMedium tvCoins = rootView.findViewById(id);
      if (tvCoins == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewMedium tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      // All four children were found. The root cast throws ClassCastException if the layout's top
      // element is not a ConstraintLayout.
      return new ItemRowCoinInfoBinding((ConstraintLayout) rootView, ivStatus, layEnd3, tvCoins,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
