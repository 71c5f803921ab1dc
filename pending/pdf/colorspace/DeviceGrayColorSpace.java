/*
 * Named color space with one component, shared as GRAY; its name, and so its value, comes from the
 * DEVICE_GRAY property key.
 */
package pdf.colorspace;

import values.PropertyKey;

public final class DeviceGrayColorSpace extends NamedColorSpace {
    public static final DeviceGrayColorSpace GRAY;

    static {
        DeviceGrayColorSpace colorSpace = new DeviceGrayColorSpace();
        // Initial color for this space; the instance is not kept.
        new ColorSpaceComponents(new float[]{0.0f}, colorSpace);
        GRAY = colorSpace;
    }

    @Override
    public String getName() {
        return PropertyKey.DEVICE_GRAY.name;
    }

    @Override
    public int getComponentCount() {
        // Matches the one-element initial color built in the static block.
        return 1;
    }
}
