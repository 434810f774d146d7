/*
 * Binds the fragment_lineups layout, whose root is a FrameLayout, so getRoot and the cast in bind
 * use that type. inflate builds the view tree and passes its root to bind. bind looks up ten child
 * views under the root in a fixed order, including two RadioButtons, a RadioGroup, a RecyclerView
 * and a progress bar. It returns a binding only when every lookup succeeds; otherwise it throws a
 * NullPointerException that names the first missing id.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import eureka.futbolecuadorapp.R;

public final class FragmentLineupsBinding implements ViewBinding {
  /**
   * Holds the layout's root, returned by getRoot typed as FrameLayout so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by its own id from the root, not through radioGroup, so this field does not depend on
   * where the button sits in the view tree.
   */
  @NonNull
  public final RadioButton buttonAwayTeam;

  @NonNull
  public final RadioButton buttonHomeTeam;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ImageView imageLineups;

  @NonNull
  public final ConstraintLayout layoutNoLineups;

  @NonNull
  public final ConstraintLayout layoutRadioButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RecyclerView recyclerViewLineups;

  @NonNull
  public final TextView textView;

  /**
   * Private, so the only instances are those bind builds after all ten views were found. Several
   * parameters share a type, so argument order matters.
   */
  private FragmentLineupsBinding(@NonNull FrameLayout rootView,
      @NonNull RadioButton buttonAwayTeam, @NonNull RadioButton buttonHomeTeam,
      @NonNull ConstraintLayout constraintLayout3, @NonNull ImageView imageLineups,
      @NonNull ConstraintLayout layoutNoLineups, @NonNull ConstraintLayout layoutRadioButton,
      @NonNull ProgressBar progressBar, @NonNull RadioGroup radioGroup,
      @NonNull RecyclerView recyclerViewLineups, @NonNull TextView textView) {
    this.rootView = rootView;
    this.buttonAwayTeam = buttonAwayTeam;
    this.buttonHomeTeam = buttonHomeTeam;
    this.constraintLayout3 = constraintLayout3;
    this.imageLineups = imageLineups;
    this.layoutNoLineups = layoutNoLineups;
    this.layoutRadioButton = layoutRadioButton;
    this.progressBar = progressBar;
    this.radioGroup = radioGroup;
    this.recyclerViewLineups = recyclerViewLineups;
    this.textView = textView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLineupsBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the root unattached and without a container's layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLineupsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false because it returns the parent instead of the inflated view
    // when it attaches. attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.fragment_lineups, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLineupsBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error below.
    int id;
    missingId: {
      id = R.id.buttonAwayTeam;
      // findChildViewById is generic, so the declared RadioButton type is checked by a cast. A
      // view with this id of another class throws ClassCastException here, not the missing-view
      // error.
      RadioButton buttonAwayTeam = ViewBindings.findChildViewById(rootView, id);
      if (buttonAwayTeam == null) {
        break missingId;
      }

      id = R.id.buttonHomeTeam;
      RadioButton buttonHomeTeam = ViewBindings.findChildViewById(rootView, id);
      if (buttonHomeTeam == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      // This uses the same R.id.imageLineups id as the head-to-head layout. That causes no clash,
      // because the search is limited to the descendants of this rootView.
      id = R.id.imageLineups;
      ImageView imageLineups = ViewBindings.findChildViewById(rootView, id);
      if (imageLineups == null) {
        break missingId;
      }

      id = R.id.layoutNoLineups;
      ConstraintLayout layoutNoLineups = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoLineups == null) {
        break missingId;
      }

      id = R.id.layoutRadioButton;
      ConstraintLayout layoutRadioButton = ViewBindings.findChildViewById(rootView, id);
      if (layoutRadioButton == null) {
        break missingId;
      }

      // The resource name is progress_bar while the field is progressBar; a miss reports the
      // snake_case name.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      // Looked up after both radio buttons, which were found from the root, so those two lookups
      // never depend on this group being present.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recyclerViewLineups;
      RecyclerView recyclerViewLineups = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLineups == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Reached only after all ten lookups returned non-null. The cast throws ClassCastException
      // if the layout's root is not a FrameLayout.
      return new FragmentLineupsBinding((FrameLayout) rootView, buttonAwayTeam, buttonHomeTeam,
          constraintLayout3, imageLineups, layoutNoLineups, layoutRadioButton, progressBar,
          radioGroup, recyclerViewLineups, textView);
    }
    // getResourceName yields "package:type/name". For example, a missing recyclerViewLineups gives
    // "eureka.futbolecuadorapp:id/recyclerViewLineups" in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
