/*
 * Binds the reward-claim screen, whose root is a ScrollView, to sixteen typed child fields: a
 * CustomButton, a CountryCodePicker, three EditTextMedium inputs, five ImageViews, four
 * FrameLayouts and two LinearLayouts. inflate creates the tree and passes it to bind. bind
 * resolves the children one by one in field order and builds the binding only if all sixteen are
 * present. getRoot returns the ScrollView so a caller can use it as the screen content.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hbb20.CountryCodePicker;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.EditTextMedium;

public final class ActivityClaimRewardBinding implements ViewBinding {
  /**
   * Typed as ScrollView, so both getRoot and the constructor require the layout's top element to
   * be a ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final CustomButton btnSubmit;

  @NonNull
  public final CountryCodePicker codePicker;

  @NonNull
  public final EditTextMedium etAddress;

  @NonNull
  public final EditTextMedium etFullName;

  @NonNull
  public final EditTextMedium etPhoneNumber;

  @NonNull
  public final FrameLayout flFrontPan;

  @NonNull
  public final ImageView ivBackSide;

  @NonNull
  public final ImageView ivBackSidePan;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView ivFront;

  @NonNull
  public final ImageView ivFrontPan;

  @NonNull
  public final FrameLayout layBack;

  @NonNull
  public final LinearLayout layContent;

  @NonNull
  public final FrameLayout layFront;

  @NonNull
  public final FrameLayout layTop;

  @NonNull
  public final LinearLayout llPanCard;

  /**
   * Argument order must match the field list exactly. Several neighbours share a type, such as the
   * five ImageViews in a row, so a swapped argument would compile and silently assign the wrong
   * views.
   */
  private ActivityClaimRewardBinding(@NonNull ScrollView rootView, @NonNull CustomButton btnSubmit,
      @NonNull CountryCodePicker codePicker, @NonNull EditTextMedium etAddress,
      @NonNull EditTextMedium etFullName, @NonNull EditTextMedium etPhoneNumber,
      @NonNull FrameLayout flFrontPan, @NonNull ImageView ivBackSide,
      @NonNull ImageView ivBackSidePan, @NonNull ImageView ivCross, @NonNull ImageView ivFront,
      @NonNull ImageView ivFrontPan, @NonNull FrameLayout layBack,
      @NonNull LinearLayout layContent, @NonNull FrameLayout layFront, @NonNull FrameLayout layTop,
      @NonNull LinearLayout llPanCard) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.codePicker = codePicker;
    this.etAddress = etAddress;
    this.etFullName = etFullName;
    this.etPhoneNumber = etPhoneNumber;
    this.flFrontPan = flFrontPan;
    this.ivBackSide = ivBackSide;
    this.ivBackSidePan = ivBackSidePan;
    this.ivCross = ivCross;
    this.ivFront = ivFront;
    this.ivFrontPan = ivFrontPan;
    this.layBack = layBack;
    this.layContent = layContent;
    this.layFront = layFront;
    this.layTop = layTop;
    this.llPanCard = llPanCard;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityClaimRewardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityClaimRewardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding afterwards means a null parent is fine unless
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_claim_reward, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityClaimRewardBinding bind(@NonNull View rootView) {
    // Stops at the first missing required view and reports its resource name.
    int id;
    missingId: {
      id = R.id.btnSubmit;
      // The generic findViewById casts to the declared type, so a view with this id but another
      // class throws ClassCastException rather than reaching the null check.
      CustomButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.codePicker;
      CountryCodePicker codePicker = rootView.findViewById(id);
      if (codePicker == null) {
        break missingId;
      }

      id = R.id.etAddress;
      EditTextMedium etAddress = rootView.findViewById(id);
      if (etAddress == null) {
        break missingId;
      }

      id = R.id.etFullName;
      EditTextMedium etFullName = rootView.findViewById(id);
      if (etFullName == null) {
        break missingId;
      }

      id = R.id.etPhoneNumber;
      EditTextMedium etPhoneNumber = rootView.findViewById(id);
      if (etPhoneNumber == null) {
        break missingId;
      }

      id = R.id.flFrontPan;
      FrameLayout flFrontPan = rootView.findViewById(id);
      if (flFrontPan == null) {
        break missingId;
      }

      id = R.id.ivBackSide;
      ImageView ivBackSide = rootView.findViewById(id);
      if (ivBackSide == null) {
        break missingId;
      }

      id = R.id.ivBackSidePan;
      ImageView ivBackSidePan = rootView.findViewById(id);
      if (ivBackSidePan == null) {
        break missingId;
      }

      id = R.id.ivCross;
      ImageView ivCross = rootView.findViewById(id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ivFront;
      ImageView ivFront = rootView.findViewById(id);
      if (ivFront == null) {
        break missingId;
      }

      id = R.id.ivFrontPan;
      ImageView ivFrontPan = rootView.findViewById(id);
      if (ivFrontPan == null) {
        break missingId;
      }

      id = R.id.layBack;
      FrameLayout layBack = rootView.findViewById(id);
      if (layBack == null) {
        break missingId;
      }

      // layContent is a LinearLayout while its neighbours layBack, layFront and layTop are
      // FrameLayouts; changing its tag in the layout requires changing this type too.
      id = R.id.layContent;
      LinearLayout layContent = rootView.findViewById(id);
      if (layContent == null) {
        break missingId;
      }

      id = R.id.layFront;
      FrameLayout layFront = rootView.findViewById(id);
      if (layFront == null) {
        break missingId;
      }

      id = R.id.layTop;
      FrameLayout layTop = rootView.findViewById(id);
      if (layTop == null) {
        break missingId;
      }

      id = R.id.llPanCard;
      LinearLayout llPanCard = rootView.findViewById(id);
      if (llPanCard == null) {
        break missingId;
      }

      // Reached only after all sixteen checks pass; the ScrollView cast throws ClassCastException
      // if the root element was changed to another container.
      return new ActivityClaimRewardBinding((ScrollView) rootView, btnSubmit, codePicker, etAddress,
          etFullName, etPhoneNumber, flFrontPan, ivBackSide, ivBackSidePan, ivCross, ivFront,
          ivFrontPan, layBack, layContent, layFront, layTop, llPanCard);
    }
    // Example: if the layout drops ivFrontPan, the first ten lookups succeed and the eleventh
    // breaks with id set to R.id.ivFrontPan, so the exception names that entry. Later views such
    // as llPanCard are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
