/*
 * Reports ad loading outcomes as short toasts on screen, using the Context passed at construction,
 * so both a successful load and a failed one become visible.
 */
package com.jalvivan.fnursing;

import android.content.Context;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;

public class ToastAdListener extends AdListener {

    private Context context;

    public ToastAdListener(Context context) {
        this.context = context;
    }

    @Override
    public void onAdLoaded() {
        Toast.makeText(context, "onAdLoaded()", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // The error code is appended in parentheses, so code 3 shows the text onAdFailedToLoad(3).
        Toast.makeText(context, "onAdFailedToLoad(" + errorCode + ")", Toast.LENGTH_SHORT).show();
    }
}
