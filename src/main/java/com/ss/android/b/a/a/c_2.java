/*
 * Stores the values read through the accessor interface it implements, with most getters returning
 * one protected field. Field names and getter names do not line up, for example d() returns a and
 * A() returns d, so check the getter body before changing a field. Values are filled either by the
 * nested builder a_2, which writes into a single instance, or by the chaining setters on the
 * instance itself. E() is the only getter that computes its result instead of returning a field.
 */
package com.ss.android.b.a.a;

import com.ss.android.a.a.e.f_2;
import com.ss.android.socialbase.downloader.f.ai;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class c_2 implements com.ss.android.a.a.c.c_2 {

    protected long a;

    protected String D;

    protected long E;

    protected long b;

    protected String k;

    protected List<String> l;

    protected String m;

    protected String n;

    protected String o;

    protected Map<String, String> p;

    /**
     * The boolean fields q, r, s, c and J start true, t starts false, F starts at 2 and K at 1.
     * The builder sets only r and c among these, so the rest keep their defaults unless a subclass
     * or a setter on the instance changes them.
     */
    protected boolean q = true;

    protected boolean r = true;

    protected boolean s = true;

    protected boolean t = false;

    protected String v;

    protected String w;

    protected JSONObject u;

    protected boolean x;

    protected int y;

    protected String z;

    protected boolean c = true;

    protected String e;

    protected String f;

    protected String g;

    protected com.ss.android.a.a.e.b_2 h;

    protected List<String> i;

    protected JSONObject j;

    protected int d;

    protected f_2 A;

    protected boolean B;

    protected ai C;

    protected int F = 2;

    protected int K = 1;

    protected String H;

    protected String G;

    protected boolean I;

    protected boolean J = true;

    /**
     * Delegates to d(label), so the label lands in v and is read back by n().
     */
    @Override
    public com.ss.android.a.a.c.c_2 a(String label) {
        return d(label);
    }

    /**
     * Protected, so instances come from the nested builder, which can reach this constructor
     * because it is declared in the same class, or from subclasses.
     */
    protected c_2() {
    }

    @Override
    public long d() {
        return a;
    }

    @Override
    public String e() {
        return D;
    }

    @Override
    public long f() {
        return E;
    }

    @Override
    public long g() {
        return b;
    }

    @Override
    public String a() {
        return k;
    }

    @Override
    public List<String> b() {
        return l;
    }

    @Override
    public String c() {
        return m;
    }

    @Override
    public String h() {
        return n;
    }

    @Override
    public String i() {
        return o;
    }

    @Override
    public Map<String, String> j() {
        return p;
    }

    @Override
    public boolean k() {
        return q;
    }

    @Override
    public boolean l() {
        return r;
    }

    /**
     * Crossed mappings: m() returns t, not m, and J() further down returns s.
     */
    @Override
    public boolean m() {
        return t;
    }

    @Override
    public String n() {
        return v;
    }

    @Override
    public String o() {
        return w;
    }

    @Override
    public JSONObject p() {
        return u;
    }

    @Override
    public boolean q() {
        return x;
    }

    @Override
    public int r() {
        return y;
    }

    @Override
    public String s() {
        return z;
    }

    @Override
    public boolean t() {
        return c;
    }

    @Override
    public String u() {
        return e;
    }

    @Override
    public String v() {
        return f;
    }

    @Override
    public String w() {
        return g;
    }

    @Override
    public com.ss.android.a.a.e.b_2 x() {
        return h;
    }

    @Override
    public List<String> y() {
        return i;
    }

    @Override
    public JSONObject z() {
        return j;
    }

    @Override
    public int A() {
        return d;
    }

    @Override
    public f_2 B() {
        return A;
    }

    @Override
    public boolean C() {
        return B;
    }

    @Override
    public ai D() {
        return C;
    }

    /**
     * Computed on every call from p() and i() through two library calls, so it changes whenever u
     * or o changes. Nothing is cached.
     */
    @Override
    public boolean E() {
        return com.ss.android.a.a.f.b_2.a(com.ss.android.socialbase.downloader.j.a_2.a(p()), i());
    }

    @Override
    public int F() {
        return F;
    }

    /**
     * Returns K, which the instance's a(int) sets; it stays 1 otherwise.
     */
    @Override
    public int G() {
        return K;
    }

    /**
     * Also crossed: H() returns G and I() returns H.
     */
    @Override
    public String H() {
        return G;
    }

    @Override
    public String I() {
        return H;
    }

    @Override
    public boolean J() {
        return s;
    }

    @Override
    public boolean K() {
        return I;
    }

    @Override
    public boolean L() {
        return J;
    }

    /**
     * The only setter on the instance that returns void, so it cannot be chained. It sets b, which
     * g() reads.
     */
    public void a(long totalBytes) {
        this.b = totalBytes;
    }

    public c_2 b(long downloadId) {
        this.a = downloadId;
        return this;
    }

    /**
     * Writes f, the same field as the builder's b(String), which v() reads.
     */
    public c_2 b(String category) {
        this.f = category;
        return this;
    }

    public c_2 c(String logExtra) {
        this.k = logExtra;
        return this;
    }

    public c_2 d(String label) {
        this.v = label;
        return this;
    }

    public c_2 a(int type) {
        this.K = type;
        return this;
    }

    /**
     * The builder creates its instance when the builder is constructed, and each setter writes
     * straight into it. a() returns that same object, so repeated a() calls share one instance and
     * setter calls made after a() still change it.
     */
    public static final class a_2 {
        c_2 a = new c_2();

        /**
         * Forwards to b(long), so both set the field read by d().
         */
        @Deprecated
        public a_2 a(long downloadId) {
            return b(downloadId);
        }

        public a_2 b(long downloadId) {
            this.a.a = downloadId;
            return this;
        }

        /**
         * b(long) above sets a, read by d(); this one sets b, read by g().
         */
        public a_2 c(long totalBytes) {
            this.a.b = totalBytes;
            return this;
        }

        public a_2 a(boolean enabled) {
            this.a.c = enabled;
            return this;
        }

        /**
         * Sets d, read by A(). The instance's own a(int) sets K instead, so the two same-named
         * setters fill different fields.
         */
        public a_2 a(int count) {
            this.a.d = count;
            return this;
        }

        public a_2 a(String appName) {
            this.a.e = appName;
            return this;
        }

        public a_2 b(String category) {
            this.a.f = category;
            return this;
        }

        public a_2 c(String source) {
            this.a.g = source;
            return this;
        }

        public a_2 a(com.ss.android.a.a.e.b_2 eventCallback) {
            this.a.h = eventCallback;
            return this;
        }

        /**
         * Sets j, read by z(), not u, which p() returns and E() uses.
         */
        public a_2 a(JSONObject extraJson) {
            this.a.j = extraJson;
            return this;
        }

        public a_2 d(String logExtra) {
            this.a.k = logExtra;
            return this;
        }

        public a_2 e(String deepLink) {
            this.a.n = deepLink;
            return this;
        }

        public a_2 f(String imageUrl) {
            this.a.o = imageUrl;
            return this;
        }

        /**
         * Sets r, read by l(). It starts true when not called.
         */
        public a_2 b(boolean allowWifi) {
            this.a.r = allowWifi;
            return this;
        }

        public a_2 g(String label) {
            this.a.v = label;
            return this;
        }

        public a_2 b(int version) {
            this.a.y = version;
            return this;
        }

        public a_2 h(String name) {
            this.a.z = name;
            return this;
        }

        /**
         * c(boolean) sets x, read by q(), and d(boolean) below sets B, read by C().
         */
        public a_2 c(boolean isAd) {
            this.a.x = isAd;
            return this;
        }

        public a_2 d(boolean resumable) {
            this.a.B = resumable;
            return this;
        }

        public a_2 a(ai fileInfo) {
            this.a.C = fileInfo;
            return this;
        }

        /**
         * Returns the shared instance without copying or checking it. Fields never set stay null
         * or zero, or keep their initializers.
         */
        public c_2 a() {
            return this.a;
        }
    }
}
