/* Stand-in for the networking library's string listener (see AndroidNetworking). */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface StringRequestListener {
    void onError(ANError error);

    void onResponse(String response);
}
