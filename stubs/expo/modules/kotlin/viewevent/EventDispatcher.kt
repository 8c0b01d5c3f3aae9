// Stand-in for Expo's API: a view's event, sent by name to its AppContext.
package expo.modules.kotlin.viewevent

import expo.modules.kotlin.views.ExpoView
import kotlin.reflect.KProperty

class EventDispatcher<T> {
  operator fun getValue(view: ExpoView, property: KProperty<*>): (T) -> Unit =
    { view.appContext.onEvent(property.name, it) }
}
