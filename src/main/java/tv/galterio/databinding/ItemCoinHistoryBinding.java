/*
 * Binds the item_coin_history layout: a LinearLayout root with an inner LinearLayout and three
 * text views. Instances come only from inflate or bind, since the constructor is private. bind
 * verifies all four children before building, so a returned binding has every field set. It
 * throws, naming the first child it cannot find.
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

public final class ItemCoinHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayout10;

  @NonNull
  public final TextViewMedium tvDate;

  @NonNull
  public final TextViewMedium tvReward;

  @NonNull
  public final TextViewMedium tvTitle;

  private ItemCoinHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayout10, @NonNull TextViewMedium tvDate,
      @NonNull TextViewMedium tvReward, @NonNull TextViewMedium tvTitle) {
    this.rootView = rootView;
    this.linearLayout10 = linearLayout10;
    this.tvDate = tvDate;
    this.tvReward = tvReward;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCoinHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without parent layout params, so the caller must add getRoot to
    // a container and size it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCoinHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so root is always this layout's own LinearLayout, never
    // the parent.
    View root = inflater.inflate(R.layout.item_coin_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCoinHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is written before every lookup so that, after a break, it identifies exactly the child
    // that was missing.
    missingId: {
      id = R.id.linearLayout10;
      LinearLayout linearLayout10 = rootView.findViewById(id);
      if (linearLayout10 == null) {
        break missingId;
      }

      id = R.id.tvDate;
      TextViewMedium tvDate = rootView.findViewById(id);
      if (tvDate == null) {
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

      // The cast requires a LinearLayout root; binding a view of any other type fails with
      // ClassCastException.
      return new ItemCoinHistoryBinding((LinearLayout) rootView, linearLayout10, tvDate, tvReward,
          tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
