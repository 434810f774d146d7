/*
 * Connects the radio screen to a radio list source, a sponsor source and a shared audio player.
 * Requests from the view go to these sources, and results come back through returnRadios, the
 * sponsor callback and the player listener methods, each of which updates the view. The view
 * reference is nullable and cleared in onDestroy, so callbacks that arrive later do nothing.
 */
package eureka.futbolecuadorapp.ui.Radio.presenter

import android.content.Context

import eureka.futbolecuadorapp.firebase.radio.RadioSponsorFirebase
import eureka.futbolecuadorapp.firebase.radio.RadioSponsorInteractor
import eureka.futbolecuadorapp.firebase.radio.RadioSponsorManager
import eureka.futbolecuadorapp.firebase.radio.RadiosFirebase
import eureka.futbolecuadorapp.firebase.radio.RadiosFirebaseListener
import eureka.futbolecuadorapp.firebase.radio.RadiosInteractor
import eureka.futbolecuadorapp.firebase.radio.RadiosManager
import eureka.futbolecuadorapp.model.RadioSponsor
import eureka.futbolecuadorapp.ui.Radio.RadioContract
import eureka.futbolecuadorapp.ui.Radio.model.OnPlayerManagerListener
import eureka.futbolecuadorapp.ui.Radio.model.PlayerManager
import eureka.futbolecuadorapp.ui.Radio.model.RadioModel

class RadioPresenter(view: RadioContract.View) :
    RadioContract.Presenter, RadiosFirebaseListener, OnPlayerManagerListener {

    /**
     * Loading uses the same progress indicator as the radio list, and onPlayerIsPlaying hides it.
     */
    override fun onPlayerIsLoading() {
        this.view?.showProgress()
    }

    private var view: RadioContract.View? = view
    /**
     * This presenter is passed to RadiosFirebase, so results arrive in returnRadios.
     */
    private val managerRadio: RadiosManager = RadiosInteractor(RadiosFirebase(this))
        .manager
    private val managerRadioSponsor: RadioSponsorManager = RadioSponsorInteractor(RadioSponsorFirebase())
        .manager

    private var player: PlayerManager? = null

    override fun onViewCreated(context: Context) {
        // Until this runs, player is null, so play and stop do nothing and isPlaying returns
        // false.
        player = PlayerManager.getInstance(context, this)
    }

    override fun playRadio(radio: RadioModel) {
        player?.play(radio)
    }

    override fun stopRadio() {
        player?.stop()
    }

    override fun isPlaying(): Boolean {
        return player?.isPlaying() ?: false
    }

    override fun getRadios() {
        view?.showProgress()
        managerRadio.getRadios()
    }

    override fun getRadioSponsor() {
        view?.showProgressRadioSponsor()
        // The Throwable is ignored, so item is shown even when it is null.
        managerRadioSponsor.getSponsor { item: RadioSponsor?, _: Throwable? ->

            view?.hideProgressRadioSponsor()
            view?.showRadioSponsor(item)
        }
    }

    override fun onDestroy() {
        managerRadio.deatachListeners()
        view = null
    }

    override fun returnRadios(radios: List<RadioModel>?, error: Error?) {
        view?.hideProgress()
        view?.showRadios(radios)
    }

    override fun onPlayerIsPlaying() {
        view?.hideProgress()
        view?.isPlaying()
    }
}
