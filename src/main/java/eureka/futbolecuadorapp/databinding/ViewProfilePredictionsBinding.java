/*
 * Wraps an inflated view_profile_predictions layout so callers get its ConstraintLayout root and
 * twenty child views through final fields instead of repeated ID lookups. Both inflate overloads
 * inflate the layout resource, optionally add it to a parent, and hand the result to bind. bind
 * can also be called on a view tree that already exists. bind resolves each ID under the root in a
 * fixed order and passes the found views to the private constructor, so an instance exists only
 * when every lookup succeeded. Instances hold no mutable state, and every field is assigned once.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eureka.futbolecuadorapp.R;

public final class ViewProfilePredictionsBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; bind fills it by casting the view it was given, so
   * it is the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Every public view field is non-null on any instance, because bind reaches the constructor only
   * after its null checks pass for all twenty lookups.
   */
  @NonNull
  public final Button buttonClose;

  @NonNull
  public final ImageView imageViewTeam;

  @NonNull
  public final ImageView imageViewUser;

  @NonNull
  public final LinearLayout layoutAccuracy;

  @NonNull
  public final ConstraintLayout layoutBio;

  @NonNull
  public final ConstraintLayout layoutContainer;

  @NonNull
  public final ConstraintLayout layoutHeader;

  @NonNull
  public final ConstraintLayout layoutImages;

  @NonNull
  public final LinearLayout layoutLocation;

  @NonNull
  public final LinearLayout layoutPredictions;

  @NonNull
  public final ConstraintLayout layoutProfileInfo;

  @NonNull
  public final LinearLayout linearLayoutProfileInfo;

  @NonNull
  public final TextView textViewAccuracyPercentage;

  @NonNull
  public final TextView textViewAccuracyTitle;

  @NonNull
  public final TextView textViewBio;

  @NonNull
  public final TextView textViewLocation;

  @NonNull
  public final TextView textViewLocationTitle;

  @NonNull
  public final TextView textViewName;

  @NonNull
  public final TextView textViewPredictionsCount;

  @NonNull
  public final TextView textViewPredictionsTitle;

  /**
   * Private so that bind is the only path to an instance, which is what guarantees the non-null
   * fields; it only stores the references it receives.
   */
  private ViewProfilePredictionsBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonClose, @NonNull ImageView imageViewTeam,
      @NonNull ImageView imageViewUser, @NonNull LinearLayout layoutAccuracy,
      @NonNull ConstraintLayout layoutBio, @NonNull ConstraintLayout layoutContainer,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutImages,
      @NonNull LinearLayout layoutLocation, @NonNull LinearLayout layoutPredictions,
      @NonNull ConstraintLayout layoutProfileInfo, @NonNull LinearLayout linearLayoutProfileInfo,
      @NonNull TextView textViewAccuracyPercentage, @NonNull TextView textViewAccuracyTitle,
      @NonNull TextView textViewBio, @NonNull TextView textViewLocation,
      @NonNull TextView textViewLocationTitle, @NonNull TextView textViewName,
      @NonNull TextView textViewPredictionsCount, @NonNull TextView textViewPredictionsTitle) {
    this.rootView = rootView;
    this.buttonClose = buttonClose;
    this.imageViewTeam = imageViewTeam;
    this.imageViewUser = imageViewUser;
    this.layoutAccuracy = layoutAccuracy;
    this.layoutBio = layoutBio;
    this.layoutContainer = layoutContainer;
    this.layoutHeader = layoutHeader;
    this.layoutImages = layoutImages;
    this.layoutLocation = layoutLocation;
    this.layoutPredictions = layoutPredictions;
    this.layoutProfileInfo = layoutProfileInfo;
    this.linearLayoutProfileInfo = linearLayoutProfileInfo;
    this.textViewAccuracyPercentage = textViewAccuracyPercentage;
    this.textViewAccuracyTitle = textViewAccuracyTitle;
    this.textViewBio = textViewBio;
    this.textViewLocation = textViewLocation;
    this.textViewLocationTitle = textViewLocationTitle;
    this.textViewName = textViewName;
    this.textViewPredictionsCount = textViewPredictionsCount;
    this.textViewPredictionsTitle = textViewPredictionsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root's layout parameters are not resolved
   * against any container until a caller adds it somewhere.
   */
  @NonNull
  public static ViewProfilePredictionsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfilePredictionsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than the
    // parent. The parent still supplies layout parameters, and attachment is done separately below
    // so that bind always receives the inflated root.
    View root = inflater.inflate(R.layout.view_profile_predictions, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise this call throws
    // NullPointerException; the one-argument overload avoids this by passing false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfilePredictionsBinding bind(@NonNull View rootView) {
    // Looks up every required child view; the first missing one is reported by its ID.
    int id;
    // The labeled block acts as a shared failure exit: each failed lookup breaks out of it,
    // skipping the return, and id still holds the ID that was just tried. For example, if
    // buttonClose and imageViewTeam are found but imageViewUser is not, control leaves the block
    // with id equal to R.id.imageViewUser. The lookup order therefore decides which ID is reported
    // when several are missing.
    missingId: {
      id = R.id.buttonClose;
      Button buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.imageViewTeam;
      ImageView imageViewTeam = ViewBindings.findChildViewById(rootView, id);
      if (imageViewTeam == null) {
        break missingId;
      }

      id = R.id.imageViewUser;
      ImageView imageViewUser = ViewBindings.findChildViewById(rootView, id);
      if (imageViewUser == null) {
        break missingId;
      }

      id = R.id.layoutAccuracy;
      LinearLayout layoutAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (layoutAccuracy == null) {
        break missingId;
      }

      id = R.id.layoutBio;
      ConstraintLayout layoutBio = ViewBindings.findChildViewById(rootView, id);
      if (layoutBio == null) {
        break missingId;
      }

      id = R.id.layoutContainer;
      ConstraintLayout layoutContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutContainer == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      ConstraintLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutImages;
      ConstraintLayout layoutImages = ViewBindings.findChildViewById(rootView, id);
      if (layoutImages == null) {
        break missingId;
      }

      id = R.id.layoutLocation;
      LinearLayout layoutLocation = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocation == null) {
        break missingId;
      }

      id = R.id.layoutPredictions;
      LinearLayout layoutPredictions = ViewBindings.findChildViewById(rootView, id);
      if (layoutPredictions == null) {
        break missingId;
      }

      id = R.id.layoutProfileInfo;
      ConstraintLayout layoutProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutProfileInfo == null) {
        break missingId;
      }

      id = R.id.linearLayoutProfileInfo;
      LinearLayout linearLayoutProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutProfileInfo == null) {
        break missingId;
      }

      id = R.id.textViewAccuracyPercentage;
      TextView textViewAccuracyPercentage = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccuracyPercentage == null) {
        break missingId;
      }

      id = R.id.textViewAccuracyTitle;
      TextView textViewAccuracyTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewAccuracyTitle == null) {
        break missingId;
      }

      id = R.id.textViewBio;
      TextView textViewBio = ViewBindings.findChildViewById(rootView, id);
      if (textViewBio == null) {
        break missingId;
      }

      id = R.id.textViewLocation;
      TextView textViewLocation = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocation == null) {
        break missingId;
      }

      id = R.id.textViewLocationTitle;
      TextView textViewLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewLocationTitle == null) {
        break missingId;
      }

      id = R.id.textViewName;
      TextView textViewName = ViewBindings.findChildViewById(rootView, id);
      if (textViewName == null) {
        break missingId;
      }

      id = R.id.textViewPredictionsCount;
      TextView textViewPredictionsCount = ViewBindings.findChildViewById(rootView, id);
      if (textViewPredictionsCount == null) {
        break missingId;
      }

      id = R.id.textViewPredictionsTitle;
      TextView textViewPredictionsTitle = ViewBindings.findChildViewById(rootView, id);
      if (textViewPredictionsTitle == null) {
        break missingId;
      }

      // The root is cast only after all children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-view
      // message.
      return new ViewProfilePredictionsBinding((ConstraintLayout) rootView, buttonClose,
          imageViewTeam, imageViewUser, layoutAccuracy, layoutBio, layoutContainer, layoutHeader,
          layoutImages, layoutLocation, layoutPredictions, layoutProfileInfo,
          linearLayoutProfileInfo, textViewAccuracyPercentage, textViewAccuracyTitle, textViewBio,
          textViewLocation, textViewLocationTitle, textViewName, textViewPredictionsCount,
          textViewPredictionsTitle);
    }
    // getResourceName gives the name in package:type/entry form, so in the example above the
    // message ends in id/imageViewUser instead of a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is signalled by NullPointerException, so callers inflating or binding this layout
    // see that exception type, not a resource error, when a view is absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
