/*
 * Declares read-only accessors for long, string, list, map, JSON, boolean and int values, plus
 * a(String), which returns the same interface type. The class com.ss.android.b.a.a.c_2 implements
 * it, mapping each accessor to one protected field except E(), which computes its value.
 */
package com.ss.android.a.a.c;

import com.ss.android.socialbase.downloader.f.ai;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface c_2 {

    long d();

    String e();

    long f();

    long g();

    String a();

    List<String> b();

    String c();

    String h();

    String i();

    Map<String, String> j();

    boolean k();

    boolean l();

    boolean m();

    String n();

    String o();

    JSONObject p();

    boolean q();

    int r();

    String s();

    boolean t();

    String u();

    String v();

    String w();

    com.ss.android.a.a.e.b_2 x();

    List<String> y();

    JSONObject z();

    int A();

    com.ss.android.a.a.e.f_2 B();

    boolean C();

    ai D();

    boolean E();

    int F();

    int G();

    String H();

    String I();

    boolean J();

    boolean K();

    boolean L();

    c_2 a(final String label);
}
