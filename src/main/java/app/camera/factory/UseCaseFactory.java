/*
 * Turns configured camera builders into their products: each method returns what its builder's
 * finishing call gives, mx9 for the preview builder and build for the others, and keeps no state.
 */
package app.camera.factory;

import androidx.annotation.NonNull;
import androidx.camera.core.mxt_2;
import androidx.camera.core.n1_2;
import androidx.camera.core.s_2;

/**
 * UseCase工厂类
 */
public  class UseCaseFactory {
    @NonNull
    public mxt_2 createPreview(@NonNull mxt_2.mx0_2 builder) {
        return builder.mx9();
    }

    @NonNull
    public n1_2 createImageCapture(
            @NonNull n1_2.mx9_2 builder) {
        return builder.build();
    }

    @NonNull
    public s_2 createImageAnalysis(@NonNull s_2.mx8_2 builder) {
        return builder.build();
    }
}
