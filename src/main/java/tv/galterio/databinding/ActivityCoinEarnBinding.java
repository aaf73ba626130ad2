/*
 * Binds the coin-earning screen under a FrameLayout root. It holds a back ImageView, a loading
 * FrameLayout, a RecyclerView, a SwipeRefreshLayout, a TextView and a TextViewMedium empty-state
 * label, plus an included error layout exposed as a nested LayErrorBinding. bind resolves each
 * child by id in field order. The error block is looked up as a plain View and then handed to
 * LayErrorBinding.bind before the remaining views here are checked. Callers reach the error
 * layout's views through errorEarnCoin rather than through this class.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class ActivityCoinEarnBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Unlike the other fields, this is a binding rather than a View, built from the view with id
   * errorEarnCoin.
   */
  @NonNull
  public final LayErrorBinding errorEarnCoin;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout layLoading;

  @NonNull
  public final RecyclerView rvCoinEarn;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextViewMedium tvNoResult;

  private ActivityCoinEarnBinding(@NonNull FrameLayout rootView,
      @NonNull LayErrorBinding errorEarnCoin, @NonNull ImageView ivBack,
      @NonNull FrameLayout layLoading, @NonNull RecyclerView rvCoinEarn,
      @NonNull SwipeRefreshLayout swipeToRefresh, @NonNull TextView textView,
      @NonNull TextViewMedium tvNoResult) {
    this.rootView = rootView;
    this.errorEarnCoin = errorEarnCoin;
    this.ivBack = ivBack;
    this.layLoading = layLoading;
    this.rvCoinEarn = rvCoinEarn;
    this.swipeToRefresh = swipeToRefresh;
    this.textView = textView;
    this.tvNoResult = tvNoResult;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinEarnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinEarnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coin_earn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinEarnBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its resource name.
    int id;
    missingId: {
      id = R.id.errorEarnCoin;
      // Looked up as a plain View because only its presence is checked here; typed access comes
      // from the nested binding.
      View errorEarnCoin = rootView.findViewById(id);
      if (errorEarnCoin == null) {
        break missingId;
      }
      // If the nested bind throws, that exception leaves this method unchanged, so the message
      // below does not name a view inside the error layout.
      LayErrorBinding binding_errorEarnCoin = LayErrorBinding.bind(errorEarnCoin);

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.layLoading;
      FrameLayout layLoading = rootView.findViewById(id);
      if (layLoading == null) {
        break missingId;
      }

      id = R.id.rvCoinEarn;
      RecyclerView rvCoinEarn = rootView.findViewById(id);
      if (rvCoinEarn == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextViewMedium tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      // The nested binding, not the raw view, fills the errorEarnCoin slot.
      return new ActivityCoinEarnBinding((FrameLayout) rootView, binding_errorEarnCoin, ivBack,
          layLoading, rvCoinEarn, swipeToRefresh, textView, tvNoResult);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
