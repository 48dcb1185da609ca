package com.cyvonix.quotes

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import com.sun.net.httpserver.HttpServer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList

/** Shared steps of the tests: the app's preferences, the main looper, and the running screens. */
val app: Context get() = RuntimeEnvironment.getApplication()

/** The app's main preferences file. */
fun prefs(): SharedPreferences = app.getSharedPreferences("MyPref", Context.MODE_PRIVATE)

/** Runs what is posted to the main looper, as the device would between frames. */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** A user who has been through the first run: language chosen, tutorial seen, consent given. */
fun returningUser(language: String = "en") {
    prefs().edit().putString("languagetoload", language).putBoolean("onboardingfirsttime", false)
        .putBoolean("onboardingscreen", false).putBoolean("tutorial", true)
        .putBoolean("openfirsttime", false).putBoolean("googleads_consent", true).commit()
}

/** Starts MainActivity as the splash does, with the given extras, and lets Home settle. */
fun startMain(intent: Intent = Intent(app, MainActivity::class.java)): ActivityController<MainActivity> {
    val controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
    idle()
    return controller
}

/** The fragment the navigation graph shows now. */
fun MainActivity.shownFragment(): Fragment {
    val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    return host.childFragmentManager.primaryNavigationFragment!!
}

/** Lets background work (network, Glide, Firebase) finish: runs the main looper and its clock until done() holds, at most 20 s. */
fun waitFor(done: () -> Boolean) {
    repeat(200) {
        if (done()) return
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200))
    }
    throw AssertionError("timed out")
}

/** Plays a paying user: sets the flag that only a completed purchase writes. */
fun adsOff() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putBoolean("removeads", true).commit()

/** Clicks a view and lets its press animation end. */
fun tap(v: android.view.View) {
    v.performClick()
    shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
}

/** Taps a bottom-navigation tab. */
fun tab(id: Int) = tap(MainActivity.binding.navView.findViewById(id))

/** The view of a ViewPager2 page that is laid out. */
fun androidx.viewpager2.widget.ViewPager2.page(i: Int): android.view.View =
    (getChildAt(0) as androidx.recyclerview.widget.RecyclerView).findViewHolderForAdapterPosition(i)!!.itemView

val requested = CopyOnWriteArrayList<String>()

/**
 * Serves files from a local server, reached as the HTTP proxy of the JVM, so a request for the
 * feed's host (moreapps.example) lands here; requested paths are recorded in [requested].
 */
fun serve(files: Map<String, ByteArray>, block: () -> Unit) {
    val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
    server.createContext("/") { exchange ->
        requested += exchange.requestURI.path
        val body = files[exchange.requestURI.path]
        exchange.sendResponseHeaders(if (body == null) 404 else 200, body?.size?.toLong() ?: -1)
        body?.let { exchange.responseBody.write(it) }
        exchange.close()
    }
    server.start()
    System.setProperty("http.proxyHost", server.address.address.hostAddress)
    System.setProperty("http.proxyPort", server.address.port.toString())
    try {
        block()
    } finally {
        System.clearProperty("http.proxyHost")
        System.clearProperty("http.proxyPort")
        server.stop(0)
    }
}
