/*
 * Binds the coin-history screen under a FrameLayout root to ten fields. Nine are views: a
 * CarouselView of banners, two LinearLayouts, a back ImageView, a loading FrameLayout, a
 * RecyclerView, a SwipeRefreshLayout, a TextViewMedium and a TextViewSemiBold. The tenth is an
 * included error layout held as a nested LayErrorBinding. bind checks them in field order, turning
 * the error block into its own binding along the way, and only a complete set reaches the
 * constructor.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import io.github.vejei.carouselview.CarouselView;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

public final class ActivityCoinHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CarouselView carouselViewBanners;

  /**
   * The field name is camel case while the layout id is coin_earning, so searching the layout for
   * coinEarning finds nothing; the lookup in bind is the only link between them.
   */
  @NonNull
  public final LinearLayout coinEarning;

  @NonNull
  public final LayErrorBinding errorCoinHistory;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final FrameLayout layLoading;

  @NonNull
  public final LinearLayout llMain;

  @NonNull
  public final RecyclerView rvCoinHistory;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final TextViewMedium tvNoResult;

  @NonNull
  public final TextViewSemiBold tvTotalCoins;

  private ActivityCoinHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull CarouselView carouselViewBanners, @NonNull LinearLayout coinEarning,
      @NonNull LayErrorBinding errorCoinHistory, @NonNull ImageView ivBack,
      @NonNull FrameLayout layLoading, @NonNull LinearLayout llMain,
      @NonNull RecyclerView rvCoinHistory, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull TextViewMedium tvNoResult, @NonNull TextViewSemiBold tvTotalCoins) {
    this.rootView = rootView;
    this.carouselViewBanners = carouselViewBanners;
    this.coinEarning = coinEarning;
    this.errorCoinHistory = errorCoinHistory;
    this.ivBack = ivBack;
    this.layLoading = layLoading;
    this.llMain = llMain;
    this.rvCoinHistory = rvCoinHistory;
    this.swipeToRefresh = swipeToRefresh;
    this.tvNoResult = tvNoResult;
    this.tvTotalCoins = tvTotalCoins;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_coin_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinHistoryBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its resource name.
    int id;
    missingId: {
      id = R.id.carouselViewBanners;
      CarouselView carouselViewBanners = rootView.findViewById(id);
      if (carouselViewBanners == null) {
        break missingId;
      }

      // The exception for this step reports the resource name coin_earning, not the field name,
      // and that is the string to search for in the layout file.
      id = R.id.coin_earning;
      LinearLayout coinEarning = rootView.findViewById(id);
      if (coinEarning == null) {
        break missingId;
      }

      id = R.id.errorCoinHistory;
      // Presence is checked on a plain View first, so a missing include is reported by this method
      // with its own id before any nested binding is attempted.
      View errorCoinHistory = rootView.findViewById(id);
      if (errorCoinHistory == null) {
        break missingId;
      }
      // The nested bind runs mid-sequence, so if it throws, the lookups of ivBack through
      // tvTotalCoins never happen.
      LayErrorBinding binding_errorCoinHistory = LayErrorBinding.bind(errorCoinHistory);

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

      id = R.id.llMain;
      LinearLayout llMain = rootView.findViewById(id);
      if (llMain == null) {
        break missingId;
      }

      id = R.id.rvCoinHistory;
      RecyclerView rvCoinHistory = rootView.findViewById(id);
      if (rvCoinHistory == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextViewMedium tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      // This is the last check; once tvTotalCoins is found, every field is known to be non-null
      // and control falls to the return below.
      id = R.id.tvTotalCoins;
      TextViewSemiBold tvTotalCoins = rootView.findViewById(id);
      if (tvTotalCoins == null) {
        break missingId;
      }

      // Argument order follows the fields. Swapping tvNoResult and tvTotalCoins would not compile
      // since their types differ, but swapping the same-typed coinEarning and llMain would.
      return new ActivityCoinHistoryBinding((FrameLayout) rootView, carouselViewBanners,
          coinEarning, binding_errorCoinHistory, ivBack, layLoading, llMain, rvCoinHistory,
          swipeToRefresh, tvNoResult, tvTotalCoins);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
