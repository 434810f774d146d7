/*
 * Binds the radio bottom-sheet layout, rooted in a ConstraintLayout, to ten child views:
 * play/pause and sponsor buttons, cover and sponsor images, two nested ConstraintLayouts, two
 * progress bars, a RecyclerView and a title text. inflate builds the tree and delegates to bind,
 * which resolves each child by id in the order the fields are declared and throws
 * NullPointerException naming the first absent one. Fields are final and set once in the private
 * constructor, so a binding never changes which views it points at.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eureka.futbolecuadorapp.R;

public final class BottomSheetRadioFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton buttonPlayPause;

  @NonNull
  public final Button buttonRadioSponsor;

  @NonNull
  public final ImageView imageRadioCover;

  @NonNull
  public final ImageView imageViewRadioSponsor;

  @NonNull
  public final ConstraintLayout layoutNowPlaying;

  @NonNull
  public final ConstraintLayout layoutRadioSponsor;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ProgressBar progressBarRadioSponsor;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView textRadioTitle;

  private BottomSheetRadioFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton buttonPlayPause, @NonNull Button buttonRadioSponsor,
      @NonNull ImageView imageRadioCover, @NonNull ImageView imageViewRadioSponsor,
      @NonNull ConstraintLayout layoutNowPlaying, @NonNull ConstraintLayout layoutRadioSponsor,
      @NonNull ProgressBar progressBar, @NonNull ProgressBar progressBarRadioSponsor,
      @NonNull RecyclerView recyclerView, @NonNull TextView textRadioTitle) {
    this.rootView = rootView;
    this.buttonPlayPause = buttonPlayPause;
    this.buttonRadioSponsor = buttonRadioSponsor;
    this.imageRadioCover = imageRadioCover;
    this.imageViewRadioSponsor = imageViewRadioSponsor;
    this.layoutNowPlaying = layoutNowPlaying;
    this.layoutRadioSponsor = layoutRadioSponsor;
    this.progressBar = progressBar;
    this.progressBarRadioSponsor = progressBarRadioSponsor;
    this.recyclerView = recyclerView;
    this.textRadioTitle = textRadioTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetRadioFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached sheet: parent is null and attachToParent false, so the returned root
    // is not added anywhere and the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetRadioFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is kept false in the inflater call so that the returned View is the layout
    // root and not parent; addView then attaches it when asked, and parent must not be null in
    // that case.
    View root = inflater.inflate(R.layout.bottom_sheet_radio_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetRadioFragmentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Ten lookups share one id variable; the first null breaks out with id still naming that view,
    // so with imageRadioCover and recyclerView both absent the message names imageRadioCover.
    missingId: {
      id = R.id.buttonPlayPause;
      ImageButton buttonPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayPause == null) {
        break missingId;
      }

      id = R.id.buttonRadioSponsor;
      Button buttonRadioSponsor = ViewBindings.findChildViewById(rootView, id);
      if (buttonRadioSponsor == null) {
        break missingId;
      }

      id = R.id.imageRadioCover;
      ImageView imageRadioCover = ViewBindings.findChildViewById(rootView, id);
      if (imageRadioCover == null) {
        break missingId;
      }

      id = R.id.imageViewRadioSponsor;
      ImageView imageViewRadioSponsor = ViewBindings.findChildViewById(rootView, id);
      if (imageViewRadioSponsor == null) {
        break missingId;
      }

      id = R.id.layoutNowPlaying;
      ConstraintLayout layoutNowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (layoutNowPlaying == null) {
        break missingId;
      }

      id = R.id.layoutRadioSponsor;
      ConstraintLayout layoutRadioSponsor = ViewBindings.findChildViewById(rootView, id);
      if (layoutRadioSponsor == null) {
        break missingId;
      }

      // The field progressBar is looked up under the snake-case id progress_bar, unlike the
      // camel-case ids around it.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBarRadioSponsor;
      ProgressBar progressBarRadioSponsor = ViewBindings.findChildViewById(rootView, id);
      if (progressBarRadioSponsor == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.textRadioTitle;
      TextView textRadioTitle = ViewBindings.findChildViewById(rootView, id);
      if (textRadioTitle == null) {
        break missingId;
      }

      // The ConstraintLayout cast is reached only after all ten children were found; a root of
      // another type throws ClassCastException here.
      return new BottomSheetRadioFragmentBinding((ConstraintLayout) rootView, buttonPlayPause,
          buttonRadioSponsor, imageRadioCover, imageViewRadioSponsor, layoutNowPlaying,
          layoutRadioSponsor, progressBar, progressBarRadioSponsor, recyclerView, textRadioTitle);
    }
    // Reached only through a break; getResourceName turns the numeric id into package:type/entry
    // text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
