/*
 * Holds an AuthManager in a mutable property that callers can reach.
 */
package eureka.futbolecuadorapp.firebase.auth

class AuthFirebaseInteractor(var manager: AuthManager)
