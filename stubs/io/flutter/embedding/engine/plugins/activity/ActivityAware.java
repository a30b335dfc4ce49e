package io.flutter.embedding.engine.plugins.activity;

/**
 * Stand-in for the Flutter interface of plugins that follow the activity: a(binding) on attach,
 * a() on detach, b(binding) on reattach after a configuration change, b() on detach for one.
 */
public interface ActivityAware {
    void a(ActivityPluginBinding binding);

    void a();

    void b(ActivityPluginBinding binding);

    void b();
}
