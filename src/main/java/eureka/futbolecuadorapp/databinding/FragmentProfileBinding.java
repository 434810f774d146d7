/*
 * Maps a profile layout onto typed fields: a login Button, a FloatingActionButton, a TabLayout
 * with a ViewPager, a ScrollView, a ProgressBar, an ImageView, eight TextViews and several nested
 * Linear and Constraint layouts. Both inflate overloads produce a view tree and pass it to bind.
 * bind runs twenty-five id lookups in a fixed order and casts the root once in between; the first
 * lookup that finds nothing aborts with an exception naming that id. Only a fully resolved set of
 * views ever reaches the private constructor.
 */
package eureka.futbolecuadorapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

import eureka.futbolecuadorapp.R;

public final class FragmentProfileBinding implements ViewBinding {
  /**
   * Private root of the tree, returned by getRoot; fragmentProfile refers to this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button buttonLoginProfile;

  @NonNull
  public final FloatingActionButton buttonRadio;

  /**
   * Not looked up by id: bind assigns the cast root here, so it aliases rootView, and changes made
   * through either field affect the same view.
   */
  @NonNull
  public final ConstraintLayout fragmentProfile;

  @NonNull
  public final ImageView imageViewProfile;

  @NonNull
  public final LinearLayout layoutAccuracy;

  @NonNull
  public final ConstraintLayout layoutBio;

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
  public final ConstraintLayout layoutTab;

  @NonNull
  public final ConstraintLayout layoutViewPager;

  @NonNull
  public final LinearLayout linearLayoutProfileInfo;

  /**
   * Bound from R.id.progress_bar, whose spelling differs from the field name; the layout must keep
   * that exact id or bind fails.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TabLayout tabLayout;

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

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private, so instances come only from bind, which supplies views already found in one tree.
   * Many parameters share a type (eight TextViews, six ConstraintLayouts besides the root), so
   * swapping two arguments still compiles but binds the wrong views to the fields.
   */
  private FragmentProfileBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button buttonLoginProfile, @NonNull FloatingActionButton buttonRadio,
      @NonNull ConstraintLayout fragmentProfile, @NonNull ImageView imageViewProfile,
      @NonNull LinearLayout layoutAccuracy, @NonNull ConstraintLayout layoutBio,
      @NonNull ConstraintLayout layoutHeader, @NonNull ConstraintLayout layoutImages,
      @NonNull LinearLayout layoutLocation, @NonNull LinearLayout layoutPredictions,
      @NonNull ConstraintLayout layoutProfileInfo, @NonNull ConstraintLayout layoutTab,
      @NonNull ConstraintLayout layoutViewPager, @NonNull LinearLayout linearLayoutProfileInfo,
      @NonNull ProgressBar progressBar, @NonNull ScrollView scrollView,
      @NonNull TabLayout tabLayout, @NonNull TextView textViewAccuracyPercentage,
      @NonNull TextView textViewAccuracyTitle, @NonNull TextView textViewBio,
      @NonNull TextView textViewLocation, @NonNull TextView textViewLocationTitle,
      @NonNull TextView textViewName, @NonNull TextView textViewPredictionsCount,
      @NonNull TextView textViewPredictionsTitle, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.buttonLoginProfile = buttonLoginProfile;
    this.buttonRadio = buttonRadio;
    this.fragmentProfile = fragmentProfile;
    this.imageViewProfile = imageViewProfile;
    this.layoutAccuracy = layoutAccuracy;
    this.layoutBio = layoutBio;
    this.layoutHeader = layoutHeader;
    this.layoutImages = layoutImages;
    this.layoutLocation = layoutLocation;
    this.layoutPredictions = layoutPredictions;
    this.layoutProfileInfo = layoutProfileInfo;
    this.layoutTab = layoutTab;
    this.layoutViewPager = layoutViewPager;
    this.linearLayoutProfileInfo = linearLayoutProfileInfo;
    this.progressBar = progressBar;
    this.scrollView = scrollView;
    this.tabLayout = tabLayout;
    this.textViewAccuracyPercentage = textViewAccuracyPercentage;
    this.textViewAccuracyTitle = textViewAccuracyTitle;
    this.textViewBio = textViewBio;
    this.textViewLocation = textViewLocation;
    this.textViewLocationTitle = textViewLocationTitle;
    this.textViewName = textViewName;
    this.textViewPredictionsCount = textViewPredictionsCount;
    this.textViewPredictionsTitle = textViewPredictionsTitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, so the returned root has no container until the
    // caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never requested from the inflater; it is done just below so that bind always
    // receives the inflated root itself rather than the parent.
    View root = inflater.inflate(R.layout.fragment_profile, parent, false);
    // A true flag requires a non-null parent; with null, addView throws a NullPointerException
    // before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that the id of the failing lookup remains readable
    // after the break.
    int id;
    missingId: {
      id = R.id.buttonLoginProfile;
      Button buttonLoginProfile = ViewBindings.findChildViewById(rootView, id);
      if (buttonLoginProfile == null) {
        break missingId;
      }

      id = R.id.buttonRadio;
      // FloatingActionButton and TabLayout come from Material Components; a view with this id but
      // another class throws ClassCastException at this assignment instead of the missing-view
      // error.
      FloatingActionButton buttonRadio = ViewBindings.findChildViewById(rootView, id);
      if (buttonRadio == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a ConstraintLayout throws
      // ClassCastException after the two buttons are found but before the other twenty-three
      // lookups run.
      ConstraintLayout fragmentProfile = (ConstraintLayout) rootView;

      id = R.id.imageViewProfile;
      ImageView imageViewProfile = ViewBindings.findChildViewById(rootView, id);
      if (imageViewProfile == null) {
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

      id = R.id.layoutTab;
      ConstraintLayout layoutTab = ViewBindings.findChildViewById(rootView, id);
      if (layoutTab == null) {
        break missingId;
      }

      id = R.id.layoutViewPager;
      ConstraintLayout layoutViewPager = ViewBindings.findChildViewById(rootView, id);
      if (layoutViewPager == null) {
        break missingId;
      }

      id = R.id.linearLayoutProfileInfo;
      LinearLayout linearLayoutProfileInfo = ViewBindings.findChildViewById(rootView, id);
      if (linearLayoutProfileInfo == null) {
        break missingId;
      }

      // The only lookup whose id is not spelled like its field; renaming the field does not change
      // the id searched for.
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.scrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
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

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The constructor takes twenty-seven arguments by position; the root appears twice, as
      // rootView and as fragmentProfile, both pointing to the same view.
      return new FragmentProfileBinding((ConstraintLayout) rootView, buttonLoginProfile,
          buttonRadio, fragmentProfile, imageViewProfile, layoutAccuracy, layoutBio, layoutHeader,
          layoutImages, layoutLocation, layoutPredictions, layoutProfileInfo, layoutTab,
          layoutViewPager, linearLayoutProfileInfo, progressBar, scrollView, tabLayout,
          textViewAccuracyPercentage, textViewAccuracyTitle, textViewBio, textViewLocation,
          textViewLocationTitle, textViewName, textViewPredictionsCount, textViewPredictionsTitle,
          viewPager);
    }
    // Example: if only tabLayout is absent, fifteen lookups succeed, id is left at R.id.tabLayout,
    // and getResourceName turns it into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers of bind or inflate never receive a partly
    // filled binding; when several views are absent, only the first in lookup order is reported.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
