/*
 * Gives typed access to the user_activity_card_view layout, a CardView holding two ImageViews,
 * three ConstraintLayouts and three TextViews. inflate inflates the layout and passes it to bind,
 * which may also be used on a view inflated elsewhere. bind checks the eight children in the order
 * of the constructor's arguments: images first, then containers, then texts. It builds the holder
 * only when all are present, and a missing child ends the lookup at once with a
 * NullPointerException naming that id.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eureka.futbolecuadorapp.R;

public final class UserActivityCardViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ImageView imageAction;

  @NonNull
  public final ImageView imageActivity;

  @NonNull
  public final ConstraintLayout layoutAction;

  @NonNull
  public final ConstraintLayout layoutDetail;

  @NonNull
  public final ConstraintLayout layoutImage;

  @NonNull
  public final TextView textComment;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, with bind as the only caller, so every field is set from a successful lookup and,
   * being final, is never reassigned.
   */
  private UserActivityCardViewBinding(@NonNull CardView rootView, @NonNull ImageView imageAction,
      @NonNull ImageView imageActivity, @NonNull ConstraintLayout layoutAction,
      @NonNull ConstraintLayout layoutDetail, @NonNull ConstraintLayout layoutImage,
      @NonNull TextView textComment, @NonNull TextView textDate, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.imageAction = imageAction;
    this.imageActivity = imageActivity;
    this.layoutAction = layoutAction;
    this.layoutDetail = layoutDetail;
    this.layoutImage = layoutImage;
    this.textComment = textComment;
    this.textDate = textDate;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form: no parent, no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the card is returned; parent, if given, only shapes its layout
    // params before the optional addView.
    View root = inflater.inflate(R.layout.user_activity_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityCardViewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.imageAction;
      ImageView imageAction = ViewBindings.findChildViewById(rootView, id);
      if (imageAction == null) {
        break missingId;
      }

      id = R.id.imageActivity;
      ImageView imageActivity = ViewBindings.findChildViewById(rootView, id);
      if (imageActivity == null) {
        break missingId;
      }

      id = R.id.layoutAction;
      ConstraintLayout layoutAction = ViewBindings.findChildViewById(rootView, id);
      if (layoutAction == null) {
        break missingId;
      }

      id = R.id.layoutDetail;
      ConstraintLayout layoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (layoutDetail == null) {
        break missingId;
      }

      id = R.id.layoutImage;
      ConstraintLayout layoutImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutImage == null) {
        break missingId;
      }

      id = R.id.textComment;
      TextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.textDate;
      TextView textDate = ViewBindings.findChildViewById(rootView, id);
      if (textDate == null) {
        break missingId;
      }

      id = R.id.textTitle;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // All eight views were found. The cast requires a CardView at the top of the layout,
      // otherwise ClassCastException is thrown.
      return new UserActivityCardViewBinding((CardView) rootView, imageAction, imageActivity,
          layoutAction, layoutDetail, layoutImage, textComment, textDate, textTitle);
    }
    // For example, with both images and all three containers found but no textComment, id is
    // R.id.textComment. getResourceName turns it into the package:type/name form used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
