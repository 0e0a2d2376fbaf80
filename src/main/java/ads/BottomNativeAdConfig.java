/*
 * Declares a public class that has no fields, constructors or methods of its own.
 */
package ads;

public class BottomNativeAdConfig {
}
