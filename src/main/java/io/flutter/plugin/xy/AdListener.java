package io.flutter.plugin.xy;

// TODO(issue 7)
public interface AdListener {
}
