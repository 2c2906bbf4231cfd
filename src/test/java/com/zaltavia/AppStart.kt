package com.zaltavia

import com.zaltavia.frame.api.http.TokenManager
import com.zaltavia.stub.StubServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/** The app's start on its host: `mvn -q test -Dtest=AppStart` (README). Prints the visible texts and saves target/screen.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStart {

    @Test
    fun start() {
        StubServer.start()
        // The login screen is not in the app: the start logs in as the stand-in server's first user.
        TokenManager.saveToken("token-1", "user-1")
        val activity = Screens.launch()
        Screens.settle()
        println("== ${activity.javaClass.name}")
        Screens.texts(activity.window.decorView).forEach { println(it) }
        println("== screen saved to ${Screens.png(activity, "screen").absolutePath}")
    }
}
