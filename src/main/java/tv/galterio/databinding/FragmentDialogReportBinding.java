/*
 * Wraps the view tree of the report dialog layout and exposes its submit button, comment field,
 * loader, nine radio buttons, list and privacy text as typed, non-null fields. Either inflate
 * overload builds the tree from R.layout.fragment_dialog_report and hands it to bind. bind looks
 * up every required child by id, stops at the first one absent, and only then builds an instance
 * through the private constructor. Callers keep the returned object and use getRoot as the
 * dialog's content view. The fields are final, so a binding always points into the one tree it was
 * built from.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.EditTextMedium;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * The class holds references only and does no lookups after construction, so views added to or
 * removed from the tree later are not reflected in these fields.
 */
public final class FragmentDialogReportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnSubmit;

  @NonNull
  public final EditTextMedium etComment;

  @NonNull
  public final LinearLayout layBottom;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final AppCompatRadioButton rb1;

  /**
   * rb2 is typed as MaterialRadioButton while the other eight are AppCompatRadioButton. Changing
   * that widget's class in the layout means changing this field, its constructor parameter and its
   * lookup in bind together.
   */
  @NonNull
  public final MaterialRadioButton rb2;

  @NonNull
  public final AppCompatRadioButton rb3;

  @NonNull
  public final AppCompatRadioButton rb4;

  @NonNull
  public final AppCompatRadioButton rb5;

  @NonNull
  public final AppCompatRadioButton rb6;

  @NonNull
  public final AppCompatRadioButton rb7;

  @NonNull
  public final AppCompatRadioButton rb8;

  @NonNull
  public final AppCompatRadioButton rb9;

  @NonNull
  public final RecyclerView rvReportContent;

  @NonNull
  public final TextViewMedium tvPrivacyPolicy;

  /**
   * The constructor is private, so the only way to get an instance is through bind, which passes
   * only views it has already found.
   */
  private FragmentDialogReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnSubmit, @NonNull EditTextMedium etComment,
      @NonNull LinearLayout layBottom, @NonNull ProgressBar loader,
      @NonNull AppCompatRadioButton rb1, @NonNull MaterialRadioButton rb2,
      @NonNull AppCompatRadioButton rb3, @NonNull AppCompatRadioButton rb4,
      @NonNull AppCompatRadioButton rb5, @NonNull AppCompatRadioButton rb6,
      @NonNull AppCompatRadioButton rb7, @NonNull AppCompatRadioButton rb8,
      @NonNull AppCompatRadioButton rb9, @NonNull RecyclerView rvReportContent,
      @NonNull TextViewMedium tvPrivacyPolicy) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etComment = etComment;
    this.layBottom = layBottom;
    this.loader = loader;
    this.rb1 = rb1;
    this.rb2 = rb2;
    this.rb3 = rb3;
    this.rb4 = rb4;
    this.rb5 = rb5;
    this.rb6 = rb6;
    this.rb7 = rb7;
    this.rb8 = rb8;
    this.rb9 = rb9;
    this.rvReportContent = rvReportContent;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach fixed to false so the inflater can use it to build layout
    // params without adding the view; any attaching is done separately below.
    View root = inflater.inflate(R.layout.fragment_dialog_report, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw NullPointerException, so
      // parent must be non-null in that case.
      parent.addView(root);
    }
    // Binding runs after attaching, so if an id is missing the exception is thrown while the root
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentDialogReportBinding bind(@NonNull View rootView) {
    // id always holds the last id looked up, so when a lookup fails the code after the block knows
    // which view was missing.
    int id;
    // Breaking out of this labeled block skips the constructor call and falls through to the error
    // path. Lookups run in this order, so only the first missing view is reported.
    missingId: {
      id = R.id.btnSubmit;
      CustomButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etComment;
      EditTextMedium etComment = rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.layBottom;
      LinearLayout layBottom = rootView.findViewById(id);
      if (layBottom == null) {
        break missingId;
      }

      id = R.id.loader;
      ProgressBar loader = rootView.findViewById(id);
      if (loader == null) {
        break missingId;
      }

      // The layout ids use an underscore (rb_1 to rb_9) while the fields drop it (rb1 to rb9).
      id = R.id.rb_1;
      AppCompatRadioButton rb1 = rootView.findViewById(id);
      if (rb1 == null) {
        break missingId;
      }

      id = R.id.rb_2;
      MaterialRadioButton rb2 = rootView.findViewById(id);
      if (rb2 == null) {
        break missingId;
      }

      id = R.id.rb_3;
      AppCompatRadioButton rb3 = rootView.findViewById(id);
      if (rb3 == null) {
        break missingId;
      }

      id = R.id.rb_4;
      AppCompatRadioButton rb4 = rootView.findViewById(id);
      if (rb4 == null) {
        break missingId;
      }

      id = R.id.rb_5;
      AppCompatRadioButton rb5 = rootView.findViewById(id);
      if (rb5 == null) {
        break missingId;
      }

      id = R.id.rb_6;
      AppCompatRadioButton rb6 = rootView.findViewById(id);
      if (rb6 == null) {
        break missingId;
      }

      id = R.id.rb_7;
      AppCompatRadioButton rb7 = rootView.findViewById(id);
      if (rb7 == null) {
        break missingId;
      }

      id = R.id.rb_8;
      AppCompatRadioButton rb8 = rootView.findViewById(id);
      if (rb8 == null) {
        break missingId;
      }

      id = R.id.rb_9;
      AppCompatRadioButton rb9 = rootView.findViewById(id);
      if (rb9 == null) {
        break missingId;
      }

      id = R.id.rvReportContent;
      RecyclerView rvReportContent = rootView.findViewById(id);
      if (rvReportContent == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextViewMedium tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      // The cast requires the layout's root element to be a ConstraintLayout; any other root type
      // throws ClassCastException here, after all lookups have passed.
      return new FragmentDialogReportBinding((ConstraintLayout) rootView, btnSubmit, etComment,
          layBottom, loader, rb1, rb2, rb3, rb4, rb5, rb6, rb7, rb8, rb9, rvReportContent,
          tvPrivacyPolicy);
    }
    // getResourceName returns the package:type/entry form, so a missing submit button gives a
    // message ending in id/btnSubmit.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here rather than returning null means callers never receive a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
