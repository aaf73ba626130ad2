/*
 * Turns the inflated monetize info layout into one object whose final fields hold its toolbar,
 * buttons, two line charts, progress bar, two lists, scroll and refresh containers, text views and
 * a nested error-panel binding. Callers get an instance from one of the two inflate methods, or
 * from bind on a tree that is already inflated. Both inflate paths end in bind, which finds every
 * view by resource ID and only then calls the private constructor. Because the constructor is
 * private and bind throws when any lookup fails, a returned instance has every view field checked
 * non-null.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.github.mikephil.charting.charts.LineChart;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

/**
 * Holds references only and creates no views itself; since every field is final, each one keeps
 * the same object for the life of the instance.
 */
public final class FragmentMonetizeInfoBinding implements ViewBinding {
  /**
   * The layout's top-level view, cast to LinearLayout in bind, kept private and reached through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnCashOut;

  @NonNull
  public final CustomButton btnCheckEligibility;

  /**
   * Unlike the other fields this is a binding rather than a view: the included error layout is
   * found by ID and then wrapped by LayErrorBinding.bind, so its inner views are reached through
   * this object.
   */
  @NonNull
  public final LayErrorBinding errorMonetize;

  @NonNull
  public final LinearLayout imgInfo;

  @NonNull
  public final ImageView ivArrowFAQ;

  @NonNull
  public final CircleImageView ivUser;

  @NonNull
  public final ImageView ivWall;

  @NonNull
  public final LinearLayout layGemstoneEarned;

  @NonNull
  public final FrameLayout layLoading;

  @NonNull
  public final LinearLayout layMonetizeGraph;

  @NonNull
  public final LinearLayout layMonetizeInfo;

  @NonNull
  public final LineChart lcHours;

  @NonNull
  public final LineChart lcLiveViewers;

  @NonNull
  public final ProgressBar pbGemstone;

  @NonNull
  public final RecyclerView rvFaqs;

  @NonNull
  public final RecyclerView rvPayoutTable;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final SwipeRefreshLayout swipeToRefresh;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewSemiBold tvAvailableToRedeem;

  @NonNull
  public final TextViewMedium tvDetails;

  @NonNull
  public final TextViewSemiBold tvGemstomesRedeemed;

  @NonNull
  public final TextViewMedium tvHoursTitle;

  @NonNull
  public final TextViewMedium tvLastStream;

  @NonNull
  public final TextViewMedium tvRate;

  @NonNull
  public final TextViewSemiBold tvTotalGemstone;

  @NonNull
  public final TextViewSemiBold tvUniqueLiveViewers;

  @NonNull
  public final TextViewMedium tvUserName;

  @NonNull
  public final TextViewMedium tvViewersCount;

  @NonNull
  public final TextViewMedium tvViewersTitle;

  @NonNull
  public final TextViewMedium tvWatchHours;

  @NonNull
  public final TextViewMedium tvWatchHoursLabel;

