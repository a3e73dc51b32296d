package ca.jalvabex.android.camera.bean;

import java.io.Serializable;

/**
 * A picture of an {@link ImageFolder}.
 */
public class ImageItem implements Serializable {
}
