/*
 * Holds typed references to the seventeen named views of the activity_stream_graphic layout plus
 * its ConstraintLayout root, so callers reach them without repeated lookups. Both inflate
 * overloads end in bind, which finds every view by ID in a fixed order. It then either builds the
 * binding through the private constructor or throws, naming the first ID it could not find. Fields
 * are final and set once, so a binding keeps pointing at the views it found even if the tree
 * changes later.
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
import tv.galterio.utils.customs.TextViewSemiBold;

public final class ActivityStreamGraphicBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnApply;

  /**
   * Declared as a TextViewMedium, not an ImageView; bind casts the view found under R.id.ivCoins
   * to that class.
   */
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
  public final ConstraintLayout layDuration;

  @NonNull
  public final LinearLayout layDurationLabel;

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

  @NonNull
  public final TextViewSemiBold tvDuration;

  @NonNull
  public final ViewPager2 vpFrames;

  @NonNull
  public final ViewPager2 vpFreeFrames;

  /**
   * Private, so instances come only from bind after every lookup has succeeded; each argument is
   * stored unchanged, which keeps every field non-null.
   */
  private ActivityStreamGraphicBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnApply, @NonNull TextViewMedium ivCoins,
      @NonNull ImageView ivFrame, @NonNull LinearLayout layBottom,
      @NonNull LinearLayout layCoin, @NonNull FrameLayout layCoinsView,
      @NonNull ConstraintLayout layDuration, @NonNull LinearLayout layDurationLabel,
      @NonNull FrameLayout layLoading, @NonNull LinearLayout layPurchased,
      @NonNull MaterialRadioButton rbAll, @NonNull MaterialRadioButton rbFree,
      @NonNull RadioGroup rgFilter, @NonNull Toolbar toolbar,
      @NonNull TextViewSemiBold tvDuration, @NonNull ViewPager2 vpFrames,
      @NonNull ViewPager2 vpFreeFrames) {
    this.rootView = rootView;
    this.btnApply = btnApply;
    this.ivCoins = ivCoins;
    this.ivFrame = ivFrame;
    this.layBottom = layBottom;
    this.layCoin = layCoin;
    this.layCoinsView = layCoinsView;
    this.layDuration = layDuration;
    this.layDurationLabel = layDurationLabel;
    this.layLoading = layLoading;
    this.layPurchased = layPurchased;
    this.rbAll = rbAll;
    this.rbFree = rbFree;
    this.rgFilter = rgFilter;
    this.toolbar = toolbar;
    this.tvDuration = tvDuration;
    this.vpFrames = vpFrames;
    this.vpFreeFrames = vpFreeFrames;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so a caller can use layout-specific
   * methods on the root without casting.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout_ attributes on the layout's root element are not turned
   * into LayoutParams.
   */
  @NonNull
  public static ActivityStreamGraphicBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent lets the inflater build the root's LayoutParams from those attributes;
   * attachToParent true needs a non-null parent, since addView on null throws
   * NullPointerException.
   */
  @NonNull
  public static ActivityStreamGraphicBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the layout's own root; with true it would return
    // parent, and bind would search from that view instead.
    View root = inflater.inflate(R.layout.activity_stream_graphic, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also usable on a view inflated elsewhere, as long as it contains every ID below; findViewById
   * checks the view itself and its descendants.
   */
  @NonNull
  public static ActivityStreamGraphicBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup so that, after a break, it holds the ID that was not found.
    int id;
    // Labeled block: a missing view breaks out to the throw below, and only a full run reaches the
    // return inside it.
    missingId: {
      id = R.id.btnApply;
      // The cast is checked only at run time: a view with this ID of another class fails with
      // ClassCastException, not the missing-view message.
      CustomButton btnApply = (CustomButton) rootView.findViewById(id);
      if (btnApply == null) {
        break missingId;
      }

      id = R.id.ivCoins;
      TextViewMedium ivCoins = (TextViewMedium) rootView.findViewById(id);
      if (ivCoins == null) {
        break missingId;
      }

      id = R.id.ivFrame;
      ImageView ivFrame = (ImageView) rootView.findViewById(id);
      if (ivFrame == null) {
        break missingId;
      }

      id = R.id.layBottom;
      LinearLayout layBottom = (LinearLayout) rootView.findViewById(id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.layCoin;
      LinearLayout layCoin = (LinearLayout) rootView.findViewById(id);
      if (layCoin == null) {
        break missingId;
      }

      id = R.id.layCoinsView;
      FrameLayout layCoinsView = (FrameLayout) rootView.findViewById(id);
      if (layCoinsView == null) {
        break missingId;
      }

      id = R.id.layDuration;
      ConstraintLayout layDuration = (ConstraintLayout) rootView.findViewById(id);
      if (layDuration == null) {
        break missingId;
      }

      id = R.id.layDurationLabel;
      LinearLayout layDurationLabel = (LinearLayout) rootView.findViewById(id);
      if (layDurationLabel == null) {
        break missingId;
      }

      id = R.id.layLoading;
      FrameLayout layLoading = (FrameLayout) rootView.findViewById(id);
      if (layLoading == null) {
        break missingId;
      }

      id = R.id.layPurchased;
      LinearLayout layPurchased = (LinearLayout) rootView.findViewById(id);
      if (layPurchased == null) {
        break missingId;
      }

      id = R.id.rbAll;
      MaterialRadioButton rbAll = (MaterialRadioButton) rootView.findViewById(id);
      if (rbAll == null) {
        break missingId;
      }

      id = R.id.rbFree;
      MaterialRadioButton rbFree = (MaterialRadioButton) rootView.findViewById(id);
      if (rbFree == null) {
        break missingId;
      }

      id = R.id.rgFilter;
      RadioGroup rgFilter = (RadioGroup) rootView.findViewById(id);
      if (rgFilter == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvDuration;
      TextViewSemiBold tvDuration = (TextViewSemiBold) rootView.findViewById(id);
      if (tvDuration == null) {
        break missingId;
      }

      id = R.id.vpFrames;
      ViewPager2 vpFrames = (ViewPager2) rootView.findViewById(id);
      if (vpFrames == null) {
        break missingId;
      }

      id = R.id.vpFreeFrames;
      ViewPager2 vpFreeFrames = (ViewPager2) rootView.findViewById(id);
      if (vpFreeFrames == null) {
        break missingId;
      }

      // All seventeen lookups succeeded; the root cast runs last, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ActivityStreamGraphicBinding((ConstraintLayout) rootView, btnApply, ivCoins,
          ivFrame, layBottom, layCoin, layCoinsView, layDuration, layDurationLabel, layLoading,
          layPurchased, rbAll, rbFree, rgFilter, toolbar, tvDuration, vpFrames, vpFreeFrames);
    }
    // Reached only through a break. getResourceName gives the full name for the message, for
    // example tv.galterio:id/rbFree.
    String missingId = rootView.getResources().getResourceName(id);
    // With several views missing, only the first in lookup order is named; if rbAll and vpFrames
    // are both absent, the message names rbAll.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
