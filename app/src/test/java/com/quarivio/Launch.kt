package com.quarivio

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (README): does the host's part only. With the backend replacement running, it
 * launches the app as Android would, from the launcher intent or from a VIEW intent of a deep link
 * (-Dlaunch.link), logs in through the app's own login screen when -Dlaunch.email and
 * -Dlaunch.password are given, then prints the texts of the screen that shows and saves a
 * screenshot of it (-Dlaunch.screenshot, default target/screen.png).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    @get:Rule(order = 0)
    val backend = BackendRule()

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        val link = System.getProperty("launch.link")
        val intent = if (link != null) {
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.packageName)
        } else {
            context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        }
        ActivityScenario.launch<android.app.Activity>(intent).use { scenario ->
            compose.waitForIdle()
            val email = System.getProperty("launch.email")
            if (email != null) logIn(context.getString(R.string.sign_in), email, System.getProperty("launch.password").orEmpty())
            // The screen's loads from the backend land on the main thread: let them come in.
            repeat(40) {
                Thread.sleep(100)
                compose.waitForIdle()
            }
            println("== Screen texts")
            compose.onAllNodes(isRoot(), useUnmergedTree = true).fetchSemanticsNodes()
                .flatMap { texts(it) }.forEach { println(it) }
            val file = File(System.getProperty("launch.screenshot") ?: "target/screen.png")
            file.parentFile?.mkdirs()
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            }
            println("== Screenshot: ${file.absolutePath}")
        }
    }

    private fun logIn(signIn: String, email: String, password: String) {
        val context = ApplicationProvider.getApplicationContext<android.app.Application>()
        compose.onAllNodes(hasText(signIn)).onFirst().performClick()
        compose.waitForIdle()
        compose.onAllNodes(hasText(context.getString(R.string.sign_in_with_email))).onFirst().performClick()
        compose.waitForIdle()
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextInput(email)
        compose.onAllNodes(hasText(context.getString(R.string.continue_))).onFirst().performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(signIn)).fetchSemanticsNodes().isNotEmpty() }
        compose.onAllNodes(hasSetTextAction()).onLast().performTextInput(password)
        compose.onAllNodes(hasText(signIn)).onLast().performClick()
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(signIn)).fetchSemanticsNodes().isEmpty() }
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.children.flatMap { texts(it) }
}
