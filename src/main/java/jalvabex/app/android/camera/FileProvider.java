/*
 * Empty subclass of the AndroidX FileProvider, giving it its own class name.
 */
package jalvabex.app.android.camera;

public class FileProvider extends androidx.core.content.FileProvider {
}
