/*
 * Binds the home_banners layout, whose root is itself a ViewPager. bind performs no lookup: it
 * null-checks the root, casts it, and stores the same object as both rootView and
 * viewPagerBanners.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import tv.galterio.R;

public final class HomeBannersBinding implements ViewBinding {
  @NonNull
  private final ViewPager rootView;

  /**
   * Refers to the very same view as rootView; there is no child to find, so getRoot() and this
   * field are interchangeable.
   */
  @NonNull
  public final ViewPager viewPagerBanners;

  private HomeBannersBinding(@NonNull ViewPager rootView, @NonNull ViewPager viewPagerBanners) {
    this.rootView = rootView;
    this.viewPagerBanners = viewPagerBanners;
  }

  @Override
  @NonNull
  public ViewPager getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeBannersBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeBannersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.home_banners, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeBannersBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ViewPager throws ClassCastException here, before the binding is built.
    ViewPager viewPagerBanners = (ViewPager) rootView;

    return new HomeBannersBinding((ViewPager) rootView, viewPagerBanners);
  }
}
