/*
 * Adds Firebase extension accessors that return either the default FirebaseInstallations instance
 * or the one bound to a given FirebaseApp.
 */
package g

import com.google.firebase.FirebaseApp
import com.google.firebase.installations.FirebaseInstallations
import com.google.firebase.ktx.Firebase

val Firebase.installations: FirebaseInstallations
    get() = FirebaseInstallations.getInstance()

fun Firebase.installations(app: FirebaseApp): FirebaseInstallations =
    FirebaseInstallations.getInstance(app)
