package com.cyvonix.quotes

import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric

/**
 * Robolectric runs this instead of MyApplication (its "Test" + name rule). On a device the
 * manifest's FirebaseInitProvider initialises Firebase before Application.onCreate; Robolectric
 * starts no content provider, so this starts that one from the manifest first.
 */
class TestMyApplication : MyApplication() {
    override fun onCreate() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "$packageName.firebaseinitprovider")
        super.onCreate()
    }
}
