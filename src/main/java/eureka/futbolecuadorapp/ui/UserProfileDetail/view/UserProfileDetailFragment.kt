/*
 * Shows and edits a user's profile. It fills name, email, photo, location and bio from navigation
 * arguments, lets the user take or pick a new photo, opens a separate screen to choose a location,
 * and saves or deletes the account through the presenter. The fragment is the contract's View:
 * user actions call presenter methods, and the presenter answers through profileSaved,
 * imageProfileSaved, deletedAccount, logout and the progress callbacks. Saving a new photo takes
 * two steps: saveImageProfile uploads the bitmap first, and only imageProfileSaved, once it has a
 * URL, calls saveProfile. The chosen location arrives as a local broadcast whose receiver lives
 * from onCreate to onDestroy, so it outlasts the view while the location screen is open.
 */
package eureka.futbolecuadorapp.ui.UserProfileDetail.view

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.bumptech.glide.Glide

import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.databinding.FragmentUserProfileDetailBinding
import eureka.futbolecuadorapp.model.LocationModel
import eureka.futbolecuadorapp.model.UserModel
import eureka.futbolecuadorapp.ui.UserProfileDetail.UserProfileDetailContract
import eureka.futbolecuadorapp.ui.UserProfileDetail.presenter.UserProfileDetailPresenter

/**
 * Implements the contract's View so the presenter created in onCreate can report results back to
 * this screen.
 */
class UserProfileDetailFragment : Fragment(), UserProfileDetailContract.View {

    //Image
    private var newImageUri: Uri? = null
    /**
     * A non-null newImageUri means a new photo is waiting to be saved. For a gallery pick it is
     * the image source and the bitmap is null; for a camera shot it is only a marker and the
     * bitmap holds the image. Both are fragment fields, so they survive onDestroyView while the
     * location screen is shown.
     */
    private var newImageBitmap: Bitmap? = null
    /**
     * Request codes used to match results in onActivityResult and onRequestPermissionsResult. They
     * must stay distinct from each other and from PERMISSION_LOCATION_ID (44).
     */
    companion object{
        private const val IMAGE_PICK_CODE = 1000
        private const val TAKE_PICTURE = 1003
        private const val PERMISSION_CODE_IMAGE_PICK = 1001
        private const val PERMISSION_CODE_CAMERA = 1002
    }

    //Presenter
    private lateinit var presenter: UserProfileDetailContract.Presenter

    //Safe args
    private val args:UserProfileDetailFragmentArgs by navArgs()

    //Binding
    private var _binding: FragmentUserProfileDetailBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that window _binding is null and
     * this getter throws.
     */
    private val binding get() = _binding!!

    //Components
    private lateinit var labelName: TextView
    private lateinit var textName: EditText
    private lateinit var textEmail: EditText
    private lateinit var imageProfile: ImageView
    private lateinit var buttonSelectPhoto: Button
    private lateinit var buttonLocation: Button
    /**
     * Nullable, so if the layout has no R.id.buttonDeleteAccount the safe call below simply
     * attaches no listener.
     */
    private var buttonDeleteAccount: Button? = null

    private lateinit var progressBar: ProgressBar
    private lateinit var textLocation: TextView
    /**
     * Set only by messageReceiver. It takes precedence over args.location when the view is
     * rebuilt, and saveDialog saves it when present.
     */
    private var userLocation: LocationModel? = null
    private lateinit var textBio: EditText

    //Location
    private val PERMISSION_LOCATION_ID = 44

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflates with attachToParent false because the fragment manager attaches the returned
        // root itself.
        _binding = FragmentUserProfileDetailBinding.inflate(inflater, container, false)
        val root: View = binding.root

        //Initializing Components
        imageProfile = root.findViewById(R.id.imageViewProfile)
        labelName = root.findViewById(R.id.labelUserName)
        textName = root.findViewById(R.id.textName)
        textEmail = root.findViewById(R.id.textEmail)
        buttonSelectPhoto = root.findViewById(R.id.buttonSelectPhoto)
        progressBar = root.findViewById(R.id.progress_bar)
        textLocation = root.findViewById(R.id.textLocation)
        textBio = root.findViewById(R.id.textBio)
        buttonLocation = root.findViewById(R.id.buttonLocation)
        buttonDeleteAccount = root.findViewById(R.id.buttonDeleteAccount)

