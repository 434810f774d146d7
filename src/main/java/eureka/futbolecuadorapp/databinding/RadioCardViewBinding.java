/*
 * Gives typed access to the radio_card_view layout: a CardView root containing two
 * ConstraintLayouts, two ImageViews and a TextView. Inflation through either inflate overload ends
 * in bind. bind resolves the five children one by one in a fixed order and builds the holder only
 * when all are found. A missing child aborts with a NullPointerException naming the first absent
 * id, so the lookup order decides which id is reported.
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

public final class RadioCardViewBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ImageView imageLive;

  @NonNull
  public final ImageView imageRadio;

  @NonNull
  public final TextView textRadioName;

  /**
   * Private, so the only way to get an instance is bind, which ensures every argument was found.
   */
  private RadioCardViewBinding(@NonNull CardView rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ImageView imageLive, @NonNull ImageView imageRadio,
      @NonNull TextView textRadioName) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.imageLive = imageLive;
    this.imageRadio = imageRadio;
    this.textRadioName = textRadioName;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioCardViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the CardView is returned unattached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioCardViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater sees parent but does not attach. Attaching is done by hand below, so the
    // returned root is always the card, not parent.
    View root = inflater.inflate(R.layout.radio_card_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioCardViewBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one leaves the block.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.imageLive;
      ImageView imageLive = ViewBindings.findChildViewById(rootView, id);
      if (imageLive == null) {
        break missingId;
      }

      id = R.id.imageRadio;
      ImageView imageRadio = ViewBindings.findChildViewById(rootView, id);
      if (imageRadio == null) {
        break missingId;
      }

      id = R.id.textRadioName;
      TextView textRadioName = ViewBindings.findChildViewById(rootView, id);
      if (textRadioName == null) {
        break missingId;
      }

      // The cast requires the layout's top element to be a CardView.
      return new RadioCardViewBinding((CardView) rootView, constraintLayout, constraintLayout2,
          imageLive, imageRadio, textRadioName);
    }
    // For example, if constraintLayout and constraintLayout2 were found but imageLive was not, id
    // is R.id.imageLive and that resource name ends up in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
