/*
 * Named three-component color space shared as RGB, each instance carrying an initial color of
 * three zeros.
 */
package pdf.colorspace;

import values.PropertyKey;

public final class DeviceRgbColorSpace extends NamedColorSpace {
    public static final DeviceRgbColorSpace RGB = new DeviceRgbColorSpace();
    /**
     * Three zeros, one per component reported by getComponentCount.
     */
    public final ColorSpaceComponents initialColor = new ColorSpaceComponents(new float[]{0.0f, 0.0f, 0.0f}, this);

    @Override
    public String getName() {
        return PropertyKey.DEVICE_RGB.name;
    }

    @Override
    public int getComponentCount() {
        return 3;
    }
}
