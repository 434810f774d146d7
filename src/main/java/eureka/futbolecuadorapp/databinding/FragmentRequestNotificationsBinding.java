/*
 * Inflates the fragment_request_notifications layout and holds its root ConstraintLayout with
 * typed references to two Buttons, two ConstraintLayout containers, two LottieAnimationViews and
 * two TextViews. inflate always delegates to bind, which resolves each view under the root in a
 * fixed order. The binding is built only if every view is present; otherwise bind throws with the
 * resource name of the first missing id.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import eureka.futbolecuadorapp.R;

public final class FragmentRequestNotificationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonNotify;

  @NonNull
  public final Button buttonSkip;

  @NonNull
  public final ConstraintLayout constraintLayoutHeaderNotifications;

  @NonNull
  public final ConstraintLayout constraintLayoutImageNotifications;

  /**
   * Both image-named fields are LottieAnimationView, not ImageView, so animation calls work on
   * them directly; the layout entries with these ids must be that class, or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView imageViewHeaderNotification;

  @NonNull
  public final LottieAnimationView imageViewRequestNotification;

  @NonNull
  public final TextView textViewDescriptionHeaderNotifications;

  @NonNull
  public final TextView textViewTitleHeaderNotifications;

  /**
   * Private, so the only way to get an instance is bind, after it has confirmed all eight views
   * are non-null.
   */
  private FragmentRequestNotificationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonNotify, @NonNull Button buttonSkip,
      @NonNull ConstraintLayout constraintLayoutHeaderNotifications,
      @NonNull ConstraintLayout constraintLayoutImageNotifications,
      @NonNull LottieAnimationView imageViewHeaderNotification,
      @NonNull LottieAnimationView imageViewRequestNotification,
      @NonNull TextView textViewDescriptionHeaderNotifications,
      @NonNull TextView textViewTitleHeaderNotifications) {
    this.rootView = rootView;
    this.buttonNotify = buttonNotify;
    this.buttonSkip = buttonSkip;
    this.constraintLayoutHeaderNotifications = constraintLayoutHeaderNotifications;
    this.constraintLayoutImageNotifications = constraintLayoutImageNotifications;
    this.imageViewHeaderNotification = imageViewHeaderNotification;
    this.imageViewRequestNotification = imageViewRequestNotification;
    this.textViewDescriptionHeaderNotifications = textViewDescriptionHeaderNotifications;
    this.textViewTitleHeaderNotifications = textViewTitleHeaderNotifications;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRequestNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRequestNotificationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps inflate returning the inflated root instead of parent; the addView below
    // does the attaching, and parent is passed only for layout params.
    View root = inflater.inflate(R.layout.fragment_request_notifications, parent, false);
    // attachToParent true needs a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRequestNotificationsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // Any break leaves id on the failed lookup; for example, with buttonNotify found and
    // buttonSkip absent, the throw below reports buttonSkip's resource name and the remaining six
    // lookups never run.
    missingId: {
      id = R.id.buttonNotify;
      Button buttonNotify = ViewBindings.findChildViewById(rootView, id);
      if (buttonNotify == null) {
        break missingId;
      }

      id = R.id.buttonSkip;
      Button buttonSkip = ViewBindings.findChildViewById(rootView, id);
      if (buttonSkip == null) {
        break missingId;
      }

      id = R.id.constraintLayoutHeaderNotifications;
      ConstraintLayout constraintLayoutHeaderNotifications = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutHeaderNotifications == null) {
        break missingId;
      }

      id = R.id.constraintLayoutImageNotifications;
      ConstraintLayout constraintLayoutImageNotifications = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayoutImageNotifications == null) {
        break missingId;
      }

      id = R.id.imageViewHeaderNotification;
      LottieAnimationView imageViewHeaderNotification = ViewBindings.findChildViewById(rootView, id);
      if (imageViewHeaderNotification == null) {
        break missingId;
      }

      id = R.id.imageViewRequestNotification;
      LottieAnimationView imageViewRequestNotification = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRequestNotification == null) {
        break missingId;
      }

      id = R.id.textViewDescriptionHeaderNotifications;
      TextView textViewDescriptionHeaderNotifications = ViewBindings.findChildViewById(rootView, id);
      if (textViewDescriptionHeaderNotifications == null) {
        break missingId;
      }

      id = R.id.textViewTitleHeaderNotifications;
      TextView textViewTitleHeaderNotifications = ViewBindings.findChildViewById(rootView, id);
      if (textViewTitleHeaderNotifications == null) {
        break missingId;
      }

      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException.
      return new FragmentRequestNotificationsBinding((ConstraintLayout) rootView, buttonNotify,
          buttonSkip, constraintLayoutHeaderNotifications, constraintLayoutImageNotifications,
          imageViewHeaderNotification, imageViewRequestNotification,
          textViewDescriptionHeaderNotifications, textViewTitleHeaderNotifications);
    }
    // The resource name comes back in package:type/entry form, which makes the message point at
    // the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