  /**
   * Only bind calls this, and only after every lookup has succeeded. The arguments follow the
   * field order, so swapping two of the same type, such as the two LineChart or the two
   * CustomButton arguments, would still compile but would mix up those fields.
   */
  private FragmentMonetizeInfoBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnCashOut, @NonNull CustomButton btnCheckEligibility,
      @NonNull LayErrorBinding errorMonetize, @NonNull LinearLayout imgInfo,
      @NonNull ImageView ivArrowFAQ, @NonNull CircleImageView ivUser, @NonNull ImageView ivWall,
      @NonNull LinearLayout layGemstoneEarned, @NonNull FrameLayout layLoading,
      @NonNull LinearLayout layMonetizeGraph, @NonNull LinearLayout layMonetizeInfo,
      @NonNull LineChart lcHours, @NonNull LineChart lcLiveViewers, @NonNull ProgressBar pbGemstone,
      @NonNull RecyclerView rvFaqs, @NonNull RecyclerView rvPayoutTable,
      @NonNull NestedScrollView scrollView, @NonNull SwipeRefreshLayout swipeToRefresh,
      @NonNull Toolbar toolbar, @NonNull TextViewSemiBold tvAvailableToRedeem,
      @NonNull TextViewMedium tvDetails, @NonNull TextViewSemiBold tvGemstomesRedeemed,
      @NonNull TextViewMedium tvHoursTitle, @NonNull TextViewMedium tvLastStream,
      @NonNull TextViewMedium tvRate, @NonNull TextViewSemiBold tvTotalGemstone,
      @NonNull TextViewSemiBold tvUniqueLiveViewers, @NonNull TextViewMedium tvUserName,
      @NonNull TextViewMedium tvViewersCount, @NonNull TextViewMedium tvViewersTitle,
      @NonNull TextViewMedium tvWatchHours, @NonNull TextViewMedium tvWatchHoursLabel) {
    this.rootView = rootView;
    this.btnCashOut = btnCashOut;
    this.btnCheckEligibility = btnCheckEligibility;
    this.errorMonetize = errorMonetize;
    this.imgInfo = imgInfo;
    this.ivArrowFAQ = ivArrowFAQ;
    this.ivUser = ivUser;
    this.ivWall = ivWall;
    this.layGemstoneEarned = layGemstoneEarned;
    this.layLoading = layLoading;
    this.layMonetizeGraph = layMonetizeGraph;
    this.layMonetizeInfo = layMonetizeInfo;
    this.lcHours = lcHours;
    this.lcLiveViewers = lcLiveViewers;
    this.pbGemstone = pbGemstone;
    this.rvFaqs = rvFaqs;
    this.rvPayoutTable = rvPayoutTable;
    this.scrollView = scrollView;
    this.swipeToRefresh = swipeToRefresh;
    this.toolbar = toolbar;
    this.tvAvailableToRedeem = tvAvailableToRedeem;
    this.tvDetails = tvDetails;
    this.tvGemstomesRedeemed = tvGemstomesRedeemed;
    this.tvHoursTitle = tvHoursTitle;
    this.tvLastStream = tvLastStream;
    this.tvRate = tvRate;
    this.tvTotalGemstone = tvTotalGemstone;
    this.tvUniqueLiveViewers = tvUniqueLiveViewers;
    this.tvUserName = tvUserName;
    this.tvViewersCount = tvViewersCount;
    this.tvViewersTitle = tvViewersTitle;
    this.tvWatchHours = tvWatchHours;
    this.tvWatchHoursLabel = tvWatchHoursLabel;
  }

  /**
   * Returns the same LinearLayout that bind received and passed to the constructor.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attaching, so the caller gets a detached root and must add it
   * to a container itself.
   */
  @NonNull
  public static FragmentMonetizeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: when attachToParent is true, parent must not be null, because parent.addView is
   * called on it. When it is false, parent may be null and is used only during inflation.
   */
  @NonNull
  public static FragmentMonetizeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. Passing parent
    // still lets it build the root's LayoutParams for that container, and the addView below does
    // the attaching, so the root is added only once.
    View root = inflater.inflate(R.layout.fragment_monetize_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attaching, so if a required view is missing, the root may already sit
    // in parent when bind throws.
    return bind(root);
  }

  /**
   * Works on any tree whose root is a LinearLayout containing the expected IDs; findViewById
   * searches the root and all its descendants, so the views may sit at any depth.
   */
  @NonNull
  public static FragmentMonetizeInfoBinding bind(@NonNull View rootView) {
    // Looks up each required view; the first missing one breaks out and is reported by ID.
    int id;
    // id always holds the ID of the lookup just tried, so after a break it names the view that was
    // missing. For example, if btnCashOut is found but btnCheckEligibility is not, id equals
    // R.id.btnCheckEligibility when the block is left.
    missingId: {
      id = R.id.btnCashOut;
      CustomButton btnCashOut = rootView.findViewById(id);
      if (btnCashOut == null) {
        break missingId;
      }

      id = R.id.btnCheckEligibility;
      CustomButton btnCheckEligibility = rootView.findViewById(id);
      if (btnCheckEligibility == null) {
        break missingId;
      }

      id = R.id.errorMonetize;
      // Fetched as a plain View because the next step wraps it in its own binding instead of
      // storing it directly.
      View errorMonetize = rootView.findViewById(id);
      if (errorMonetize == null) {
        break missingId;
      }
      // Any exception thrown by LayErrorBinding.bind propagates as it is, rather than through the
      // missing-ID message below.
      LayErrorBinding binding_errorMonetize = LayErrorBinding.bind(errorMonetize);

      id = R.id.imgInfo;
      LinearLayout imgInfo = rootView.findViewById(id);
      if (imgInfo == null) {
        break missingId;
      }

      id = R.id.ivArrowFAQ;
      ImageView ivArrowFAQ = rootView.findViewById(id);
      if (ivArrowFAQ == null) {
        break missingId;
      }

      id = R.id.ivUser;
      CircleImageView ivUser = rootView.findViewById(id);
      if (ivUser == null) {
        break missingId;
      }

      id = R.id.ivWall;
      ImageView ivWall = rootView.findViewById(id);
      if (ivWall == null) {
        break missingId;
      }

      id = R.id.layGemstoneEarned;
      LinearLayout layGemstoneEarned = rootView.findViewById(id);
      if (layGemstoneEarned == null) {
        break missingId;
      }

      id = R.id.layLoading;
      FrameLayout layLoading = rootView.findViewById(id);
      if (layLoading == null) {
        break missingId;
      }

      id = R.id.layMonetizeGraph;
      LinearLayout layMonetizeGraph = rootView.findViewById(id);
      if (layMonetizeGraph == null) {
        break missingId;
      }

      id = R.id.layMonetizeInfo;
      LinearLayout layMonetizeInfo = rootView.findViewById(id);
      if (layMonetizeInfo == null) {
        break missingId;
      }

      id = R.id.lcHours;
      LineChart lcHours = rootView.findViewById(id);
      if (lcHours == null) {
        break missingId;
      }

      id = R.id.lcLiveViewers;
      LineChart lcLiveViewers = rootView.findViewById(id);
      if (lcLiveViewers == null) {
        break missingId;
      }

      id = R.id.pbGemstone;
      ProgressBar pbGemstone = rootView.findViewById(id);
      if (pbGemstone == null) {
        break missingId;
      }

      id = R.id.rvFaqs;
      RecyclerView rvFaqs = rootView.findViewById(id);
      if (rvFaqs == null) {
        break missingId;
      }

      id = R.id.rvPayoutTable;
      RecyclerView rvPayoutTable = rootView.findViewById(id);
      if (rvPayoutTable == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = rootView.findViewById(id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.swipeToRefresh;
      SwipeRefreshLayout swipeToRefresh = rootView.findViewById(id);
      if (swipeToRefresh == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvAvailableToRedeem;
      TextViewSemiBold tvAvailableToRedeem = rootView.findViewById(id);
      if (tvAvailableToRedeem == null) {
        break missingId;
      }

      id = R.id.tvDetails;
      TextViewMedium tvDetails = rootView.findViewById(id);
      if (tvDetails == null) {
        break missingId;
      }

      id = R.id.tvGemstomesRedeemed;
      TextViewSemiBold tvGemstomesRedeemed = rootView.findViewById(id);
      if (tvGemstomesRedeemed == null) {
        break missingId;
      }

      id = R.id.tvHoursTitle;
      TextViewMedium tvHoursTitle = rootView.findViewById(id);
      if (tvHoursTitle == null) {
        break missingId;
      }

      id = R.id.tvLastStream;
      TextViewMedium tvLastStream = rootView.findViewById(id);
      if (tvLastStream == null) {
        break missingId;
      }

      id = R.id.tvRate;
      TextViewMedium tvRate = rootView.findViewById(id);
      if (tvRate == null) {
        break missingId;
      }

      id = R.id.tvTotalGemstone;
      TextViewSemiBold tvTotalGemstone = rootView.findViewById(id);
      if (tvTotalGemstone == null) {
        break missingId;
      }

      id = R.id.tvUniqueLiveViewers;
      TextViewSemiBold tvUniqueLiveViewers = rootView.findViewById(id);
      if (tvUniqueLiveViewers == null) {
        break missingId;
      }

      id = R.id.tvUserName;
      TextViewMedium tvUserName = rootView.findViewById(id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.tvViewersCount;
      TextViewMedium tvViewersCount = rootView.findViewById(id);
      if (tvViewersCount == null) {
        break missingId;
      }

      id = R.id.tvViewersTitle;
      TextViewMedium tvViewersTitle = rootView.findViewById(id);
      if (tvViewersTitle == null) {
        break missingId;
      }

      id = R.id.tvWatchHours;
      TextViewMedium tvWatchHours = rootView.findViewById(id);
      if (tvWatchHours == null) {
        break missingId;
      }

      id = R.id.tvWatchHoursLabel;
      TextViewMedium tvWatchHoursLabel = rootView.findViewById(id);
      if (tvWatchHoursLabel == null) {
        break missingId;
      }

      // Reached only when all lookups have succeeded. The cast throws ClassCastException if the
      // tree's root is not a LinearLayout, which the ID checks do not catch.
      return new FragmentMonetizeInfoBinding((LinearLayout) rootView, btnCashOut,
          btnCheckEligibility, binding_errorMonetize, imgInfo, ivArrowFAQ, ivUser, ivWall,
          layGemstoneEarned, layLoading, layMonetizeGraph, layMonetizeInfo, lcHours, lcLiveViewers,
          pbGemstone, rvFaqs, rvPayoutTable, scrollView, swipeToRefresh, toolbar,
          tvAvailableToRedeem, tvDetails, tvGemstomesRedeemed, tvHoursTitle, tvLastStream, tvRate,
          tvTotalGemstone, tvUniqueLiveViewers, tvUserName, tvViewersCount, tvViewersTitle,
          tvWatchHours, tvWatchHoursLabel);
    }
    // getResourceName turns the numeric ID left in id back into its package:type/entry name, so
    // the message can name the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // The only failure path throws a NullPointerException whose message is the fixed prefix
    // followed by that resource name; nothing is returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
