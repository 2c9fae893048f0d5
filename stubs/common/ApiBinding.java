// Stand-in for camera_android_camerax's camera-provider host API: its instance registry and messenger.
package common;

import messaging.Messenger;
import pigeon.InstanceRegistry;

public class ApiBinding {
    public final InstanceRegistry registry;
    public final Messenger messenger;

    public ApiBinding(InstanceRegistry registry, Messenger messenger) {
        this.registry = registry;
        this.messenger = messenger;
    }
}
