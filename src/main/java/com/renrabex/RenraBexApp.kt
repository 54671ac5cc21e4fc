package com.renrabex

import android.app.Application
import com.renrabex.network.ParentApiClient
import com.renrabex.utils.ParentPreferencesManager

/**
 * Application RenraBex — Mobile Parent
 *
 * Initialise l'instance ParentApiClient avec le token JWT du parent
 * conservé par ParentPreferencesManager pour que toutes les requêtes API
 * soient authentifiées automatiquement.
 */
class RenraBexApp : Application() {

    override fun onCreate() {
        super.onCreate()

        // Restaurer le token JWT du parent au démarrage de l'app
        val prefs = ParentPreferencesManager(this)
        ParentApiClient.serverUrl = prefs::getServerUrl
        // Runs at each process start so later requests carry the saved token; a blank stored token
        // is skipped, never passed to setToken.
        if (prefs.jwtToken.isNotBlank()) {
            ParentApiClient.setToken(prefs.jwtToken)
        }
    }
}
