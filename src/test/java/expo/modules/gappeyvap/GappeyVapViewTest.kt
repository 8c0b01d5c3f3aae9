/*
 * Drives the module's view through GappeyVapApp against the AnimView stub, which plays any file
 * containing "vapc" and completes after 40 ms per loop; since each show idles the looper for a
 * second, a single play logs onStart and then onComplete.
 */
package expo.modules.gappeyvap

import com.tencent.qgame.animplayer.AnimView
import com.tencent.qgame.animplayer.util.ScaleType
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File

@RunWith(RobolectricTestRunner::class)
class GappeyVapViewTest {
  private val vap = File.createTempFile("anim", ".mp4").apply { writeText("vapc") }
  private val app = GappeyVapApp()
  private val player get() = app.view.getChildAt(0) as AnimView

  @Test
  fun playsWithScaleAndMute() {
    // org.json accepts the unquoted keys and single quotes here, and a null muted is expected to
    // leave the player muted.
    app.show("{src: 'file://$vap', muted: null, resizeMode: 'cover'}")
    assertEquals(listOf(ScaleType.CENTER_CROP, true), listOf(player.scale, player.muted))
    app.show("{src: '$vap', muted: false, resizeMode: 'none'}")
    assertEquals(listOf(ScaleType.FIT_CENTER, false), listOf(player.scale, player.muted))
    assertEquals(listOf("onStart {}", "onComplete {}", "onStart {}", "onComplete {}"), app.events)
  }

  @Test
  fun loopsUntilDestroyed() {
    app.show("{src: '$vap', loop: true}")
    app.show("{muted: false}")
    // Looping must outlast two one-second idles, and the second onStart shows that an update with
    // only muted restarts playback.
    assertEquals(listOf(true, false), listOf(player.isRunning, player.muted))
    app.destroy()
    assertEquals(false, player.isRunning)
    // Reattaching the view after destroy must start nothing and deliver no onComplete.
    app.activity.setContentView(app.view)
    ShadowLooper.idleMainLooper()
    assertEquals(listOf("onStart {}", "onStart {}"), app.events)
  }

  @Test
  fun reportsErrors() {
    app.show("{src: '/no/such.mp4'}")
    app.show("{src: '${File.createTempFile("bad", ".mp4")}'}")
    assertEquals(listOf("onError {code=-1, message=File not found: /no/such.mp4}",
      "onError {code=1, message=no vapc box}"), app.events)
  }
}
