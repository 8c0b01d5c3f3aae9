// Stand-in for Expo's API: the app's side, where a view's events go.
package expo.modules.kotlin

/**
 * Events end in this callback, whereas Expo's AppContext sends them to JavaScript.
 */
class AppContext(val onEvent: (String, Any?) -> Unit)
