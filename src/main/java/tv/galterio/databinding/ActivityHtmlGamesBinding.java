/*
 * Binds the activity_html_games layout under a ConstraintLayout root to twelve required views.
 * They include two RecyclerViews, a ViewPager, a ViewPager2 and a CarouselView from the
 * io.github.vejei.carouselview library. Both inflate overloads inflate the layout detached and end
 * in bind. bind looks up each id in turn and throws a NullPointerException naming the first one it
 * cannot find. No view is optional, so the layout must contain every id for a binding to be
 * returned.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import io.github.vejei.carouselview.CarouselView;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

public final class ActivityHtmlGamesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Type comes from the io.github.vejei.carouselview library; bind requires a view of this id to
   * exist.
   */
  @NonNull
  public final CarouselView carouselView;

  @NonNull
  public final CardView cvBanner;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ConstraintLayout rlToolbar;

  @NonNull
  public final RecyclerView rvHtml;

  @NonNull
  public final RecyclerView rvRecentGames;

  /**
   * A ViewPager2, a different class from the ViewPager held in viewPagerBanners; both must be
   * present.
   */
  @NonNull
  public final ViewPager2 testVp;

  @NonNull
  public final TextViewMedium tvNoResult;

  @NonNull
  public final TextViewMedium tvRecentGames;

  @NonNull
  public final TextViewSemiBold tvTitle;

  @NonNull
  public final TextViewMedium tvViewAll;

  /**
   * The older androidx.viewpager ViewPager, required alongside testVp.
   */
  @NonNull
  public final ViewPager viewPagerBanners;

  /**
   * Private; bind is the only caller, and only after all twelve lookups succeed.
   */
  private ActivityHtmlGamesBinding(@NonNull ConstraintLayout rootView,
      @NonNull CarouselView carouselView, @NonNull CardView cvBanner, @NonNull ImageView ivBack,
      @NonNull ConstraintLayout rlToolbar, @NonNull RecyclerView rvHtml,
      @NonNull RecyclerView rvRecentGames, @NonNull ViewPager2 testVp,
      @NonNull TextViewMedium tvNoResult, @NonNull TextViewMedium tvRecentGames,
      @NonNull TextViewSemiBold tvTitle, @NonNull TextViewMedium tvViewAll,
      @NonNull ViewPager viewPagerBanners) {
    this.rootView = rootView;
    this.carouselView = carouselView;
    this.cvBanner = cvBanner;
    this.ivBack = ivBack;
    this.rlToolbar = rlToolbar;
    this.rvHtml = rvHtml;
    this.rvRecentGames = rvRecentGames;
    this.testVp = testVp;
    this.tvNoResult = tvNoResult;
    this.tvRecentGames = tvRecentGames;
    this.tvTitle = tvTitle;
    this.tvViewAll = tvViewAll;
    this.viewPagerBanners = viewPagerBanners;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHtmlGamesBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root's layout_ attributes are not applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHtmlGamesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root is what gets bound; parent, if given, supplies layout
    // params only.
    View root = inflater.inflate(R.layout.activity_html_games, parent, false);
    if (attachToParent) {
      // parent is nullable, so attachToParent true without a parent throws NullPointerException
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHtmlGamesBinding bind(@NonNull View rootView) {
    // Each required view is looked up in order; the first missing one is reported below.
    int id;
    // A break leaves id at the lookup that failed. If only viewPagerBanners is absent, all eleven
    // earlier lookups pass and id ends as R.id.viewPagerBanners.
    missingId: {
      id = R.id.carouselView;
      CarouselView carouselView = rootView.findViewById(id);
      if (carouselView == null) {
        break missingId;
      }

      id = R.id.cvBanner;
      CardView cvBanner = rootView.findViewById(id);
      if (cvBanner == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = rootView.findViewById(id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.rlToolbar;
      ConstraintLayout rlToolbar = rootView.findViewById(id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = R.id.rvHtml;
      // Two RecyclerViews are looked up separately, rvHtml and then rvRecentGames; either one
      // missing stops the binding.
      RecyclerView rvHtml = rootView.findViewById(id);
      if (rvHtml == null) {
        break missingId;
      }

      id = R.id.rvRecentGames;
      RecyclerView rvRecentGames = rootView.findViewById(id);
      if (rvRecentGames == null) {
        break missingId;
      }

      id = R.id.testVp;
      ViewPager2 testVp = rootView.findViewById(id);
      if (testVp == null) {
        break missingId;
      }

      id = R.id.tvNoResult;
      TextViewMedium tvNoResult = rootView.findViewById(id);
      if (tvNoResult == null) {
        break missingId;
      }

      id = R.id.tvRecentGames;
      TextViewMedium tvRecentGames = rootView.findViewById(id);
      if (tvRecentGames == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextViewSemiBold tvTitle = rootView.findViewById(id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvViewAll;
      TextViewMedium tvViewAll = rootView.findViewById(id);
      if (tvViewAll == null) {
        break missingId;
      }

      id = R.id.viewPagerBanners;
      ViewPager viewPagerBanners = rootView.findViewById(id);
      if (viewPagerBanners == null) {
        break missingId;
      }

      // The root is cast only here, after every lookup, so a root that is not a ConstraintLayout
      // throws ClassCastException.
      return new ActivityHtmlGamesBinding((ConstraintLayout) rootView, carouselView, cvBanner,
          ivBack, rlToolbar, rvHtml, rvRecentGames, testVp, tvNoResult, tvRecentGames, tvTitle,
          tvViewAll, viewPagerBanners);
    }
    // getResourceName renders the failed id as package:type/entry, so the message ends in, for
    // example, id/viewPagerBanners.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
