/*
 * Class with no members or behavior.
 */
package app.clock.wallpaper.handlers;

public class EmptyStub {
}
