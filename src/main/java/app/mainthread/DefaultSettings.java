/*
 * Settings type with no members beyond those of BaseSettings.
 */
package app.mainthread;

public final class DefaultSettings extends BaseSettings {
}
