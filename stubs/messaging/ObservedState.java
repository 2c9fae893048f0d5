// Stand-in for AndroidX MutableLiveData.
package messaging;

import androidx.lifecycle.B_2;

public class ObservedState extends B_2 {
}
