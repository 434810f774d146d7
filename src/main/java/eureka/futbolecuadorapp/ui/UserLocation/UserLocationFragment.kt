/*
 * Lets the user pick a location, either from the device's current position or from a typed search,
 * and hands the picked location back to the previous screen. onCreate prepares the fused location
 * client and a one-shot callback. onCreateView wires the search box and starts getCurrentLocation,
 * which uses the last known position or else requests a single fresh fix. Both paths go through
 * LocationHelper, and its results replace the list via setAdapter. Tapping a row broadcasts the
 * chosen LocationModel locally and pops the back stack; location updates are removed in onPause
 * and onDestroy.
 */
package eureka.futbolecuadorapp.ui.UserLocation

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.SearchView
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import eureka.futbolecuadorapp.R
import eureka.futbolecuadorapp.databinding.FragmentUserLocationBinding
import eureka.futbolecuadorapp.helpers.LocationHelper
import eureka.futbolecuadorapp.model.LocationModel
import eureka.futbolecuadorapp.ui.ProfileInfo.model.OnUserActivityListener

class UserLocationFragment: Fragment(), OnUserActivityListener{
    private var _binding: FragmentUserLocationBinding? = null
    private lateinit var adapter: UserLocationAdapter
    private val binding get() = _binding!!
    private lateinit var searchView: SearchView
    private lateinit var recyclerViewLocations: RecyclerView
    private lateinit var progressBar: ProgressBar
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var mLocationCallback: LocationCallback
    /**
     * setAdapter keeps this in step with the adapter's list, so a clicked position maps to the
     * item shown.
     */
    private var arrayLocations = ArrayList<LocationModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FragmentUserLocationBinding.inflate(inflater, container,false)
        val root = binding.root
        searchView = root.findViewById(R.id.searchView)
        recyclerViewLocations = root.findViewById(R.id.recyclerViewLocations)
        val dividerItemDecoration = DividerItemDecoration(activity as Context, LinearLayoutManager.VERTICAL)
        recyclerViewLocations.addItemDecoration(dividerItemDecoration)
        recyclerViewLocations.layoutManager = LinearLayoutManager(activity as Context)
        progressBar = root.findViewById(R.id.progress_bar)
        // Lets this fragment add its own menu, whose item re-runs the current-location lookup.
        setHasOptionsMenu(true)
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                if(query.isNotEmpty()){
                    // If the fragment is detached, the submit is ignored and no search starts.
                    val context = context ?: return false
                    showProgressBar()
                    // Errors are shown as a toast, and a non-null result list still replaces the
                    // list even when an error was also reported.
                    LocationHelper.search(context, query){ locations, error ->
                        hideProgressBar()
                        if (error != null){
                            Toast.makeText(context, "error: ${error.localizedMessage}", Toast.LENGTH_LONG).show()
                        }
                        locations?.let {
                            setAdapter(it)
                        }
                    }
                }
                // Returning false leaves the SearchView to its default submit handling.
                return false
            }
            override fun onQueryTextChange(newText: String): Boolean {
                return false
            }
        })

        getCurrentLocation()
        return root
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val context = context
        if (context != null) {
            fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        }

        // Runs when requestNewLocationData gets its single update, and decodes the position only
        // while the fragment is still attached and the result holds a location.
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                val mLastLocation: Location? = locationResult.lastLocation
                val context = context ?: return
                if (mLastLocation != null){
                    decodeCurrentLocation(mLastLocation.latitude, mLastLocation.longitude)
                }

            }

        }
    }

    fun decodeCurrentLocation(latitude: Double, longitude: Double){
        val context = context ?: return
        showProgressBar()
        // Turns the coordinates into place entries. The progress bar is hidden on either outcome,
        // and the returned list is shown even after an error toast.
        LocationHelper.decode(context, latitude, longitude){ locations, error ->
            hideProgressBar()
            if (error != null){
                Toast.makeText(context, "error: ${error.localizedMessage}", Toast.LENGTH_LONG).show()
            }

            setAdapter(locations)
        }
    }

    fun setAdapter(locations: ArrayList<LocationModel>){
        val context = context ?: return
        arrayLocations = locations
        // A new adapter is built on each call rather than updating the old one, so the
        // RecyclerView shows exactly the latest list.
        adapter = UserLocationAdapter(context, arrayLocations, this)
        recyclerViewLocations.adapter = adapter
        adapter.notifyDataSetChanged()
    }

    private fun showProgressBar() {
        // The work is posted to the UI thread so helper callbacks can call this from any thread;
        // nothing happens when the fragment has no activity.
        activity?.runOnUiThread(
            Runnable {
                progressBar.visibility = View.VISIBLE
            }
        )
    }

    fun hideProgressBar() {
        activity?.runOnUiThread(
            Runnable {
                progressBar.visibility = View.GONE
            }
        )
    }

    private fun getCurrentLocation(){
        val context = context ?: return
        // Without coarse location permission this returns silently, but the search box still
        // works.
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }

        // When location is unavailable, lastLocation is skipped and a fresh fix is requested. When
        // location is available but no last location is cached (null), a fresh fix is requested as
        // well.
        fusedLocationClient.locationAvailability.addOnSuccessListener {
            if (it.isLocationAvailable){
                fusedLocationClient.lastLocation.addOnSuccessListener { location ->
                    location?.let {
                        // The task completes later, so the fragment may have been detached by
                        // then.
                        if (this@UserLocationFragment.context != null) {
                            decodeCurrentLocation(it.latitude, it.longitude)
                        }
                    } ?: run {
                        requestNewLocationData()
                    }
                }.addOnFailureListener {
                    Toast.makeText(context, "error: ${it.localizedMessage}", Toast.LENGTH_LONG).show()
                }
            }else{
                requestNewLocationData()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // Clearing first drops items others added to the menu, so only this fragment's items show.
        menu.clear()
        inflater.inflate(R.menu.user_location_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId){
            R.id.mUserLocation ->{
                getCurrentLocation()
                true
            }else -> super.onOptionsItemSelected(item)
        }
    }


    fun requestNewLocationData() {
        val mLocationRequest = LocationRequest.create()
        mLocationRequest.priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Intervals are in milliseconds. With numUpdates = 1, the request delivers one location to
        // mLocationCallback and then ends, so the short interval just asks for a fix as soon as
        // possible.
        mLocationRequest.interval = 5
        mLocationRequest.fastestInterval = 0
        mLocationRequest.numUpdates = 1
        val context = context ?: return
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
        if (ActivityCompat.checkSelfPermission(
                context,
                Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            return
        }
        // Delivery uses the calling thread's looper.
        fusedLocationClient.requestLocationUpdates(
            mLocationRequest, mLocationCallback,
            Looper.myLooper()
        )
    }

    private fun stopLocationUpdates(){
        // Removing the callback stops a pending fix from being decoded after the fragment is
        // paused or destroyed.
        fusedLocationClient.removeLocationUpdates(mLocationCallback)
    }

    override fun onPause() {
        super.onPause()
        stopLocationUpdates()
    }

    override fun onDestroy() {
        super.onDestroy()
        stopLocationUpdates()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, binding throws until onCreateView runs again.
        _binding = null
    }

    override fun onActivityClick(position: Int) {
        val item = arrayLocations[position]
        val intent = Intent("showSelectedLocation")
        // Receivers must use the same action and extra names.
        intent.putExtra("locationUser", item)
        LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(intent)
        // Returns to the previous destination after handing off the choice.
        findNavController().popBackStack()
    }

}
