/*
 * Stores the parent's session and app settings in one private SharedPreferences file, with each
 * value under a fixed key from the companion object. Reads return an empty string or false when a
 * key is missing, except the server URL, which falls back to DEFAULT_SERVER_URL. Every write goes
 * through apply. Properties and getter/setter pairs read and write these keys independently, while
 * saveSession and logout change several keys in one edit.
 */
package com.renrabex.utils

import android.content.Context
import android.content.SharedPreferences

class ParentPreferencesManager(context: Context) {

    private val prefs: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    // ── Auth ────────────────────────────────────────────────────────────────
    var jwtToken: String
        get() = prefs.getString(KEY_TOKEN, "") ?: ""
        set(v) = prefs.edit().putString(KEY_TOKEN, v).apply()

    fun getParentId(): String         = prefs.getString(KEY_PARENT_ID, "") ?: ""
    fun setParentId(v: String)        = prefs.edit().putString(KEY_PARENT_ID, v).apply()

    var email: String
        get() = prefs.getString(KEY_EMAIL, "") ?: ""
        set(v) = prefs.edit().putString(KEY_EMAIL, v).apply()

    var name: String
        get() = prefs.getString(KEY_NAME, "") ?: ""
        set(v) = prefs.edit().putString(KEY_NAME, v).apply()

    fun getPhone(): String            = prefs.getString(KEY_PHONE, "") ?: ""
    fun setPhone(v: String)           = prefs.edit().putString(KEY_PHONE, v).apply()

    /**
     * Login state depends only on the token: a missing, empty or whitespace-only token means
     * logged out.
     */
    fun isLoggedIn(): Boolean         = jwtToken.isNotBlank()

    /**
     * All three keys go into a single edit, so they are applied together instead of one at a time.
     */
    fun saveSession(token: String, parentId: String, email: String) {
        prefs.edit()
            .putString(KEY_TOKEN, token)
            .putString(KEY_PARENT_ID, parentId)
            .putString(KEY_EMAIL, email)
            .apply()
    }

    // ── Enfant sélectionné ──────────────────────────────────────────────────
    var selectedChildId: String
        get() = prefs.getString(KEY_SELECTED_CHILD, "") ?: ""
        set(v) = prefs.edit().putString(KEY_SELECTED_CHILD, v).apply()

    // ── Serveur ─────────────────────────────────────────────────────────────
    fun getServerUrl(): String = prefs.getString(KEY_SERVER_URL, DEFAULT_SERVER_URL) ?: DEFAULT_SERVER_URL
    /**
     * The URL is stored exactly as given, with no format check.
     */
    fun setServerUrl(v: String) = prefs.edit().putString(KEY_SERVER_URL, v).apply()

    // ── FCM ─────────────────────────────────────────────────────────────────
    fun getFcmToken(): String         = prefs.getString(KEY_FCM_TOKEN, "") ?: ""
    fun setFcmToken(v: String)        = prefs.edit().putString(KEY_FCM_TOKEN, v).apply()

    // ── Onboarding ──────────────────────────────────────────────────────────
    fun isOnboardingDone(): Boolean       = prefs.getBoolean(KEY_ONBOARDING_DONE, false)
    fun setOnboardingDone(v: Boolean)     = prefs.edit().putBoolean(KEY_ONBOARDING_DONE, v).apply()

    /**
     * Only the token, the parent id and the selected child are removed. Email, name, phone, server
     * URL, FCM token and the onboarding flag are kept after logout.
     */
    fun logout() {
        prefs.edit().remove(KEY_TOKEN).remove(KEY_PARENT_ID)
            .remove(KEY_SELECTED_CHILD).apply()
    }

    companion object {
        private const val PREFS_NAME       = "renrabex_parent"
        private const val KEY_TOKEN        = "jwt_token"
        private const val KEY_PARENT_ID    = "parent_id"
        private const val KEY_EMAIL        = "email"
        private const val KEY_NAME         = "name"
        private const val KEY_PHONE        = "phone"
        private const val KEY_SELECTED_CHILD = "selected_child_id"
        private const val KEY_SERVER_URL   = "server_url"
        private const val KEY_FCM_TOKEN    = "fcm_token"
        private const val KEY_ONBOARDING_DONE = "onboarding_done"
        /**
         * It is public, unlike the keys, so code outside this class can read it.
         */
        const val DEFAULT_SERVER_URL       = "http://192.168.1.10:8081/"
    }
}