        //Fill initial components
        setUserInfo(args.user)
        // A photo picked before the view was rebuilt (back from the location screen) is shown
        // again, so that save uploads it.
        newImageUri?.let { Glide.with(imageProfile).load(newImageBitmap ?: it).circleCrop().into(imageProfile) }
        // Needed so that onCreateOptionsMenu is called and the save item appears.
        setHasOptionsMenu(true)

        // A location chosen on the location screen overrides the one passed in the navigation
        // arguments.
        if (userLocation != null){
            activity?.runOnUiThread {
                textLocation.text = "${userLocation!!.city}, ${userLocation!!.country}"
            }
        } else {
            args.location?.let {
                textLocation.text = it
            }
        }

        args.bio?.let {
            textBio.setText(it)
        }

        //Clicks
        buttonSelectPhoto.setOnClickListener {
            photoDialog()
        }

        buttonLocation.setOnClickListener {
            // With fine-location permission the location screen opens at once. Otherwise a request
            // is made, and onRequestPermissionsResult opens the screen if permission is granted.
            if (checkPermissions()){
                openLocation()
            } else {
                requestPermissions()
            }
        }

        buttonDeleteAccount?.setOnClickListener {
            deleteAccountDialog()
        }

        return root
    }

    /**
     * Receives the "showSelectedLocation" broadcast and reads the "locationUser" parcelable. A
     * broadcast without that extra is ignored; one with it updates both userLocation and the
     * label.
     */
    private val messageReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val locationSelected = intent.getParcelableExtra<LocationModel>("locationUser")
            locationSelected?.let {
                userLocation = it
                activity?.runOnUiThread {
                    textLocation.text = "${it.city}, ${it.country}"
                }
            }
        }
    }

    private fun openLocation(){
        val action = UserProfileDetailFragmentDirections.actionUserProfileDetailFragmentToUserLocationFragment()
        findNavController().navigate(action)
    }

    /**
     * Checks only ACCESS_FINE_LOCATION; coarse location alone counts as not granted.
     */
    private fun checkPermissions(): Boolean{
        if (ActivityCompat.checkSelfPermission(requireContext(),
                        Manifest.permission.ACCESS_FINE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED){
            return true
        }

        return false
    }

    /**
     * This no-argument overload calls Fragment's two-argument requestPermissions, so the answer
     * comes back to this fragment with PERMISSION_LOCATION_ID.
     */
    private fun requestPermissions(){
        requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                PERMISSION_LOCATION_ID
        )
    }

    /**
     * Also called from profileSaved, so the views then show the model the presenter returned
     * instead of the navigation arguments.
     */
    private fun setUserInfo(user: UserModel){
        labelName.text = user.name
        Glide.with(imageProfile).load(user.imageURL).circleCrop().into(imageProfile)
        textEmail.setText(user.email)
        textName.setText(user.name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is created here, before any view exists, and lives until onDestroy.
        setPresenter(UserProfileDetailPresenter(this))

        // Registered in onCreate rather than onCreateView so that a location broadcast sent while
        // this fragment's view is destroyed still reaches userLocation.
        LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(
                        messageReceiver,
                        IntentFilter("showSelectedLocation")
                )
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter and unregisters the receiver, mirroring onCreate.
        presenter.onDestroy()
        LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(messageReceiver)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding reference so the destroyed view hierarchy is not held through it.
        _binding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first removes items added by the activity or other fragments, so the save item
        // is the only one shown.
        menu.clear()
        inflater.inflate(R.menu.save_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var itemSelected = false

        when(item.itemId){
            R.id.mSave -> {
                // An empty name opens no dialog, but the event is still reported as handled.
                if (textName.text.toString().isNotEmpty()){
                    saveDialog()
                }
                itemSelected = true
            }
            else -> itemSelected = super.onOptionsItemSelected(item)
        }

        return itemSelected
    }

    private fun saveDialog(){
        val builder = AlertDialog.Builder(requireActivity(), R.style.CustomDialogTheme)
        builder.setTitle(getString(R.string.save_profile_question))
                .setPositiveButton(R.string.yes){_,_ ->
                    if (newImageUri != null){
                        // Uploads whatever the ImageView currently shows, which is the
                        // circle-cropped image Glide loaded, not the original file. The cast
                        // requires that drawable to be a BitmapDrawable.
                        imageProfile.isDrawingCacheEnabled = true
                        imageProfile.buildDrawingCache()
                        val drawable = imageProfile.drawable
                        val bitmap = (drawable as BitmapDrawable).bitmap
                        presenter.saveImageProfile(bitmap)
                    } else {
                        // With no new photo, only the name comes from the screen. Id, last name,
                        // email, image URL and creation date are copied from the arguments, so
                        // text typed into textEmail is not part of this model.
                        val newUser = UserModel(
                                args.user.id,
                                textName.text.toString(),
                                args.user.lastName,
                                args.user.email,
                                args.user.imageURL,
                                args.user.creationDate
                        )
                        presenter.saveProfile(newUser)
                    }

                    // Location and bio are sent right after the profile call without waiting for
                    // its result. An empty bio sends nothing, so clearing the field does not
                    // overwrite the stored bio.
                    userLocation?.let {
                        presenter.saveLocationUser(it)
                    }

                    if (textBio.text.isNotEmpty()){
                        presenter.saveBio(
                                textBio.text.toString()
                        )
                    }
                }
                .setNegativeButton(R.string.cancel){_,_ ->
                }
        builder.create()
        builder.show()
    }

    /**
     * Delete is placed on the negative button and coloured red. The colours are set after show()
     * because getButton returns the dialog's buttons only once the dialog has been created.
     */
    private fun deleteAccountDialog(){
        getContext()?.let{
            val builder = AlertDialog.Builder(it)
            builder.setTitle(getString(R.string.delete_account_message))
                    .setNeutralButton(R.string.cancel){_,_ ->
                    }
                    .setNegativeButton(R.string.delete_account_confirmation){_,_ ->
                        presenter.deleteAccount()
                    }
            val alert = builder.create()
            alert.show()
            alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(it.getColor(R.color.red))
            alert.getButton(DialogInterface.BUTTON_NEUTRAL).setTextColor(it.getColor(R.color.gnt_black))
        }
    }

    private fun photoDialog(){
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(getString(R.string.edit_profile_picture))
            .setNeutralButton(R.string.camera){_,_ ->
                if (requireContext().packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)){
                    // The camera path needs both CAMERA and WRITE_EXTERNAL_STORAGE. If either is
                    // denied, both are requested under PERMISSION_CODE_CAMERA.
                    if(ContextCompat.checkSelfPermission(requireContext(), android.Manifest.permission.CAMERA) == PackageManager.PERMISSION_DENIED ||
                            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
                        val permissions = arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        requestPermissions(permissions, PERMISSION_CODE_CAMERA)
                    } else {
                        pickImageFromCamera()
                    }
                } else{
                    Toast.makeText(requireContext(), getString(R.string.no_camera_available), Toast.LENGTH_SHORT).show()
                }
            }
            .setPositiveButton(R.string.gallery){_,_ ->
                if(ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED){
                    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), PERMISSION_CODE_IMAGE_PICK)
                } else{
                    pickImageFromGallery()
                }
            }
        builder.create()
        builder.show()
    }

    fun pickImageFromCamera(){
        // Without EXTRA_OUTPUT the camera app returns only a small bitmap in the result extras
        // under "data", which onActivityResult reads.
        val camera = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        startActivityForResult(camera, TAKE_PICTURE)
    }

    private fun pickImageFromGallery(){
        val intent = Intent(Intent.ACTION_PICK)
        intent.type = "image/*"
        startActivityForResult(intent, IMAGE_PICK_CODE)
    }

    override fun onRequestPermissionsResult(
            requestCode: Int,
            permissions: Array<out String>,
            grantResults: IntArray
    ) {
        if(requestCode == PERMISSION_CODE_IMAGE_PICK){
            // Only the first grant result is checked. For the camera request that is CAMERA, so
            // the storage result does not affect whether capture starts.
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                pickImageFromGallery()
            } else{
                Toast.makeText(requireContext(), getString(R.string.permission_denied), Toast.LENGTH_SHORT).show()
            }
        }
        else if(requestCode == PERMISSION_CODE_CAMERA){
            if(grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                pickImageFromCamera()
            } else{
                Toast.makeText(requireContext(), getString(R.string.permission_denied), Toast.LENGTH_SHORT).show()
            }
        }
        else if (requestCode == PERMISSION_LOCATION_ID){
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                openLocation()
            } else {
                // getContext may be null if the fragment has been detached by the time the answer
                // arrives; then no message is shown.
                getContext()?.let {
                    Toast.makeText(it, getString(R.string.location_activation_message), Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only RESULT_OK is handled. A cancelled pick or shot leaves any earlier pending photo and
        // its fields unchanged.
        if(resultCode == Activity.RESULT_OK && requestCode == IMAGE_PICK_CODE){
            newImageUri = data?.data
            // Clearing the bitmap makes the restore in onCreateView load this URI rather than an
            // older camera bitmap.
            newImageBitmap = null
            Glide.with(requireContext())
                .load(data?.data)
                .circleCrop()
                .into(imageProfile)
        } else if (resultCode == Activity.RESULT_OK && requestCode == TAKE_PICTURE){
            // Marker URI: only signals that a new image is pending
            newImageUri = Uri.parse("https://newImage.com")
            // Assumes the camera result carries an extras bundle; the bitmap inside may still be
            // null.
            val extras = data!!.extras
            val imageBitmap = extras!!.get("data") as Bitmap?
            newImageBitmap = imageBitmap
            Glide.with(requireContext())
                .load(imageBitmap)
                .circleCrop()
                .into(imageProfile)
        }
    }

    /**
     * Runs after saveProfile succeeds, whether it was called directly from saveDialog or from
     * imageProfileSaved.
     */
    override fun profileSaved(userModel: UserModel) {
        Toast.makeText(requireContext(), getString(R.string.profile_saved), Toast.LENGTH_SHORT).show()
        setUserInfo(userModel)
    }

    /**
     * Posts to the UI thread so the presenter can call it from any thread; nothing happens if the
     * fragment has no activity.
     */
    override fun showProgress() {
        activity?.runOnUiThread {
            progressBar.visibility = View.VISIBLE
        }
    }

    override fun hideProgress() {
        activity?.runOnUiThread {
            progressBar.visibility = View.GONE
        }
    }

    /**
     * On success the presenter logs out, and its logout callback then pops this screen. On failure
     * only a log entry is written, with an empty message if the error has none.
     */
    override fun deletedAccount(success: Boolean, error: Exception?) {
        if (success){
            context?.let {
                presenter.logout(
                    context = it
                )
                Toast.makeText(it, getText(R.string.user_deleted), Toast.LENGTH_SHORT).show()
            }
        } else {
            val errorMessage = error?.localizedMessage ?: ""
            Log.i("error delete account", errorMessage)
        }

    }

    override fun logout(success: Boolean, error: Exception?) {
        // The back stack is popped whether or not logout succeeded; an error is only logged.
        findNavController().popBackStack()
        error?.let {
            val errorMessage = it.localizedMessage ?: "error logout"
            Log.i("error logout: ", errorMessage)
        }
    }

    override fun setPresenter(presenter: UserProfileDetailContract.Presenter) {
        this.presenter = presenter
    }

    /**
     * An error message takes precedence over a URL. If both are null, nothing happens and the
     * pending photo stays set.
     */
    override fun imageProfileSaved(errorMessage: String?, url: String?) {
        if (errorMessage != null) {
            Toast.makeText(requireContext(), errorMessage, Toast.LENGTH_LONG).show()
        } else if (url != null){
            // Clearing the marker stops a later save from uploading the same photo again; the
            // profile is then saved with the new URL and the name currently on screen.
            newImageUri = null
            val newUser = UserModel(
                    args.user.id,
                    textName.text.toString(),
                    args.user.lastName,
                    args.user.email,
                    url,
                    args.user.creationDate
            )
            presenter.saveProfile(newUser)
        }
    }
}
