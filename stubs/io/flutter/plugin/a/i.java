package io.flutter.plugin.a;

/**
 * Stand-in for the Flutter method call in its short form: a is the method name, b the arguments.
 */
public class i {
    public final String a;
    public final Object b;

    public i(String method, Object arguments) {
        this.a = method;
        this.b = arguments;
    }
}
