/*
 * Binds the fragment_dialog_player_menu layout and exposes twelve views as final fields: four
 * CustomButton buttons, six LinearLayout containers, a RecyclerView and a TextViewMedium. Callers
 * obtain an instance through inflate, which builds the tree and forwards its root to bind, or call
 * bind on an existing root. bind looks up the twelve ids in declaration order and throws a
 * NullPointerException naming the first one it cannot find. The constructor is private and only
 * bind calls it, so every field of a returned instance refers to a view inside getRoot().
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.TextViewMedium;

public final class FragmentDialogPlayerMenuBinding implements ViewBinding {
  /**
   * The ConstraintLayout under which every other field lives. bind casts the given root to this
   * type, so the cast fails if the layout's top element is anything else.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomButton btn160;

  @NonNull
  public final CustomButton btn360;

  @NonNull
  public final CustomButton btn720;

  @NonNull
  public final CustomButton btnDefault;

  @NonNull
  public final LinearLayout layBlock;

  @NonNull
  public final LinearLayout layLower;

  @NonNull
  public final LinearLayout layQuality;

  @NonNull
  public final LinearLayout layQualityTitle;

  @NonNull
  public final LinearLayout layReport;

  @NonNull
  public final LinearLayout layShare;

  /**
   * bind attaches no adapter or layout manager to this RecyclerView, so the caller must supply
   * both before it can show items.
   */
  @NonNull
  public final RecyclerView rvQuality;

  @NonNull
  public final TextViewMedium tvBlockUser;

  /**
   * Stores the twelve views unchanged. It has no checks of its own, and non-null values are
   * guaranteed only because bind has already verified each lookup.
   */
  private FragmentDialogPlayerMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomButton btn160, @NonNull CustomButton btn360, @NonNull CustomButton btn720,
      @NonNull CustomButton btnDefault, @NonNull LinearLayout layBlock,
      @NonNull LinearLayout layLower, @NonNull LinearLayout layQuality,
      @NonNull LinearLayout layQualityTitle, @NonNull LinearLayout layReport,
      @NonNull LinearLayout layShare, @NonNull RecyclerView rvQuality,
      @NonNull TextViewMedium tvBlockUser) {
    this.rootView = rootView;
    this.btn160 = btn160;
    this.btn360 = btn360;
    this.btn720 = btn720;
    this.btnDefault = btnDefault;
    this.layBlock = layBlock;
    this.layLower = layLower;
    this.layQuality = layQuality;
    this.layQualityTitle = layQualityTitle;
    this.layReport = layReport;
    this.layShare = layShare;
    this.rvQuality = rvQuality;
    this.tvBlockUser = tvBlockUser;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDialogPlayerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDialogPlayerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned View is the layout's own root. If
    // it were true, LayoutInflater would return the parent and the cast in bind would be applied
    // to the wrong view.
    View root = inflater.inflate(R.layout.fragment_dialog_player_menu, parent, false);
    if (attachToParent) {
      // Precondition: parent is non-null whenever attachToParent is true, since it is dereferenced
      // here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogPlayerMenuBinding bind(@NonNull View rootView) {
    // Always holds the id of the lookup just attempted, which lets the single error path report
    // precisely which view was missing.
    int id;
    // Order matters for the message. If btn720 and rvQuality were both absent, bind stops at
    // btn720, the third lookup, and rvQuality is never searched.
    missingId: {
      // findViewById walks the root and its descendants and binds the first view found with this
      // id, even if the id is repeated further down.
      id = R.id.btn160;
      CustomButton btn160 = rootView.findViewById(id);
      if (btn160 == null) {
        break missingId;
      }

      id = R.id.btn360;
      CustomButton btn360 = rootView.findViewById(id);
      if (btn360 == null) {
        break missingId;
      }

      id = R.id.btn720;
      CustomButton btn720 = rootView.findViewById(id);
      if (btn720 == null) {
        break missingId;
      }

      id = R.id.btnDefault;
      CustomButton btnDefault = rootView.findViewById(id);
      if (btnDefault == null) {
        break missingId;
      }

      id = R.id.layBlock;
      LinearLayout layBlock = rootView.findViewById(id);
      if (layBlock == null) {
        break missingId;
      }

      id = R.id.layLower;
      LinearLayout layLower = rootView.findViewById(id);
      if (layLower == null) {
        break missingId;
      }

      id = R.id.layQuality;
      LinearLayout layQuality = rootView.findViewById(id);
      if (layQuality == null) {
        break missingId;
      }

      id = R.id.layQualityTitle;
      LinearLayout layQualityTitle = rootView.findViewById(id);
      if (layQualityTitle == null) {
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

      id = R.id.rvQuality;
      RecyclerView rvQuality = rootView.findViewById(id);
      if (rvQuality == null) {
        break missingId;
      }

      id = R.id.tvBlockUser;
      TextViewMedium tvBlockUser = rootView.findViewById(id);
      if (tvBlockUser == null) {
        break missingId;
      }

      // Reached only after all twelve lookups returned non-null views.
      return new FragmentDialogPlayerMenuBinding((ConstraintLayout) rootView, btn160, btn360, btn720,
          btnDefault, layBlock, layLower, layQuality, layQualityTitle, layReport, layShare,
          rvQuality, tvBlockUser);
    }
    // getResourceName maps the int id back to its package:type/entry name. A layout lacking
    // layQualityTitle therefore throws with a message ending in id/layQualityTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
