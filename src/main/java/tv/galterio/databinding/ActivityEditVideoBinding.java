/*
 * Gives typed access to the views of the activity_edit_video layout, whose root is a
 * ConstraintLayout. The inflate overloads build the view tree and hand its root to bind. bind
 * finds every required view by id in a fixed order. It then either passes them all to the private
 * constructor or throws, naming the first id that was not found. Fields are final and set once, so
 * a returned binding always has every view.
 */
package tv.galterio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import tv.galterio.R;
import tv.galterio.utils.customs.CustomButton;
import tv.galterio.utils.customs.EditTextMedium;
import tv.galterio.utils.customs.TextViewMedium;

public final class ActivityEditVideoBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final CustomButton btnCancel;

    @NonNull
    public final CustomButton btnSave;

    @NonNull
    public final EditTextMedium etDescription;

    @NonNull
    public final EditTextMedium etTitle;

    @NonNull
    public final ImageView ivGameImage;

    @NonNull
    public final ImageView ivThumb;

    @NonNull
    public final LinearLayout layBottom;

    @NonNull
    public final LinearLayout layGame;

    /**
     * This field is bound like the others, so the layout must keep the id linearLayout7 for bind
     * to succeed.
     */
    @NonNull
    public final LinearLayout linearLayout7;

    @NonNull
    public final AppCompatRadioButton rbPrivate;

    @NonNull
    public final AppCompatRadioButton rbPublic;

    @NonNull
    public final RadioGroup rgStatus;

    /**
     * The field is typed as the androidx Toolbar, not android.widget.Toolbar, so the view at
     * tbEditVideo must be the androidx class or a subclass.
     */
    @NonNull
    public final Toolbar tbEditVideo;

    @NonNull
    public final TextViewMedium tvGameName;

    /**
     * Only bind calls this, with views already checked for null. The parameter order must match
     * that call, because several arguments share a type (two CustomButtons, three LinearLayouts,
     * two radio buttons).
     */
    private ActivityEditVideoBinding(@NonNull ConstraintLayout rootView, @NonNull CustomButton btnCancel,
                                     @NonNull CustomButton btnSave, @NonNull EditTextMedium etDescription,
                                     @NonNull EditTextMedium etTitle, @NonNull ImageView ivGameImage,
                                     @NonNull ImageView ivThumb, @NonNull LinearLayout layBottom,
                                     @NonNull LinearLayout layGame, @NonNull LinearLayout linearLayout7,
                                     @NonNull AppCompatRadioButton rbPrivate, @NonNull AppCompatRadioButton rbPublic,
                                     @NonNull RadioGroup rgStatus, @NonNull Toolbar tbEditVideo,
                                     @NonNull TextViewMedium tvGameName) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnSave = btnSave;
        this.etDescription = etDescription;
        this.etTitle = etTitle;
        this.ivGameImage = ivGameImage;
        this.ivThumb = ivThumb;
        this.layBottom = layBottom;
        this.layGame = layGame;
        this.linearLayout7 = linearLayout7;
        this.rbPrivate = rbPrivate;
        this.rbPublic = rbPublic;
        this.rgStatus = rgStatus;
        this.tbEditVideo = tbEditVideo;
        this.tvGameName = tvGameName;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        // Returns the same ConstraintLayout instance that was given to the constructor.
        return rootView;
    }

    @NonNull
    public static ActivityEditVideoBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflating with a null parent applies no parent LayoutParams to the root, and the caller
        // must attach the root itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityEditVideoBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so that inflate returns the ConstraintLayout itself rather than
        // the parent. Attachment, if requested, is done afterward by addView, which needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_edit_video, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // Any exception from bind happens after addView, so the root may already be in parent when
        // it is thrown.
        return bind(root);
    }

    @NonNull
    public static ActivityEditVideoBinding bind(@NonNull View rootView) {
        // Looks up every required view; the first one missing is reported by its resource name.
        int id;
        // A break leaves id at the failed lookup. For example, with btnCancel and btnSave present
        // but etDescription missing, id is R.id.etDescription when the exception is built.
        missingId: {
            id = R.id.btnCancel;
            CustomButton btnCancel = rootView.findViewById(id);
            if (btnCancel == null) {
                break missingId;
            }

            id = R.id.btnSave;
            CustomButton btnSave = rootView.findViewById(id);
            if (btnSave == null) {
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

            id = R.id.lay_bottom;
            LinearLayout layBottom = rootView.findViewById(id);
            if (layBottom == null) {
                break missingId;
            }

            id = R.id.layGame;
            LinearLayout layGame = rootView.findViewById(id);
            if (layGame == null) {
                break missingId;
            }

            id = R.id.linearLayout7;
            LinearLayout linearLayout7 = rootView.findViewById(id);
            if (linearLayout7 == null) {
                break missingId;
            }

            id = R.id.rbPrivate;
            AppCompatRadioButton rbPrivate = rootView.findViewById(id);
            if (rbPrivate == null) {
                break missingId;
            }

            id = R.id.rbPublic;
            AppCompatRadioButton rbPublic = rootView.findViewById(id);
            if (rbPublic == null) {
                break missingId;
            }

            id = R.id.rgStatus;
            RadioGroup rgStatus = rootView.findViewById(id);
            if (rgStatus == null) {
                break missingId;
            }

            id = R.id.tbEditVideo;
            Toolbar tbEditVideo = rootView.findViewById(id);
            if (tbEditVideo == null) {
                break missingId;
            }

            id = R.id.tvGameName;
            TextViewMedium tvGameName = rootView.findViewById(id);
            if (tvGameName == null) {
                break missingId;
            }

            // A root that is not a ConstraintLayout passes all lookups and then fails this cast
            // with ClassCastException instead of the missing-view message.
            return new ActivityEditVideoBinding((ConstraintLayout) rootView, btnCancel, btnSave,
                    etDescription, etTitle, ivGameImage, ivThumb, layBottom, layGame, linearLayout7,
                    rbPrivate, rbPublic, rgStatus, tbEditVideo, tvGameName);
        }
        // Returns package:type/entry, for example "tv.galterio:id/etTitle", for the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        // Failure always ends in this exception, never in a null or partly filled binding.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
