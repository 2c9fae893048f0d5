// Stand-in for CameraX video's DeviceQuirks: the quirks this device has (none known here), found by type.
package quirks;

import java.util.ArrayList;

public final class DeviceQuirks {
    /** CameraX's Quirks. */
    public static class Quirks extends ArrayList<Object> {
        public Object get(Class<?> type) {
            for (Object quirk : this) {
                if (type.isInstance(quirk)) {
                    return quirk;
                }
            }
            return null;
        }
    }

    public static final Quirks quirks = new Quirks();

    private DeviceQuirks() {
    }
}
