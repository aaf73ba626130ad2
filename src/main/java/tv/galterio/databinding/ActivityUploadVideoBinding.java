/*
 * Holds typed references to the views of the activity_upload_video layout. The inflate overloads
 * inflate that layout and pass its root to bind, which looks up fifteen required child views by ID
 * and passes them, with the root, to the private constructor. A returned instance never holds a
 * null field, because any failed lookup ends in an exception instead.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.EditTextMedium;
import tv.galterio.utils.customs.TextViewMedium;

public final class ActivityUploadVideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomButton btnSubmit;

  @NonNull
  public final EditTextMedium etDescription;

  @NonNull
  public final EditTextMedium etTitle;

  @NonNull
  public final ImageView ivGameImage;

  @NonNull
  public final ImageView ivThumb;

  /**
   * ivThumbSelect is a LinearLayout and tvGameName an EditTextMedium, so their prefixes do not
   * match their types; rely on the declared types.
   */
  @NonNull
  public final LinearLayout ivThumbSelect;

  @NonNull
  public final ImageView ivVideoSelect;

  @NonNull
  public final LinearLayout layEnterDetails;

  @NonNull
  public final LinearLayout layGame;

  @NonNull
  public final LinearLayout layPickVideo;

  @NonNull
  public final FrameLayout layThumb;

  @NonNull
  public final Toolbar toolbarUploadVideo;

  @NonNull
  public final EditTextMedium tvGameName;

  @NonNull
  public final TextViewMedium tvPrivacyPolicy;

  @NonNull
  public final TextViewMedium tvTerms;

  /**
   * Parameter order matches the single call in bind; swapping two parameters of the same type,
   * such as etDescription and etTitle, would still compile but bind the wrong views.
   */
  private ActivityUploadVideoBinding(@NonNull LinearLayout rootView,
      @NonNull CustomButton btnSubmit, @NonNull EditTextMedium etDescription,
      @NonNull EditTextMedium etTitle, @NonNull ImageView ivGameImage, @NonNull ImageView ivThumb,
      @NonNull LinearLayout ivThumbSelect, @NonNull ImageView ivVideoSelect,
      @NonNull LinearLayout layEnterDetails, @NonNull LinearLayout layGame,
      @NonNull LinearLayout layPickVideo, @NonNull FrameLayout layThumb,
      @NonNull Toolbar toolbarUploadVideo, @NonNull EditTextMedium tvGameName,
      @NonNull TextViewMedium tvPrivacyPolicy, @NonNull TextViewMedium tvTerms) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.etDescription = etDescription;
    this.etTitle = etTitle;
    this.ivGameImage = ivGameImage;
    this.ivThumb = ivThumb;
    this.ivThumbSelect = ivThumbSelect;
    this.ivVideoSelect = ivVideoSelect;
    this.layEnterDetails = layEnterDetails;
    this.layGame = layGame;
    this.layPickVideo = layPickVideo;
    this.layThumb = layThumb;
    this.toolbarUploadVideo = toolbarUploadVideo;
    this.tvGameName = tvGameName;
    this.tvPrivacyPolicy = tvPrivacyPolicy;
    this.tvTerms = tvTerms;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUploadVideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, the only combination in which parent
    // may be null.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUploadVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so bind receives the layout's LinearLayout root rather than
    // parent, while parent still shapes the root's layout parameters.
    View root = inflater.inflate(R.layout.activity_upload_video, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true; if a required view is absent, bind
      // throws after root has already been added here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUploadVideoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup sets id first and breaks out on null, so the code after this block sees the ID
    // that failed; only the return ends a successful bind.
    missingId: {
      id = R.id.btnSubmit;
      // findViewById searches rootView and its descendants, and the result is cast to the declared
      // type, so a view of another class under this ID throws ClassCastException rather than
      // reaching the missing-view path.
      CustomButton btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.etDescription;
      EditTextMedium etDescription = rootView.findViewById(id);
      if (etDescription == null) {
        break missingId;
      }

      id = R.id.etTitle;
      EditTextMedium etTitle = rootView.findViewById(id);
      if (etTitle == null) {
        break missingId;
      }

      id = R.id.ivGameImage;
      ImageView ivGameImage = rootView.findViewById(id);
      if (ivGameImage == null) {
        break missingId;
      }

      id = R.id.ivThumb;
      ImageView ivThumb = rootView.findViewById(id);
      if (ivThumb == null) {
        break missingId;
      }

      id = R.id.ivThumbSelect;
      LinearLayout ivThumbSelect = rootView.findViewById(id);
      if (ivThumbSelect == null) {
        break missingId;
      }

      id = R.id.ivVideoSelect;
      ImageView ivVideoSelect = rootView.findViewById(id);
      if (ivVideoSelect == null) {
        break missingId;
      }

      id = R.id.layEnterDetails;
      LinearLayout layEnterDetails = rootView.findViewById(id);
      if (layEnterDetails == null) {
        break missingId;
      }

      id = R.id.layGame;
      LinearLayout layGame = rootView.findViewById(id);
      if (layGame == null) {
        break missingId;
      }

      id = R.id.layPickVideo;
      LinearLayout layPickVideo = rootView.findViewById(id);
      if (layPickVideo == null) {
        break missingId;
      }

      id = R.id.layThumb;
      FrameLayout layThumb = rootView.findViewById(id);
      if (layThumb == null) {
        break missingId;
      }

      id = R.id.toolbarUploadVideo;
      Toolbar toolbarUploadVideo = rootView.findViewById(id);
      if (toolbarUploadVideo == null) {
        break missingId;
      }

      id = R.id.tvGameName;
      EditTextMedium tvGameName = rootView.findViewById(id);
      if (tvGameName == null) {
        break missingId;
      }

      id = R.id.tvPrivacyPolicy;
      TextViewMedium tvPrivacyPolicy = rootView.findViewById(id);
      if (tvPrivacyPolicy == null) {
        break missingId;
      }

      id = R.id.tvTerms;
      TextViewMedium tvTerms = rootView.findViewById(id);
      if (tvTerms == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after all fifteen lookups succeed.
      return new ActivityUploadVideoBinding((LinearLayout) rootView, btnSubmit, etDescription,
          etTitle, ivGameImage, ivThumb, ivThumbSelect, ivVideoSelect, layEnterDetails, layGame,
          layPickVideo, layThumb, toolbarUploadVideo, tvGameName, tvPrivacyPolicy, tvTerms);
    }
    // Turns the failing numeric ID into its package:id/entry name for the message; throwing
    // NullPointerException means bind never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
