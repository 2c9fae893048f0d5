// Stand-in for the scene-view library's environment: the indirect light it lights the scene with.
package environment;

import com.google.android.filament.IndirectLight;

public class IndirectLightFactory {
    public final IndirectLight indirectLight;

    public IndirectLightFactory(IndirectLight indirectLight) {
        this.indirectLight = indirectLight;
    }
}
