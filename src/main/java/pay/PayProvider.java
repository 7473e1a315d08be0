/*
 * Picks a PayProcessor for a PayChannel value: GOOGLE, STR and PP map to GooglePay, StrP and Pp,
 * and any other value gets a NoopPayProcessor.
 */
package pay;

import android.app.Activity;
import android.content.Context;

import com.evveza.adreader.service.pay.google.GooglePay;
import com.evveza.adreader.service.pay.paypal.Pp;
import com.evveza.adreader.service.pay.str.StrP;

public final class PayProvider {

    public static PayProcessor create(PayProcessorFactory factory, Context context, @PayChannel int payChannel
    ) {
        // For all three known channels, context is cast to Activity, so passing another Context
        // type throws ClassCastException.
        if (payChannel == PayChannel.GOOGLE) {
            return GooglePay.create((Activity) context);
        }

        if (payChannel == PayChannel.STR) {
            return StrP.create((Activity) context);
        }
        if (payChannel == PayChannel.PP) {
            return Pp.create((Activity) context);
        }

        // Fallback for unsupported channels
        return new NoopPayProcessor();
    }
}
