// Stand-in for AndroidX MutableLiveData.
package androidx.lifecycle;

public class MutableLiveData extends LiveData {
}
