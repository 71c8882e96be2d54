/*
 * Declares a BroadcastReceiver subclass whose onReceive returns without reading the context or the
 * intent.
 */
package fr.mivaro.quoty;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class MyBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts are received but ignored.
    }
}
