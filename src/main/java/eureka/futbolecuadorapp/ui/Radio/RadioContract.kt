/*
 * Defines the radio screen's view and presenter. The presenter loads radios and sponsor data and
 * controls playback, and it sends the results and progress states back to the view.
 */
package eureka.futbolecuadorapp.ui.Radio

import android.content.Context

import eureka.futbolecuadorapp.helpers.BasePresenter
import eureka.futbolecuadorapp.helpers.BaseView
import eureka.futbolecuadorapp.model.RadioSponsor
import eureka.futbolecuadorapp.ui.Radio.model.RadioModel

interface RadioContract {

    interface View : BaseView<Presenter> {
        fun showRadios(radios: List<RadioModel>?)
        /**
         * Unlike the presenter's isPlaying, this returns nothing, so on the view it is a
         * notification rather than a query.
         */
        fun isPlaying()

        fun showProgress()
        fun hideProgress()

        fun showRadioSponsor(sponsor: RadioSponsor?)

        fun showProgressRadioSponsor()
        fun hideProgressRadioSponsor()
    }

    interface Presenter : BasePresenter {
        fun getRadios()
        fun playRadio(radio: RadioModel)
        fun stopRadio()
        fun getRadioSponsor()
        fun isPlaying(): Boolean

        fun onViewCreated(context: Context)
    }
}
