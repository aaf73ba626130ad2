/*
 * Gives typed, non-null access to the views of the activity_register_profile layout. An instance
 * comes either from inflate, which builds the view tree from the layout resource and hands its
 * root to bind, or from bind called directly on a root that is already inflated. bind looks up the
 * eleven required views by id in a fixed order and throws on the first one it cannot find, so
 * every public field of a built binding refers to a real view. The root itself must be a
 * ConstraintLayout, which getRoot then returns.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import de.hdodenhof.circleimageview.CircleImageView;

import tv.galterio.R;
import tv.galterio.utils.customs.EditTextMedium;

public final class ActivityRegisterProfileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btnNext;

  @NonNull
  public final EditTextMedium etUserName;

  @NonNull
  public final ImageView ivEdit;

  @NonNull
  public final ImageView ivIndicator;

  @NonNull
  public final CircleImageView ivUserProfile;

  @NonNull
  public final FrameLayout layIndicator;

  @NonNull
  public final LinearLayout layTop;

  @NonNull
  public final ConstraintLayout layUsername;

  @NonNull
  public final ProgressBar pbProfile;

  @NonNull
  public final ProgressBar pbUserName;

  @NonNull
  public final FrameLayout rlPhoto;

  /**
   * Private, so instances come only from bind after all eleven lookups have succeeded; the
   * arguments arrive in the same order that bind finds them.
   */
  private ActivityRegisterProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btnNext, @NonNull EditTextMedium etUserName, @NonNull ImageView ivEdit,
      @NonNull ImageView ivIndicator, @NonNull CircleImageView ivUserProfile,
      @NonNull FrameLayout layIndicator, @NonNull LinearLayout layTop,
      @NonNull ConstraintLayout layUsername, @NonNull ProgressBar pbProfile,
      @NonNull ProgressBar pbUserName, @NonNull FrameLayout rlPhoto) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.etUserName = etUserName;
    this.ivEdit = ivEdit;
    this.ivIndicator = ivIndicator;
    this.ivUserProfile = ivUserProfile;
    this.layIndicator = layIndicator;
    this.layTop = layTop;
    this.layUsername = layUsername;
    this.pbProfile = pbProfile;
    this.pbUserName = pbUserName;
    this.rlPhoto = rlPhoto;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRegisterProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params from, so the root's
    // layout_width and layout_height are not applied and the result is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed here, but attachToParent is not: the inflater uses the parent only to
    // create matching layout params, and addView below does the attaching. A true flag needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_register_profile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterProfileBinding bind(@NonNull View rootView) {
    // id always holds the id tried last, so after an early exit it names the view that was absent;
    // for example, if btnNext is found but etUserName is not, id equals R.id.etUserName when the
    // throw is reached.
    int id;
    // Any break leaves this labeled block and skips the return, so control falls through to the
    // exception; Java keeps labels apart from variables, which is why the string below can reuse
    // the name.
    missingId: {
      id = R.id.btnNext;
      ImageView btnNext = rootView.findViewById(id);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.etUserName;
      EditTextMedium etUserName = rootView.findViewById(id);
      if (etUserName == null) {
        break missingId;
      }

      id = R.id.ivEdit;
      ImageView ivEdit = rootView.findViewById(id);
      if (ivEdit == null) {
        break missingId;
      }

      id = R.id.ivIndicator;
      ImageView ivIndicator = rootView.findViewById(id);
      if (ivIndicator == null) {
        break missingId;
      }

      id = R.id.ivUserProfile;
      CircleImageView ivUserProfile = rootView.findViewById(id);
      if (ivUserProfile == null) {
        break missingId;
      }

      id = R.id.layIndicator;
      FrameLayout layIndicator = rootView.findViewById(id);
      if (layIndicator == null) {
        break missingId;
      }

      id = R.id.layTop;
      LinearLayout layTop = rootView.findViewById(id);
      if (layTop == null) {
        break missingId;
      }

      id = R.id.layUsername;
      ConstraintLayout layUsername = rootView.findViewById(id);
      if (layUsername == null) {
        break missingId;
      }

      id = R.id.pbProfile;
      ProgressBar pbProfile = rootView.findViewById(id);
      if (pbProfile == null) {
        break missingId;
      }

      id = R.id.pbUserName;
      ProgressBar pbUserName = rootView.findViewById(id);
      if (pbUserName == null) {
        break missingId;
      }

      id = R.id.rlPhoto;
      FrameLayout rlPhoto = rootView.findViewById(id);
      if (rlPhoto == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the cast throws ClassCastException if
      // the given root is some other type.
      return new ActivityRegisterProfileBinding((ConstraintLayout) rootView, btnNext, etUserName,
          ivEdit, ivIndicator, ivUserProfile, layIndicator, layTop, layUsername, pbProfile,
          pbUserName, rlPhoto);
    }
    // The numeric id is turned into its full resource name, so the message points at the view that
    // has to be present in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
