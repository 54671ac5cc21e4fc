package com.renrabex.utils

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import java.io.File
import java.io.FileOutputStream

/**
 * Stockage local des photos de profil, un fichier par personne.
 */
object PhotoStorage {

    fun parentFile(context: Context): File = File(context.filesDir, "parent_avatar.jpg")

    fun childFile(context: Context, childId: String): File =
        File(context.filesDir, "child_$childId.jpg")

    /** Copie le contenu d'un Uri choisi par l'utilisateur dans le fichier cible. */
    fun copyFrom(context: Context, uri: Uri, target: File): Boolean = try {
        context.contentResolver.openInputStream(uri)?.use { input ->
            FileOutputStream(target).use { output -> input.copyTo(output) }
        }
        target.exists() && target.length() > 0
    } catch (_: Exception) {
        false
    }

    /** Charge l'image dans l'ImageView, recadrée en cercle. Retourne true si une photo était disponible. */
    fun loadInto(imageView: ImageView, file: File): Boolean {
        if (!file.exists() || file.length() == 0L) return false
        Glide.with(imageView)
            .load(file)
            // Le nom du fichier reste identique après un changement de photo :
            // la date de modification sert de signature pour que Glide
            // considère la nouvelle version comme différente.
            .signature(ObjectKey(file.lastModified().toString()))
            .diskCacheStrategy(DiskCacheStrategy.NONE)
            .skipMemoryCache(true)
            .circleCrop()
            .into(imageView)
        return true
    }
}
