/*
 * Wraps the inflated activity_select_frame layout as a ViewBinding that holds a typed, final
 * reference to each of fourteen child views plus the root ConstraintLayout. Callers get an
 * instance from either inflate overload, or from bind on a view that is already inflated; the
 * private constructor only stores references. inflate creates the view tree and hands it to bind,
 * which looks up each child by id once, so later field reads do no searching. If any child is
 * absent, bind throws a NullPointerException naming that id instead of returning a partly filled
 * binding.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.radiobutton.MaterialRadioButton;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * Instances never change: every field is final and set once by the constructor. None is null,
 * because bind only constructs the object after every lookup succeeds.
 */
public final class ActivitySelectFrameBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; it is
   * the same object bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnApply;

  @NonNull
  public final TextViewMedium ivCoins;

  @NonNull
  public final ImageView ivFrame;

  @NonNull
  public final LinearLayout layBottom;

  @NonNull
  public final LinearLayout layCoin;

  @NonNull
  public final FrameLayout layCoinsView;

  @NonNull
  public final FrameLayout layLoading;

  @NonNull
  public final LinearLayout layPurchased;

  @NonNull
  public final MaterialRadioButton rbAll;

  @NonNull
  public final MaterialRadioButton rbFree;

  @NonNull
  public final RadioGroup rgFilter;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Both pagers are required views; the binding holds them but sets no adapter, so the owning code
   * must configure each one.
   */
  @NonNull
  public final ViewPager2 vpFrames;

  @NonNull
  public final ViewPager2 vpFreeFrames;

  private ActivitySelectFrameBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnApply, @NonNull TextViewMedium ivCoins, @NonNull ImageView ivFrame,
      @NonNull LinearLayout layBottom, @NonNull LinearLayout layCoin,
      @NonNull FrameLayout layCoinsView, @NonNull FrameLayout layLoading,
      @NonNull LinearLayout layPurchased, @NonNull MaterialRadioButton rbAll,
      @NonNull MaterialRadioButton rbFree, @NonNull RadioGroup rgFilter, @NonNull Toolbar toolbar,
      @NonNull ViewPager2 vpFrames, @NonNull ViewPager2 vpFreeFrames) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.ivCoins = ivCoins;
    this.ivFrame = ivFrame;
    this.layBottom = layBottom;
    this.layCoin = layCoin;
    this.layCoinsView = layCoinsView;
    this.layLoading = layLoading;
    this.layPurchased = layPurchased;
    this.rbAll = rbAll;
    this.rbFree = rbFree;
    this.rgFilter = rgFilter;
    this.toolbar = toolbar;
    this.vpFrames = vpFrames;
    this.vpFreeFrames = vpFreeFrames;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shortcut for inflate(inflater, null, false): the root is created with no parent, so no
   * parent-derived layout params are applied and nothing is attached.
   */
  @NonNull
  public static ActivitySelectFrameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because addView is called on it
   * directly.
   */
  @NonNull
  public static ActivitySelectFrameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when attaching, because LayoutInflater.inflate
    // returns the parent rather than the inflated view when it attaches. Passing false keeps root
    // as the layout's own top view, which bind must cast. A non-null parent still supplies layout
    // params for root.
    View root = inflater.inflate(R.layout.activity_select_frame, parent, false);
    if (attachToParent) {
      // Attachment happens before bind runs, but bind searches only root's subtree, so attaching
      // does not change what the lookups find.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view tree built from activity_select_frame, not only one produced by inflate;
   * rootView itself must be a ConstraintLayout or the final cast throws ClassCastException.
   */
  @NonNull
  public static ActivitySelectFrameBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The labeled block lets every failed lookup jump to the shared error path below. id always
    // holds the id of the lookup in progress, so after a break it names the missing view. For
    // example, if layCoin is absent, the break happens with id equal to R.id.layCoin, and
    // layCoinsView through vpFreeFrames are never searched.
    missingId: {
      id = R.id.btnApply;
      // findViewById checks rootView and its descendants and returns the first match, so with
      // duplicate ids the field gets whichever match the search reaches first.
      CustomButton btnApply = rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.ivCoins;
      TextViewMedium ivCoins = rootView.findViewById(id);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.ivFrame;
      ImageView ivFrame = rootView.findViewById(id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.layBottom;
      LinearLayout layBottom = rootView.findViewById(id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.layCoin;
      LinearLayout layCoin = rootView.findViewById(id);
      if (layCoin == null) {
        break missingId;
      }

      id = R.id.layCoinsView;
      FrameLayout layCoinsView = rootView.findViewById(id);
      if (layCoinsView == null) {
        break missingId;
      }

      id = R.id.layLoading;
      FrameLayout layLoading = rootView.findViewById(id);
      if (layLoading == null) {
        break missingId;
      }

      id = R.id.layPurchased;
      LinearLayout layPurchased = rootView.findViewById(id);
      if (layPurchased == null) {
        break missingId;
      }

      id = R.id.rbAll;
      MaterialRadioButton rbAll = rootView.findViewById(id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rbFree;
      MaterialRadioButton rbFree = rootView.findViewById(id);
      if (rbFree == null) {
        break missingId;
      }

      id = R.id.rgFilter;
      RadioGroup rgFilter = rootView.findViewById(id);
      if (rgFilter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.vpFrames;
      ViewPager2 vpFrames = rootView.findViewById(id);
      if (vpFrames == null) {
        break missingId;
      }

      id = R.id.vpFreeFrames;
      ViewPager2 vpFreeFrames = rootView.findViewById(id);
      if (vpFreeFrames == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups returned non-null views.
      return new ActivitySelectFrameBinding((ConstraintLayout) rootView, btnApply, ivCoins, ivFrame,
          layBottom, layCoin, layCoinsView, layLoading, layPurchased, rbAll, rbFree, rgFilter,
          toolbar, vpFrames, vpFreeFrames);
    }
    // getResourceName turns the numeric id into its full resource name, so the message shows the
    // layout id rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
