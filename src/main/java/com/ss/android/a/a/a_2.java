/*
 * Declares a fluent interface. Every one-argument overload named a takes one value and returns
 * a_2, so calls can be chained, while the no-argument a() returns nothing and ends a chain.
 */
package com.ss.android.a.a;

import com.ss.android.a.a.b.b_2;
import com.ss.android.a.a.b.f_2;
import com.ss.android.a.a.b.g;
import com.ss.android.a.a.b.h;
import com.ss.android.a.a.b.i;
import com.ss.android.a.a.b.k;
import com.ss.android.a.a.b.q;
import com.ss.android.socialbase.downloader.downloader.c_2;

public interface a_2 {
    a_2 a(q options);

    a_2 a(h extra);

    a_2 a(b_2 callback);

    a_2 a(com.ss.android.a.a.e.a_2 interceptListener);

    a_2 a(f_2 model);

    a_2 a(i controlActionCallback);

    a_2 a(g appInfo);

    a_2 a(c_2 config);

    void a();

    a_2 a(k interruptHandler);

    a_2 a(String label);
}
