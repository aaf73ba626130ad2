/*
 * Inflates the streamers_chat_options_dialog layout and collects its named children into final
 * fields, so callers reach them without repeated lookups. Both inflate overloads end in bind,
 * which looks up each required child in a fixed order inside a labeled block. On the first child
 * not found it leaves the block with that id and throws a NullPointerException naming the
 * resource. The root CardView is kept twice, as rootView and as cvStreamerOption.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;

public final class StreamersChatOptionsDialogBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final CustomButton btnNextDialog;

  @NonNull
  public final CardView cvStreamerOption;

  @NonNull
  public final ImageView ivCross;

  @NonNull
  public final ImageView ivD1;

  @NonNull
  public final ImageView ivD2;

  @NonNull
  public final ImageView ivD3;

  @NonNull
  public final LinearLayout llDots;

  @NonNull
  public final ViewPager vpStreamerOptions;

  /**
   * All nine arguments are positional and four share the ImageView type, so swapping ivD1 with
   * ivD3 would still compile; keep this order in step with the call at the end of bind.
   */
  private StreamersChatOptionsDialogBinding(@NonNull CardView rootView,
      @NonNull CustomButton btnNextDialog, @NonNull CardView cvStreamerOption,
      @NonNull ImageView ivCross, @NonNull ImageView ivD1, @NonNull ImageView ivD2,
      @NonNull ImageView ivD3, @NonNull LinearLayout llDots,
      @NonNull ViewPager vpStreamerOptions) {
    this.rootView = rootView;
    this.btnNextDialog = btnNextDialog;
    this.cvStreamerOption = cvStreamerOption;
    this.ivCross = ivCross;
    this.ivD1 = ivD1;
    this.ivD2 = ivD2;
    this.ivD3 = ivD3;
    this.llDots = llDots;
    this.vpStreamerOptions = vpStreamerOptions;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static StreamersChatOptionsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StreamersChatOptionsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; because addView is called explicitly,
    // attachToParent true with a null parent fails.
    View root = inflater.inflate(R.layout.streamers_chat_options_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StreamersChatOptionsDialogBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // id is reassigned before every lookup so that a break still names the missing view; for
      // example, if btnNextDialog is found but ivCross is not, the exception reports the resource
      // name of ivCross and the later views are never searched.
      id = R.id.btnNextDialog;
      CustomButton btnNextDialog = rootView.findViewById(id);
      if (btnNextDialog == null) {
        break missingId;
      }

      // The root itself serves as cvStreamerOption; this cast runs after the first lookup, so a
      // non-CardView root whose btnNextDialog is present throws ClassCastException rather than the
      // missing-view error.
      CardView cvStreamerOption = (CardView) rootView;

      id = R.id.ivCross;
      ImageView ivCross = rootView.findViewById(id);
      if (ivCross == null) {
        break missingId;
      }

      id = R.id.ivD1;
      ImageView ivD1 = rootView.findViewById(id);
      if (ivD1 == null) {
        break missingId;
      }

      id = R.id.ivD2;
      ImageView ivD2 = rootView.findViewById(id);
      if (ivD2 == null) {
        break missingId;
      }

      id = R.id.ivD3;
      ImageView ivD3 = rootView.findViewById(id);
      if (ivD3 == null) {
        break missingId;
      }

      id = R.id.llDots;
      LinearLayout llDots = rootView.findViewById(id);
      if (llDots == null) {
        break missingId;
      }

      id = R.id.vpStreamerOptions;
      ViewPager vpStreamerOptions = rootView.findViewById(id);
      if (vpStreamerOptions == null) {
        break missingId;
      }

      return new StreamersChatOptionsDialogBinding((CardView) rootView, btnNextDialog,
          cvStreamerOption, ivCross, ivD1, ivD2, ivD3, llDots, vpStreamerOptions);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
