// Replacement for firebase-storage's FirebaseStorage and StorageReference: files are written under a local folder
// (system property firebase.storage.dir, else the app's filesDir/storage); a download URL is the file's file:// URI.
package com.google.firebase.storage

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class FirebaseStorage private constructor(private val root: File) {
    val reference get() = StorageReference(root, "")

    companion object {
        @JvmStatic
        fun getInstance() = FirebaseStorage(System.getProperty("firebase.storage.dir")?.let(::File)
            ?: File(FirebaseApp.getInstance().applicationContext.filesDir, "storage"))
    }
}

class StorageReference internal constructor(private val root: File, private val path: String) {
    private val file get() = File(root, path)

    fun child(pathString: String) =
        StorageReference(root, "$path/$pathString".split('/').filter { it.isNotEmpty() }.joinToString("/"))

    fun putBytes(bytes: ByteArray): Task<Void> = try {
        file.parentFile?.mkdirs()
        file.writeBytes(bytes)
        Tasks.forResult(null)
    } catch (e: IOException) {
        Tasks.forException(e)
    }

    val downloadUrl: Task<Uri>
        get() = if (file.isFile) Tasks.forResult(Uri.fromFile(file)) else Tasks.forException(FileNotFoundException(path))
}
