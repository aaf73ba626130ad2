/*
 * Binds the views of R.layout.activity_enter_otp, including a PinView from the com.chaos.view
 * library, to typed final fields. inflate builds the tree and passes its top view to bind, which
 * checks eight required children by ID one after another and builds the instance only if every one
 * is found. The first missing child ends the checks with a NullPointerException naming its ID.
 * getRoot returns the top view cast to ConstraintLayout.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.chaos.view.PinView;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

/**
 * Fields are public and final, so callers read the views directly and cannot swap them after bind.
 */
public final class ActivityEnterOtpBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnSubmit;

  @NonNull
  public final PinView firstPinView;

  @NonNull
  public final TextViewMedium idNumberTv;

  @NonNull
  public final TextViewMedium idTimeCounterTv;

  @NonNull
  public final LinearLayout layCreateAcc;

  @NonNull
  public final LinearLayout layEdit;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextViewMedium tvResendOtp;

  private ActivityEnterOtpBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnSubmit, @NonNull PinView firstPinView,
      @NonNull TextViewMedium idNumberTv, @NonNull TextViewMedium idTimeCounterTv,
      @NonNull LinearLayout layCreateAcc, @NonNull LinearLayout layEdit, @NonNull Toolbar toolbar,
      @NonNull TextViewMedium tvResendOtp) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.firstPinView = firstPinView;
    this.idNumberTv = idNumberTv;
    this.idTimeCounterTv = idTimeCounterTv;
    this.layCreateAcc = layCreateAcc;
    this.layEdit = layEdit;
    this.toolbar = toolbar;
    this.tvResendOtp = tvResendOtp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEnterOtpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEnterOtpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own top view for bind; when attachToParent
    // is true the view is added to parent afterwards.
    View root = inflater.inflate(R.layout.activity_enter_otp, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEnterOtpBinding bind(@NonNull View rootView) {
    int id;
    // Label for the lookup block: any null result jumps past the return to the throw, carrying the
    // ID still stored in id.
    missingId: {
      id = R.id.btnSubmit;
      CustomButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.firstPinView;
      PinView firstPinView = rootView.findViewById(id);
      if (firstPinView == null) {
        break missingId;
      }

      // Snake-case IDs such as id_number_tv map to camel-case fields such as idNumberTv; the
      // lookup uses the ID's own spelling.
      id = R.id.id_number_tv;
      TextViewMedium idNumberTv = rootView.findViewById(id);
      if (idNumberTv == null) {
        break missingId;
      }

      id = R.id.id_time_counter_tv;
      TextViewMedium idTimeCounterTv = rootView.findViewById(id);
      if (idTimeCounterTv == null) {
        break missingId;
      }

      id = R.id.layCreateAcc;
      LinearLayout layCreateAcc = rootView.findViewById(id);
      if (layCreateAcc == null) {
        break missingId;
      }

      id = R.id.layEdit;
      LinearLayout layEdit = rootView.findViewById(id);
      if (layEdit == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tvResendOtp;
      TextViewMedium tvResendOtp = rootView.findViewById(id);
      if (tvResendOtp == null) {
        break missingId;
      }

      // Reached only after all eight lookups succeed; the cast fails with ClassCastException if
      // the top view is not a ConstraintLayout.
      return new ActivityEnterOtpBinding((ConstraintLayout) rootView, btnSubmit, firstPinView,
          idNumberTv, idTimeCounterTv, layCreateAcc, layEdit, toolbar, tvResendOtp);
    }
    // Example: without a PinView under R.id.firstPinView, the checks stop at the second lookup,
    // before any TextView is searched, and the message names that ID's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
