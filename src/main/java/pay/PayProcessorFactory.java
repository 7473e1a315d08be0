/*
 * Contract for building a PayProcessor from a context and a PayChannel value.
 */
package pay;

import android.content.Context;

public interface PayProcessorFactory {

    PayProcessor create(Context context, @PayChannel int payChannel);
}
