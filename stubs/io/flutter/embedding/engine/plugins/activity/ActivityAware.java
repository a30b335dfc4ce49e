package io.flutter.embedding.engine.plugins.activity;

/**
 * Stand-in for the Flutter interface of plugins that follow the activity.
 */
public interface ActivityAware {
    void onAttachedToActivity(ActivityPluginBinding binding);

    void onDetachedFromActivity();

    void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding);

    void onDetachedFromActivityForConfigChanges();
}
