/*
 * Subclasses the AndroidX FileProvider as is, adding no members of its own.
 */
package ca.jalvabex.android.camera;

public class FileProvider extends androidx.core.content.FileProvider {
}
