/*
 * Builds the module's view through its (Context, AppContext) constructor inside a Robolectric
 * activity, and logs each event as "name payload" in events. show passes every JSON key to the
 * matching prop setter, then calls the update hook, then runs the main looper for one second so
 * that delayed callbacks fire.
 */
package expo.modules.gappeyvap

import android.app.Activity
import android.content.Context
import expo.modules.kotlin.AppContext
import expo.modules.kotlin.views.ExpoView
import org.json.JSONObject
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

// Does Expo's part for one view: creates and attaches it, sets its props, tears it down.
class GappeyVapApp {
  val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
  val events = mutableListOf<String>()
  private val definition = GappeyVapModule().definition()
  val view = definition.viewClass!!.java.getConstructor(Context::class.java, AppContext::class.java)
    .newInstance(activity, AppContext { name, payload -> events += "$name $payload" }) as ExpoView

  init { activity.setContentView(view) }

  fun show(json: String) {
    val props = JSONObject(json)
    for (key in props.keys()) {
      // A JSON null reaches the setter as Kotlin null rather than JSONObject.NULL, and keys with
      // no declared prop are skipped.
      definition.props[key]?.invoke(view, if (props.isNull(key)) null else props.get(key))
    }
    definition.onViewDidUpdateProps(view)
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
  }

  fun destroy() = definition.onViewDestroys(view)
}
