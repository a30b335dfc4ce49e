/*
 * An empty interface that declares no methods, so implementing it adds no obligations.
 */
package com.ss.android.a.a.b;

public interface i {
}
