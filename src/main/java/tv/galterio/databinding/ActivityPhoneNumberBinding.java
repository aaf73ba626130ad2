/*
 * Holds typed references to the phone-number layout: its root ConstraintLayout and six views,
 * including btnGetOtp, the country code picker and the etPhone field. inflate builds the tree and
 * passes it to bind. bind resolves every id up front and returns an object only when all six
 * exist; otherwise it throws, naming the first absent id.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.EditTextMedium;

public final class ActivityPhoneNumberBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the view it receives to ConstraintLayout, so the layout's
   * top element must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btnGetOtp;

  @NonNull
  public final CountryCodePicker codePicker;

  @NonNull
  public final EditTextMedium etPhone;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ConstraintLayout layPhoneNumber;

  @NonNull
  public final Toolbar toolbar;

  private ActivityPhoneNumberBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btnGetOtp, @NonNull CountryCodePicker codePicker,
      @NonNull EditTextMedium etPhone, @NonNull ImageView imageView4,
      @NonNull ConstraintLayout layPhoneNumber, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.btnGetOtp = btnGetOtp;
    this.codePicker = codePicker;
    this.etPhone = etPhone;
    this.imageView4 = imageView4;
    this.layPhoneNumber = layPhoneNumber;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the parent only as a source of layout params, and the addView below does
    // the attaching. For that reason parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_phone_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhoneNumberBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be reported by name.
    int id;
    // id keeps the failing lookup when a break exits. For example, if btnGetOtp and codePicker are
    // found but etPhone is not, the third check breaks and R.id.etPhone is reported.
    missingId: {
      id = R.id.btnGetOtp;
      CustomButton btnGetOtp = rootView.findViewById(id);
      if (btnGetOtp == null) {
        break missingId;
      }

      id = R.id.codePicker;
      CountryCodePicker codePicker = rootView.findViewById(id);
      if (codePicker == null) {
        break missingId;
      }

      id = R.id.etPhone;
      EditTextMedium etPhone = rootView.findViewById(id);
      if (etPhone == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = rootView.findViewById(id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.layPhoneNumber;
      ConstraintLayout layPhoneNumber = rootView.findViewById(id);
      if (layPhoneNumber == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityPhoneNumberBinding((ConstraintLayout) rootView, btnGetOtp, codePicker,
          etPhone, imageView4, layPhoneNumber, toolbar);
    }
    // Turns the id into its full resource name for the error text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
