/*
 * Inflates the fragment_settings layout, whose root is a FrameLayout, and holds typed references
 * to its child views: five ConstraintLayout containers, five Buttons, four ImageViews, six
 * TextViews and one ProgressBar. The inflate overloads both end in bind. bind looks up all
 * twenty-one views under the root in a fixed order and passes them to the private constructor only
 * if none is missing. Otherwise it throws a NullPointerException naming the first missing id. The
 * fields are final, so a binding always reflects the one tree it was built from.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eureka.futbolecuadorapp.R;

public final class FragmentSettingsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final Button buttonAboutUs;

  @NonNull
  public final Button buttonAppVersion;

  @NonNull
  public final Button buttonPushNotification;

  @NonNull
  public final Button buttonRateAppStore;

  @NonNull
  public final Button buttonShare;

  @NonNull
  public final ConstraintLayout constraintAboutUs;

  @NonNull
  public final ConstraintLayout constraintAppVersion;

  @NonNull
  public final ConstraintLayout constraintPushNotifications;

  @NonNull
  public final ConstraintLayout constraintRateAppStore;

  @NonNull
  public final ConstraintLayout constraintShareFriends;

  @NonNull
  public final ImageView imageAbout;

  @NonNull
  public final ImageView imageFeedback;

  @NonNull
  public final ImageView imagePushNotifications;

  @NonNull
  public final ImageView imageShareFriends;

  /**
   * Looked up under the layout id progress_bar, the same id FragmentTeamsBinding uses; each
   * binding searches only its own root, so the shared name does not clash.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textAbout;

  @NonNull
  public final TextView textAppVersion;

  @NonNull
  public final TextView textAppVersionTitle;

  @NonNull
  public final TextView textFeedback;

  @NonNull
  public final TextView textPushNotifications;

  @NonNull
  public final TextView textShareFriends;

  /**
   * Private, so instances come only from bind, which has checked that none of the twenty-one view
   * arguments is null.
   */
  private FragmentSettingsBinding(@NonNull FrameLayout rootView, @NonNull Button buttonAboutUs,
      @NonNull Button buttonAppVersion, @NonNull Button buttonPushNotification,
      @NonNull Button buttonRateAppStore, @NonNull Button buttonShare,
      @NonNull ConstraintLayout constraintAboutUs,
      @NonNull ConstraintLayout constraintAppVersion,
      @NonNull ConstraintLayout constraintPushNotifications,
      @NonNull ConstraintLayout constraintRateAppStore,
      @NonNull ConstraintLayout constraintShareFriends, @NonNull ImageView imageAbout,
      @NonNull ImageView imageFeedback, @NonNull ImageView imagePushNotifications,
      @NonNull ImageView imageShareFriends, @NonNull ProgressBar progressBar,
      @NonNull TextView textAbout, @NonNull TextView textAppVersion,
      @NonNull TextView textAppVersionTitle, @NonNull TextView textFeedback,
      @NonNull TextView textPushNotifications, @NonNull TextView textShareFriends) {
    this.rootView = rootView;
    this.buttonAboutUs = buttonAboutUs;
    this.buttonAppVersion = buttonAppVersion;
    this.buttonPushNotification = buttonPushNotification;
    this.buttonRateAppStore = buttonRateAppStore;
    this.buttonShare = buttonShare;
    this.constraintAboutUs = constraintAboutUs;
    this.constraintAppVersion = constraintAppVersion;
    this.constraintPushNotifications = constraintPushNotifications;
    this.constraintRateAppStore = constraintRateAppStore;
    this.constraintShareFriends = constraintShareFriends;
    this.imageAbout = imageAbout;
    this.imageFeedback = imageFeedback;
    this.imagePushNotifications = imagePushNotifications;
    this.imageShareFriends = imageShareFriends;
    this.progressBar = progressBar;
    this.textAbout = textAbout;
    this.textAppVersion = textAppVersion;
    this.textAppVersionTitle = textAppVersionTitle;
    this.textFeedback = textFeedback;
    this.textPushNotifications = textPushNotifications;
    this.textShareFriends = textShareFriends;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the inflated root, not parent, which bind
    // requires; parent is given only so the root gets matching layout params.
    View root = inflater.inflate(R.layout.fragment_settings, parent, false);
    // attachToParent true requires a non-null parent, otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that the first missing view can be reported.
    int id;
    // The labeled block lets each failed lookup skip the constructor and jump to the throw; for
    // example, if all five buttons resolve but constraintAboutUs does not, id equals
    // R.id.constraintAboutUs at the break, the message names that entry, and the views after it
    // are never searched.
    missingId: {
      id = R.id.buttonAboutUs;
      Button buttonAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (buttonAboutUs == null) {
        break missingId;
      }

      id = R.id.buttonAppVersion;
      Button buttonAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (buttonAppVersion == null) {
        break missingId;
      }

      id = R.id.buttonPushNotification;
      Button buttonPushNotification = ViewBindings.findChildViewById(rootView, id);
      if (buttonPushNotification == null) {
        break missingId;
      }

      id = R.id.buttonRateAppStore;
      Button buttonRateAppStore = ViewBindings.findChildViewById(rootView, id);
      if (buttonRateAppStore == null) {
        break missingId;
      }

      id = R.id.buttonShare;
      Button buttonShare = ViewBindings.findChildViewById(rootView, id);
      if (buttonShare == null) {
        break missingId;
      }

      id = R.id.constraintAboutUs;
      ConstraintLayout constraintAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (constraintAboutUs == null) {
        break missingId;
      }

      id = R.id.constraintAppVersion;
      ConstraintLayout constraintAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (constraintAppVersion == null) {
        break missingId;
      }

      id = R.id.constraintPushNotifications;
      ConstraintLayout constraintPushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (constraintPushNotifications == null) {
        break missingId;
      }

      id = R.id.constraintRateAppStore;
      ConstraintLayout constraintRateAppStore = ViewBindings.findChildViewById(rootView, id);
      if (constraintRateAppStore == null) {
        break missingId;
      }

      id = R.id.constraintShareFriends;
      ConstraintLayout constraintShareFriends = ViewBindings.findChildViewById(rootView, id);
      if (constraintShareFriends == null) {
        break missingId;
      }

      id = R.id.imageAbout;
      ImageView imageAbout = ViewBindings.findChildViewById(rootView, id);
      if (imageAbout == null) {
        break missingId;
      }

      id = R.id.imageFeedback;
      ImageView imageFeedback = ViewBindings.findChildViewById(rootView, id);
      if (imageFeedback == null) {
        break missingId;
      }

      id = R.id.imagePushNotifications;
      ImageView imagePushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (imagePushNotifications == null) {
        break missingId;
      }

      id = R.id.imageShareFriends;
      ImageView imageShareFriends = ViewBindings.findChildViewById(rootView, id);
      if (imageShareFriends == null) {
        break missingId;
      }

      // The underscore id differs from the camel-case field name, so renaming the field does not
      // affect the lookup, while renaming the id in the layout means changing this line.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textAbout;
      TextView textAbout = ViewBindings.findChildViewById(rootView, id);
      if (textAbout == null) {
        break missingId;
      }

      id = R.id.textAppVersion;
      TextView textAppVersion = ViewBindings.findChildViewById(rootView, id);
      if (textAppVersion == null) {
        break missingId;
      }

      id = R.id.textAppVersionTitle;
      TextView textAppVersionTitle = ViewBindings.findChildViewById(rootView, id);
      if (textAppVersionTitle == null) {
        break missingId;
      }

      id = R.id.textFeedback;
      TextView textFeedback = ViewBindings.findChildViewById(rootView, id);
      if (textFeedback == null) {
        break missingId;
      }

      id = R.id.textPushNotifications;
      TextView textPushNotifications = ViewBindings.findChildViewById(rootView, id);
      if (textPushNotifications == null) {
        break missingId;
      }

      id = R.id.textShareFriends;
      TextView textShareFriends = ViewBindings.findChildViewById(rootView, id);
      if (textShareFriends == null) {
        break missingId;
      }

      // Cast to FrameLayout: a layout whose root is another type throws ClassCastException here
      // even when every child view was found.
      return new FragmentSettingsBinding((FrameLayout) rootView, buttonAboutUs, buttonAppVersion,
          buttonPushNotification, buttonRateAppStore, buttonShare, constraintAboutUs,
          constraintAppVersion, constraintPushNotifications, constraintRateAppStore,
          constraintShareFriends, imageAbout, imageFeedback, imagePushNotifications,
          imageShareFriends, progressBar, textAbout, textAppVersion, textAppVersionTitle,
          textFeedback, textPushNotifications, textShareFriends);
    }
    // getResourceName gives package:type/entry form, so the error names the layout entry rather
    // than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    // The binding is all-or-nothing: no partial instance is returned when a view is missing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
