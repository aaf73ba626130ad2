/*
 * Holds references to the views of the activity_monetize_record layout, so a screen can reach its
 * buttons, calendar, checkbox, list and text views without looking them up again. Every instance
 * comes from bind. The inflate overloads build the view tree from the layout resource and hand its
 * root to bind. bind finds each of the sixteen child views by id and passes them, with the root
 * cast to ConstraintLayout, to the private constructor. All references are final, so an instance
 * stays tied to one inflated tree, and a new tree needs a new instance.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;
import tv.galterio.utils.customs.TextViewSemiBold;

public final class ActivityMonetizeRecordBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and exposed through getRoot with the ConstraintLayout
   * type rather than plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnJoin;

  @NonNull
  public final CustomButton btnPrevJoin;

  @NonNull
  public final MaterialCalendarView calView;

  @NonNull
  public final CheckBox cbTerms;

  @NonNull
  public final ImageView ivCalCancel;

  @NonNull
  public final ImageView ivWall;

  @NonNull
  public final FrameLayout layCal;

  @NonNull
  public final LinearLayout layDays;

  @NonNull
  public final RecyclerView rvAllDates;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewMedium tvHowStream;

  @NonNull
  public final TextViewMedium tvPrevChkEligible;

  @NonNull
  public final TextViewSemiBold tvStreamDays;

  @NonNull
  public final TextViewSemiBold tvStreamHours;

  @NonNull
  public final TextViewMedium tvTerms;

  @NonNull
  public final TextViewMedium tvTermsAndCondition;

  /**
   * Private so that instances are built only by bind, after every reference has been checked for
   * null; it only stores its arguments.
   */
  private ActivityMonetizeRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnJoin, @NonNull CustomButton btnPrevJoin,
      @NonNull MaterialCalendarView calView, @NonNull CheckBox cbTerms,
      @NonNull ImageView ivCalCancel, @NonNull ImageView ivWall, @NonNull FrameLayout layCal,
      @NonNull LinearLayout layDays, @NonNull RecyclerView rvAllDates, @NonNull Toolbar toolbar,
      @NonNull TextViewMedium tvHowStream, @NonNull TextViewMedium tvPrevChkEligible,
      @NonNull TextViewSemiBold tvStreamDays, @NonNull TextViewSemiBold tvStreamHours,
      @NonNull TextViewMedium tvTerms, @NonNull TextViewMedium tvTermsAndCondition) {
    this.rootView = rootView;
    this.btnJoin = btnJoin;
    this.btnPrevJoin = btnPrevJoin;
    this.calView = calView;
    this.cbTerms = cbTerms;
    this.ivCalCancel = ivCalCancel;
    this.ivWall = ivWall;
    this.layCal = layCal;
    this.layDays = layDays;
    this.rvAllDates = rvAllDates;
    this.toolbar = toolbar;
    this.tvHowStream = tvHowStream;
    this.tvPrevChkEligible = tvPrevChkEligible;
    this.tvStreamDays = tvStreamDays;
    this.tvStreamHours = tvStreamHours;
    this.tvTerms = tvTerms;
    this.tvTermsAndCondition = tvTermsAndCondition;
  }

  /**
   * Returns the narrower ConstraintLayout type, which the ViewBinding contract allows because it
   * only requires a View.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent, so the tree is left unattached; without a parent, the
   * layout_ attributes on the root element are not turned into layout params.
   */
  @NonNull
  public static ActivityMonetizeRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Builds the tree and binds it. When attachToParent is true, parent must not be null, because
   * the root is then added to it with addView.
   */
  @NonNull
  public static ActivityMonetizeRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed to false even when attaching, so the inflater returns the layout's own
    // root rather than the parent. parent is still passed so it can supply layout params for that
    // root.
    View root = inflater.inflate(R.layout.activity_monetize_record, parent, false);
    // Attachment is done by hand after inflation; addView appends the root after the parent's
    // existing children.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any view whose subtree holds all sixteen ids, and findViewById also matches rootView
   * itself. rootView must be a ConstraintLayout, or the cast in the final return throws
   * ClassCastException.
   */
  @NonNull
  public static ActivityMonetizeRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error can name the first missing view.
    int id;
    // A break jumps past the return to the error path, with id still holding the failed lookup.
    // Example: if btnJoin and btnPrevJoin resolve but calView does not, id equals R.id.calView at
    // the break and the later lookups are skipped.
    missingId: {
      // Lookups run in field order, and that order decides which id is reported when more than one
      // is missing.
      id = R.id.btnJoin;
      CustomButton btnJoin = rootView.findViewById(id);
      if (btnJoin == null) {
        break missingId;
      }

      id = R.id.btnPrevJoin;
      CustomButton btnPrevJoin = rootView.findViewById(id);
      if (btnPrevJoin == null) {
        break missingId;
      }

      id = R.id.calView;
      MaterialCalendarView calView = rootView.findViewById(id);
      if (calView == null) {
        break missingId;
      }

      id = R.id.cbTerms;
      CheckBox cbTerms = rootView.findViewById(id);
      if (cbTerms == null) {
        break missingId;
      }

      id = R.id.ivCalCancel;
      ImageView ivCalCancel = rootView.findViewById(id);
      if (ivCalCancel == null) {
        break missingId;
      }

      id = R.id.ivWall;
      ImageView ivWall = rootView.findViewById(id);
      if (ivWall == null) {
        break missingId;
      }

      id = R.id.layCal;
      FrameLayout layCal = rootView.findViewById(id);
      if (layCal == null) {
        break missingId;
      }

      id = R.id.layDays;
      LinearLayout layDays = rootView.findViewById(id);
      if (layDays == null) {
        break missingId;
      }

      id = R.id.rvAllDates;
      RecyclerView rvAllDates = rootView.findViewById(id);
      if (rvAllDates == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvHowStream;
      TextViewMedium tvHowStream = rootView.findViewById(id);
      if (tvHowStream == null) {
        break missingId;
      }

      id = R.id.tvPrevChkEligible;
      TextViewMedium tvPrevChkEligible = rootView.findViewById(id);
      if (tvPrevChkEligible == null) {
        break missingId;
      }

      id = R.id.tvStreamDays;
      TextViewSemiBold tvStreamDays = rootView.findViewById(id);
      if (tvStreamDays == null) {
        break missingId;
      }

      id = R.id.tvStreamHours;
      TextViewSemiBold tvStreamHours = rootView.findViewById(id);
      if (tvStreamHours == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextViewMedium tvTerms = rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }

      id = R.id.tvTermsAndCondition;
      TextViewMedium tvTermsAndCondition = rootView.findViewById(id);
      if (tvTermsAndCondition == null) {
        break missingId;
      }

      // Arguments must stay in the constructor's parameter order. Several neighbours share a type
      // (ImageView, TextViewMedium, TextViewSemiBold), so a swapped pair would still compile but
      // put the wrong view in a field.
      return new ActivityMonetizeRecordBinding((ConstraintLayout) rootView, btnJoin, btnPrevJoin,
          calView, cbTerms, ivCalCancel, ivWall, layCal, layDays, rvAllDates, toolbar,
          tvHowStream, tvPrevChkEligible, tvStreamDays, tvStreamHours, tvTerms,
          tvTermsAndCondition);
    }
    // Turns the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the view instead of printing a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Only the earliest missing id in lookup order is reported, even if several are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
