package eureka.futbolecuadorapp.firebase.analytics

/** Facade pattern for AnalyticsManager **/
class AnalyticsInteractor(var manager: AnalyticsManager)
