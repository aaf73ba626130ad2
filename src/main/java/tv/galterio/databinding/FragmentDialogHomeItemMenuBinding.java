/*
 * Wraps the view tree of the fragment_dialog_home_item_menu layout in one object whose final
 * fields hold its five LinearLayout rows and four TextViewMedium labels. Both inflate methods end
 * in bind, and callers may also pass an already inflated root to bind directly. bind looks each
 * view up by id and fails with a NullPointerException naming the first id it could not find. Only
 * bind calls the private constructor, so every instance holds non-null views.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.TextViewMedium;

public final class FragmentDialogHomeItemMenuBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the root to ConstraintLayout after all lookups
   * succeed, so a layout whose top element is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout layBlock;

  @NonNull
  public final LinearLayout layFollow;

  @NonNull
  public final LinearLayout layReport;

  @NonNull
  public final LinearLayout layShare;

  @NonNull
  public final LinearLayout laySubscribe;

  @NonNull
  public final TextViewMedium tvBlockUser;

  @NonNull
  public final TextViewMedium tvMenuFollow;

  @NonNull
  public final TextViewMedium tvMenuShare;

  @NonNull
  public final TextViewMedium tvMenuSubscribe;

  /**
   * Only stores references and checks nothing, which is why it stays private and bind is the
   * single way to build an instance.
   */
  private FragmentDialogHomeItemMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout layBlock, @NonNull LinearLayout layFollow,
      @NonNull LinearLayout layReport, @NonNull LinearLayout layShare,
      @NonNull LinearLayout laySubscribe, @NonNull TextViewMedium tvBlockUser,
      @NonNull TextViewMedium tvMenuFollow, @NonNull TextViewMedium tvMenuShare,
      @NonNull TextViewMedium tvMenuSubscribe) {
    this.rootView = rootView;
    this.layBlock = layBlock;
    this.layFollow = layFollow;
    this.layReport = layReport;
    this.layShare = layShare;
    this.laySubscribe = laySubscribe;
    this.tvBlockUser = tvBlockUser;
    this.tvMenuFollow = tvMenuFollow;
    this.tvMenuShare = tvMenuShare;
    this.tvMenuSubscribe = tvMenuSubscribe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogHomeItemMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container and stays detached, so
    // the caller must place getRoot() into a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogHomeItemMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when attaching, because LayoutInflater would otherwise
    // return the parent instead of this layout's root. Here the parent only supplies layout
    // params.
    View root = inflater.inflate(R.layout.fragment_dialog_home_item_menu, parent, false);
    if (attachToParent) {
      // The parent must be non-null whenever attachToParent is true, since addView is called on it
      // without a check.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogHomeItemMenuBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup so that, after a break, the error names exactly the view
    // that was missing.
    int id;
    // Lookups run in field order and stop at the first miss. If both layFollow and tvMenuShare are
    // absent, only layFollow is reported.
    missingId: {
      id = R.id.layBlock;
      LinearLayout layBlock = rootView.findViewById(id);
      if (layBlock == null) {
        break missingId;
      }

      id = R.id.layFollow;
      LinearLayout layFollow = rootView.findViewById(id);
      if (layFollow == null) {
        break missingId;
      }

      id = R.id.layReport;
      LinearLayout layReport = rootView.findViewById(id);
      if (layReport == null) {
        break missingId;
      }

      id = R.id.layShare;
      LinearLayout layShare = rootView.findViewById(id);
      if (layShare == null) {
        break missingId;
      }

      id = R.id.laySubscribe;
      LinearLayout laySubscribe = rootView.findViewById(id);
      if (laySubscribe == null) {
        break missingId;
      }

      id = R.id.tvBlockUser;
      TextViewMedium tvBlockUser = rootView.findViewById(id);
      if (tvBlockUser == null) {
        break missingId;
      }

      id = R.id.tvMenuFollow;
      TextViewMedium tvMenuFollow = rootView.findViewById(id);
      if (tvMenuFollow == null) {
        break missingId;
      }

      id = R.id.tvMenuShare;
      TextViewMedium tvMenuShare = rootView.findViewById(id);
      if (tvMenuShare == null) {
        break missingId;
      }

      id = R.id.tvMenuSubscribe;
      TextViewMedium tvMenuSubscribe = rootView.findViewById(id);
      if (tvMenuSubscribe == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null views.
      return new FragmentDialogHomeItemMenuBinding((ConstraintLayout) rootView, layBlock, layFollow,
          layReport, layShare, laySubscribe, tvBlockUser, tvMenuFollow, tvMenuShare,
          tvMenuSubscribe);
    }
    // getResourceName turns the int id into a package:type/entry string, so a missing layReport
    // yields a message ending in id/layReport.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
