/* Stand-in for the networking library's parsed-object listener (see AndroidNetworking). */
package com.androidnetworking.interfaces;

import com.androidnetworking.error.ANError;

public interface ParsedRequestListener<T> {
    void onError(ANError error);

    void onResponse(T response);
}
