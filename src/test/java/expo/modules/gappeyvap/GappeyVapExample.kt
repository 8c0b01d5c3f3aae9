/*
 * Without a props property the view gets "{}", so no prop setter runs, and the printed events are
 * only those fired before destroy.
 */
package expo.modules.gappeyvap

import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Shows the props in -Dprops on one view and prints its events.
@RunWith(RobolectricTestRunner::class)
class GappeyVapExample {
  @Test
  fun run() {
    val app = GappeyVapApp()
    app.show(System.getProperty("props", "{}"))
    app.destroy()
    app.events.forEach(::println)
  }
}
